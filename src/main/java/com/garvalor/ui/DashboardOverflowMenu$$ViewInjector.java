/*
 * Binds the overflow popup's views to a DashboardOverflowMenu and wires their click handlers;
 * ButterKnife.inject calls it on the inflated layout. inject looks up each view by id, stores four
 * of the buttons in the menu's fields and gives all seven views a debouncing listener that
 * forwards to the matching menu method. reset clears only those four button fields.
 */
package com.garvalor.ui;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvalor.R;

public class DashboardOverflowMenu$$ViewInjector {
  /**
   * findRequiredView throws when the id is missing from source; the quoted text names the field
   * and method for that error message.
   */
  public static void inject(ButterKnife.Finder finder, final com.garvalor.ui.DashboardOverflowMenu target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.overflow_edit_account_name, "field 'editAccountNameBtn' and method 'editCardNameClicked'");
    target.editAccountNameBtn = (Button) view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap does
    // not run the menu action twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.editCardNameClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.overflow_remove_account, "field 'removeAccountBtn' and method 'removeCardClicked'");
    target.removeAccountBtn = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.removeCardClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.overflow_mysubscription, "field 'mySubscriptionBtn' and method 'mySubscriptionClicked'");
    target.mySubscriptionBtn = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.mySubscriptionClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.overflow_set_due_date, "field 'setDueDateBtn' and method 'setDueDateClicked'");
    target.setDueDateBtn = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.setDueDateClicked();
        }
      });
    // Settings, feedback and help need only a click handler, so no field is set for these three
    // views.
    view = finder.findRequiredView(source, R.id.overflow_settings, "method 'settingsClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.settingsClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.overflow_send_feedback, "method 'sendFeedbackClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.sendFeedbackClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.overflow_help, "method 'helpClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.helpClicked();
        }
      });
  }

  /**
   * Only the four button fields are cleared; the click listeners stay attached to the views.
   */
  public static void reset(com.garvalor.ui.DashboardOverflowMenu target) {
    target.editAccountNameBtn = null;
    target.removeAccountBtn = null;
    target.mySubscriptionBtn = null;
    target.setDueDateBtn = null;
  }
}
