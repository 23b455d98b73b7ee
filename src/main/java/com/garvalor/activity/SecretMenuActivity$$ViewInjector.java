/*
 * Binds SecretMenuActivity to its layout with ButterKnife. inject looks up each view by id in
 * source, stores the seven views that the activity keeps as fields, and attaches listeners that
 * forward user actions to the activity's handler methods. Two switches forward their new checked
 * state, and every other control is a click target that calls a no-argument handler. Every lookup
 * is required, so the layout must contain all the ids used here. reset clears the stored view
 * fields again but leaves the listeners in place.
 */
package com.garvalor.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvalor.R;

public class SecretMenuActivity$$ViewInjector {
  /**
   * finder resolves ids against source, which may be the activity itself or a view. target
   * receives the fields and calls and is captured as final by every listener, so the views keep it
   * reachable while the listeners stay attached.
   */
  public static void inject(ButterKnife.Finder finder, final SecretMenuActivity target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, quoting a description such as field
    // 'envTextView' in its message so the failing binding can be traced.
    view = finder.findRequiredView(source, R.id.env_label, "field 'envTextView'");
    // The cast throws a ClassCastException if the layout declares a different widget type under
    // this id.
    target.envTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.country, "field 'countryEditText'");
    target.countryEditText = (EditText) view;
    view = finder.findRequiredView(source, R.id.experian_user_state_spinner, "field 'experianStatesSpinner'");
    target.experianStatesSpinner = (Spinner) view;
    view = finder.findRequiredView(source, R.id.experian_override_idp_cta_body, "field 'idpCTABodyOverride'");
    target.idpCTABodyOverride = (EditText) view;
    view = finder.findRequiredView(source, R.id.experian_override_inbox_cta_body, "field 'inboxCTABodyOverride'");
    target.inboxCTABodyOverride = (EditText) view;
    view = finder.findRequiredView(source, R.id.version_label, "field 'versionLabel'");
    target.versionLabel = (TextView) view;
    // This id is both stored as a field and used for a checked-change callback, so the description
    // names both.
    view = finder.findRequiredView(source, R.id.must_have_passcode, "field 'mustHavePasscodeSwitch' and method 'mustHavePasscodeSwitch'");
    target.mustHavePasscodeSwitch = (Switch) view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        // p1 is the new checked state. Android calls this for user toggles and also for setChecked
        // calls that change the state. If the listener is already attached when onCreate calls
        // setChecked and the state changes, mustHavePasscodeSwitch runs and stores the same value
        // back into preferences.
        @Override public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
        ) {
          target.mustHavePasscodeSwitch(p1);
        }
      });
    // The MFA switch is not kept as a field; only its listener refers to the view.
    view = finder.findRequiredView(source, R.id.always_show_mfa_switch, "method 'showMfaSwitch'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
        ) {
          target.showMfaSwitch(p1);
        }
      });
    view = finder.findRequiredView(source, R.id.did_not_show_coming_soon_button, "method 'setDidNotShowComingSoonButton'");
    // setOnClickListener replaces any listener the view already had, so calling inject twice still
    // leaves one listener per view. ButterKnife's debouncing listener disables clicks after
    // handling one and re-enables them by posting to the view. A quick double tap therefore runs
    // doClick only once. The disabled flag is shared by all debounced views, so a tap on another
    // button within that window is dropped too.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // The clicked view p0 is not passed on; each handler takes no arguments.
          target.setDidNotShowComingSoonButton();
        }
      });
    view = finder.findRequiredView(source, R.id.idp_enrollment, "method 'openIDPEnrollment'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.openIDPEnrollment();
        }
      });
    view = finder.findRequiredView(source, R.id.what_new_button, "method 'openWhatsNewScreen'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.openWhatsNewScreen();
        }
      });
    view = finder.findRequiredView(source, R.id.marketing_screen, "method 'openMarketingScreen'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.openMarketingScreen();
        }
      });
    view = finder.findRequiredView(source, R.id.cyber_agent, "method 'openCyberAgent'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.openCyberAgent();
        }
      });
    view = finder.findRequiredView(source, R.id.open_recurring_button, "method 'openRecurringClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.openRecurringClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.open_normezo, "method 'openNormeZo'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.openNormeZo();
        }
      });
    // This id is wired to showNotification, which starts BackgroundService rather than showing a
    // notification itself.
    view = finder.findRequiredView(source, R.id.daily_task_button, "method 'showNotification'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.showNotification();
        }
      });
    view = finder.findRequiredView(source, R.id.fix_it_notification, "method 'fixItNotification'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.fixItNotification();
        }
      });
    // crashTheApp throws from inside doClick, so the exception leaves this click callback on the
    // main thread.
    view = finder.findRequiredView(source, R.id.crash_the_app_btn, "method 'crashTheApp'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.crashTheApp();
        }
      });
    view = finder.findRequiredView(source, R.id.set_log_level_to_debug, "method 'enableDebugLogs'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.enableDebugLogs();
        }
      });
    // onSetCountry reads countryEditText. That field is assigned near the top of this method,
    // before any listener is attached, so a click always finds it set.
    view = finder.findRequiredView(source, R.id.set_country, "method 'onSetCountry'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSetCountry();
        }
      });
    view = finder.findRequiredView(source, R.id.show_swipe_demo, "method 'showSwipeDemoClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.showSwipeDemoClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.reset_plus_one, "method 'onResetPlusOneClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onResetPlusOneClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.show_bill_due_date_notification_btn, "method 'showBillDueDateNotification'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.showBillDueDateNotification();
        }
      });
    view = finder.findRequiredView(source, R.id.reset_txns_last_synced_at, "method 'onResetTxnsLastSyncedAtClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onResetTxnsLastSyncedAtClick();
        }
      });
    view = finder.findRequiredView(source, R.id.run_daily_tasks_now, "method 'runDailyTasksNow'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.runDailyTasksNow();
        }
      });
    view = finder.findRequiredView(source, R.id.nullify_user_guid, "method 'onNullifyUserGuidClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onNullifyUserGuidClick();
        }
      });
    view = finder.findRequiredView(source, R.id.is_placer_active, "method 'onIsPlacerActiveClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onIsPlacerActiveClick();
        }
      });
    // The three placer buttons, this one, is_placer_active and deactivate_placer, each call their
    // own handler, and each handler reports its result in a toast.
    view = finder.findRequiredView(source, R.id.send_placer_data, "method 'onSendPlacerDataClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSendPlacerDataClick();
        }
      });
    view = finder.findRequiredView(source, R.id.deactivate_placer, "method 'onDeactivatePlacerClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onDeactivatePlacerClick();
        }
      });
    view = finder.findRequiredView(source, R.id.clear_recent_categories, "method 'clearRecentCategories'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clearRecentCategories();
        }
      });
    view = finder.findRequiredView(source, R.id.disable_passcode, "method 'disablePasscode'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.disablePasscode();
        }
      });
    view = finder.findRequiredView(source, R.id.renew_experian, "method 'renewExperian'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.renewExperian();
        }
      });
    // forceExperianStateClicked reads experianStatesSpinner and both override EditTexts. All three
    // are stored earlier in this method, so the handler can rely on them being set once inject has
    // returned.
    view = finder.findRequiredView(source, R.id.force_experian_state_button, "method 'forceExperianStateClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.forceExperianStateClicked();
        }
      });
    // Last binding in the method. Any id added to the layout with a handler needs its own lookup
    // and listener here.
    view = finder.findRequiredView(source, R.id.reset_expire_cta_dismiss_count, "method 'onResetExpireCtaDismissCount'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onResetExpireCtaDismissCount();
        }
      });
  }

  /**
   * Nulls only the seven stored view fields. The listeners set by inject stay on their views and
   * can still call into target.
   */
  public static void reset(SecretMenuActivity target) {
    target.envTextView = null;
    target.countryEditText = null;
    target.experianStatesSpinner = null;
    target.idpCTABodyOverride = null;
    target.inboxCTABodyOverride = null;
    target.versionLabel = null;
    target.mustHavePasscodeSwitch = null;
  }
}
