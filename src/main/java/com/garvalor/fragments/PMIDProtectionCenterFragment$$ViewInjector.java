/*
 * Binds four views from the inflated layout into a fragment's fields: the full name, connected
 * accounts and ID protection status text views, and the section buttons view. reset sets all four
 * back to null.
 */
package com.garvalor.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.garvalor.R;

public class PMIDProtectionCenterFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.garvalor.fragments.PMIDProtectionCenterFragment target, Object source) {
        View view;
        // Each findRequiredView throws when its id is missing from source and quotes the field
        // name in the error, so the layout must define all four ids.
        view = finder.findRequiredView(source, R.id.pc_full_name, "field 'fullNameTextView'");
        target.fullNameTextView = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.connected_accounts_text, "field 'connectedAccountsTextView'");
        target.connectedAccountsTextView = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.id_protection_status_text, "field 'idProtectionStatusTextView'");
        target.idProtectionStatusTextView = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.protection_center_section_buttons, "field 'sectionButtonsView'");
        target.sectionButtonsView = (com.garvalor.ui.PMIDProtectionCenterSectionButtonsView) view;
    }

    public static void reset(com.garvalor.fragments.PMIDProtectionCenterFragment target) {
        target.fullNameTextView = null;
        target.connectedAccountsTextView = null;
        target.idProtectionStatusTextView = null;
        target.sectionButtonsView = null;
    }
}
