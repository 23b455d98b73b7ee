package com.normezo.sdk;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Adds a per-pointer tool type on top of the masked action decoding; needs the tool type API from
 * this level.
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
final class ToolTypeTouchSession extends MaskedTouchSession {

    ToolTypeTouchSession(ClassInfo owner, MotionEvent event,
                         WeakReference<View> viewRef) {
        super(owner, event, viewRef);
    }

    @Override
    protected ScreenRegion createTouchPoint(MotionEvent event, int i) {
        // Unknown and eraser tools keep 0, the same code the base class writes for every point.
        int toolType = 0;

        // Codes: mouse 1, finger 2, stylus 3. Stored readers depend on these values, so keep them
        // fixed.
        switch (event.getToolType(i)) {
            case MotionEvent.TOOL_TYPE_FINGER:
                toolType = 2;
                break;
            case MotionEvent.TOOL_TYPE_STYLUS:
                toolType = 3;
                break;
            case MotionEvent.TOOL_TYPE_MOUSE:
                toolType = 1;
                break;
        }
        return new ScreenRegion(this.uniqueId, event.getPointerId(i),
                event.getX(i), event.getY(i), event.getPressure(i),
                event.getSize(i), (byte) toolType);
    }

}
