/*
 * Hosts the dashboard tabs and acts as the landing point for push-notification taps. onCreate
 * identifies the user to the tracker, schedules daily tasks and registers for GCM when Play
 * services are usable. It then either routes the launch intent on a fresh start or restores the
 * saved DashboardActivityState, before installing the tabs fragment, building the Google API
 * client and starting a location sync and a provider fetch. Notification intents are first
 * recorded for analytics, then routed to another activity or to a new dashboard state. The API
 * client is connected in onResume and disconnected in onPause, and its callbacks store in
 * preferences whether Google+ is usable.
 */
package com.garvalor.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.garvalor.R;
import com.garvalor.controllers.UserStateController;
import com.garvalor.db.dao.AccountController;
import com.garvalor.db.dao.AccountDao;
import com.garvalor.db.model.ItemAndState;
import com.garvalor.db.model.NewChargeNotificationSetting;
import com.garvalor.db.model.YodleeAccount;
import com.garvalor.factories.GoogleApiWrapper;
import com.garvalor.fragments.DashboardActivityState;
import com.garvalor.fragments.DashboardTabsFragment;
import com.garvalor.fragments.FragmentFactory;
import com.garvalor.fragments.FragmentReplacer;
import com.garvalor.logic.ProtectionCenterSection;
import com.garvalor.net.PopularProviderFetcher;
import com.garvalor.net.Tracker;
import com.garvalor.net.TrackingEvent;
import com.garvalor.net.dto.ItemState;
import com.garvalor.net.dto.MetricsTrackingMetric;
import com.garvalor.net.dto.NotificationType;
import com.garvalor.services.AccountType;
import com.garvalor.services.BGLocationService;
import com.garvalor.services.GcmRegistrationService;
import com.garvalor.services.MetricsTracker;
import com.garvalor.services.NotificationPresenter;
import com.garvalor.services.NotificationScheduler;
import com.garvalor.services.SelectedAccountWithType;
import com.garvalor.utils.BGPreferences;
import com.garvalor.utils.GooglePlayServicesUtilWrapper;
import com.garvalor.utils.guava.JavaSucks;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.functions.Action0;

public class DashboardActivity extends GoogleApiClientActivity {

    /**
     * Intent extra carrying the NotificationType id as an int; its presence is what marks an
     * intent as coming from a notification in handleIntent.
     */
    public static final String EXTRA_NOTIFICATION_ID = "com.garvalor.NOTIFICATION_ID";
    public static final String EXTRA_NOTIFICATION_META = "com.garvalor.NOTIFICATION_META";
    /**
     * Bundle key under which the serializable dashboard state is saved and restored.
     */
    public static final String STATE_KEY = "STATE";

    /**
     * Filled by the injector; onCreate uses tracker, notificationScheduler and others right after
     * super.onCreate, so injection has to be complete by then.
     */
    @Inject FragmentFactory fragmentFactory;
    @Inject FragmentReplacer fragmentReplacer;
    @Inject BGPreferences prefs;
    @Inject Tracker tracker;
    @Inject AccountController accountController;
    @Inject NotificationPresenter notificationPresenter;
    @Inject GoogleApiWrapper googleApiWrapper;
    @Inject AccountDao accountDao;
    @Inject GcmRegistrationService gcmManager;
    @Inject GooglePlayServicesUtilWrapper playServicesUtilWrapper;
    @Inject NotificationScheduler notificationScheduler;
    @Inject MetricsTracker metricsTracker;
    @Inject BGLocationService locationService;
    @Inject UserStateController userStateController;
    @Inject PopularProviderFetcher popularProviderFetcher;

    Logger log = LoggerFactory.getLogger(DashboardActivity.class);
    /**
     * Request code handed to the Play services error dialog shown by
     * isGooglePlayServicesInstalled.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    /**
     * Assigned in onCreate and connected only between onResume and onPause; the resume and pause
     * checks rely on it being non-null, which holds because onCreate always assigns it first.
     */
    private GoogleApiClient plusClient;
    /**
     * Set by setBoidemVisible or restored from the saved bundle, and written back in
     * onSaveInstanceState; it stays null when neither happened, for example on a plain launch
     * without notification extras.
     */
    DashboardActivityState state;
    private DashboardTabsFragment dashboardTabsFragment;

    @Override
    public void onBackPressed() {
        // The tabs fragment gets the first chance at the back press; the default behaviour runs
        // only when the fragment is absent or reports the press as not handled.
        boolean handled = dashboardTabsFragment != null && dashboardTabsFragment.handleBack();
        if (!handled) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tracker.identify();

        notificationScheduler.scheduleDailyTasks();

        if (isGooglePlayServicesInstalled()) {
            gcmManager.registerGcm();
        }

        // The bundle is null only on a fresh start, so a recreated activity restores its state
        // instead of re-running the launch intent and recording the notification tap a second
        // time.
        if (savedInstanceState == null) {
            // Routing runs before the layout and tabs fragment exist, so an intent that starts
            // another activity does so first, and the state field is already set when the fragment
            // is created.
            handleIntent(getIntent());
        } else {
            restoreFromBundle(savedInstanceState);
        }

        setContentView(R.layout.act_dashboard);
        ButterKnife.inject(this);
        dashboardTabsFragment = fragmentFactory.createDashboardTabsFragment();
        // Puts the new tabs fragment into dashboard_container; this is the same instance that
        // onBackPressed consults.
        fragmentReplacer.replaceFragment(this, dashboardTabsFragment, R.id.dashboard_container, false);

        plusClient = googleApiWrapper.apiClient(this);

        locationService.forceDataSync();
        popularProviderFetcher.execute();
    }

    /**
     * Called on every resume; hands the user state controller a callback that checks whether to
     * open the coming-soon screen.
     */
    private void resyncUserStatusIfNeeded() {
        userStateController.fetchUserStateBlockingIfNeeded(this, new Action0() {
            @Override
            public void call() {
                showWhatsNewIfNeeded();
            }
        });
    }

    private void showWhatsNewIfNeeded() {
        // The flag is stored before the activity starts, so the screen opens at most once even
        // though this check runs again on later resumes.
        if (prefs.shouldShowComingSoon() && !prefs.didShowComingSoon()) {
            prefs.setDidShowComingSoon(true);
            startActivity(new Intent(DashboardActivity.this, ComingSoonActivity.class));
        }
    }

    /**
     * Returns true only for ConnectionResult.SUCCESS. For a user-recoverable code it shows the
     * Play services error dialog, otherwise it logs; in both cases it returns false, so onCreate
     * skips GCM registration this time.
     */
    private boolean isGooglePlayServicesInstalled() {
        int resultCode = playServicesUtilWrapper.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, this,
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                log.error("Google play services are not supported for this device");
            }
            return false;
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Connecting only when the client is neither connected nor connecting avoids a second
        // connect() on a client already mid-connection.
        if (!plusClient.isConnected() && !plusClient.isConnecting()) {
            plusClient.connect();
        }

        resyncUserStatusIfNeeded();
    }

    @Override
    protected void onPause() {
        // Disconnects before super.onPause, whether the client finished connecting or is still
        // connecting.
        if (plusClient.isConnected() || plusClient.isConnecting()) {
            plusClient.disconnect();
        }
        super.onPause();
    }

    private void handleIntent(Intent newIntent) {
        // LAST_FUNNEL_EVENT wins over a notification id: the same intent, extras included, is
        // redirected to AddCardActivity by changing its target class. An intent with neither extra
        // does nothing.
        if (newIntent.hasExtra("LAST_FUNNEL_EVENT")) {
            newIntent.setClass(DashboardActivity.this, AddCardActivity.class);
            startActivity(newIntent);
        } else if (newIntent.hasExtra(DashboardActivity.EXTRA_NOTIFICATION_ID)) {
            handleIntentFromNotification(newIntent);
        }
    }

    private void handleIntentFromNotification(Intent newIntent) {
        // -1 is only a fallback, since handleIntent calls this only when the id extra is present.
        // Every tap is recorded before routing. Any id that matches none of the branches below,
        // apart from CREDIT_SCORE, which is only recorded, falls through to the inbox transactions
        // tab.
        int notificationId = newIntent.getIntExtra(DashboardActivity.EXTRA_NOTIFICATION_ID, -1);
        trackNotificationClicked(notificationId, newIntent.getStringExtra(EXTRA_NOTIFICATION_META));

        if (notificationId == NotificationType.BILL_DUE_DATE.getId()) {
            tracker.recordEvent(TrackingEvent.OPENED_NOTIFICATION_BILL_DUE_DATE);
            // 0 serves as both the default and the no-account value: without a usable account id
            // the tap is recorded, but the active account and dashboard state stay unchanged.
            long accountId = newIntent.getLongExtra(NotificationPresenter.BILL_DUE_DATE_ACCOUNT_ID_KEY, 0);
            if (accountId != 0) {
                accountController.setActiveAccount(new SelectedAccountWithType(AccountType.REGULAR, accountId));
                setBoidemVisible();
            }
        } else if (notificationId == NotificationType.ITEMS_NEED_FIXING.getId()) {
            handleIntentFromItemsNeedFixingNotification();
        } else if (notificationId == NotificationType.PMID_ALERT.getId() ||
                notificationId == NotificationType.ID_ALERT.getId()) {
            cancelInboxNotificationsAndOpenIdAlertsInbox();
        } else if (notificationId == NotificationType.PMID_EXPIRED_RENEWAL.getId() ||
                notificationId == NotificationType.PMID_EXPIRING_RENEWAL.getId()) {
            handleIntentFromExpiringOrExpiredNotification();
        } else if (notificationId != NotificationType.CREDIT_SCORE.getId()) {
            handleIntentFromInboxNotification();
        }
    }

    /**
     * Clears renewal notifications before opening the protection details on the identity
     * protection section; shared by the expired and expiring renewal taps.
     */
    private void handleIntentFromExpiringOrExpiredNotification() {
        notificationPresenter.cancelRenewalNotifications();
        startActivity(PMIDPCDetailsActivity.intentWithSection(this, ProtectionCenterSection.IDENTITY_PROTECTION));
    }

    /**
     * Shared by the PMID alert and ID alert taps; it resets the active account selection to all
     * accounts before opening the inbox on its ID alerts tab.
     */
    private void cancelInboxNotificationsAndOpenIdAlertsInbox() {
        notificationPresenter.cancelInboxNotifications();
        accountController.setActiveAccount(SelectedAccountWithType.allAccounts());
        startActivity(InboxActivity.newInstanceWithIDAlertsTabSelected(DashboardActivity.this));
    }

    private void setBoidemVisible() {
        // Replaces any earlier state, including one restored from the bundle, with a new one built
        // from the constant 4.
        state = new DashboardActivityState(4);
    }

    /**
     * Fallback route for notification ids not handled elsewhere; like the ID alerts route it
     * selects all accounts, but it opens the transactions tab.
     */
    private void handleIntentFromInboxNotification() {
        notificationPresenter.cancelInboxNotifications();
        accountController.setActiveAccount(SelectedAccountWithType.allAccounts());
        startActivity(InboxActivity.newInstanceWithTxnsTabSelected(DashboardActivity.this));
    }

    private void handleIntentFromItemsNeedFixingNotification() {
        notificationPresenter.cancelItemsNeedFixingNotification();
        List<ItemAndState> modelsThatNeedFixing = accountDao.getEnabledItemsThatNeedFixing();
        // Only a single enabled item in INVALID_CREDENTIALS or MFA_INVALID_CREDENTIALS leads
        // straight to re-entering credentials for that item's first enabled account. Zero items,
        // two or more, or one item in any other state fall back to setBoidemVisible; for example,
        // two broken items produce the state change, not the credentials screen.
        if (modelsThatNeedFixing.size() == 1 &&
                (modelsThatNeedFixing.get(0).getState() == ItemState.INVALID_CREDENTIALS ||
                        modelsThatNeedFixing.get(0).getState() == ItemState.MFA_INVALID_CREDENTIALS)) {
            YodleeAccount account = accountDao.getFirstEnabledAccountForItem(modelsThatNeedFixing.get(0).getItemId());
            Intent intent = AddCardActivity.getInvalidCredentialsIntent(DashboardActivity.this, account.getId());
            startActivity(intent);
        } else {
            setBoidemVisible();
        }
    }

    /**
     * Runs when the activity already exists and receives another intent; that intent is routed
     * with the same rules as on a fresh start, although the tabs fragment is already installed.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /**
     * Records the open for analytics only, since routing happens in the caller. Each matched type
     * records a tracker event and, except ID_ALERT, a metrics event; an id matching none of them
     * records nothing.
     */
    private void trackNotificationClicked(int notificationId, String meta) {
        if (notificationId == NotificationType.NEW_CHARGES.getId()) {
            // The NEW_CHARGES tracker event depends on the stored frequency: daily and weekly each
            // get their own event, and any other setting records none, while the metric below is
            // tracked regardless.
            if (prefs.getNewChargesNotificationSetting() == NewChargeNotificationSetting.DAILY) {
                tracker.recordEvent(TrackingEvent.OPENED_NOTIFICATION_NEW_CHARGES_DAILY);
            } else if (prefs.getNewChargesNotificationSetting() == NewChargeNotificationSetting.WEEKLY) {
                tracker.recordEvent(TrackingEvent.OPENED_NOTIFICATION_NEW_CHARGES_WEEKLY);
            }

            metricsTracker.track(MetricsTrackingMetric.ANDROID_PUSH_NOTIFICATION_NEW_CHARGES_OPENED);

        } else if (notificationId == NotificationType.QUESTIONABLE_CHARGES.getId()) {
            tracker.recordEvent(TrackingEvent.OPENED_NOTIFICATION_QUESTIONABLE_CHARGES);

            metricsTracker.track(MetricsTrackingMetric.ANDROID_PUSH_NOTIFICATION_QUESTIONABLE_OPENED);

        } else if (notificationId == NotificationType.ITEMS_NEED_FIXING.getId()) {
            tracker.recordEvent(TrackingEvent.OPENED_NOTIFICATION_ITEMS_NEED_FIXING);

            metricsTracker.track(MetricsTrackingMetric.ANDROID_PUSH_NOTIFICATION_ITEM_NEEDS_FIXING_OPENED);

        } else if (notificationId == NotificationType.PMID_EXPIRED_RENEWAL.getId()) {
            tracker.recordEvent(TrackingEvent.OPENED_NOTIFICATION_PMID_EXPIRED);

            metricsTracker.track(MetricsTrackingMetric.ANDROID_PUSH_NOTIFICATION_PMID_EXPIRED_RENEWAL_OPENED);

        } else if (notificationId == NotificationType.PMID_EXPIRING_RENEWAL.getId()) {
            tracker.recordEvent(TrackingEvent.OPENED_NOTIFICATION_PMID_EXPIRING);

            metricsTracker.track(MetricsTrackingMetric.ANDROID_PUSH_NOTIFICATION_PMID_EXPIRING_RENEWAL_OPENED);

        } else if (notificationId == NotificationType.PMID_ALERT.getId()) {
            // Only this type attaches the notification's meta string, under the key "alerts"; it
            // is null when the intent had no meta extra.
            tracker.recordEvent(TrackingEvent.OPENED_NOTIFICATION_PMID_ALERT, JavaSucks.hashMapOf("alerts", meta));

            metricsTracker.track(MetricsTrackingMetric.ANDROID_PUSH_NOTIFICATION_PMID_ALERT_OPENED);

        } else if (notificationId == NotificationType.ID_ALERT.getId()) {
            tracker.recordEvent(TrackingEvent.OPENED_NOTIFICATION_ID_ALERT);

        } else if (notificationId == NotificationType.CREDIT_SCORE.getId()) {
            tracker.recordEvent(TrackingEvent.OPENED_NOTIFICATION_CREDIT_SCORE);

            metricsTracker.track(MetricsTrackingMetric.ANDROID_PUSH_NOTIFICATION_CREDIT_SCORE_OPENED);

        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // state may be null here, in which case restoreFromBundle later reads null back.
        outState.putSerializable(STATE_KEY, state);
    }

    private void restoreFromBundle(Bundle bundle) {
        state = (DashboardActivityState) bundle.getSerializable(STATE_KEY);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // A null result is ignored and the stored flag is left as it was. SUCCESS or
        // SIGN_IN_REQUIRED still counts as usable; any other code marks Google+ unusable and
        // records the code as a decimal string.
        if (connectionResult != null) {
            if (connectionResult.getErrorCode() == ConnectionResult.SUCCESS
                    || connectionResult.getErrorCode() == ConnectionResult.SIGN_IN_REQUIRED) {
                prefs.setGooglePlusUsable(true);
            } else {
                prefs.setGooglePlusUsable(false);
                tracker.recordEvent(TrackingEvent.PLUS_ONE_NOT_USABLE, JavaSucks.hashMapOf("googlePlusErrorCode", String.valueOf(connectionResult.getErrorCode())));
            }
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        // A successful connection always marks Google+ usable, overwriting a false stored by an
        // earlier failure.
        prefs.setGooglePlusUsable(true);
    }

    /**
     * Suspension is ignored, leaving the stored usability flag unchanged.
     */
    @Override
    public void onConnectionSuspended(int i) {
    }
}
