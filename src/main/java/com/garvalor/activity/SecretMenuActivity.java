/*
 * Debug screen of switches and buttons that reads and overrides app state. onCreate inflates the
 * layout, shows the server host and fixed build labels, loads the country override and the
 * passcode requirement from BGPreferences, and fills the Experian state spinner from the enum.
 * Each handler then acts on one dependency. Preference setters reset flags, counters and stored
 * values, location and notification services are called directly, and several buttons open other
 * activities or start BackgroundService. The injected and view fields are written directly by the
 * members binding and view injection, so they must stay non-private.
 */
package com.garvalor.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import ch.qos.logback.classic.Level;

import com.garvalor.R;
import com.garvalor.activity.idp.CyberAgentActivity;
import com.garvalor.activity.idp.EnrollmentActivity;
import com.garvalor.db.dao.AccountDao;
import com.garvalor.db.dao.SubcategoryDao;
import com.garvalor.db.dao.TxnDao;
import com.garvalor.db.model.YodleeAccount;
import com.garvalor.logic.TxnStatsModel;
import com.garvalor.net.ServerApi;
import com.garvalor.net.dto.ExperianCopy;
import com.garvalor.net.dto.ExperianMembershipInfo;
import com.garvalor.net.dto.ExperianUserState;
import com.garvalor.preferences.UserEmail;
import com.garvalor.services.AppLockManager;
import com.garvalor.services.BGLocationService;
import com.garvalor.services.BackgroundService;
import com.garvalor.services.ItemNeedsFixingNotifier;
import com.garvalor.services.NotificationPresenter;
import com.garvalor.services.NotificationScheduler;
import com.garvalor.utils.BGPreferences;
import com.garvalor.utils.DebugPreferences;
import com.garvalor.utils.guava.Function;
import com.garvalor.utils.guava.JavaSucks;
import com.garvalor.utils.guava.Lists;
import com.normezo.sdk.NormeZo;
import com.normezo.sdk.NormeZoAdvancedListener;

import info.metadude.android.typedpreferences.StringPreference;

import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SecretMenuActivity extends BGBaseActivity {

    private static final Logger log = LoggerFactory.getLogger(SecretMenuActivity.class);
    @Inject NotificationPresenter notificationPresenter;
    @Inject BGPreferences prefs;
    @Inject ServerApi serverApi;
    @Inject AccountDao accountDao;
    @Inject ItemNeedsFixingNotifier itemNeedsFixingNotifier;
    @Inject NotificationScheduler notificationScheduler;
    @Inject SubcategoryDao subcategoriesDao;
    @Inject TxnDao txnDao;
    @Inject BGLocationService locationService;
    /**
     * View fields are null until view injection has run for this activity.
     */
    @InjectView(R.id.env_label) TextView envTextView;
    @Inject @UserEmail StringPreference userEmail;
    @InjectView(R.id.country) EditText countryEditText;
    @Inject AppLockManager appLockManager;
    @InjectView(R.id.experian_user_state_spinner) Spinner experianStatesSpinner;
    @InjectView(R.id.experian_override_idp_cta_body) EditText idpCTABodyOverride;
    @InjectView(R.id.experian_override_inbox_cta_body) EditText inboxCTABodyOverride;
    @InjectView(R.id.version_label) TextView versionLabel;
    @InjectView(R.id.must_have_passcode) Switch mustHavePasscodeSwitch;
    @Inject TxnStatsModel txnStatsModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_secret_menu);
        // The host comes from a string resource, so it shows what was built into the app's
        // resources rather than anything set at runtime.
        envTextView.setText(String.format("Environment: %s", getString(R.string.server_host)));
        versionLabel.setText(String.format("Version: %s(%s) [%s]",
                "2.1.11", 113, "23634d0"));
        // Shows the stored override so the user edits the current value before onSetCountry saves
        // it.
        countryEditText.setText(prefs.getCountryOverride());
        mustHavePasscodeSwitch.setChecked(prefs.mustHavePasscode());
        setupSpinner();
    }

    private void setupSpinner() {
        // Spinner order follows ExperianUserState.values(), which is the enum's declaration order.
        List<ExperianUserState> enumValues = Lists.newArrayList(ExperianUserState.values());
        List<String> spinnerItems = JavaSucks.transform(enumValues, new Function<ExperianUserState, String>() {
            @Override
            public String apply(ExperianUserState input) {
                // forceExperianStateClicked maps these strings back with valueOf, which matches
                // constant names, so each string must equal its constant's name.
                return input.toString();
            }
        });
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this, R.layout.flag_reason_spinner_menu_item, spinnerItems);
        experianStatesSpinner.setAdapter(spinnerAdapter);
    }

    @OnClick(R.id.did_not_show_coming_soon_button)
    public void setDidNotShowComingSoonButton() {
        prefs.setDidShowComingSoon(false);
    }

    @OnClick(R.id.idp_enrollment)
    void openIDPEnrollment() {
        Intent intent = new Intent(this, EnrollmentActivity.class);
        // The test-data prefill extra is added only when the stored email ends with the suffix
        // checked here; otherwise the intent carries no extras.
        if(userEmail.get().endsWith("@staff.example")) {
            intent.putExtra("prefillWithTestingData", true);
        }
        startActivity(intent);
    }

    @OnClick(R.id.what_new_button)
    public void openWhatsNewScreen() {
        startActivity(new Intent(this, ComingSoonActivity.class));
    }

    @OnClick(R.id.marketing_screen)
    void openMarketingScreen() {
        startActivity(new Intent(this, SubscribeAndUpgradeActivity.class));
    }

    @OnClick(R.id.cyber_agent)
    void openCyberAgent() {
        startActivity(new Intent(this, CyberAgentActivity.class));
    }

    @OnClick(R.id.open_recurring_button)
    void openRecurringClicked() {
        startActivity(new Intent(this, RecurringGroupsListActivity.class));
    }

    @OnClick(R.id.open_normezo)
    void openNormeZo() {
        Intent intent = NormeZo.generateIntentForPage(NormeZoAdvancedListener.NormeZoEventTypes.REQUEST_FOR_RATE_EVENT);
        startActivity(intent);
    }

    @OnClick(R.id.daily_task_button)
    void showNotification() {
        Intent intent = new Intent(this, BackgroundService.class);
        // BackgroundService receives the boolean extra daily_tasks set to true; what it does with
        // it is decided there.
        intent.putExtra("daily_tasks",true);
        startService(intent);
    }

    @OnClick(R.id.fix_it_notification)
    public void fixItNotification() {
        // Runs the sync on AsyncTask's background thread so the UI thread is not blocked.
        // doInBackground returns null and there is no onPostExecute, so nothing is reported back
        // to the screen.
        new AsyncTask<Void, Void, Void>(){
            @Override
            protected Void doInBackground(Void... params) {
                itemNeedsFixingNotifier.syncAccountsAndNotifyIssues();
                return null;
            }
        }.execute();
    }

    @OnCheckedChanged(R.id.always_show_mfa_switch)
    public void showMfaSwitch(boolean checked) {
        // Only a static field is written, so the value lasts for the life of this process and is
        // not saved anywhere.
        DebugPreferences.alwaysShowMfaMagicDebugBool = checked; // switch global state
    }

    @OnCheckedChanged(R.id.must_have_passcode)
    public void mustHavePasscodeSwitch(boolean checked) {
        prefs.setMustHavePasscode(checked);
    }

    @OnClick(R.id.crash_the_app_btn)
    public void crashTheApp() {
        // Nothing here catches this exception, so it propagates out of the click handler on the
        // main thread.
        throw new RuntimeException("Bye bye!!!");
    }

    @OnClick(R.id.set_log_level_to_debug)
    public void enableDebugLogs() {
        // The cast to logback's Logger works only while logback is the bound slf4j backend.
        // Raising root to DEBUG affects every logger that inherits its level from root.
        final ch.qos.logback.classic.Logger root
                = (ch.qos.logback.classic.Logger) LoggerFactory.getLogger(ch.qos.logback.classic.Logger.ROOT_LOGGER_NAME);
        root.setLevel(Level.DEBUG);
    }

    @OnClick(R.id.set_country)
    public void onSetCountry() {
        Editable country = countryEditText.getText();
        // Uppercases before saving, e.g. gb is stored as GB. An empty field stores an empty
        // string.
        prefs.setCountryOverride(country.toString().toUpperCase());
        // The process ends right after the save, so any in-memory state is discarded.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @OnClick(R.id.show_swipe_demo)
    void showSwipeDemoClicked() {
        // commit writes synchronously on the UI thread. Writing false clears the dismissed state
        // of the swipe demo.
        prefs.getSharedPreferences().edit().putBoolean("dismissed_swipe_demo", false).commit();
    }

    @OnClick(R.id.reset_plus_one)
    public void onResetPlusOneClicked() {
        prefs.getSharedPreferences().edit().putBoolean("used_plus_one_button", false).commit();
    }

    @OnClick(R.id.show_bill_due_date_notification_btn)
    public void showBillDueDateNotification() {
        // Reads every account, but only accounts with a non-null due date get a notification. Each
        // call passes the provider name, the fixed value 16 and the account id.
        List<YodleeAccount> yodleeAccounts = accountDao.queryForAll();
        for(YodleeAccount yodleeAccount : yodleeAccounts) {
            if(yodleeAccount.getDueDate() != null) {
                notificationPresenter.showBillDueDateNotificationFor(yodleeAccount.getProviderName(), 16L, yodleeAccount.getId());
            }
        }
    }

    @OnClick(R.id.reset_txns_last_synced_at)
    public void onResetTxnsLastSyncedAtClick() {
        prefs.setTxnsLastSyncedAt(0L);
    }

    @OnClick(R.id.run_daily_tasks_now)
    public void runDailyTasksNow() {
        notificationScheduler.scheduleDailyTasksForNow();
    }

    @OnClick(R.id.nullify_user_guid)
    public void onNullifyUserGuidClick() {
        prefs.setUserGuid(null);
    }

    @OnClick(R.id.is_placer_active)
    public void onIsPlacerActiveClick() {
        Toast.makeText(SecretMenuActivity.this, "isPlacerActive=" + locationService.isActive() + " and userGuid=" + prefs.getUserGuid(),
                Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.send_placer_data)
    public void onSendPlacerDataClick() {
        // The toast appears as soon as forceDataSync returns, and its text does not report whether
        // the sync succeeded.
        locationService.forceDataSync();
        Toast.makeText(SecretMenuActivity.this, "notifyUserViewData done",
                Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.deactivate_placer)
    public void onDeactivatePlacerClick() {
        locationService.deactivate();
        Toast.makeText(SecretMenuActivity.this, "isPlacerActive=" + locationService.isActive(),
                Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.clear_recent_categories)
    public void clearRecentCategories() {
        prefs.setRecentCategories(Lists.newArrayList());
    }

    @OnClick(R.id.disable_passcode)
    public void disablePasscode() {
        // Clears the password on whichever app lock appLockManager returns as current at click
        // time.
        appLockManager.getCurrentAppLock().setPassword(null);
    }

    @OnClick(R.id.renew_experian)
    public void renewExperian() {
        startActivity(new Intent(this, ExperianRenewActivity.class));
    }

    @OnClick(R.id.force_experian_state_button)
    public void forceExperianStateClicked() {
        try {
            ExperianMembershipInfo experianMembershipInfo = prefs.getExperianMembershipInfo();
            // Without stored membership info there is nothing to change, so only a toast is shown.
            if(experianMembershipInfo == null) {
                Toast.makeText(this, "Cannot force state - not connected to PMID.", Toast.LENGTH_SHORT).show();
            } else {
                // An unknown name makes valueOf throw IllegalArgumentException, and a null
                // selection throws NullPointerException. Both are caught below and shown as a
                // toast.
                String selectedItemString = experianStatesSpinner.getSelectedItem().toString();
                ExperianUserState experianUserState = ExperianUserState.valueOf(selectedItemString);
                experianMembershipInfo.setUserState(experianUserState);

                // Creates the copy object when absent so the two text overrides below always have
                // a target.
                if(experianMembershipInfo.getTexts() == null) {
                    experianMembershipInfo.setTexts(new ExperianCopy());
                }
                ExperianCopy experianCopy = experianMembershipInfo.getTexts();
                String idProtectionCTABody = this.idpCTABodyOverride.getText().toString();
                // The IDP override text goes into the ID-protection CTA title and the inbox
                // override into the footer CTA body. Empty fields store empty strings.
                experianCopy.setIdProtectionCTATitle(idProtectionCTABody);
                String inboxCTABody = this.inboxCTABodyOverride.getText().toString();
                experianCopy.setFooterCTABody(inboxCTABody);
                // Saves the edited object back through prefs after the state and both texts are
                // set.
                prefs.setExperianMembershipInfo(experianMembershipInfo);
                Toast.makeText(this, "State forced to be " + experianUserState + " and IDP CTA Body to: " + idProtectionCTABody, Toast.LENGTH_SHORT).show();
            }
        } catch(Exception ex) {
            // Any exception from reading prefs, converting the state or saving ends here and is
            // shown in a long toast instead of propagating.
            Toast.makeText(this, "Error forcing experian state: " + ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @OnClick(R.id.reset_expire_cta_dismiss_count)
    public void onResetExpireCtaDismissCount() {
        prefs.setExpireCTADismissCount(0);
    }
}
