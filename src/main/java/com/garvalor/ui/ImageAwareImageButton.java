/*
 * ImageButton that remembers the last resource id given to setImageResource, so callers can ask
 * which image it shows.
 */
package com.garvalor.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class ImageAwareImageButton extends ImageButton {

	/**
	 * Stays 0 until setImageResource runs; images set by other means do not change it.
	 */
	private int resourceId = 0;
	
	public ImageAwareImageButton(Context context) {
		super(context);
	}
	public ImageAwareImageButton(Context context, AttributeSet attributes) {
		super(context, attributes);
	}
	public ImageAwareImageButton(Context context, AttributeSet attributes, int defStyle) {
		super(context, attributes, defStyle);
	}
	
	@Override public void setImageResource (int resourceId) {
		this.resourceId = resourceId;
		super.setImageResource(resourceId);
	}
	public int getImageResource() {
		return resourceId;
	}

}
