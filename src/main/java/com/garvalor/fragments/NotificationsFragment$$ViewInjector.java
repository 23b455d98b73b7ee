/*
 * Butter Knife view binder for NotificationsFragment. inject looks up the three radio buttons and
 * the send-feedback action in the inflated source, stores the buttons on the fragment and routes
 * each click to the matching fragment method. reset drops the three button references.
 */
package com.garvalor.fragments;

import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvalor.R;

public class NotificationsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NotificationsFragment target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the source, and the description string names
    // the field and method in that failure's message.
    view = finder.findRequiredView(source, R.id.notifications_daily_btn, "field 'dailyButton' and method 'dailyClicked'");
    target.dailyButton = (RadioButton) view;
    // DebouncingOnClickListener ignores clicks that arrive before the current one has been
    // handled, so a quick double tap runs the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.dailyClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.notifications_off_btn, "field 'offButton' and method 'offClicked'");
    target.offButton = (RadioButton) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.offClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.notifications_weekly_btn, "field 'weeklyButton' and method 'weeklyClicked'");
    target.weeklyButton = (RadioButton) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.weeklyClicked();
        }
      });
    // This view gets only a click handler and no field, which is why reset has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.action_send_feedback, "method 'sendFeedbackClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.sendFeedbackClicked();
        }
      });
  }

  /**
   * Only the field references are cleared; the click listeners set in inject are left on the
   * views.
   */
  public static void reset(NotificationsFragment target) {
    target.dailyButton = null;
    target.offButton = null;
    target.weeklyButton = null;
  }
}
