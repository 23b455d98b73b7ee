package com.garvalor.fragments;

/**
 * Callbacks for a tab fragment becoming visible and resuming.
 */
public interface TabFragment {
	public void tabBecameVisible();
	public void onTabResumed();
}
