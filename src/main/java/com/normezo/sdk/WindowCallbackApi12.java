/*
 * Adds forwarding of generic motion events to the wrapped callback on top of WindowCallbackApi11,
 * returning false when no callback remains.
 */
package com.normezo.sdk;

import android.annotation.TargetApi;
import android.app.Activity;
import android.view.MotionEvent;

@TargetApi(12)
final class WindowCallbackApi12 extends WindowCallbackApi11 {

	WindowCallbackApi12(ClassInfo listener, Activity activity) {
		super(listener, activity);
	}

	@Override
	public boolean dispatchGenericMotionEvent(MotionEvent event) {
		return getWrappedCallback() == null ? false : getWrappedCallback().dispatchGenericMotionEvent(event);
	}
}
