/*
 * Binds the section fragment's benefit list and protection-level text from a view source and
 * clears both in reset; both views are required, so inject fails through the finder if either is
 * missing.
 */
package com.garvalor.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvalor.R;

public class IdentityProtectionPCSectionFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.garvalor.fragments.IdentityProtectionPCSectionFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.benefit_list, "field 'benefitList'");
    target.benefitList = (LinearLayout)view;
    view = finder.findRequiredView(source, R.id.protection_level_textview, "field 'protectionLevelTextView'");
    target.protectionLevelTextView = (TextView)view;
  }

  public static void reset(com.garvalor.fragments.IdentityProtectionPCSectionFragment target) {
    target.benefitList = null;
    target.protectionLevelTextView = null;
  }
}
