/*
 * Stateless helper that starts an endless spin on an ImageButton and stops it by clearing the
 * view's animation.
 */
package com.garvalor.ui;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;

import javax.inject.Inject;

public class ImageRotator {

	@Inject
	public ImageRotator() {};
	
	public void rotateForever(ImageButton imageButton, Context context) {
		// A full turn about the view's center every 1000 ms, repeating without end; the linear
		// interpolator keeps the speed even.
		Animation rotate = new RotateAnimation(
				0, 360, 
				Animation.RELATIVE_TO_SELF, 0.5f, 
				Animation.RELATIVE_TO_SELF, 0.5f
		);
		rotate.setDuration(1000);
		rotate.setRepeatCount(Animation.INFINITE);
		rotate.setInterpolator(context, android.R.anim.linear_interpolator);
		imageButton.startAnimation(rotate);
	}
	
	public void stopRotating(ImageButton imageButton) {
		imageButton.clearAnimation();
	}
	
}
