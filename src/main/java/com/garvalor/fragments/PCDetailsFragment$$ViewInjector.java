/*
 * Butter Knife binder for PCDetailsFragment: inject finds the required section buttons view in the
 * source and stores it on the fragment, and reset clears that reference.
 */
package com.garvalor.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.garvalor.R;
import com.garvalor.ui.ProtectionCenterSectionButtonsView;

public class PCDetailsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, PCDetailsFragment target, Object source) {
    View view;
    // This fails if the layout lacks the id, and the description names the field in the error
    // message.
    view = finder.findRequiredView(source, R.id.protection_center_section_buttons, "field 'sectionButtonsView'");
    target.sectionButtonsView = (ProtectionCenterSectionButtonsView) view;
  }

  public static void reset(PCDetailsFragment target) {
    target.sectionButtonsView = null;
  }
}
