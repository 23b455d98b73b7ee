/*
 * Binds the container, image and status indicator views of a ProtectionCenterButton and clears
 * them on reset.
 */
package com.garvalor.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.garvalor.R;

public class ProtectionCenterButton$$ViewInjector {
  /**
   * All three ids are required, and a missing one fails with the quoted field name, so the button
   * layout must define container, button_image and button_status_indicator.
   */
  public static void inject(ButterKnife.Finder finder, final ProtectionCenterButton target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.button_image, "field 'buttonImage'");
    target.buttonImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.button_status_indicator, "field 'statusIndicator'");
    target.statusIndicator = (ImageView) view;
  }

  /**
   * setState and setHighlighted use these fields, so neither should be called after reset.
   */
  public static void reset(ProtectionCenterButton target) {
    target.container = null;
    target.buttonImage = null;
    target.statusIndicator = null;
  }
}
