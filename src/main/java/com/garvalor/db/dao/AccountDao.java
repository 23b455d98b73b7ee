/*
 * Reads and filters YodleeAccount rows through ORMLite, using the connection and query builder
 * supplied by BaseDao. Several lookups start from getEnabledAccountsOrderedByType, which queries
 * rows whose enabled column is true sorted ascending by provider_type. They then filter that list
 * in memory, so their results keep that order. Where this class catches SQLException it rethrows
 * it as the unchecked SQLRuntimeException, except in getLastUpdatedDate, which returns null
 * instead.
 */
package com.garvalor.db.dao;

import com.garvalor.db.BGDBHelper;
import com.garvalor.db.SQLRuntimeException;
import com.garvalor.db.model.ItemAndState;
import com.garvalor.db.model.YodleeAccount;
import com.garvalor.net.dto.ItemState;
import com.garvalor.net.dto.ProviderType;
import com.garvalor.utils.guava.JavaSucks;
import com.garvalor.utils.guava.Lists;
import com.garvalor.utils.guava.Predicate;
import com.garvalor.utils.guava.Sets;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AccountDao extends BaseDao<YodleeAccount, Long> {

    @Inject
    public AccountDao(BGDBHelper dbHelper) {
        // Passing YodleeAccount.class lets BaseDao map table rows to that model over the helper's
        // connection.
        super(dbHelper.getConnectionSource(), YodleeAccount.class);
    }

    public String getAccountPrettyNameById(Long accountId) {
        return queryForId(accountId).getPrettyName();
    }

    public List<YodleeAccount> getNotEnabledAccount() {
        List<YodleeAccount> notPickedAccounts;
        try {
            // Returns every row whose enabled column is false, with no ordering applied.
            notPickedAccounts = queryBuilder().where().eq("enabled", false).query();
            return notPickedAccounts;
        } catch (SQLException e) {
            throw new SQLRuntimeException(e);
        }
    }

    public List<YodleeAccount> getEnabledAccountsOrderedByType() {
        List<YodleeAccount> accounts;
        try {
            QueryBuilder<YodleeAccount, Long> qb = queryBuilder();
            qb.where().eq("enabled", Boolean.TRUE);
            qb.orderBy("provider_type", true);
            accounts = qb.query();
        } catch (SQLException e) {
            throw new SQLRuntimeException(e);
        }
        return accounts;
    }

    public Date getLastUpdatedDate() {
        Date lastUpdated;
        try {
            // Sorting by last_updated descending and taking the first row gives the newest
            // timestamp across all accounts, enabled or not. The method returns null for an empty
            // table or a failed query.
            YodleeAccount account = queryBuilder().orderBy("last_updated", false).queryForFirst();
            if (account != null) {
                lastUpdated = account.getLastUpdated();
            } else {
                return null;
            }
        } catch (SQLException e) {
            return null;
        }
        return lastUpdated;
    }

    public List<ItemAndState> getEnabledItemsThatNeedFixing() {
        List<YodleeAccount> enabledAccounts = getEnabledAccountsThatNeedFixing();
        // The hash set merges pairs that are equal under ItemAndState's equals. The returned list
        // follows the set's iteration order, not the provider_type order.
        Set<ItemAndState> accountStates = Sets.newHashSet();
        for (YodleeAccount account : enabledAccounts) {
            ItemAndState itemAndState = new ItemAndState(account.getItemId(), account.getState());
            accountStates.add(itemAndState);
        }
        return Lists.newArrayList(accountStates);
    }

    public List<YodleeAccount> getEnabledAccountsThatNeedFixing() {
        return JavaSucks.filter(getEnabledAccountsOrderedByType(), accountNeedsFixing());
    }

    public List<YodleeAccount> getEnabledAccountsOfType(ProviderType providerType) {
        return JavaSucks.filter(getEnabledAccountsOrderedByType(), providerType(providerType));
    }

    private Predicate<YodleeAccount> providerType(final ProviderType providerType) {
        return new Predicate<YodleeAccount>() {
            @Override
            public boolean apply(YodleeAccount account) {
                return account.getProviderType().equals(providerType);
            }
        };
    }

    public YodleeAccount getFirstEnabledAccountForItem(Long itemId) {
        List<YodleeAccount> enabledAccounts = getEnabledAccountsOrderedByType();
        for (YodleeAccount account : enabledAccounts) {
            // Because the list is sorted by provider_type, this returns the item's enabled account
            // that comes first in ascending provider_type order.
            if (account.getItemId().equals(itemId)) {
                return account;
            }
        }
        return null;
    }

    public boolean hasEnabledAccounts() {
        // Runs the full enabled-accounts query only to test whether it is empty.
        return !getEnabledAccountsOrderedByType().isEmpty();
    }

    private Predicate<YodleeAccount> accountNeedsFixing() {
        return new Predicate<YodleeAccount>() {
            @Override
            public boolean apply(YodleeAccount account) {
                // Only these three states count as needing fixing. Any other state, including
                // null, is treated as fine.
                return account.getState() == ItemState.ACCOUNT_LOCKED ||
                        account.getState() == ItemState.INVALID_CREDENTIALS ||
                        account.getState() == ItemState.MFA_INVALID_CREDENTIALS;
            }
        };
    }

}
