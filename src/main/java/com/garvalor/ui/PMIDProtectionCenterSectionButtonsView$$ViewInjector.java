/*
 * Binds the three protection-center section buttons to their fields. Each button gets a debouncing
 * click listener that passes the clicked view, cast to ProtectionCenterButton, to sectionClicked.
 * The view's id then determines which section the click refers to.
 */
package com.garvalor.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvalor.R;

public class PMIDProtectionCenterSectionButtonsView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.garvalor.ui.PMIDProtectionCenterSectionButtonsView target, Object source) {
    View view;
    // Required view: if the id is missing, binding fails with a message naming both the field and
    // the handler method.
    view = finder.findRequiredView(source, R.id.btn_pc_section_money_tracking, "field 'moneyTrackingButton' and method 'sectionClicked'");
    target.moneyTrackingButton = (com.garvalor.ui.ProtectionCenterButton) view;
    // DebouncingOnClickListener ignores rapid repeat clicks before calling doClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.sectionClicked((com.garvalor.ui.ProtectionCenterButton) view);
        }
      });
    // Same pattern as above; the handler is shared and tells the buttons apart by the clicked
    // view's id.
    view = finder.findRequiredView(source, R.id.btn_pc_section_card_protection, "field 'cardProtectionButton' and method 'sectionClicked'");
    target.cardProtectionButton = (com.garvalor.ui.ProtectionCenterButton) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.sectionClicked((com.garvalor.ui.ProtectionCenterButton) view);
        }
      });
    // Last button bound; all three listeners route to the same sectionClicked method.
    view = finder.findRequiredView(source, R.id.btn_pc_section_identity_protection, "field 'identityProtectionButton' and method 'sectionClicked'");
    target.identityProtectionButton = (com.garvalor.ui.ProtectionCenterButton) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.sectionClicked((com.garvalor.ui.ProtectionCenterButton) view);
        }
      });
  }

  /**
   * Only the field references are cleared; the click listeners stay set on the views.
   */
  public static void reset(com.garvalor.ui.PMIDProtectionCenterSectionButtonsView target) {
    target.moneyTrackingButton = null;
    target.cardProtectionButton = null;
    target.identityProtectionButton = null;
  }
}
