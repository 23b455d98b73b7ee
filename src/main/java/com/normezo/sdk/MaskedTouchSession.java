package com.normezo.sdk;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Uses getActionMasked and getActionIndex, so any pointer index is decoded, not just the fixed
 * pointer codes the base class lists.
 */
@TargetApi(Build.VERSION_CODES.FROYO)
class MaskedTouchSession extends TouchSession {

    MaskedTouchSession(ClassInfo owner, MotionEvent event, WeakReference<View> viewRef) {
        super(owner, event, viewRef);
    }

    @Override
    protected void handleMotionEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_CANCEL:
                setType((byte) 3);
                return;
            case MotionEvent.ACTION_DOWN:
                setType((byte) 0);
                return;
            case MotionEvent.ACTION_POINTER_DOWN:
                setType((byte) 5);
                // Records the pointer that went down, taken from the action index rather than a
                // fixed slot; the constructor then overwrites it with the first touch point's id
                // when pointers exist.
                this.pointerId = event.getPointerId(event.getActionIndex());
                return;
            case MotionEvent.ACTION_POINTER_UP:
                setType((byte) 6);
                this.pointerId = event.getPointerId(event.getActionIndex());
                return;
            case MotionEvent.ACTION_UP:
                setType((byte) 1);
                return;
            case MotionEvent.ACTION_MOVE:
                setType((byte) 2);
                return;
            default:
                setType((byte) -1);
                return;
        }
    }

}
