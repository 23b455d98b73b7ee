/*
 * Hosts the dashboard's swipeable tabs together with a sliding-up panel that holds the injected
 * BoidemFragment. onCreateView wires everything in order: view binding, the panel's child
 * fragment, the pager adapter, the tab custom views, then three page-change listeners that tell
 * the selected tab it is visible, allow sliding only on the money tab and report tab switches. Tab
 * badges refresh on resume and on Otto data events, and other Otto events open or close the panel
 * through SlidingPanelController. Most methods read pagerAdapter, tabs, viewPager or
 * slidingLayout, so they assume onCreateView has already run.
 */
package com.garvalor.fragments;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvalor.R;
import com.garvalor.adapters.AdapterFactory;
import com.garvalor.events.ActiveAccountChangedEvent;
import com.garvalor.events.BoidemCloseEvent;
import com.garvalor.events.BoidemFullySeenEvent;
import com.garvalor.events.BoidemOpenEvent;
import com.garvalor.events.BoidemPartiallySeenEvent;
import com.garvalor.events.IDPMembershipUpdatedEvent;
import com.garvalor.events.TxnStatsUpdatedDueToDataChangeEvent;
import com.garvalor.model.IDPMembershipModel;
import com.garvalor.net.Tracker;
import com.garvalor.net.TrackingEvent;
import com.garvalor.ui.SlidingPanelController;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class DashboardTabsFragment extends BGBaseFragment {

    @InjectView(R.id.tabs) TabLayout tabs;
    @InjectView(R.id.slidable_layout) SlidingUpPanelLayout slidingLayout;
    @InjectView(R.id.view_pager) ViewPager viewPager;

    @Inject InboxBadgeModel inboxBadgeModel;
    @Inject BoidemFragment boidemFragment;
    @Inject SlidingPanelController slidingPanelController;
    @Inject AdapterFactory adapterFactory;
    @Inject IDPMembershipModel idpMembershipModel;
    @Inject Tracker tracker;

    private DashboardTabsPagerAdapter pagerAdapter;

    @Inject
    public DashboardTabsFragment() {
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_dashboard_tabs, container, false);
        // Fills tabs, slidingLayout and viewPager; every later step in this method relies on them.
        ButterKnife.inject(this, rootView);

        replaceFragment(boidemFragment, false, R.id.boidem_container, false);

        pagerAdapter = adapterFactory.createDashboardTabsAdapter(getChildFragmentManager());

        viewPager.setAdapter(pagerAdapter);
        // With at most three tabs, a limit of two keeps every tab page alive whichever one is
        // shown.
        viewPager.setOffscreenPageLimit(2);
        // setupWithViewPager creates one tab per adapter page, so setTabViews has to run after it
        // to find those tabs.
        tabs.setupWithViewPager(viewPager);

        setTabViews();
        notifyFragmentsWhenVisible(pagerAdapter);

        initBoidemSlider();
        // The money tab's index depends on the adapter: 1 with three tabs, 0 when the credit score
        // tab was dropped, so it is looked up rather than fixed.
        viewPager.setCurrentItem(pagerAdapter.getTabPosition(DashboardTab.MONEY));

        trackWhenUserSwitchesTabs();

        return rootView;
    }

    /**
     * Added after the initial setCurrentItem in onCreateView, so that programmatic jump to the
     * money tab is not recorded as a tab selection.
     */
    private void trackWhenUserSwitchesTabs() {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tracker.trackDashboardTabSelected(pagerAdapter.getTabInPosition(position));
            }
        });
    }

    private void setTabViews() {
        for (int i = 0; i < tabs.getTabCount(); i++) {
            DashboardTab dashboardTab = pagerAdapter.getTabInPosition(i);
            // setCustomView takes a layout resource; getBadgeForTab later searches these inflated
            // views for tab_icon_badge.
            tabs.getTabAt(i).setCustomView(getCustomViewFor(dashboardTab));
        }
    }

    private int getCustomViewFor(final DashboardTab tab) {
        return (tab == DashboardTab.CREDIT_SCORE) ? R.layout.score_tab :
                (tab == DashboardTab.MONEY) ? R.layout.money_tab :
                (tab == DashboardTab.ME) ? R.layout.me_tab :
                        0;
    }

    private void notifyFragmentsWhenVisible(final DashboardTabsPagerAdapter pagerAdapter) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // instantiateItem returns the fragment the adapter already holds for that position
                // or creates one, so the newly selected tab is told it became visible.
                TabFragment fragment = pagerAdapter.instantiateItem(viewPager, position);
                if (fragment != null) {
                    fragment.tabBecameVisible();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the currently selected tab is told about the resume, not the pages kept offscreen;
        // pagerAdapter must already exist, so this relies on onCreateView having run.
        TabFragment fragment = pagerAdapter.instantiateItem(viewPager, tabs.getSelectedTabPosition());
        if (fragment != null) {
            fragment.onTabResumed();
        }
        updateBadges();
    }

    @Subscribe public void txnStatsUpdated(TxnStatsUpdatedDueToDataChangeEvent event) {
        updateBadges();
    }

    @Subscribe public void idpMembershipUpdated(IDPMembershipUpdatedEvent event) {
        updateBadges();
    }

    private void updateBadges() {
        updateMoneyTabBadge();
        updateMeTabBadge();
    }

    /**
     * The impression is recorded every time badges refresh while setup is needed, so each resume
     * or membership or transaction event adds one more.
     */
    private void updateMeTabBadge() {
        TextView badge = getBadgeForTab(DashboardTab.ME);
        final boolean needsSetup = idpMembershipModel.needsSetup();
        badge.setVisibility(needsSetup ? View.VISIBLE : View.INVISIBLE);
        if (needsSetup) {
            tracker.recordEvent(TrackingEvent.TAB_ME_BADGE_IMPRESSION);
        }
    }

    private void updateMoneyTabBadge() {
        TextView badge = getBadgeForTab(DashboardTab.MONEY);
        final long badgeCount = inboxBadgeModel.getInboxCountForAllAccounts();
        // Example: a count of 3 shows the badge with the text 3; a count of 0 hides it.
        if (badgeCount > 0) {
            badge.setVisibility(View.VISIBLE);
            badge.setText(Long.toString(badgeCount));
        } else {
            badge.setVisibility(View.INVISIBLE);
        }
    }

    private TextView getBadgeForTab(DashboardTab tab) {
        // Maps the tab to its current position, then searches that tab's custom view; this depends
        // on setTabViews having set the custom views.
        return (TextView) ButterKnife.findById(tabs.getTabAt(pagerAdapter.getTabPosition(tab)).getCustomView(),
                R.id.tab_icon_badge);
    }

    @Subscribe
    public void boidemOpen(final BoidemOpenEvent event) {
        slidingPanelController.show(slidingLayout);
    }

    @Subscribe
    public void boidemClose(final BoidemCloseEvent event) {
        slidingPanelController.hide(slidingLayout);
    }

    @Subscribe
    public void onActiveAccountChangedEvent(final ActiveAccountChangedEvent ignore) {
        slidingPanelController.hide(slidingLayout);
    }

    private void initBoidemSlider() {
        slidingLayout.setEnableDragViewTouchEvents(true);
        enableBoidemOnlyInMoneyTab();
        setSlidingPanelListener();
    }

    private void setSlidingPanelListener() {
        slidingLayout.setPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(final View panel, final float slideOffset) {
                animateDashboardWhenSlidingPanel(slideOffset);
            }

            @Override
            public void onPanelCollapsed(final View panel) {
                trackBoidemShown();
            }

            @Override
            public void onPanelExpanded(final View panel) {}
            @Override
            public void onPanelAnchored(final View panel) {}
        });
    }

    private void trackBoidemShown() {
        tracker.recordEvent(TrackingEvent.HEADER_MY_ACCOUNTS_TAPPED);
    }

    private void animateDashboardWhenSlidingPanel(final float slideOffset) {
        // Offsets below 0.90 count as partial: 0.5 posts BoidemPartiallySeenEvent, while 0.95 or
        // 1.0 posts BoidemFullySeenEvent; this runs on every slide callback, so one drag posts
        // many events.
        if (slideOffset < 0.90) {
            bus.post(new BoidemPartiallySeenEvent());
        } else {
            bus.post(new BoidemFullySeenEvent());
        }
    }

    private void enableBoidemOnlyInMoneyTab() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(final int position,
                            final float positionOffset,
                            final int positionOffsetPixels) {}

            @Override public void onPageSelected(final int position) {
                // Sliding is turned on only when the selected page is the money tab's current
                // index and turned off for every other page.
                slidingLayout.setSlidingEnabled(
                        position == pagerAdapter.getTabPosition(DashboardTab.MONEY));
            }

            @Override public void onPageScrollStateChanged(final int state) {}
        });
    }

    public boolean handleBack() {
        // slidingLayout is null before view binding and after reset; in that case, or when the
        // panel is expanded, nothing is hidden and false is returned. Otherwise the panel is
        // hidden and true tells the caller the back press was handled.
        boolean waitForBoidemHandling = slidingLayout != null && !slidingLayout.isExpanded();
        if (waitForBoidemHandling) {
            slidingPanelController.hide(slidingLayout);
        }
        return waitForBoidemHandling;
    }
}
