/*
 * Builds filter conditions for transaction queries on an ORMLite Where builder. whereForListType
 * turns a TxnListType into conditions on the section column (or on the recurring group) and can
 * add an account filter. The other public helpers each add one more condition. Some return the
 * Where so calls can be chained. Others return how many clauses they pushed (0 or 1), which is the
 * count that ORMLite's and(int)/or(int) combinators take when a caller joins those clauses.
 */
package com.garvalor.logic;

import com.garvalor.db.SQLRuntimeException;
import com.garvalor.db.model.Transaction;
import com.garvalor.net.dto.Category;
import com.garvalor.net.dto.TransactionSection;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.Date;
import java.util.Set;

public class TxnListQueryProvider {

    private TxnListQueryProvider() {
        // Private constructor to prevent instantiation
    }

    public static Where<Transaction, Long> whereForListType(
            TxnListType listType, Where<Transaction, Long> where, Long accountId) {

        // Checked SQLExceptions from the builder are rethrown as SQLRuntimeException, so callers
        // need no checked handling.
        try {
            where = getAllAccountsWhereForListType(listType, where);
            // A null accountId means all accounts, so the list-type condition is returned as it
            // is.
            if (accountId == null) {
                return where;
            } else {
                // The eq clause is pushed as an argument, then joined by AND with the list-type
                // condition already on the builder.
                return where.and(where, where.eq("account_id", accountId));
            }
        } catch (SQLException e) {
            throw new SQLRuntimeException(e);
        }
    }

    private static Where<Transaction, Long> getAllAccountsWhereForListType(TxnListType listType, Where<Transaction, Long> where) throws SQLException {
        Where<Transaction, Long> result;

        // A null listType throws NullPointerException at this switch. Every current TxnListType
        // constant has a case here, and a constant added later without a case gets null.
        switch (listType) {
            case INBOX:
                result = getInboxWhere(where);
                break;
            case FOLLOWUP:
                result = getFollowupWhere(where);
                break;
            case ALL:
                result = getAllExceptPendingWhere(where);
                break;
            case RECURRING:
                result = getRecurringWhere(where);
                break;
            case PENDING:
                result = getPendingWhere(where);
                break;
            default:
                result = null;
                break;
        }
        return result;
    }

    private static Where<Transaction, Long> getRecurringWhere(Where<Transaction, Long> where) throws SQLException {
        return  where
                .isNotNull("recurring_txn_group_id");
    }

    private static Where<Transaction, Long> getInboxWhere(Where<Transaction, Long> where) throws SQLException {
        // Inbox rows are those in any of three sections. ORMLite's chained or() joins the clause
        // before it with the clause after it, giving (IMPORTANT OR UNREAD_NEW OR UNREAD_FAMILIAR).
        return where.eq("section", TransactionSection.IMPORTANT)
                .or()
                .eq("section", TransactionSection.UNREAD_NEW)
                .or()
                .eq("section", TransactionSection.UNREAD_FAMILIAR);
    }

    /**
     * Builds the exact complement of the inbox filter by joining three not-equal tests with AND.
     * It returns 1 because the chain ends up as one combined clause.
     */
    public static int getNotInInboxWhere(Where<Transaction, Long> where) throws SQLException {
        where
                .ne("section", TransactionSection.IMPORTANT).and()
                .ne("section", TransactionSection.UNREAD_NEW).and()
                .ne("section", TransactionSection.UNREAD_FAMILIAR);

        return 1;
    }

    private static Where<Transaction, Long> getFollowupWhere(Where<Transaction, Long> where) throws SQLException {
        return  where.eq("section", TransactionSection.FOLLOWUP);

    }

    private static Where<Transaction, Long> getAllExceptPendingWhere(Where<Transaction, Long> where) throws SQLException {
        // The ALL list covers every section except PENDING.
        return  where.ne("section", TransactionSection.PENDING);
    }

    private static Where<Transaction, Long> getPendingWhere(Where<Transaction, Long> where) throws SQLException {
        return  where.eq("section", TransactionSection.PENDING);
    }

    /**
     * SQL BETWEEN includes both bounds, so rows dated exactly startDate or endDate match. Returns
     * 1 for the one clause it adds.
     */
    public static int whereDateBetween(Where<Transaction, Long> where, Date startDate, Date endDate) throws SQLException {
        where.between("date", startDate, endDate);
        return 1;
    }

    public static int whereCategoryNotInExcludedIncludingPending(Where<Transaction, Long> where, Set<Category> excludedCategories)
            throws SQLException {

        // With an empty set nothing is added and 0 is returned, which keeps the caller's clause
        // count right. Otherwise one OR clause keeps pending rows whatever their category, plus
        // any row whose category is outside the set.
        if (!excludedCategories.isEmpty()) {
            where.or(getPendingWhere(where), whereCategoryNotIn(where, excludedCategories));
            return 1;
        }

        return 0;
    }

    /**
     * where.and() joins the account test to the clause before it, so a condition must already be
     * on the builder. When accountId is null the builder is returned unchanged.
     */
    public static Where<Transaction, Long> whereAndAccountId(Where<Transaction, Long> where, Long accountId) throws SQLException {
        if (accountId != null) {
            Where<Transaction, Long> accountAndWhere = where.and();
            return accountAndWhere.eq("account_id", accountId);
        } else {
            return where;
        }
    }

    /**
     * Adds account id condition to the existing condition.
     * @return 0 if account id is null, 1 otherwise.
     */
    public static int whereAccountId(Where<Transaction, Long> where, Long accountId) throws SQLException {
        // Unlike whereAndAccountId, this pushes a bare clause and leaves the joining to the
        // caller, which uses the returned count.
        if (accountId != null) {
            where.eq("account_id", accountId);
            return 1;
        } else {
            return 0;
        }
    }

    private static Where<Transaction, Long> whereCategoryNotIn(Where<Transaction, Long> where, Set<Category> excludedCategories) throws SQLException {
        // Passes the Category set to ORMLite as the values for a NOT IN test on the category
        // column.
        return where.notIn("category", excludedCategories);
    }
}
