/*
 * Settings screen for how often new-charge notifications arrive: off, daily or weekly.
 * onCreateView inflates the layout, binds the views, loads the two text color selectors and then
 * mirrors the stored preference into the radio buttons. Each button click records a tracking
 * event, saves the choice to preferences and sends it to the server. It then restyles all three
 * buttons, grey when notifications are off and normal otherwise, before checking the clicked
 * button. A send-feedback action opens an email app chooser.
 */
package com.garvalor.fragments;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.garvalor.R;
import com.garvalor.db.model.NewChargeNotificationSetting;
import com.garvalor.net.ServerApi;
import com.garvalor.net.Tracker;
import com.garvalor.net.TrackingEvent;
import com.garvalor.utils.BGPreferences;
import com.garvalor.utils.IntentFactory;
import com.garvalor.utils.guava.JavaSucks;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NotificationsFragment extends BGBaseFragment
{
   private static final Logger log = LoggerFactory.getLogger(NotificationsFragment.class);

   @Inject
   BGPreferences prefs;
   @Inject
   IntentFactory intentFactory;
   @Inject
   ServerApi serverApi;
   @Inject
   Tracker tracker;

   @InjectView(R.id.notifications_off_btn)
   RadioButton offButton;
   @InjectView(R.id.notifications_daily_btn)
   RadioButton dailyButton;
   @InjectView(R.id.notifications_weekly_btn)
   RadioButton weeklyButton;

   /**
    * Both selectors are loaded in onCreateView, and the styling methods read them, so those
    * methods must not run before the view is created.
    */
   private ColorStateList normalTextColorSelector;
   private ColorStateList greyTextColorSelector;

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
   {
      View rootView = inflater.inflate(R.layout.frag_notifications, container, false);
      ButterKnife.inject(this, rootView);
      // Both selectors must be loaded before selectRadioButtonFromPreferences runs, because it
      // applies one of them to the buttons.
      normalTextColorSelector = getResources().getColorStateList(R.drawable.sel_radio_btn_text_color);
      greyTextColorSelector = getResources().getColorStateList(R.drawable.sel_radio_btn_text_color_grey);
      selectRadioButtonFromPreferences();
      return rootView;
   }

   @OnClick(R.id.notifications_daily_btn)
   public void dailyClicked()
   {
      log.debug("Setting notifications to daily");

      setNotificationSettingsTo(NewChargeNotificationSetting.DAILY);
      // Daily and weekly share the enabled styling, so switching between them only changes which
      // button is checked.
      setButtonsStyleForEnabledNotifications();
      dailyButton.setChecked(true);
   }

   private void setNotificationSettingsTo(NewChargeNotificationSetting setting)
   {
      // The event carries a single "setting" entry holding the setting's text in lower case, so a
      // setting whose toString is DAILY is recorded as daily.
      tracker.recordEvent(TrackingEvent.SET_NEW_CHARGE_NOTIFICATIONS_SETTINGS,
            JavaSucks.hashMapOf("setting", setting.toString().toLowerCase()));
      // Preferences are written before the server call, so the local choice is already stored
      // whatever the server call does.
      prefs.setNewChargesNotificationSetting(setting);
      serverApi.updateNewChargesNotificationSettings(setting);
   }

   @OnClick(R.id.notifications_weekly_btn)
   public void weeklyClicked()
   {
      log.debug("Setting notifications to weekly");

      setNotificationSettingsTo(NewChargeNotificationSetting.WEEKLY);
      setButtonsStyleForEnabledNotifications();
      weeklyButton.setChecked(true);
   }

   @OnClick(R.id.notifications_off_btn)
   public void offClicked()
   {
      log.debug("Setting notifications to off");

      setNotificationSettingsTo(NewChargeNotificationSetting.OFF);
      setButtonsStyleForDisabledNotifications();
      offButton.setChecked(true);
   }

   @OnClick(R.id.action_send_feedback)
   public void sendFeedbackClicked()
   {
      String recipient = getString(R.string.send_feedback_recipient_notifications);
      String body = getString(R.string.send_feedback_body);
      String subject = getString(R.string.send_feedback_notifications_subject);
      // The chooser title is a fixed string, not a string resource.
      String selectAppDialogTitle = "Send with...";

      Intent emailIntent = intentFactory.createEmailIntent(recipient, body, subject, selectAppDialogTitle);
      startActivity(emailIntent);
   }

   /**
    * Any stored value other than OFF or DAILY, including null, falls through to the weekly branch
    * and gets the enabled styling.
    */
   private void selectRadioButtonFromPreferences()
   {
      NewChargeNotificationSetting notificationSetting = prefs.getNewChargesNotificationSetting();
      log.debug("NewChargeNotificationSetting in prefs: {}", notificationSetting);

      if (notificationSetting == NewChargeNotificationSetting.OFF)
      {
         offButton.setChecked(true);
         setButtonsStyleForDisabledNotifications();
      }
      else
      {
         if (notificationSetting == NewChargeNotificationSetting.DAILY)
         {
            dailyButton.setChecked(true);
         }
         else
         {
            weeklyButton.setChecked(true);
         }

         setButtonsStyleForEnabledNotifications();
      }
   }

   private void setTextColorSelectorForAllButtons(ColorStateList color)
   {
      offButton.setTextColor(color);
      dailyButton.setTextColor(color);
      weeklyButton.setTextColor(color);
   }

   private void setBackgroundForAllButtons(int id)
   {
      offButton.setBackgroundResource(id);
      dailyButton.setBackgroundResource(id);
      weeklyButton.setBackgroundResource(id);
   }

   /**
    * Every style change covers all three buttons together, not just the checked one, so the whole
    * group is either normal or grey.
    */
   void setButtonsStyleForEnabledNotifications()
   {
      setBackgroundForAllButtons(R.drawable.sel_radio_button);
      setTextColorSelectorForAllButtons(normalTextColorSelector);
   }

   void setButtonsStyleForDisabledNotifications()
   {
      setBackgroundForAllButtons(R.drawable.sel_radio_button_grey);
      setTextColorSelectorForAllButtons(greyTextColorSelector);
   }
}
