/*
 * Stands in front of an activity's window callback, passing Window.Callback methods to the
 * original callback. Before forwarding, key presses and touches are turned into records queued
 * through NormeZoManager.addEventHandler. The class is also its own gesture listener:
 * dispatchTouchEvent feeds each event to a GestureDetector, whose single-tap, double-tap and
 * long-press callbacks queue TouchRecords tagged 1, 2 and 3. The decor view and Context callbacks
 * are held through weak references. After release clears every field, forwarding returns false,
 * null or nothing, and no records are queued.
 */
package com.normezo.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.ActionMode;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import com.normezo.sdk.ObservedEntry.Cleanup;

import java.lang.ref.WeakReference;

class WindowCallbackWrapper implements GestureDetector.OnDoubleTapListener, GestureDetector.OnGestureListener, Window.Callback, Cleanup {
	private WeakReference<View> decorViewRef;
	private WeakReference<Window.Callback> callbackRef;
	private ClassInfo listener;
	private GestureDetector gestureDetector;
	/**
	 * Holds a non-Context callback strongly and stays null whenever callbackRef is used, so
	 * exactly one of the two is set after successful construction.
	 */
	private Window.Callback callback;

	WindowCallbackWrapper(ClassInfo listener, Activity activity) {
		// A null activity leaves every field null, so the wrapper forwards nothing and records
		// nothing.
		if (activity != null) {
			try {
				Window.Callback callback = activity.getWindow().getCallback();

				// A window with no callback falls back to the activity itself, which implements
				// Window.Callback.
				if (callback == null) {
					callback = activity;
				}
				// Context-based callbacks (activities) are only held weakly.
				if (callback instanceof Context) {
					this.callbackRef = new WeakReference<Window.Callback>(callback);
					this.callback = null;
				} else {
					this.callbackRef = null;
					this.callback = callback;
				}
				this.decorViewRef = new WeakReference<View>(activity.getWindow().getDecorView());
				setupGestureDetector(activity);
				this.listener = listener;
			} catch (Throwable e) {
				// A failure partway through, such as a missing window, is logged, and release
				// resets any fields already set.
				Logger.logError(e);
				release();
			}
		}
	}

	@Override
	public void release() {
		gestureDetector = null;
		decorViewRef = null;
		callbackRef = null;
		listener = null;
		callback = null;
	}

	protected Window.Callback getWrappedCallback() {
		// Prefers the weakly held callback. Once it is collected, this falls back to the strong
		// field, which is null for Context callbacks, so callers then get false or null.
		return callbackRef != null && callbackRef.get() != null ? callbackRef.get() : callback;
	}

	private void setupGestureDetector(Context context) {
		// GestureDetector's constructor builds a Handler, so this must run on a thread with a
		// Looper, normally the UI thread.
		gestureDetector = new GestureDetector(context, this);
		gestureDetector.setOnDoubleTapListener(this);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		try {
			// Only ACTION_UP is recorded, so each press of a listed key yields one KeyEventRecord,
			// and only while the decor view is still alive.
			if (event.getAction() == KeyEvent.ACTION_UP && decorViewRef.get() != null) {

				int keyCode = event.getKeyCode();

				switch (keyCode) {
				case KeyEvent.KEYCODE_VOLUME_DOWN:
				case KeyEvent.KEYCODE_VOLUME_MUTE:
				case KeyEvent.KEYCODE_VOLUME_UP:
				case KeyEvent.KEYCODE_MENU:
				case KeyEvent.KEYCODE_SEARCH:
				case KeyEvent.KEYCODE_BACK:
					NormeZoManager
							.getInstance()
							.addEventHandler(
									new KeyEventRecord(listener, keyCode));
					break;

				default:
					break;
				}

			}
		} catch (Throwable e) {
			Logger.logError(e);
		}
		// The event is forwarded whether or not recording succeeded, and the wrapped callback's
		// answer is returned unchanged.
		return getWrappedCallback() == null ? false : getWrappedCallback().dispatchKeyEvent(event);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		try {
			if (decorViewRef != null && decorViewRef.get() != null) {

				// Feeding the detector here makes the tap callbacks below run inside this call.
				// Its return value is ignored, so gestures never consume the event.
				gestureDetector.onTouchEvent(event);
				// The touch session class follows the SDK level: below 8 TouchSession, 8 to 13
				// MaskedTouchSession, 14 and up ToolTypeTouchSession. For example, level 10 queues
				// a MaskedTouchSession.
				if (Build.VERSION.SDK_INT < 8) {
					NormeZoManager.getInstance().addEventHandler(
							new TouchSession(listener, event, decorViewRef));
				
				} else if (Build.VERSION.SDK_INT >= 8 && Build.VERSION.SDK_INT < 14) {
					NormeZoManager.getInstance().addEventHandler(
							new MaskedTouchSession(listener, event,
									decorViewRef));
				} else {
					NormeZoManager.getInstance().addEventHandler(
							new ToolTypeTouchSession(listener, event,decorViewRef));
				}
			}
		} catch (Throwable e) {
			Logger.logError(e);
		}
		return getWrappedCallback() == null ? false : getWrappedCallback().dispatchTouchEvent(event);
	}

	@Override
	public boolean dispatchTrackballEvent(MotionEvent event) {
		return getWrappedCallback() == null ? false : getWrappedCallback().dispatchTrackballEvent(event);
	}

	@Override
	public boolean dispatchPopulateAccessibilityEvent( AccessibilityEvent event ) {
		return getWrappedCallback() == null ? false : getWrappedCallback().dispatchPopulateAccessibilityEvent(event);
	}

	@Override
	public View onCreatePanelView(int featureId) {
		return getWrappedCallback() == null ? null : getWrappedCallback().onCreatePanelView(featureId);
	
	}

	@Override
	public boolean onCreatePanelMenu(int featureId, Menu menu) {
		return getWrappedCallback() == null ? false : getWrappedCallback().onCreatePanelMenu(featureId, menu);
	}

	@Override
	public boolean onPreparePanel(int featureId, View view, Menu menu) {
		return getWrappedCallback() == null ? false : getWrappedCallback().onPreparePanel(featureId, view, menu);
	}

	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		return getWrappedCallback() == null ? false : getWrappedCallback().onMenuOpened(featureId, menu);
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		return getWrappedCallback() == null ? false : getWrappedCallback().onMenuItemSelected(featureId, item);
	}



	@Override
	public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
		if(getWrappedCallback() != null){
			getWrappedCallback().onWindowAttributesChanged(attrs);
		}
	}

	@Override
	public void onContentChanged() {
		if(getWrappedCallback() != null){
			getWrappedCallback().onContentChanged();
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if(getWrappedCallback() != null){
			getWrappedCallback().onWindowFocusChanged(hasFocus);
		}
	}

	@Override
	public void onAttachedToWindow() {
		if(getWrappedCallback() != null){
			getWrappedCallback().onAttachedToWindow();
		}
	}

	@Override
	public void onDetachedFromWindow() {
		if(getWrappedCallback() != null){
			getWrappedCallback().onDetachedFromWindow();
		}
	}

	@Override
	public void onPanelClosed(int featureId, Menu menu) {
		if(getWrappedCallback() != null){
			getWrappedCallback().onPanelClosed(featureId, menu);
		}
	}

	@Override
	public boolean onSearchRequested() {
		return getWrappedCallback() == null ? false : getWrappedCallback().onSearchRequested();
	}

	@Override
	public boolean onSearchRequested(SearchEvent searchEvent) {
		return getWrappedCallback() == null ? false : getWrappedCallback().onSearchRequested(searchEvent);
	}

	@Override
	public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
		return getWrappedCallback() == null ? null : getWrappedCallback().onWindowStartingActionMode(callback, type);
	}

	/**
	 * Queues a single-tap record tagged 1 once the detector has ruled out a double tap.
	 */
	@Override
	public boolean onSingleTapConfirmed(MotionEvent event) {
		try {
			if (decorViewRef != null && decorViewRef.get() != null) {
				NormeZoManager
						.getInstance()
						.addEventHandler(
								new TouchRecord(listener,
										(byte) 1, event,
										decorViewRef));
			}
		} catch (Throwable e) {
			Logger.logError(e);
		}
		return false;
	}

	@Override
	public boolean onDoubleTap(MotionEvent event) {
		return false;
	}
	
	@Override
	public boolean onDoubleTapEvent(MotionEvent event) {
		try {
			// The detector calls this for the down, moves and up of the second tap, so filtering
			// on ACTION_UP gives one record tagged 2 per double tap.
			if (event.getAction() == MotionEvent.ACTION_UP
					&& decorViewRef != null && decorViewRef.get() != null) {
				NormeZoManager
						.getInstance()
						.addEventHandler(
								new TouchRecord(listener,
										(byte) 2, event,
										decorViewRef));
			}
		} catch (Throwable e) {
			Logger.logError(e);
		}
		return false;
	}

	@Override
	public boolean onDown(MotionEvent event) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent event) {
		
	}

	@Override
	public boolean onSingleTapUp(MotionEvent event) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	/**
	 * A long press is recorded with tag 3. Nothing is forwarded, because these gesture callbacks
	 * come from the wrapper's own detector, not the window.
	 */
	@Override
	public void onLongPress(MotionEvent event) {
		try {
			if (decorViewRef != null && decorViewRef.get() != null) {
				NormeZoManager
						.getInstance()
						.addEventHandler(
								new TouchRecord(listener,
										(byte) 3, event,
										decorViewRef));
			}
		} catch (Throwable e) {
			Logger.logError(e);
		}
		
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	/**
	 * Shortcut keys, generic motion and the action mode callbacks are not forwarded in this class;
	 * WindowCallbackApi11 and WindowCallbackApi12 override them to pass them on.
	 */
	@Override
	public boolean dispatchKeyShortcutEvent(KeyEvent event) {
		return false;
	}

	@Override
	public boolean dispatchGenericMotionEvent(MotionEvent event) {
		//this is relevant only for android honeycomb and above. 
		return false;
	}

	@Override
	public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
		return null;
	}

	@Override
	public void onActionModeStarted(ActionMode mode) {
	}

	@Override
	public void onActionModeFinished(ActionMode mode) {
	}

	
}
