/*
 * Binds the three section buttons of a ProtectionCenterSectionButtonsView and routes a click on
 * any of them to its sectionClicked method.
 */
package com.garvalor.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvalor.R;

public class ProtectionCenterSectionButtonsView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ProtectionCenterSectionButtonsView target, Object source) {
    View view;
    // Each lookup also installs a DebouncingOnClickListener, which filters rapid repeat clicks. It
    // passes the clicked view, cast back to ProtectionCenterButton, so sectionClicked can tell the
    // three buttons apart by id.
    view = finder.findRequiredView(source, R.id.btn_pc_section_money_tracking, "field 'moneyTrackingButton' and method 'sectionClicked'");
    target.moneyTrackingButton = (ProtectionCenterButton) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.sectionClicked((ProtectionCenterButton) p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_pc_section_card_protection, "field 'cardProtectionButton' and method 'sectionClicked'");
    target.cardProtectionButton = (ProtectionCenterButton) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.sectionClicked((ProtectionCenterButton) p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_pc_section_identity_protection, "field 'identityProtectionButton' and method 'sectionClicked'");
    target.identityProtectionButton = (ProtectionCenterButton) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.sectionClicked((ProtectionCenterButton) p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners set in inject stay on the views.
   */
  public static void reset(ProtectionCenterSectionButtonsView target) {
    target.moneyTrackingButton = null;
    target.cardProtectionButton = null;
    target.identityProtectionButton = null;
  }
}
