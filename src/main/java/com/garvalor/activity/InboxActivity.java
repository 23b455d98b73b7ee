/*
 * Shows a transaction list screen whose action bar carries a segmented control that switches
 * between followup, inbox and all lists. When the layout has a details panel, it is shown beside
 * the list. onCreate restores the selected tab, injects the action-bar views, picks the starting
 * list fragment and creates click handlers set up for one- or two-panel mode. Segment changes swap
 * the list through FragmentReplacer with a slide direction chosen from the current fragment, first
 * clearing the selection and closing the details panel in two-panel mode. Bus events refresh the
 * followup and inbox badges, route clicks to the handlers and close the details panel.
 */
package com.garvalor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnCheckedChanged;
import butterknife.Optional;

import com.garvalor.R;
import com.garvalor.events.ExperianAlertCheckedEvent;
import com.garvalor.events.ExperianAlertClickedEvent;
import com.garvalor.events.IdAlertClickedEvent;
import com.garvalor.events.IdAlertsUpdated;
import com.garvalor.events.ListTabChangedEvent;
import com.garvalor.events.PlusOneClickedEvent;
import com.garvalor.events.SelectedTxnGoneFromListEvent;
import com.garvalor.events.TxnClickedEvent;
import com.garvalor.events.TxnStatsUpdatedDueToDataChangeEvent;
import com.garvalor.events.TxnStatusChangedEvent;
import com.garvalor.fragments.BaseBGListFragment;
import com.garvalor.fragments.FollowupTxnListFragment;
import com.garvalor.fragments.FragmentFactory;
import com.garvalor.fragments.FragmentReplacer;
import com.garvalor.logic.DetailsPanelOpeningClickHandler;
import com.garvalor.logic.DetailsPanelOpeningClickHandlerFactory;
import com.garvalor.logic.ExperianAlertClickHandler;
import com.garvalor.logic.IdAlertClickHandler;
import com.garvalor.logic.TxnStatsModel;
import com.garvalor.model.IdAlertsCounter;
import com.garvalor.net.Tracker;
import com.garvalor.net.TrackingEvent;
import com.garvalor.preferences.ActiveAccountModel;
import com.garvalor.ui.CenteredRadioImageButton;
import com.garvalor.ui.SegmentedRadioGroup;
import com.garvalor.utils.ActionBarUtils;
import com.garvalor.utils.BGPreferences;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class InboxActivity extends BGBaseActivity {

    public static final String SHOULD_SHOW_ALL_ARG = "SHOULD_SHOW_ALL";
    /**
     * Request code for the plus-one activity; onActivityResult matches it to record that the
     * button was used.
     */
    public static final int PLUS_ONE_REQUEST_CODE = 3;

    @InjectView(R.id.segment_control)
    SegmentedRadioGroup actionBarSegmentGroup;
    @InjectView(R.id.radio_btn_followup)
    CenteredRadioImageButton followupSegment;
    @InjectView(R.id.radio_btn_inbox)
    CenteredRadioImageButton inboxSegment;
    @InjectView(R.id.inbox_up_button)
    View upButton;
    //only present in the two-panel layout, and looked up in the content view after setContentView:
    @Optional @InjectView(R.id.details_fragment_container)
    View txnDetailsContainer;

    @Inject ActiveAccountModel activeAccount;
    @Inject DetailsPanelOpeningClickHandlerFactory clickHandlerFactory;
    @Inject TxnStatsModel txnStatsModel;
    @Inject IdAlertsCounter idAlertsCounter;
    @Inject BGPreferences prefs;

    @Inject FragmentReplacer fragmentReplacer;
    @Inject Tracker tracker;
    @Inject FragmentFactory fragmentFactory;

    //The list fragment most recently shown in the fragment container.
    BaseBGListFragment currentFragment;

    private DetailsPanelOpeningClickHandler txnClickHandler;
    private ExperianAlertClickHandler experianAlertClickHandler;
    private IdAlertClickHandler idAlertClickHandler;
    /**
     * Assigned only in restoreState; it picks the inner tab the inbox fragment opens on and is
     * written to saved state.
     */
    private InboxActivitySelectedTab selectedTab;

    public enum InboxActivitySelectedTab {TXNS, ID_ALERTS};
    public static final String SELECTED_TAB_EXTRA_KEY = "SELECTED_TAB_EXTRA_KEY";

    @Override protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state wins over intent extras, and both carry the tab under
        // SELECTED_TAB_EXTRA_KEY. This must run before createInboxFragment, which reads
        // selectedTab.
        restoreState(savedInstanceState == null ? getIntent().getExtras() : savedInstanceState);
        // The action bar is set up before setContentView so its views, including the segment group
        // checked below, are already injected.
        setupActionBar();
        setContentView(R.layout.txn_list);
        // Overwrites whatever the action-bar injection found for this field with a lookup in the
        // content layout; the result is null when the layout lacks the container.
        txnDetailsContainer = findViewById(R.id.details_fragment_container);

        boolean shouldShowAll = getIntent().getBooleanExtra(SHOULD_SHOW_ALL_ARG, false);

        // The inbox fragment is always built first and is then discarded when the intent asks for
        // the all list.
        currentFragment = createInboxFragment();
        if (shouldShowAll) {
            currentFragment = createAllFragment();
            actionBarSegmentGroup.check(R.id.radio_btn_all);
        }
        replaceFragment(currentFragment, false, R.id.fragment_container);

        // Panel mode is decided once here, and the three handlers are only assigned here, so they
        // keep that choice.
        boolean isInTwoPanelMode = isTxnDetailsContainerVisible();
        txnClickHandler = clickHandlerFactory.createTxnHandler(this, isInTwoPanelMode);
        experianAlertClickHandler = clickHandlerFactory.createExperianAlertClickHandler(this, isInTwoPanelMode);
        idAlertClickHandler = clickHandlerFactory.createIdAlertClickHandler(this, isInTwoPanelMode);
    }

    private void restoreState(Bundle extras) {
        if(extras == null) {
            selectedTab = InboxActivitySelectedTab.TXNS;
        } else {
            // A missing key falls back to TXNS, but a string that is present and is not an enum
            // name makes valueOf throw IllegalArgumentException.
            String tabName = extras.getString(SELECTED_TAB_EXTRA_KEY, InboxActivitySelectedTab.TXNS.name());
            selectedTab = InboxActivitySelectedTab.valueOf(tabName);
        }
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the tab under the same key restoreState reads, so a recreated activity reopens on
        // that tab.
        outState.putString(SELECTED_TAB_EXTRA_KEY, selectedTab.name());
    }

    private BaseBGListFragment createAllFragment() {
        return fragmentFactory.createAllTabsFragment();
    }

    private BaseBGListFragment createInboxFragment() {
      return fragmentFactory.createInboxTabsFragment(selectedTab);
    }

    private void setupActionBar() {
        ActionBarUtils.hideLogoAndTitle(getSupportActionBar());
        getSupportActionBar().setCustomView(R.layout.inbox_action_bar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        removeBottomGreyLine();

        // Views are looked up in the custom action-bar view, so this must follow setCustomView;
        // bindUpButton then relies on upButton being set.
        ButterKnife.inject(this, getSupportActionBar().getCustomView());
        bindUpButton();
    }

    private void removeBottomGreyLine() {
        // Replaces the action-bar background with a plain white color drawable.
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.color.white));
    }

    private void bindUpButton() {
        upButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override protected void onResume() {
        super.onResume();
        updateViewsWithTxnCounts();
    }

    @OnCheckedChanged(R.id.radio_btn_all)
    public void onAllButtonClicked(boolean checked) {
        // Unchecking the previous segment also calls these handlers; only the newly checked
        // segment acts.
        if(!checked) return;

        clearListChoicesAndCloseDetailsPanel();
        slideInFromRight(createAllFragment());
    }

    @OnCheckedChanged(R.id.radio_btn_inbox)
    public void onInboxButtonClicked(boolean checked) {
        if(!checked) return;

        clearListChoicesAndCloseDetailsPanel();

        BaseBGListFragment fragment = createInboxFragment();
        // Slide directions treat followup as left of inbox and all as right of it. Coming from
        // followup, inbox enters from the right; coming from all, it enters from the left.
        if(currentlyInLeftFragment()) {
            slideInFromRight(fragment);
        } else {
            slideInFromLeft(fragment);
        }
    }

    @OnCheckedChanged(R.id.radio_btn_followup)
    public void onFollowupButtonClicked(boolean checked) {
        if(!checked) return;

        clearListChoicesAndCloseDetailsPanel();
        slideInFromLeft(createFollowupFragment());
        // Tracked only after the switch, and only when the segment becomes checked.
        tracker.recordEvent(TrackingEvent.FOLLOW_UP_TAPPED);
    }

    @Subscribe
    public void onListTabChanged(ListTabChangedEvent event) {
        // Changing the inner tab of a list makes the shown selection stale, so the same clearing
        // as a segment switch applies.
        clearListChoicesAndCloseDetailsPanel();
    }

    private boolean currentlyInLeftFragment() {
        return currentFragment instanceof FollowupTxnListFragment;
    }

    private FollowupTxnListFragment createFollowupFragment() {
        return fragmentFactory.createFollowupTxnListFragment();
    }

    private void clearListChoicesAndCloseDetailsPanel() {
        // In single-panel mode there is no panel to close and no list choice to clear. When called
        // from a segment handler, currentFragment is still the outgoing list.
        if(!isTxnDetailsContainerVisible()) return;

        currentFragment.clearChoices();
        closeDetailsPanel();
    }

    @Subscribe
    public void txnStatsUpdated(TxnStatsUpdatedDueToDataChangeEvent __) {
        updateViewsWithTxnCounts();
    }

    @Subscribe
    public void onAlertsUpdated(IdAlertsUpdated __) {
        updateViewsWithTxnCounts();
    }

    @Subscribe
    public void txnStatusChanged(TxnStatusChangedEvent __) {
        updateViewsWithTxnCounts();
    }

    private void updateViewsWithTxnCounts() {
        // Badges show only presence, not a count. The inbox badge sums transactions and alerts, so
        // 0 inbox transactions plus 2 alerts still shows it.
        long numFollowup = txnStatsModel.getAccountNumFollowup(activeAccount.getId());
        showOrHideBadge(numFollowup, followupSegment);

        long numInboxTxn = txnStatsModel.getAccountNumInbox(activeAccount.getId());
        long numInboxAlerts = idAlertsCounter.numberOfAlertsInInbox();

        showOrHideBadge(numInboxTxn + numInboxAlerts, inboxSegment);
    }

    private void showOrHideBadge(long num, CenteredRadioImageButton segment) {
        // Only exactly zero hides the badge; any other value, negative included, shows it.
        if(num == 0) {
            segment.hideBadge();
        } else {
            segment.showBadge();
        }
    }

    private void slideIn(BaseBGListFragment fragment, boolean fromRight) {
        fragmentReplacer.slideIn(this, R.id.fragment_container, fragment, fromRight);
        // Recorded after the replacement so currentlyInLeftFragment sees the list now on screen.
        currentFragment = fragment;
    }

    private void slideInFromLeft(BaseBGListFragment fragment) {
        slideIn(fragment, false);
    }

    private void slideInFromRight(BaseBGListFragment fragment) {
        slideIn(fragment, true);
    }

    @Subscribe
    public void txnClicked(TxnClickedEvent event) {
        // Clicks go to handlers built in onCreate for the panel mode in effect at that time.
        txnClickHandler.txnClicked(event);
    }

    @Subscribe
    public void experianAlertClicked(ExperianAlertClickedEvent event) {
        experianAlertClickHandler.experianAlertClicked(event);
    }

    @Subscribe
    public void idAlertClicked(IdAlertClickedEvent event) {
        idAlertClickHandler.idAlertClicked(event);
    }

    @Subscribe
    public void onTxnGoneFromListEvent(SelectedTxnGoneFromListEvent __) {
        // The selected item has left the list, so its details no longer apply.
        closeDetailsPanel();
    }

    @Subscribe
    public void onIdAlertChecked(ExperianAlertCheckedEvent __) {
        closeDetailsPanel();
    }

    private void closeDetailsPanel() {
        // Removes whatever fragment sits in the details container.
        fragmentReplacer.removeFragment(this, R.id.details_fragment_container);
    }

    private boolean isTxnDetailsContainerVisible() {
        // False when the container is absent, as in the single-panel layout, or present but not
        // visible.
        return txnDetailsContainer != null && txnDetailsContainer.getVisibility() == View.VISIBLE;
    }

    @Subscribe public void onPlusOneClickedEvent(PlusOneClickedEvent event) {
        tracker.recordEvent(TrackingEvent.PLUS_ONE_REQUEST_TAPPED);
        startActivityForResult(event.getIntent(), PLUS_ONE_REQUEST_CODE);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == PLUS_ONE_REQUEST_CODE) {
            // Any result code counts, including a cancelled return.
            prefs.setUsedPlusOneButton();
        }
    }

    public static Intent newInstanceWithAllTxnsSelected(Context context) {
        Intent intent = new Intent(context, InboxActivity.class);
        // onCreate reads this only from the intent, not from saved state; it selects the all list
        // instead of the inbox.
        intent.putExtra(SHOULD_SHOW_ALL_ARG, true);
        return intent;
    }

    public static Intent newInstanceWithIDAlertsTabSelected(Context context) {
        Intent intent = new Intent(context, InboxActivity.class);
        // Sets the tab that restoreState reads when no saved state exists.
        intent.putExtra(SELECTED_TAB_EXTRA_KEY, InboxActivitySelectedTab.ID_ALERTS.name());
        return intent;
    }
    public static Intent newInstanceWithTxnsTabSelected(Context context) {
        Intent intent = new Intent(context, InboxActivity.class);
        intent.putExtra(SELECTED_TAB_EXTRA_KEY, InboxActivitySelectedTab.TXNS.name());
        return intent;
    }

}
