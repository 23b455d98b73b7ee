/*
 * Runs the dashboard screen: a pager of account cards with a circle indicator, an action bar, a
 * progress bar and a country-override label. onCreateView inflates the layout, injects the views,
 * builds the pager and scrolls it to the account held by activeAccountModel. When the pager
 * settles on a different page, the fragment makes that page's account active through
 * accountController and tracks the change. Bus events scroll the pager back to the active account,
 * fade the action bar in or out, and start or stop the progress bar. isAnimating is the shared
 * flag that stops two fades from overlapping.
 */
package com.garvalor.fragments;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.garvalor.R;
import com.garvalor.activity.CardsPagerAdapter;
import com.garvalor.activity.SecretMenuActivity;
import com.garvalor.db.dao.AccountController;
import com.garvalor.db.dao.AccountDao;
import com.garvalor.db.model.YodleeAccount;
import com.garvalor.events.AccountsUpdatedEvent;
import com.garvalor.events.ActiveAccountChangedEvent;
import com.garvalor.events.BoidemCloseEvent;
import com.garvalor.events.BoidemFullySeenEvent;
import com.garvalor.events.BoidemOpenEvent;
import com.garvalor.events.BoidemPartiallySeenEvent;
import com.garvalor.events.FetchingItemsEvent;
import com.garvalor.events.RefreshStartedEvent;
import com.garvalor.events.TxnsUpdatedEvent;
import com.garvalor.logic.TxnStatsModel;
import com.garvalor.net.Tracker;
import com.garvalor.net.TrackingEvent;
import com.garvalor.preferences.ActiveAccountModel;
import com.garvalor.services.AccountType;
import com.garvalor.services.AddCardFlowManager;
import com.garvalor.services.SelectedAccountWithType;
import com.garvalor.ui.DashboardOverflowMenu;
import com.garvalor.ui.ViewPagerCustomDuration;
import com.garvalor.ui.ViewPagerTracker;
import com.garvalor.ui.ViewPagerTrackerFactory;
import com.garvalor.utils.BGPreferences;
import com.garvalor.utils.SecretTapDetector;
import com.garvalor.utils.guava.JavaSucks;
import com.squareup.otto.Subscribe;
import com.viewpagerindicator.CirclePageIndicator;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DashboardFragment extends BGBaseTabFragment {

    static final Logger log = LoggerFactory.getLogger(DashboardFragment.class);

    @Inject
    AccountController accountController;
    @Inject
    AccountDao accountDao;
    @Inject
    BGPreferences prefs;
    @Inject
    Tracker tracker;
    @Inject
    AddCardFlowManager addCardFlowManager;
    @Inject
    TxnStatsModel txnStatsModel;
    @Inject
    DashboardOverflowMenu dashboardOverflowMenu;
    @Inject
    ViewPagerTrackerFactory viewPagerTrackerFactory;
    @Inject
    ActiveAccountModel activeAccountModel;
    @Inject
    FragmentFactory fragmentFactory;

    /**
     * Stored so getOnPageChangeListener can hand it out; it stays null until onCreateView has run
     * setupAccountsPager.
     */
    ViewPager.OnPageChangeListener onPageChangeListener;

    @InjectView(R.id.dashboard_action_bar) RelativeLayout dashboardActionBar;
    @InjectView(R.id.dashboard_top_hidden_button) Button hiddenTopButton;
    /**
     * True while an alpha fade runs. animateDashboardToState ignores new requests until
     * onAnimationEnd sets it back to false.
     */
    boolean isAnimating;
    @InjectView(R.id.accounts_pager) ViewPagerCustomDuration accountsPager;

    @InjectView(R.id.menu_options_button) ImageButton menuOptionsButton;
    @InjectView(R.id.country_override) TextView countryOverrideView;
    @InjectView(R.id.progress_indicator) SmoothProgressBar progressBar;

    @InjectView(R.id.indicator)
    CirclePageIndicator circlePageIndicator;

    /**
     * Rebuilt on each onCreateView. It maps pager positions to accounts in both directions.
     */
    CardsPagerAdapter accountsPagerAdapter;
    SecretTapDetector secretTapDetector;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built in onCreate, before any view exists. bindSecretTapDetector later feeds it the
        // action bar's touches, and a detected tap opens SecretMenuActivity.
        secretTapDetector = new SecretTapDetector() {
            @Override
            public void onSecretTap() {
                openSecretMenu();
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_dashboard, container, false);
        // Injection must come first, because every setup call below reads the injected view
        // fields.
        ButterKnife.inject(this, rootView);

        setupAccountsPager();
        // Needs the adapter that setupAccountsPager just built to turn the active account into a
        // page position.
        scrollPagerToActiveAccount();

        bindSecretTapDetector();

        showCountryOverride();

        // The bar starts stopped. Fetch and refresh events start it, and TxnsUpdatedEvent stops it
        // again.
        progressBar.progressiveStop();

        return rootView;
    }

    private void putFooterFragment() {
        // The check stops onResume from adding a second footer each time the fragment resumes with
        // the footer already in place.
        if (!(getChildFragmentManager().findFragmentById(R.id.footer_container) instanceof DashboardFooterFragment)) {
            replaceChildFragment(new DashboardFooterFragment(), false, R.id.footer_container, false);
        }
    }

    private void showCountryOverride() {
        String countryOverride = prefs.getCountryOverride();
        if (countryOverride.isEmpty()) {
            countryOverrideView.setText("");
        } else {
            countryOverrideView.setText("Country override: " + countryOverride);
        }
    }

    private void bindSecretTapDetector() {
        dashboardActionBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning the detector's result lets it decide whether the touch is consumed.
                return secretTapDetector.onTouchEvent(event);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        putFooterFragment();
        // The active account may have changed while the fragment was not resumed, so the pager is
        // realigned here as well as at view creation.
        scrollPagerToActiveAccount();
    }

    private void setupAccountsPager() {
        accountsPagerAdapter = new CardsPagerAdapter(getChildFragmentManager());

        // Keeps up to three pages on each side of the current one alive.
        accountsPager.setOffscreenPageLimit(3);
        accountsPager.setAdapter(accountsPagerAdapter);
        accountsPager.setScrollDurationFactor(1.0, 4.0);

        final ViewPagerTracker viewPagerTracker = viewPagerTrackerFactory.createViewPagerTracker(
                TrackingEvent.ACCOUNT_PAGE_CHANGED);

        onPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int selectedPage) {}

            @Override
            public void onPageScrollStateChanged(int state) {
                // The tracker sees every state change, not only the idle one.
                viewPagerTracker.onPageScrollStateChanged(state);

                // The active account is only switched once the pager has settled
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    final SelectedAccountWithType newAccount =
                            accountsPagerAdapter.getAccountTypeAtPosition(accountsPager.getCurrentItem());
                    final SelectedAccountWithType currentAccount = activeAccountModel.get();

                    // Settling on the page that already matches the active account changes
                    // nothing. For example, after scrollPagerToActiveAccount moves the pager, it
                    // neither sets the account again nor records a second tracking event.
                    if (!newAccount.equals(currentAccount)) {
                        accountController.setActiveAccount(newAccount);
                        viewPagerTracker.onPageSelected(
                                JavaSucks.hashMapOf("accountName",
                                        getAccountNameAtPosition(accountsPager.getCurrentItem())));
                    }
                }

            }
        };
        accountsPager.addOnPageChangeListener(onPageChangeListener);

        // The indicator is attached after the adapter is set, so it can read the page count.
        circlePageIndicator.setViewPager(accountsPager);
    }

    private void scrollPagerToActiveAccount() {
        SelectedAccountWithType activeAccount = activeAccountModel.get();
        accountsPager.setCurrentItem(accountsPagerAdapter.getPositionForAccountType(activeAccount));
    }

    @OnClick(R.id.menu_options_button) public void onOptionsClick() {
        // The popup is anchored under the options button.
        dashboardOverflowMenu.openPopupUnder(menuOptionsButton, getActivity());
    }

    @OnClick(R.id.dashboard_menu_icon) public void onBoidemOpenClick() {
        // bus comes from the base class. The icon only posts an event, and other subscribers act
        // on it.
        bus.post(new BoidemOpenEvent());
    }

    @OnClick(R.id.dashboard_top_hidden_button) public void topHiddenButtonTapped() {
        // This button is visible only while the bar is dimmed (see animateDashboardToState), so a
        // tap here asks for the Boidem view to close.
        bus.post(new BoidemCloseEvent());
    }

    @OnClick(R.id.dashboard_add_card_button) public void addCardClicked() {
        addCardFlowManager.startFlow(getActivity());
        // The click is tracked after the flow starts, with "header" as its source.
        tracker.trackAddCardFromDashboard("header");
    }

    @Subscribe public void boidemPartiallySeen(BoidemPartiallySeenEvent event) {
        animateDashboardToState(View.VISIBLE);
    }

    @Subscribe public void boidemFullySeen(BoidemFullySeenEvent event) {
        animateDashboardToState(View.INVISIBLE);
    }

    /**
     * VISIBLE fades to alpha 1 and any other mode fades to 0.2. For example, a
     * BoidemFullySeenEvent while the bar is at 1 shows the hidden top button and fades the bar to
     * 0.2 over 300 ms.
     */
    private void animateDashboardToState(int visibilityMode) {
        final float endAlpha;
        if (visibilityMode == View.VISIBLE) {
            endAlpha = 1.f;
        } else {
            endAlpha = 0.2f;
        }

        // A request that arrives during a running fade is dropped, not queued. So a partially-seen
        // event during a fade-out leaves the bar at 0.2 until the next event.
        if (dashboardActionBar.getAlpha() == endAlpha || isAnimating) {
            return;
        }

        if (visibilityMode == View.VISIBLE) {
            // The hidden top button is tappable only while the bar is dimmed.
            hiddenTopButton.setVisibility(View.INVISIBLE);
        } else {
            hiddenTopButton.setVisibility(View.VISIBLE);
        }

        isAnimating = true;

        dashboardActionBar.animate()
            .setDuration(300)
            .alpha(endAlpha)
            .setListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {}

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Setting the exact end value lets the equality check above match on the next
                    // request.
                    dashboardActionBar.setAlpha(endAlpha);

                    isAnimating = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {}

                @Override
                public void onAnimationRepeat(Animator animation) {}
            });
    }

    @Subscribe public void accountsUpdated(AccountsUpdatedEvent event) {
        // Refreshing may shift page positions, so the pager is realigned with the active account
        // afterwards.
        accountsPagerAdapter.refresh();
        scrollPagerToActiveAccount();
    }

    @Subscribe public void activeAccountChanged(ActiveAccountChangedEvent event) {
        scrollPagerToActiveAccount();
    }

    private void openSecretMenu() {
        startActivity(new Intent(getActivity(), SecretMenuActivity.class));
    }

    public ViewPager.OnPageChangeListener getOnPageChangeListener() {
        return onPageChangeListener;
    }

    /**
     * Builds the name used in the tracking event. ADD_CARD and ALL_ACCOUNTS pages get fixed
     * labels, and any other page uses the pretty name of the account in the pair's second slot.
     */
    private String getAccountNameAtPosition(int position) {
        Pair<AccountType, YodleeAccount> accountAtPosition = accountsPagerAdapter.getAccountAtPosition(position);
        final String accountNameForEvent;
        if (accountAtPosition.first == AccountType.ADD_CARD) {
            accountNameForEvent = "Add Card";
        } else if (accountAtPosition.first == AccountType.ALL_ACCOUNTS) {
            accountNameForEvent = "All Accounts";
        } else {
            accountNameForEvent = accountAtPosition.second.getPrettyName();
        }

        return accountNameForEvent;
    }


    /**
     * Both the fetch and the refresh events start the bar, and only TxnsUpdatedEvent stops it.
     */
    @Subscribe public void onFetchingItems(FetchingItemsEvent event) {
        progressBar.progressiveStart();
    }

    @Subscribe public void onTxnsUpdated(TxnsUpdatedEvent event) {
        progressBar.progressiveStop();
    }

    @Subscribe public void onRefreshStarted(RefreshStartedEvent event) {
        progressBar.progressiveStart();
    }
}
