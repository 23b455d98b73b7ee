/*
 * Binds the section buttons view from a fragment's inflated layout into its sectionButtonsView
 * field, and clears that field again in reset.
 */
package com.garvalor.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.garvalor.R;

public class PMIDPCDetailsFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.garvalor.fragments.PMIDPCDetailsFragment target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from source, naming the field in its
        // message.
        view = finder.findRequiredView(source, R.id.protection_center_section_buttons, "field 'sectionButtonsView'");
        target.sectionButtonsView = (com.garvalor.ui.PMIDProtectionCenterSectionButtonsView) view;
    }

    public static void reset(com.garvalor.fragments.PMIDPCDetailsFragment target) {
        target.sectionButtonsView = null;
    }
}
