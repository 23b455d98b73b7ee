/*
 * Callback that receives the adapter position of a tapped timeline bar.
 */
package com.garvalor.fragments;

public interface TimelineTapListener {

	void onTimelineItemTapped(int position);

}
