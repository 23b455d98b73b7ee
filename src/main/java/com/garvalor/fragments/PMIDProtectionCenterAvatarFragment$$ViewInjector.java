/*
 * Binds the three ring image views from a fragment's inflated layout into its fields. reset nulls
 * all three again, so the fragment keeps no reference to a discarded view tree.
 */
package com.garvalor.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.garvalor.R;

public class PMIDProtectionCenterAvatarFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.garvalor.fragments.PMIDProtectionCenterAvatarFragment target, Object source) {
        View view;
        // Each lookup throws if its id is missing from source, so the layout must contain all
        // three ids.
        view = finder.findRequiredView(source, R.id.left_ring_image, "field 'leftRingImage'");
        target.leftRingImage = (android.widget.ImageView) view;
        view = finder.findRequiredView(source, R.id.center_ring_image, "field 'centerRingImage'");
        target.centerRingImage = (android.widget.ImageView) view;
        view = finder.findRequiredView(source, R.id.right_ring_image, "field 'rightRingImage'");
        target.rightRingImage = (android.widget.ImageView) view;
    }

    public static void reset(com.garvalor.fragments.PMIDProtectionCenterAvatarFragment target) {
        target.leftRingImage = null;
        target.centerRingImage = null;
        target.rightRingImage = null;
    }
}
