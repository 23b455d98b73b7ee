/*
 * Factory methods that each build a fresh Predicate over strings, generic values or Transactions,
 * so callers can compose filters; not wraps any of them to invert its answer. The Transaction
 * predicates capture their arguments when created and test one field per call.
 */
package com.garvalor.utils;

import com.garvalor.db.model.Transaction;
import com.garvalor.net.dto.Category;
import com.garvalor.net.dto.TransactionSection;
import com.garvalor.utils.guava.Predicate;

import java.util.Date;
import java.util.Set;

public class Predicates {
    public static Predicate<String> isEmptyString() {
        return new Predicate<String>() {
            @Override
            public boolean apply(String c) {
                return Strings.isEmpty(c);
            }
        };
    }

    public static <T> Predicate<T> notNull() {
        return new Predicate<T>() {
            @Override
            public boolean apply(T t) {
                return t != null;
            }
        };
    }

    public static <T> Predicate<T> not(final Predicate<T> predicate) {
        return new Predicate<T>() {
            @Override
            public boolean apply(T t) {
                return !predicate.apply(t);
            }
        };
    }

    /**
     * A null accountId disables the filter and accepts every transaction; otherwise the ids are
     * compared with equals, because == on boxed Long values compares object identity, which
     * differs for values outside the small cached range.
     */
    public static Predicate<Transaction> accountId(final Long accountId) {
        return new Predicate<Transaction>() {
            @Override
            public boolean apply(Transaction t) {
                return accountId == null || t.getAccountId().equals(accountId);
            }
        };
    }

    public static Predicate<Transaction> filterOutExcludedCategories(final Set<String> enabledCategories) {
        // The excluded set is computed once here, when the predicate is built, so each apply is
        // only a set lookup.
        final Set<Category> excludedCategories = Category.getExcludedCategoriesGivenEnabledCategories(enabledCategories);

        return new Predicate<Transaction>() {
            @Override
            public boolean apply(Transaction txn) {
                return !excludedCategories.contains(txn.getCategory());
            }
        };
    }

    public static Predicate<Transaction> notPendingTxns() {
        return new Predicate<Transaction>() {
            @Override
            public boolean apply(Transaction txn) {
                // Only the PENDING section is rejected; any other section, including null, passes.
                return txn.getSection() != TransactionSection.PENDING;
            }
        };
    }

    public static Predicate<Transaction> txnsBetweenDates(final Date startDate, final Date endDate) {
        return new Predicate<Transaction>() {
            @Override
            public boolean apply(Transaction txn) {
                return DateUtils.isBetween(txn.getDate(), startDate, endDate);
            }
        };
    }
}
