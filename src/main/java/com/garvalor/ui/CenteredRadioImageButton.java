package com.garvalor.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.garvalor.R;

/**
 * RadioButton that draws its button image centered, tinted by checked state, with an optional badge
 */
public class CenteredRadioImageButton extends RadioButton {

    Drawable image;
    boolean showBadge = false;
    int badgeColor = Color.RED;
    Paint paint;
    private final int iconCheckedColor;
    private final int iconUncheckedColor;

    private int badgeX;
    private int badgeY;
    private int badgeRadius;
    private int badgeBackgroundRadius;

    public CenteredRadioImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Index 0 of the CompoundButton styleable is read as the button drawable.
        TypedArray compoundButtonAttrs = context.obtainStyledAttributes(attrs, R.styleable.CompoundButton, 0, 0);

        // extract image information from XML and draw image ourselves later
        image = compoundButtonAttrs.getDrawable(0);

        // set no button drawable so no button renders
        setButtonDrawable(android.R.color.transparent);

        compoundButtonAttrs.recycle();

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CenteredRadioImageButton);

        // Indices 0, 1 and 2 of the CenteredRadioImageButton styleable are badge colour, checked
        // tint and unchecked tint; missing tints default to 0.
        badgeColor = typedArray.getColor(0, Color.RED);

        paint = new Paint();
        paint.setAntiAlias(true);
        iconCheckedColor = typedArray.getColor(1, 0);
        iconUncheckedColor = typedArray.getColor(2, 0);

        // hardcoded badge positions
        badgeX = toPixels(35);
        badgeY = toPixels(9);
        badgeRadius = toPixels(5);
        badgeBackgroundRadius = toPixels(6);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (image != null) {
            // The image is drawn only when the XML supplies one; with no image the badge is never
            // drawn either.
            image.setState(getDrawableState());

            scaleDownImageIfNeeded();

            // colors for image only
            if(isChecked()){
                image.setColorFilter(iconCheckedColor, PorterDuff.Mode.SRC_ATOP);
            } else{
                image.setColorFilter(iconUncheckedColor, PorterDuff.Mode.SRC_ATOP);
            }

            image.draw(canvas);

            // draw a badge circle if showBadge is true
            if (showBadge) {
                // The background circle is one px wider and drawn first, so it shows as a ring
                // around the badge.
                drawBadgeBackground(canvas);
                drawBadgeCircle(canvas);
            }
        }
    }

    public void showBadge() {
        showBadge = true;
        invalidate();
    }

    public void hideBadge() {
        showBadge = false;
        invalidate();
    }

    private void scaleDownImageIfNeeded() {
        // adjust size of image if needed
        int imgHeight = image.getIntrinsicHeight();
        int imgWidth = image.getIntrinsicWidth();
        int btnWidth = this.getWidth();
        int btnHeight = this.getHeight();

        // calculate a scale if needed and calculate bounds of image in button
        float scale;
        if (imgWidth <= btnWidth && imgHeight <= btnHeight) {
            scale = 1.0f;
        } else {
            // Only scales down, keeping aspect ratio: a 100x50 image in a 50x50 button gets scale
            // 0.5 and becomes 50x25.
            scale = Math.min((float) btnWidth / (float) imgWidth,
                    (float) btnHeight / (float) imgHeight);
        }

        // center the image in the view and scale down to fit in view
        int dx = (int) ((btnWidth - imgWidth * scale) * 0.5f + 0.5f);
        int dy = (int) ((btnHeight - imgHeight * scale) * 0.5f + 0.5f);
        image.setBounds(dx, dy, (int) (dx + imgWidth * scale),
                (int) (dy + imgHeight * scale));
    }

    private void drawBadgeBackground(Canvas canvas) {
        // draw background of badge - inverse of circle
        paint.setStyle(Paint.Style.FILL);
        // The ring uses the opposite tint to the icon so it contrasts with it.
        if(isChecked()){
            paint.setColor(iconUncheckedColor);
        } else{
            paint.setColor(iconCheckedColor);
        }
        canvas.drawCircle(badgeX, badgeY, badgeBackgroundRadius, paint);
    }

    private void drawBadgeCircle(Canvas canvas) {
        // draw actual badge circle
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(badgeColor);
        canvas.drawCircle(badgeX, badgeY, badgeRadius, paint);
    }

    private int toPixels(int dp) {
        //Get the screen's density scale
        final float scale = getResources().getDisplayMetrics().density;
        //Convert the dps to pixels, based on density scale
        return (int) (dp * scale + 0.5f);
    }

    public boolean isShowBadge() {
        return showBadge;
    }
}
