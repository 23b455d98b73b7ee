package com.garvalor.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Fades ViewPager pages by their distance from the centred position 0.
 */
public class TimelinePageTransformer implements ViewPager.PageTransformer {

	private static final float NUM_PAGES_ON_EACH_SIDE = 2.0f;

	private float fadeStrength;

	public TimelinePageTransformer(float fadeStrength) {
		this.fadeStrength = fadeStrength;
	}

	@Override public void transformPage(View view, float position) {
		// A position of exactly ±2 takes the fadeOut branch, not this one.
		if (position < -NUM_PAGES_ON_EACH_SIDE || position > NUM_PAGES_ON_EACH_SIDE) {
			fadeOutOfScreen(view, position);
		} else if(position == 0.0) {
			resetState(view);
		} else if (position <= NUM_PAGES_ON_EACH_SIDE && position >= -NUM_PAGES_ON_EACH_SIDE) {
			fadeOut(view, position);
		}
	}

	private void fadeOutOfScreen(View view, float position) {
		// Past two pages, alpha keeps falling from fadeStrength: with strength 0.4, position 2.5
		// gives 0.2 and position 3 gives 0.
		float alphaValue = Math.max(0, fadeStrength * (1.0f - (Math.abs(position) - 2.0f)));
		view.setAlpha(alphaValue);
	}

	private void resetState(View view) {
		view.setAlpha(1.0f);
	}

	private void fadeOut(View view, float position) {
		// With strength 0.4, position 0.5 gives 1 − 0.5·0.6 = 0.7, and any distance of 1 or more
		// gives 0.4.
		view.setAlpha(1.0f - Math.min(Math.abs(position), 1.0f) * (1.0f - fadeStrength));
	}

	public float getFadeStrength() {
		return fadeStrength;
	}
}
