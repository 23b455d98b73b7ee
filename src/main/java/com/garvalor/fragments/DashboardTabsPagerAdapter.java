/*
 * Supplies the dashboard's tab pages from an ordered tab list built once at construction. The list
 * starts as credit score, money, me, and credit score is dropped for Experian users; it drives the
 * page count and both position lookups, and getItem creates each position's fragment, choosing the
 * me page's class by the same user check.
 */
package com.garvalor.fragments;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.garvalor.Injector;
import com.garvalor.logic.ExperianUserModel;
import com.garvalor.utils.guava.Lists;

import java.util.List;

import javax.inject.Inject;

public class DashboardTabsPagerAdapter extends FragmentPagerAdapter {

    @Inject ExperianUserModel experianUserModel;

    private List<DashboardTab> tabs;

    public DashboardTabsPagerAdapter(FragmentManager fm) {
        super(fm);
        // Must run before setupTabs, which reads experianUserModel.
        Injector.inject(this);
        setupTabs();
    }

    private void setupTabs() {
        // Example: for an Experian user the list becomes MONEY, ME, so MONEY moves from index 1 to
        // 0 and getCount returns 2.
        tabs = Lists.newArrayList(DashboardTab.CREDIT_SCORE, DashboardTab.MONEY, DashboardTab.ME);
        if (experianUserModel.isExperianUser()) {
            tabs.remove(DashboardTab.CREDIT_SCORE);
        }
    }

    @Override
    public BGBaseTabFragment getItem(int position) {
        DashboardTab tab = tabs.get(position);
        return (tab == DashboardTab.CREDIT_SCORE) ? new CreditScoreFragment() :
                (tab == DashboardTab.MONEY) ? new DashboardFragment() :
                (tab == DashboardTab.ME) ? (experianUserModel.isExperianUser()) ?
                        new PMIDProtectionCenterFragment() : new ProtectionCenterFragment() :
                        null;
    }

    @Override
    public BGBaseTabFragment instantiateItem(ViewGroup container, int position) {
        return (BGBaseTabFragment) super.instantiateItem(container, position);
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    public int getTabPosition(DashboardTab tab) {
        // Returns -1 for a tab not in the list, such as CREDIT_SCORE for an Experian user.
        return tabs.indexOf(tab);
    }

    public DashboardTab getTabInPosition(int position) {
        return tabs.get(position);
    }

}
