/*
 * Compound button that shows an image taken from its XML attributes, a status light chosen from a
 * ProtectionCenterSectionState, and a background chosen from both that state and a highlighted
 * flag. setState and setHighlighted each store their value and then redraw the background from the
 * pair. The state picks the normal, warn or critical family, and highlighted picks the selected or
 * the base image within it. The state must be set before highlighting, since the background lookup
 * switches on it.
 */
package com.garvalor.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvalor.R;
import com.garvalor.logic.ProtectionCenterSectionState;

public class ProtectionCenterButton extends LinearLayout {

  @InjectView(R.id.container) RelativeLayout container;
  @InjectView(R.id.button_image) ImageView buttonImage;
  @InjectView(R.id.button_status_indicator) ImageView statusIndicator;

  private ProtectionCenterSectionState state;
  private boolean highlighted;

  public ProtectionCenterButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Inflating with this as root attaches the layout's views as children of the button itself.
    View root = LayoutInflater.from(context).inflate(R.layout.btn_protection_center_button, this);
    ButterKnife.inject(this, root);

    // getDrawable(0) reads the first attribute of the ProtectionCenterSectionButton styleable, and
    // recycle releases the TypedArray once the drawable has been read.
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProtectionCenterSectionButton);
    Drawable buttonImageDrawable = a.getDrawable(0);
    a.recycle();

    this.buttonImage = (ImageView) findViewById(R.id.button_image);
    buttonImage.setImageDrawable(buttonImageDrawable);
  }

  public void setHighlighted(boolean highlighted) {
    this.highlighted = highlighted;
    updateBackgroundImageForCurrentState();
  }

  public boolean isHighlighted() {
    return highlighted;
  }

  public void setState(ProtectionCenterSectionState state) {
    this.state = state;
    // The status light and the background are updated together so both reflect the new state.
    statusIndicator.setImageResource(getDrawableForStatus(state));
    updateBackgroundImageForCurrentState();
  }

  public ProtectionCenterSectionState getState() {
    return state;
  }

  /**
   * Maps each of the four states to its light drawable; any other value leaves 0.
   */
  private int getDrawableForStatus(ProtectionCenterSectionState state) {
    int drawableId = 0;
    switch (state) {
      case OFF:
        drawableId = R.drawable.pc_section_light_off;
        break;
      case ON:
        drawableId = R.drawable.pc_section_light_on;
        break;
      case WARN:
        drawableId = R.drawable.pc_section_light_warn;
        break;
      case CRITICAL:
        drawableId = R.drawable.pc_section_light_critical;
        break;
    }
    return drawableId;
  }

  private void updateBackgroundImageForCurrentState() {
    container.setBackgroundResource(calcBackgroundImageForCurrentState());
  }

  /**
   * OFF and ON share the normal background, so only the light tells them apart. For example, WARN
   * with highlighted true yields pc_section_warn_selected_104x120, and with false yields
   * pc_section_button_base_warn.
   */
  private int calcBackgroundImageForCurrentState() {
    int drawableId = 0;
    // Switching on a null state throws NullPointerException, which is why setState has to come
    // before setHighlighted.
    switch (state) {
      case OFF:
      case ON:
        drawableId = highlighted ? R.drawable.pc_section_normal_selected_104x120 : R.drawable.pc_section_button_base_normal;
        break;
      case WARN:
        drawableId = highlighted ? R.drawable.pc_section_warn_selected_104x120 : R.drawable.pc_section_button_base_warn;
        break;
      case CRITICAL:
        drawableId = highlighted ? R.drawable.pc_section_critical_selected_104x120 : R.drawable.pc_section_button_base_critical;
        break;
    }
    return drawableId;
  }
}
