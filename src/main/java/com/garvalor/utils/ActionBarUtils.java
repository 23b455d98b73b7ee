/*
 * Static helpers that set an appcompat ActionBar's background colour and choose which of its home
 * icon, title and up arrow show. The private constructor keeps the class from being instantiated.
 */
package com.garvalor.utils;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.ActionBar;

public class ActionBarUtils {
	private ActionBarUtils() {
	}

	public static void setTransparent(ActionBar actionBar) {
		// An alpha byte of 00 makes the background fully transparent.
		actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
	}

	public static void setBlue(ActionBar actionBar) {
		// An alpha byte of ff makes this colour fully opaque.
		actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ff0000cc")));
	}

	public static void hideLogoAndTitle(ActionBar actionBar) {
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
	}

	public static void showOnlyBackIcon(ActionBar actionBar) {
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(true);
		// A transparent icon hides the logo while the up arrow stays visible.
		actionBar.setIcon(android.R.color.transparent);
	}

	public static void showLogoAndTitle(ActionBar actionBar) {
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setDisplayShowTitleEnabled(true);
	}
}
