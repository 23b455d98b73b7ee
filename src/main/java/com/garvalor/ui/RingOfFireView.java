/*
 * Draws a ring whose visible length follows the spent fraction. It composites onto a reused
 * offscreen bitmap: first a glow image clipped to a wide band ending in a straight cut, then an
 * end-cap image rotated to the ring's end, then a neon image clipped to a narrower band with a
 * rounded end. The result is copied onto the view canvas. The source images are static and shared,
 * and isColorful picks the colourful or white set. Fractions below 0.01 skip the ring entirely.
 */
package com.garvalor.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.garvalor.R;
import com.garvalor.logic.CappedFraction;
import com.garvalor.utils.GeometryUtils;
import com.garvalor.utils.ImageUtils;
import com.garvalor.utils.Utils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The Ring of Fire.
 * Shows the spent fraction as a partially exposed glowing ring.
 */
public class RingOfFireView extends View {
    static Logger log = LoggerFactory.getLogger(RingOfFireView.class);
    /**
     * The part of the circle left out of the ring, so a full fraction exposes 338 degrees.
     */
    private static final float RING_GAP_DEGREES = 22;

    /**
     * Both come from one dimension, so the drawing area is square, and bmpGeneric is allocated to
     * match.
     */
    private final float width, height;
    private final float outerCircleCutArcRadiusDp;
    private final float innerCircleCutArcRadiusDp;
    /**
     * A per-instance scratch bitmap reused on every draw and erased before each use.
     */
    private final Bitmap bmpGeneric;
    private boolean isColorful;
    private static Bitmap bmpGlowEndWhite;
    private static Bitmap bmpGlowEndColor;
    private static Bitmap bmpNeonWhite;
    private static Bitmap bmpNeonColor;
    private static Bitmap bmpGlowWhite;
    private static Bitmap bmpGlowColor;

    /**
     * Full until update or updateSpentFraction supplies a value.
     */
    private CappedFraction spentFraction = new CappedFraction(1);

    public RingOfFireView(Context context) {
        this(context, null);
    }

    public RingOfFireView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RingOfFireView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RingOfFireView, 0, 0);
        // Reads the first attribute of the styleable as the initial colour mode; update can change
        // it later.
        isColorful = typedArray.getBoolean(0, false);

        if (bmpGlowEndWhite == null) {
            bmpGlowEndWhite = ImageUtils.resourceToBitmap(getResources(), R.drawable.image_rof_end_glow_white);
        }
        if (bmpGlowEndColor == null) {
            bmpGlowEndColor = ImageUtils.resourceToBitmap(getResources(), R.drawable.image_rof_end_glow);
        }
        if (bmpNeonWhite == null) {
            bmpNeonWhite = ImageUtils.resourceToBitmap(getResources(), R.drawable.image_rof_neon_white);
        }
        if (bmpNeonColor == null) {
            bmpNeonColor = ImageUtils.resourceToBitmap(getResources(), R.drawable.image_rof_neon_colorful);
        }
        if (bmpGlowWhite == null) {
            bmpGlowWhite = ImageUtils.resourceToBitmap(getResources(), R.drawable.image_rof_glow_white);
        }
        if (bmpGlowColor == null) {
            bmpGlowColor = ImageUtils.resourceToBitmap(getResources(), R.drawable.image_rof_glow);
        }

        width = height = getResources().getDimensionPixelSize(R.dimen.ring_of_fire_outer_size);
        bmpGeneric = Bitmap.createBitmap((int) width, (int) height, Bitmap.Config.ARGB_8888);

        // These integer resources are treated as dp and converted to pixels in getPath.
        outerCircleCutArcRadiusDp = getResources().getInteger(R.integer.ring_of_fire_outer_circle_cut_arc_radius_dp);
        innerCircleCutArcRadiusDp = getResources().getInteger(R.integer.ring_of_fire_inner_circle_cut_arc_radius_dp);
    }

    /**
     * Update the ring.
     */
    public void update(CappedFraction spentFraction, boolean colorful) {
        this.spentFraction = spentFraction;
        this.isColorful = colorful;
        invalidate();
    }

    public void updateSpentFraction(CappedFraction spentFraction) {
        this.spentFraction = spentFraction;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        double minRingExposureMargin = 0.01;

        if (spentFraction.fraction < minRingExposureMargin) {
            super.draw(canvas);
        } else {

            // The order matters: the glow goes first, the end cap sits over it, and the neon band
            // is drawn last, on top.
            Bitmap canvasBmp = cleanedBitmap(bmpGeneric);
            drawBitmapClippedWithPath(canvasBmp, getPath(height, width, outerCircleCutArcRadiusDp, true),
                    isColorful ? bmpGlowColor : bmpGlowWhite);
            drawGlowEnd(canvasBmp, isColorful);
            drawBitmapClippedWithPath(canvasBmp, getPath(height, width, innerCircleCutArcRadiusDp, false),
                    isColorful ? bmpNeonColor : bmpNeonWhite);
            canvas.drawBitmap(canvasBmp, 0, 0, null);
            // The standard View drawing runs after the composite, so anything it paints lands over
            // the ring.
            super.draw(canvas);
        }
    }

    private void drawGlowEnd(Bitmap targetBmp, boolean isColorful) {
        // The ring's centreline radius; both clip bands are built around it.
        float radius = getResources().getDimension(R.dimen.ring_of_fire_size) / 2;

        float degrees = getRingExposureDegreeFromFraction();
        float centerX = width / 2;

        // pythonMod keeps the angle non-negative. For example, an end angle of 79 gives 79-270 =
        // -191, which becomes 169.
        float rotationAngle = Utils.pythonMod((degrees - 270), 360);
        PointF centerOfCircleToShaveFromRing = GeometryUtils.pointOfAngleOnCircle(radius, degrees, centerX);

        Bitmap bmpGlowEnd = isColorful ? bmpGlowEndColor : bmpGlowEndWhite;
        Canvas canvas = new Canvas(targetBmp);
        canvas.drawBitmap(bmpGlowEnd,
                getGlowEndPositioningMatrix(rotationAngle, centerOfCircleToShaveFromRing, bmpGlowEnd), null);
    }

    private Bitmap cleanedBitmap(Bitmap bitmap) {
        // The scratch bitmap still holds the previous frame, so it is cleared to transparent
        // first.
        bitmap.eraseColor(Color.TRANSPARENT);
        return bitmap;
    }

    private Matrix getGlowEndPositioningMatrix(float rotationAngle, PointF centerOfCircleToShaveFromRing,
            Bitmap glowEndBmp) {
        Matrix matrix = new Matrix();
        // The matrix rotates about the image origin first; the translation appended after it moves
        // the rotated cap into place.
        matrix.postRotate(rotationAngle);
        makeMatrixMoveGlowEndToWhereTheRingEnds(rotationAngle, centerOfCircleToShaveFromRing,
                glowEndBmp.getHeight(), matrix);
        return matrix;
    }

    private void drawBitmapClippedWithPath(Bitmap bmpTarget, Path path, Bitmap bmpSource) {
        Canvas canvas = new Canvas(bmpTarget);
        // The clip belongs to a fresh canvas, so it affects only this one bitmap draw.
        canvas.clipPath(path);
        canvas.drawBitmap(bmpSource, 0, 0, null);
    }

    private Path getPath(float height, float width, float circleRadiusDp, boolean straightChop) {
        float radius = getResources().getDimension(R.dimen.ring_of_fire_size) / 2;
        float centerX = width / 2;
        float centerY = height / 2;

        float circleRadius = dpToPx(circleRadiusDp);
        // The band spans the centreline radius plus or minus circleRadius, so a larger dp value
        // gives a thicker band.
        float innerRadius = radius - circleRadius;
        float outerRadius = radius + circleRadius;

        float degrees = getRingExposureDegreeFromFraction();

        Path path = new Path();

        // Starts at the bottom of the outer circle, since y grows downward; this is Android's
        // 90-degree arc angle.
        path.moveTo(centerX, centerY + outerRadius);

        // For example, a fraction of 0.5 shows 169 degrees, so degrees is 90+11+169 = 270 and the
        // sweep is 180, from the bottom clockwise to the top.
        float sweepAngle = Utils.pythonMod((degrees - 90), 360);

        path.arcTo(new RectF(centerX - outerRadius, centerY - outerRadius, centerX + outerRadius, centerY + outerRadius),
                90, sweepAngle);

        PointF centerOfCircleToShaveFromRing = GeometryUtils.pointOfAngleOnCircle(radius, degrees, centerX);

        // Without a straight chop, a half circle of radius circleRadius centred on the end point
        // rounds off the band's end. Otherwise arcTo joins the outer and inner edges with a
        // straight line.
        if (!straightChop) {
            path.arcTo(
                    new RectF(centerOfCircleToShaveFromRing.x - circleRadius,
                            centerOfCircleToShaveFromRing.y - circleRadius,
                            centerOfCircleToShaveFromRing.x + circleRadius,
                            centerOfCircleToShaveFromRing.y + circleRadius), 90 + sweepAngle, 180);
        }

        // Returns along the inner circle to the start angle. Filling for the clip closes the path
        // implicitly, leaving a band from the bottom to the end angle.
        path.arcTo(new RectF(centerX - innerRadius, centerY - innerRadius, centerX + innerRadius, centerY + innerRadius),
                90 + sweepAngle, -sweepAngle);
        return path;
    }

    private float dpToPx(float dp) {
        return Utils.dpToPx(getResources(), dp);
    }

    private float getRingExposureDegreeFromFraction() {
        float totalDegreesOfRing = 360 - RING_GAP_DEGREES;
        float degreesToShow = totalDegreesOfRing * spentFraction.fraction;
        // Offsets by 90 plus half the gap before adding the exposed span. For example, a fraction
        // of 1 gives (90+11+338) % 360 = 79.
        return (90 + RING_GAP_DEGREES / 2 + degreesToShow) % 360;
    }

    private void makeMatrixMoveGlowEndToWhereTheRingEnds(float rotationAngle,
            PointF centerOfCircleToShaveFromRing, float glowEndImageHeight, Matrix matrix) {
        // Shifts the cap back by half its height along the rotated direction, so its middle lands
        // on the ring's end point rather than its corner.
        matrix.postTranslate(
                // we also need to make the glow-end graphic be positioned correctly
                (float) (centerOfCircleToShaveFromRing.x - (glowEndImageHeight / 2) * Math.sin(Math.toRadians(-rotationAngle))),
                (float) (centerOfCircleToShaveFromRing.y - (glowEndImageHeight / 2) * Math.cos(Math.toRadians(-rotationAngle))));
    }

    /**
     * Returns the same object that was last set, not a copy.
     */
    public CappedFraction getSpentFraction() {
        return spentFraction;
    }
}
