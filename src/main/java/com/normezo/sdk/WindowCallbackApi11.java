/*
 * Extends the window callback wrapper to forward the action mode and key shortcut callbacks, which
 * the base class answers with defaults instead of passing on. @TargetApi only silences lint and
 * does not guard calls at runtime.
 */
package com.normezo.sdk;

import android.annotation.TargetApi;
import android.app.Activity;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.MotionEvent;

@TargetApi(11)
class WindowCallbackApi11 extends WindowCallbackWrapper {

	WindowCallbackApi11(ClassInfo listener, Activity activity) {
		super(listener, activity);
	}

	@Override
	public boolean dispatchGenericMotionEvent(MotionEvent event) {
		// Generic motion events are still swallowed here; WindowCallbackApi12 forwards them.
		return false;
	}

	@Override
	public void onActionModeStarted(ActionMode mode) {
		if(getWrappedCallback() != null){
			getWrappedCallback().onActionModeStarted(mode);
		}
	}

	@Override
	public void onActionModeFinished(ActionMode mode) {
		if(getWrappedCallback() != null){
			getWrappedCallback().onActionModeFinished(mode);
		}
	}

	@Override
	public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
		return getWrappedCallback() == null ? null : getWrappedCallback().onWindowStartingActionMode(callback);
	}

	@Override
	public boolean dispatchKeyShortcutEvent(KeyEvent event) {
		return getWrappedCallback() == null ? false : getWrappedCallback().dispatchKeyShortcutEvent(event);
	}
}
