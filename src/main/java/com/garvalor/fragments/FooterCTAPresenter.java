/*
 * Chooses, fills in and reacts to a single call-to-action footer shown under an inbox. show takes
 * the inbox type and reads the stored Experian membership info. It then picks a FooterCTAType from
 * account state, inbox counts and the membership models, records an impression event, sets the
 * view's label and button, and makes the footer visible. The chosen type and the inbox type are
 * kept in fields, so onActionButtonClicked, called later on a tap, knows which flow to start and
 * which location to report. As a singleton, one instance and its stored state serve every footer
 * that uses it.
 */
package com.garvalor.fragments;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.garvalor.R;
import com.garvalor.db.dao.AccountController;
import com.garvalor.db.dao.AccountDao;
import com.garvalor.logic.ExperianUserModel;
import com.garvalor.logic.TxnStatsModel;
import com.garvalor.model.IDPMembershipModel;
import com.garvalor.net.Tracker;
import com.garvalor.net.TrackingEvent;
import com.garvalor.net.dto.ExperianMembershipInfo;
import com.garvalor.services.AddCardFlowManager;
import com.garvalor.services.ExperianPhoneCaller;
import com.garvalor.services.SelectedAccountWithType;
import com.garvalor.ui.FooterCTAView;
import com.garvalor.utils.BGPreferences;
import com.garvalor.utils.IntentFactory;
import com.garvalor.utils.Presenter;
import com.garvalor.utils.guava.JavaSucks;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FooterCTAPresenter extends Presenter<FooterCTAView> {

    /**
     * Each value names one footer variant: the first two are chosen only for the TXNS inbox, and
     * the other four only for the ALERTS inbox.
     */
    enum FooterCTAType {
        CONNECT_ACCOUNT,
        CONTINUE_REVIEWING_TXNS,
        EXPERIAN_RENEW,
        EXPERIAN_RHINO,
        CSID_JOIN,
        CSID_COMPLETE_ENROLLMENT
    }

    private final Context context;
    private final BGPreferences prefs;
    private final AccountDao accountDao;
    private final IntentFactory intentFactory;
    private final ExperianPhoneCaller experianPhoneCaller;
    private final TxnStatsModel txnStatsModel;
    private final AccountController accountController;
    private final Tracker tracker;
    private final AddCardFlowManager addCardFlowManager;
    private final IDPMembershipModel idpMembershipModel;
    private final ExperianUserModel experianUserModel;

    /**
     * Set by show only when a variant applies; onActionButtonClicked switches on it, so show must
     * have picked a type before the button can act.
     */
    private FooterCTAType ctaType;
    /**
     * Recorded on every call to show, even when no footer is chosen, and read by getEventLocation
     * for tracking.
     */
    private ClearInboxFragment.InboxType inboxType;

    @Inject
    public FooterCTAPresenter(BGPreferences prefs,
                              AccountDao accountDao,
                              TxnStatsModel txnStatsModel,
                              AccountController accountController,
                              Context context,
                              IntentFactory intentFactory,
                              ExperianPhoneCaller experianPhoneCaller,
                              Tracker tracker,
                              AddCardFlowManager addCardFlowManager,
                              IDPMembershipModel idpMembershipModel,
                              ExperianUserModel experianUserModel) {
        this.prefs = prefs;
        this.accountDao = accountDao;
        this.txnStatsModel = txnStatsModel;
        this.accountController = accountController;
        this.context = context;
        this.intentFactory = intentFactory;
        this.experianPhoneCaller = experianPhoneCaller;
        this.tracker = tracker;
        this.addCardFlowManager = addCardFlowManager;
        this.idpMembershipModel = idpMembershipModel;
        this.experianUserModel = experianUserModel;
    }

    @Override
    public void onFinishInflate() {
        // The footer starts out gone and becomes visible only once show finds a variant to
        // display.
        hide();
    }

    public void onActionButtonClicked() {
        // The view's context must be an Activity, because it is used both to start activities and
        // to finish the current one.
        Activity activity = (Activity) getView().getContext();
        switch (ctaType) {
            case CONNECT_ACCOUNT:
                tracker.trackAddCardFromDashboard("inbox-cta");
                tracker.recordEvent(TrackingEvent.CONNECT_ACCOUNT_CTA_TAPPED);
                tracker.recordEvent(TrackingEvent.CONNECT_ACCOUNT_INBOX_CTA_TAPPED);
                addCardFlowManager.startFlow(activity);
                // Unlike the alert variants, the two transaction variants finish the current
                // activity after starting the next screen.
                activity.finish();
                break;
            case CONTINUE_REVIEWING_TXNS:
                // The active selection is set to all accounts before the intent is started, so it
                // is already in place when the all-accounts inbox opens.
                accountController.setActiveAccount(SelectedAccountWithType.allAccounts());
                activity.startActivity(intentFactory.createAllAccountsInboxIntent(activity));
                activity.finish();
                break;
            case EXPERIAN_RENEW:
                // The location comes from the stored inbox type. EXPERIAN_RENEW and EXPERIAN_RHINO
                // are only chosen for the ALERTS inbox, so this value is "idpinbox" whenever show
                // picked them.
                tracker.recordEvent(TrackingEvent.RENEWAL_TAPPED, JavaSucks.mapOf("renwalLocation", getEventLocation()));
                activity.startActivity(intentFactory.createRenewalIntent(activity));
                break;
            case EXPERIAN_RHINO:
                tracker.recordEvent(TrackingEvent.RHINO_CALL_CENTER_TAPPED, JavaSucks.mapOf("location", getEventLocation()));
                experianPhoneCaller.callCenter(activity);
                break;
            case CSID_JOIN:
                tracker.recordEvent(TrackingEvent.GET_IDP_CTA_TAPPED);
                tracker.recordEvent(TrackingEvent.GET_IDP_INBOX_CTA_TAPPED);
                activity.startActivity(intentFactory.createSubscribeAndUpgradeIntent(activity));
                break;
            case CSID_COMPLETE_ENROLLMENT:
                tracker.recordEvent(TrackingEvent.ACTIVATE_IDP_CTA_TAPPED);
                tracker.recordEvent(TrackingEvent.ACTIVATE_IDP_INBOX_CTA_TAPPED);
                activity.startActivity(intentFactory.createEnrollmentIntent(activity));
                break;
        }
    }

    /**
     * Both Experian variants share one setup method, which tells them apart by the membership's
     * user state.
     */
    private void setupCTAView(FooterCTAType type, ExperianMembershipInfo experianMembershipInfo) {
        switch (type) {
            case CONNECT_ACCOUNT:
                setupConnectAccountView();
                break;
            case CONTINUE_REVIEWING_TXNS:
                setupContinueView();
                break;
            case EXPERIAN_RENEW:
            case EXPERIAN_RHINO:
                setupExperianCTAView(experianMembershipInfo);
                break;
            case CSID_JOIN:
                setupCSIDJoinView();
                break;
            case CSID_COMPLETE_ENROLLMENT:
                setupCSIDCompleteEnrollmentView();
                break;
        }
    }

    /**
     * Example for TXNS: with no enabled accounts the result is CONNECT_ACCOUNT. With enabled
     * accounts and 4 items in the inbox it is CONTINUE_REVIEWING_TXNS; with enabled accounts and 0
     * items it falls through to null. The connect check runs first, so it wins whenever both
     * conditions hold.
     */
    private FooterCTAType determineCTAType(ClearInboxFragment.InboxType inboxType, ExperianMembershipInfo experianMembershipInfo) {
        if (inboxType == ClearInboxFragment.InboxType.TXNS) {
            if (shouldDisplayConnectAccountCTA()) {
                return FooterCTAType.CONNECT_ACCOUNT;
            } else if (shouldDisplayContinueCTA()) {
                return FooterCTAType.CONTINUE_REVIEWING_TXNS;
            }
        } else if (inboxType == ClearInboxFragment.InboxType.ALERTS) {
            // Experian users never get a CSID variant; their result depends only on the Experian
            // state and may be null.
            if (experianUserModel.isExperianUser()) {
                return determineExperianCTAType(experianMembershipInfo);
            } else {
                // A free member is offered to join. A member who is not free is offered enrollment
                // only while enrollment is not completed; a completed enrollment yields null.
                if (idpMembershipModel.isFree()) {
                    return FooterCTAType.CSID_JOIN;
                } else if (!idpMembershipModel.isEnrollmentCompleted()) {
                    return FooterCTAType.CSID_COMPLETE_ENROLLMENT;
                }
            }
        }

        // Null means no footer: this covers any other inbox type and every case where no condition
        // above matched.
        return null;
    }

    private FooterCTAType determineExperianCTAType(ExperianMembershipInfo experianMembershipInfo) {
        FooterCTAType type = null;
        // Missing membership info yields null rather than a footer.
        if (experianMembershipInfo != null) {
            // EXPIRING and EXPIRED both map to the renewal variant; any other user state leaves
            // type null.
            switch (experianMembershipInfo.getUserState()) {
                case EXPIRING:
                case EXPIRED:
                    type = FooterCTAType.EXPERIAN_RENEW;
                    break;
                case RHINOBOOT:
                    type = FooterCTAType.EXPERIAN_RHINO;
                    break;
            }
        }
        return type;
    }

    public void hide() {
        getView().setVisibility(View.GONE);
    }

    public void show(ClearInboxFragment.InboxType inboxType) {
        // Stored before the type is chosen, so it is updated even when no footer ends up shown.
        this.inboxType = inboxType;

        ExperianMembershipInfo experianMembershipInfo = prefs.getExperianMembershipInfo();
        FooterCTAType ctaType = determineCTAType(inboxType, experianMembershipInfo);

        // When no variant applies, nothing here changes: the view keeps its current visibility and
        // the previously stored ctaType remains.
        if (ctaType != null) {
            // Impressions are recorded only for a chosen type, and before the view is set up.
            trackCTAImpressionIfNeeded(ctaType);
            setupCTAView(ctaType, experianMembershipInfo);
            this.ctaType = ctaType;
            getView().setVisibility(View.VISIBLE);
            // Raises the footer above its sibling views so it is drawn on top of the inbox
            // content.
            getView().bringToFront();
        }
    }

    /**
     * CONTINUE_REVIEWING_TXNS and EXPERIAN_RHINO record no impression. The renewal event always
     * tags its location as "inbox", whatever the inbox type.
     */
    private void trackCTAImpressionIfNeeded(FooterCTAType ctaType) {
        switch (ctaType) {
            case CONNECT_ACCOUNT:
                tracker.recordEvent(TrackingEvent.CONNECT_ACCOUNT_CTA_IMPRESSION);
                tracker.recordEvent(TrackingEvent.CONNECT_ACCOUNT_INBOX_CTA_IMPRESSION);
                break;
            case EXPERIAN_RENEW:
                tracker.recordEvent(TrackingEvent.RENEWAL_CTA_SHOWN, JavaSucks.mapOf("renewal-displayed-location", "inbox"));
                break;
            case CSID_JOIN:
                tracker.recordEvent(TrackingEvent.GET_IDP_CTA_IMPRESSION);
                tracker.recordEvent(TrackingEvent.GET_IDP_INBOX_CTA_IMPRESSION);
                break;
            case CSID_COMPLETE_ENROLLMENT:
                tracker.recordEvent(TrackingEvent.ACTIVATE_IDP_CTA_IMPRESSION);
                tracker.recordEvent(TrackingEvent.ACTIVATE_IDP_INBOX_CTA_IMPRESSION);
                break;
        }
    }

    private void setupExperianCTAView(ExperianMembershipInfo experianMembershipInfo) {
        // The label text comes from the texts held in the stored membership info, not from app
        // resources.
        String text = experianMembershipInfo.getTexts().getFooterCTABody();
        String buttonLabel = context.getString(R.string.renew_now_cta);
        // The defaults give red with the renew label, which is what EXPIRED uses. EXPIRING swaps
        // to orange, and RHINOBOOT keeps red but changes the button label.
        int color = R.color.bg_red;
        int buttonBG = R.drawable.sel_red_button;

        switch (experianMembershipInfo.getUserState()) {
            case EXPIRING:
                color = R.color.bg_orange;
                buttonBG = R.drawable.sel_orange_button;
                break;
            case RHINOBOOT:
                buttonLabel = context.getString(R.string.call_care_center_cta);
                break;
        }

        // getColor turns the color resource id into an actual color value before it is handed to
        // the view.
        getView().setLabelTextAndColor(text, context.getResources().getColor(color));
        getView().setButtonTextAndBackgroundResource(buttonLabel, buttonBG);
    }

    private void setupConnectAccountView() {
        getView().setLabelTextAndColor(context.getString(R.string.connect_your_first_account),
                context.getResources().getColor(R.color.inbox_cta_grey_label));
        getView().setButtonTextAndBackgroundResource(context.getString(R.string.action_connect), R.drawable.bg_green_button);
    }

    private void setupContinueView() {
        // The all-accounts inbox count is substituted into the format string; for a count of 3,
        // the placeholder becomes 3. The same count drives shouldDisplayContinueCTA, so this
        // variant only appears with a nonzero count.
        getView().setLabelTextAndColor(String.format(context.getString(R.string.clear_inbox_unread_charges), txnStatsModel.getAllAccountNumInbox()), context.getResources().getColor(R.color.inbox_cta_grey_label));
        getView().setButtonTextAndBackgroundResource(context.getString(R.string.continue_button_text),
                R.drawable.bg_green_button);
    }

    private void setupCSIDJoinView() {
        getView().setLabelTextAndColor(context.getString(R.string.join_csid_cta_label), context.getResources().getColor(R.color.inbox_cta_grey_label));
        getView().setButtonTextAndBackgroundResource(context.getString(R.string.join_csid_cta_caption), R.drawable.bg_blue_button);
    }

    private void setupCSIDCompleteEnrollmentView() {
        getView().setLabelTextAndColor(context.getString(R.string.csid_complete_enrollment_cta_label), context.getResources().getColor(R.color.inbox_cta_grey_label));
        getView().setButtonTextAndBackgroundResource(context.getString(R.string.csid_complete_enrollment_cta_caption), R.drawable.bg_blue_button);
    }

    /**
     * True when the account store reports no enabled accounts.
     */
    private boolean shouldDisplayConnectAccountCTA() {
        return !accountDao.hasEnabledAccounts();
    }

    private boolean shouldDisplayContinueCTA() {
        // Any nonzero count across all accounts qualifies.
        return txnStatsModel.getAllAccountNumInbox() != 0;
    }

    private String getEventLocation() {
        // Only TXNS maps to "inbox"; ALERTS and any other value, including null before the first
        // show, map to "idpinbox".
        return (inboxType == ClearInboxFragment.InboxType.TXNS) ? "inbox" : "idpinbox";
    }
}
