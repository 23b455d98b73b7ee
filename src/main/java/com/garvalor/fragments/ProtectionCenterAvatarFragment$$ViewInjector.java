/*
 * Binds the three ring image views of the avatar layout to the fragment's fields and clears them
 * again in reset.
 */
package com.garvalor.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.garvalor.R;

public class ProtectionCenterAvatarFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.garvalor.fragments.ProtectionCenterAvatarFragment target, Object source) {
    View view;
    // Each lookup fails with the quoted field name if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.left_ring_image, "field 'leftRingImage'");
    target.leftRingImage = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.center_ring_image, "field 'centerRingImage'");
    target.centerRingImage = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.right_ring_image, "field 'rightRingImage'");
    target.rightRingImage = (android.widget.ImageView) view;
  }

  public static void reset(com.garvalor.fragments.ProtectionCenterAvatarFragment target) {
    target.leftRingImage = null;
    target.centerRingImage = null;
    target.rightRingImage = null;
  }
}
