/*
 * Fragment that shows the empty-inbox state for either the transactions inbox or the alerts inbox,
 * chosen by an argument set in newInstance. Whenever the fragment resumes or an event arrives on
 * the Otto bus, showOrHideAllClear hides every state view and then, if the inbox for the current
 * type is empty, picks one state to show. For TXNS the choice rests on inbox counts, monthly spend
 * and transaction counts; for ALERTS it rests on the Experian and identity-membership models.
 * onCreate must read the type before any refresh runs, and the views bound in onCreateView must
 * exist before events are handled.
 */
package com.garvalor.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvalor.R;
import com.garvalor.db.dao.AccountController;
import com.garvalor.db.dao.TxnDao;
import com.garvalor.events.ExperianAlertStatusChangedEvent;
import com.garvalor.events.IdAlertsUpdated;
import com.garvalor.events.TxnStatsUpdatedDueToDataChangeEvent;
import com.garvalor.events.TxnsUpdatedEvent;
import com.garvalor.logic.ExperianUserModel;
import com.garvalor.logic.TxnStatsModel;
import com.garvalor.model.IDPMembershipModel;
import com.garvalor.model.IdAlertsCounter;
import com.garvalor.net.Tracker;
import com.garvalor.net.TrackingEvent;
import com.garvalor.preferences.ActiveAccountModel;
import com.garvalor.services.NormeZoService;
import com.garvalor.ui.AllClearView;
import com.garvalor.ui.FooterCTAView;
import com.garvalor.utils.BGPreferences;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class ClearInboxFragment extends BGBaseFragment {
    /**
     * Argument and saved-state key holding the InboxType name.
     */
    public static final String INBOX_TYPE_KEY = "INBOX_TYPE";

    @Inject ActiveAccountModel activeAccount;

    @Inject Tracker tracker;
    @Inject TxnDao txnDao;
    @Inject AccountController accountController;
    @Inject IdAlertsCounter idAlertsCounter;
    @Inject NormeZoService normeZoService;
    @Inject TxnStatsModel txnStatsModel;
    @Inject FragmentFactory fragmentFactory;
    @Inject ExperianUserModel experianUserModel;
    @Inject IDPMembershipModel idpMembershipModel;
    @Inject FooterCTAPresenter footerCTAPresenter;

    @InjectView(R.id.all_clear_view) AllClearView allClearView;
    @InjectView(R.id.middle_label) TextView middleLabel;
    @InjectView(R.id.plus_one_container) View plusOneView;
    @InjectView(R.id.footer_cta_view) FooterCTAView footerCTAView;
    @InjectView(R.id.big_header) RelativeLayout bigHeader;
    @InjectView(R.id.big_header_image) ImageView bigHeaderImage;
    @InjectView(R.id.big_header_label) TextView bigHeaderLabel;

    private View rootView;
    /**
     * Read from the arguments in onCreate; decides which emptiness test and which states apply.
     */
    private InboxType inboxType;

    public enum InboxType {
        TXNS,
        ALERTS
    }

    public ClearInboxFragment() {
        super();
    }

    @SuppressWarnings("UnusedDeclaration")
    @Inject BGPreferences prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();

        // valueOf throws if the argument is absent or not an enum name, so the fragment must be
        // created through newInstance.
        inboxType = InboxType.valueOf(arguments.getString(INBOX_TYPE_KEY));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.clear_inbox_fragment, container, false);
        // Binds the @InjectView fields; they are null before this call and are used by every
        // refresh.
        ButterKnife.inject(this, rootView);

        // Places the plus-one child fragment inside plus_one_container, which
        // hideAllClearAndComponents hides on every refresh.
        replaceChildFragment(fragmentFactory.createPlusOneFragment(), false, R.id.plus_one_container, false);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on resume without animation keeps the state current after returning to the
        // screen.
        showOrHideAllClear(false, false);
    }

    @Subscribe public void txnsFetched(TxnsUpdatedEvent event) {
        showOrHideAllClear(true);
    }

    @Subscribe public void txnStatsUpdated(TxnStatsUpdatedDueToDataChangeEvent event) {
        // Only user-driven stat changes refresh here; other data changes are handled through the
        // transactions-fetched event.
        if(event.isUserInitiated()) {
            showOrHideAllClear(true, true);
        }
    }

    @Subscribe public void alertStatusChangedByUser(ExperianAlertStatusChangedEvent event) {
        showOrHideAllClear(true, true);
    }

    @SuppressWarnings("UnusedDeclaration")
    @Subscribe public void onAlertsSynced(IdAlertsUpdated event) {
        showOrHideAllClear(true);
    }

    private void showOrHideAllClear(boolean animate) {
        showOrHideAllClear(animate, false);
    }

    /**
     * Every call first hides all parts, then shows at most one of all-clear, big header or middle
     * label, plus the footer, so repeated events never stack states.
     */
    private void showOrHideAllClear(boolean shouldAnimate, boolean userInitiated) {

        // Hiding everything first means each call shows at most one state and never leaves an
        // earlier one visible.
        hideAllClearAndComponents();

        // The animation flag is set before visibility changes, so the view can use it when it is
        // shown.
        allClearView.setAnimationRequired(shouldAnimate);

        // When the inbox still has items, nothing is shown beyond the hidden state and no event is
        // tracked.
        if (shouldShowClearInboxView()) {
            trackEvents(userInitiated);

            if (inboxType == InboxType.ALERTS) {
                // Experian users always get the all-clear; otherwise the membership model decides
                // between the all-clear and one of two big-header messages.
                if(experianUserModel.isExperianUser()) {
                    showAllClearAndReportToNormeZo();
                } else {
                    if(idpMembershipModel.isFree()) {
                        final String labelText = getString(R.string.idp_not_connected);
                        showBigHeaderWithTextAndImage(labelText, getResources().getDrawable(R.drawable.empty_state_no_id));
                    } else if(idpMembershipModel.isEnrollmentCompleted()) {
                        showAllClearAndReportToNormeZo();
                    } else {
                        final String labelText = getString(R.string.idp_not_activated);
                        showBigHeaderWithTextAndImage(labelText, getResources().getDrawable(R.drawable.empty_state_no_id));
                    }
                }
            } else { //txns
                // Example: TXNS with zero inbox items for the active account, zero inbox items in
                // all accounts, spend 0.0 and no transactions this month gives false; the big
                // header appears if txnDao holds no transactions at all, else the "no charges"
                // label.
                if (shouldShowTxnsAllClear()) {
                    showAllClearAndReportToNormeZo();
                } else {
                    if (noTransactionsAtAll()) {
                        final String labelText = getString(R.string.no_connected_accounts);
                        showBigHeaderWithTextAndImage(labelText, getResources().getDrawable(R.drawable.empty_state_no_accounts));
                    } else {
                        setMiddleLabelText(getString(R.string.no_charges));
                    }
                }
            }
            // The footer is shown only on the empty-inbox path, after the main state is chosen.
            footerCTAPresenter.show(inboxType);
        }
    }

    /**
     * Short-circuits, so the later queries run only when the earlier tests are false.
     */
    private boolean shouldShowTxnsAllClear() {
        return gotMoreTxnsInOtherAccounts()
                || gotTotalSpentThisMonthInThisAccount()
                || noSpendThisMonthInThisAccount();
    }

    private void trackEvents(boolean userInitiated) {
        // Only user-initiated refreshes of the transactions inbox are recorded; alerts refreshes
        // record nothing.
        if (userInitiated) {
            if(inboxType == InboxType.TXNS) {
                tracker.recordEvent(TrackingEvent.UNREAD_ALL_CLEAR);
            }
        }
    }

    /*
 * No point showing a "No charges this month" if the user hasn't even added any accounts
 */
    private boolean noTransactionsAtAll() {
            // Counts transactions across the whole table, not just the active account.
            return txnDao.countOf() == 0;
    }

    /*
     * The transactions all clear is shown if any of these holds:
     * 1) Other accounts still have transactions in the inbox
     * 2) The current account has spent something this month
     * 3) The current account has transactions this month
     * Otherwise "No charges this month" is shown, unless there are no transactions at all.
     */

    private boolean noSpendThisMonthInThisAccount() {
        // Returns true when the active account has at least one transaction this month.
        return txnDao.getTxnCountThisMonthForAccount(activeAccount.getId()) > 0;
    }

    private boolean gotTotalSpentThisMonthInThisAccount() {
        double accountTotalSpentThisMonth = txnStatsModel.getAccountTotalSpentThisMonth(activeAccount.getId());
        // Strictly positive, so a total of exactly 0.0 counts as no spend.
        return accountTotalSpentThisMonth > 0.0;
    }

    private boolean gotMoreTxnsInOtherAccounts() {
        // Checks the inbox count summed over all accounts, not just the active one.
        return txnStatsModel.getAllAccountNumInbox() != 0;
    }

    private void showBigHeaderWithTextAndImage(String labelText, Drawable image) {
        bigHeaderImage.setImageDrawable(image);
        bigHeaderLabel.setText(labelText);
        bigHeader.setVisibility(View.VISIBLE);
    }

    private void setMiddleLabelText(String labelText) {
        middleLabel.setVisibility(View.VISIBLE);
        middleLabel.setText(labelText);
    }

    private void showAllClearAndReportToNormeZo() {
        normeZoService.reportPositiveEvent(NormeZoService.ALL_CLEAR_EVENT_NAME, getActivity());
        allClearView.setVisibility(View.VISIBLE);
        // Raises the fragment's root view above its siblings so the all-clear is not covered.
        rootView.bringToFront();
    }

    private void hideAllClearAndComponents() {
        footerCTAPresenter.hide();
        allClearView.setVisibility(View.GONE);
        middleLabel.setVisibility(View.GONE);
        bigHeader.setVisibility(View.GONE);
        // The plus-one container is hidden on every refresh and nothing in this class makes it
        // visible again.
        plusOneView.setVisibility(View.GONE);
    }

    private boolean shouldShowClearInboxView() {
        // Clear is assumed and cleared only by a nonzero inbox count for the current type.
        boolean isClear = true;

        if(inboxType == InboxType.TXNS) {
            // The transactions count is per active account, while the alerts count is a single
            // inbox total.
            long numTxns = txnStatsModel.getAccountNumInbox(activeAccount.getId());
            if (numTxns != 0)
                isClear = false;
        } else {
            if(idAlertsCounter.numberOfAlertsInInbox() != 0)
                isClear = false;
        }

        return isClear;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the type so it is written to the saved state along with the base fragment's
        // state.
        saveStateToBundle(inboxType, outState);
    }

    public InboxType getInboxType() {
        return inboxType;
    }

    /**
     * Puts the type into the arguments, which onCreate reads back; using this keeps valueOf from
     * failing.
     */
    public static ClearInboxFragment newInstance(InboxType inboxType) {
        ClearInboxFragment fragment = new ClearInboxFragment();

        Bundle args = new Bundle();
        saveStateToBundle(inboxType, args);
        fragment.setArguments(args);

        return fragment;
    }

    private static void saveStateToBundle(InboxType inboxType, Bundle args) {
        // toString on an enum gives its constant name, which InboxType.valueOf parses back.
        args.putString(INBOX_TYPE_KEY, inboxType.toString());
    }
}
