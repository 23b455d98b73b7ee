package com.garvalor.utils;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A TextView that shrinks its text size, down to a minimum, until the text fits its box (height
 * and max lines); the size set with setTextSize (or in XML) is the largest it uses. The listener
 * hears each change of size.
 */
public class AutoResizeTextView extends TextView {

    public interface OnTextResizeListener {
        void onTextResize(TextView textView, float oldSize, float newSize);
    }

    private OnTextResizeListener resizeListener;
    /**
     * The size last set through setTextSize. The shrunk size never overwrites it.
     */
    private float maxTextSize;
    private float minTextSize;
    private boolean needsResize;

    public AutoResizeTextView(Context context) {
        this(context, null);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        maxTextSize = getTextSize();
        // The default minimum is 8sp, converted to pixels for this display.
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, getResources().getDisplayMetrics());
    }

    public void setOnResizeListener(OnTextResizeListener listener) {
        resizeListener = listener;
    }

    /**
     * The smallest size in pixels the text may shrink to.
     */
    public void setMinTextSize(float minTextSize) {
        this.minTextSize = minTextSize;
        requestResize();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // Read back in pixels, whatever unit the caller used.
        maxTextSize = getTextSize();
        requestResize();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        requestResize();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only a real change of box size needs a new fit.
        if (w != oldw || h != oldh) {
            requestResize();
        }
    }

    private void requestResize() {
        // The fit waits for onLayout, where the final width and height are known.
        needsResize = true;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed || needsResize) {
            // Compound paddings include drawables, so the text is fitted to the content box only.
            int width = right - left - getCompoundPaddingLeft() - getCompoundPaddingRight();
            int height = bottom - top - getCompoundPaddingBottom() - getCompoundPaddingTop();
            resizeText(width, height);
        }
    }

    private void resizeText(int width, int height) {
        // Cleared first. The super.setTextSize below lays out again, and that pass must not resize
        // again.
        needsResize = false;
        CharSequence text = getText();
        // Nothing to fit, so the current size is kept.
        if (text == null || text.length() == 0 || width <= 0 || height <= 0 || maxTextSize <= 0) {
            return;
        }
        float oldSize = getTextSize();
        float size = maxTextSize;
        // Shrinks 1 px per step, clamped at the minimum. For example, max 30.5 and min 21 try
        // 30.5, 29.5 … 21.5, then 21. The minimum is kept even if the text still doesn't fit.
        while (size > minTextSize && !fits(text, size, width, height)) {
            size = Math.max(minTextSize, size - 1);
        }
        // Each pass starts again from maxTextSize, so text can grow back after it gets shorter.
        if (size != oldSize) {
            // Calls super, not this override, so maxTextSize keeps the caller's size.
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            if (resizeListener != null) {
                resizeListener.onTextResize(this, oldSize, size);
            }
        }
    }

    private boolean fits(CharSequence text, float size, int width, int height) {
        // A copy, so measuring never changes the view's own paint.
        TextPaint paint = new TextPaint(getPaint());
        paint.setTextSize(size);
        StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), true);
        // Both the box height and the max lines must hold.
        if (layout.getHeight() > height || layout.getLineCount() > getMaxLines()) {
            return false;
        }
        for (int i = 0; i < layout.getLineCount(); i++) {
            // A line wider than the box also fails the fit.
            if (layout.getLineWidth(i) > width) {
                return false;
            }
        }
        return true;
    }
}
