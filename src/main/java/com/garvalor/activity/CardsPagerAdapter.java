package com.garvalor.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Pair;

import com.garvalor.Injector;
import com.garvalor.db.dao.AccountDao;
import com.garvalor.db.model.YodleeAccount;
import com.garvalor.fragments.FragmentFactory;
import com.garvalor.services.AccountType;
import com.garvalor.services.SelectedAccountWithType;
import com.garvalor.utils.guava.Lists;

import java.util.List;

import javax.inject.Inject;

/**
 * The dashboard's account cards: the all-accounts card when more than one account is enabled,
 * then one card per enabled account in the order the DAO gives them, then the add-card page.
 * refresh() reads the accounts again.
 */
public class CardsPagerAdapter extends FragmentStatePagerAdapter {

    @Inject AccountDao accountDao;
    @Inject FragmentFactory fragmentFactory;

    /**
     * One entry a page: its type and, for a REGULAR page, its account (null otherwise).
     */
    private final List<Pair<AccountType, YodleeAccount>> pages = Lists.newArrayList();

    public CardsPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        // Injected before loadPages, which needs accountDao.
        Injector.inject(this);
        loadPages();
    }

    public void refresh() {
        loadPages();
        notifyDataSetChanged();
    }

    private void loadPages() {
        // Cleared first, so refresh rebuilds the list instead of appending to it. For accounts A
        // and B the pages are [ALL_ACCOUNTS, A, B, ADD_CARD].
        pages.clear();
        List<YodleeAccount> accounts = accountDao.getEnabledAccountsOrderedByType();
        // The all-accounts card comes only from two accounts on. With no account, the list holds
        // just the add-card page, so getCount is never 0.
        if (accounts.size() > 1) {
            pages.add(new Pair<AccountType, YodleeAccount>(AccountType.ALL_ACCOUNTS, null));
        }
        for (YodleeAccount account : accounts) {
            pages.add(new Pair<AccountType, YodleeAccount>(AccountType.REGULAR, account));
        }
        pages.add(new Pair<AccountType, YodleeAccount>(AccountType.ADD_CARD, null));
    }

    @Override
    public Fragment getItem(int position) {
        Pair<AccountType, YodleeAccount> page = pages.get(position);
        switch (page.first) {
            case ALL_ACCOUNTS:
                return fragmentFactory.createDashboardAllCardsFragment();
            case REGULAR:
                return fragmentFactory.createDashboardCardFragment(page.second);
            // Only ADD_CARD reaches here, as loadPages adds no other type.
            default:
                return fragmentFactory.createDashboardAddCardFragment();
        }
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    /**
     * After refresh the accounts may have moved, so every page is built again.
     */
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager recreate every page fragment on each refresh.
        return POSITION_NONE;
    }

    public Pair<AccountType, YodleeAccount> getAccountAtPosition(int position) {
        return pages.get(position);
    }

    public SelectedAccountWithType getAccountTypeAtPosition(int position) {
        Pair<AccountType, YodleeAccount> page = pages.get(position);
        // Only REGULAR pages have an account, so every other page yields a null id.
        return new SelectedAccountWithType(page.first, page.second == null ? null : page.second.getId());
    }

    /**
     * The page showing the given selection; the first page when no page shows it (for example
     * all accounts once fewer than two are enabled).
     */
    public int getPositionForAccountType(SelectedAccountWithType selectedAccount) {
        for (int position = 0; position < pages.size(); position++) {
            if (getAccountTypeAtPosition(position).equals(selectedAccount)) {
                return position;
            }
        }
        return 0;
    }
}
