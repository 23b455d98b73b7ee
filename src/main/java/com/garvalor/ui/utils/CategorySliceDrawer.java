package com.garvalor.ui.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;

import com.garvalor.R;
import com.garvalor.utils.GeometryUtils;
import com.garvalor.utils.Utils;

import javax.inject.Inject;

/**
 * Draws one slice of a ring chart; setup must be called before any draw, since the radii and ovals
 * are only set there.
 */
public class CategorySliceDrawer {

    public static final double MAX_ICON_WIDTH_RATIO = 0.65;

    private float centerOffset; // origin (0,0) is on bound left, need to add the offset of the center point. i.e. (cX - outrR, ...)
    private float outerRadius; // distance from cirle center to outside boundary
    private float innerRadius; // distance from circle center to inside boundary
    private RectF outerOval;
    private RectF innerOval;

    private final Paint paintBackgroundUnselected = new Paint();
    private final Paint paintBackgroundSelected;
    private final Paint paintSelectedStroke;
    private final Paint paintDefaultStroke;
    private final Paint paintBackgroundDefault;
    private final Paint paintIconLight;
    private final Paint paintIconRegular;

    @Inject
    public CategorySliceDrawer(Context context) {

        // init base paint
        paintBackgroundUnselected.setColor(getColor(context, R.color.white_10_translucent));
        paintBackgroundUnselected.setAntiAlias(true);
        paintBackgroundUnselected.setStrokeWidth(Utils.dpToPx(context.getResources(), 2.0F));
        paintBackgroundUnselected.setStyle(Paint.Style.FILL);
        paintBackgroundUnselected.setStrokeJoin(Paint.Join.ROUND);

        // Copies the base paint so the selected fill keeps anti-alias, stroke width and join.
        paintBackgroundSelected = new Paint(paintBackgroundUnselected); paintBackgroundSelected.setColor(getColor(context, R.color.white_15_translucent));

        paintSelectedStroke = new Paint(paintBackgroundUnselected); paintSelectedStroke.setStyle(Paint.Style.STROKE);
        paintSelectedStroke.setColor(getColor(context, R.color.white_75_translucent));
        paintDefaultStroke = new Paint(paintSelectedStroke); paintDefaultStroke.setColor(getColor(context, R.color.white_10_translucent));
        paintBackgroundDefault = new Paint(paintBackgroundUnselected); paintBackgroundDefault.setColor(getColor(context, R.color.white_10_translucent));

        // Alpha 26 of 255 is about 10%, the faint unselected icon.
        paintIconLight = new Paint(); paintIconLight.setColorFilter(new PorterDuffColorFilter(getColor(context, R.color.white), PorterDuff.Mode.SRC_ATOP)); paintIconLight.setAlpha(26);
        paintIconRegular = new Paint(); paintIconRegular.setColorFilter(new PorterDuffColorFilter(getColor(context, R.color.white), PorterDuff.Mode.SRC_ATOP)); paintIconRegular.setAlpha(191); // alpha is 75%
    }

    /**
     * Resources.getColor(int) with no theme.
     */
    private int getColor(Context context, int colorResId) {
        return context.getResources().getColor(colorResId);
    }

    public void drawUnselectedSliceWithIcon(Canvas canvas, Bitmap iconBitmap, float ratioTilNow, float ratioDegrees ) {
        drawSliceWithIcon(canvas, iconBitmap, ratioTilNow, ratioDegrees, paintBackgroundUnselected, paintIconLight, paintDefaultStroke );
    }

    public void drawSelectedSliceWithIcon(Canvas canvas, Bitmap iconBitmap, float ratioTilNow, float ratioDegrees ) {
        drawSliceWithIcon(canvas, iconBitmap, ratioTilNow, ratioDegrees, paintBackgroundSelected, paintIconRegular, paintSelectedStroke );
    }

    public void drawDefaultSliceWithIcon(Canvas canvas, Bitmap iconBitmap, float ratioTilNow, float ratioDegrees ) {
        drawSliceWithIcon(canvas, iconBitmap, ratioTilNow, ratioDegrees, paintBackgroundDefault, paintIconRegular, paintDefaultStroke );
    }

    /*
     * Draw a whole ring when there is only one category in the chart
     */
    public void drawFullRingUnselectedWithIcon(Canvas canvas, Bitmap iconBitmap) {
        drawFullRingWithIcon(canvas, iconBitmap, paintBackgroundUnselected, paintIconRegular, paintDefaultStroke);
    }

    /*
     * Draw a whole ring when there is only one category in the chart
     */
    public void drawFullRingSelectedWithIcon(Canvas canvas, Bitmap iconBitmap) {
        drawFullRingWithIcon(canvas, iconBitmap, paintBackgroundSelected, paintIconRegular, paintSelectedStroke);
    }

    private void drawFullRingWithIcon(Canvas canvas, Bitmap iconBitmap, Paint paintBackground, Paint paintIcon, Paint paintStroke) {
        canvas.drawPath(getPathForWholeRing(), paintBackground);
        // Start 180 with sweep 90 puts the icon mid-band at 225 degrees in Canvas angles, not at a
        // slice center.
        drawCategoryIcon(canvas, 180, iconBitmap, 90, paintIcon); // degrees are hacked

        // Strokes go on top of the fill, one circle per edge of the ring.
        canvas.drawCircle(centerOffset, centerOffset, innerRadius, paintStroke); // inner stroke
        canvas.drawCircle(centerOffset, centerOffset, outerRadius, paintStroke); // outer stroke
    }

    private void drawSliceWithIcon(Canvas canvas, Bitmap iconBitmap, float ratioTilNow, float ratioDegrees, Paint paintBackground, Paint paintIcon, Paint paintStroke) {

        // here is denote as slice, referring to the pie chart slices, it is technially the arc. draw everything relatively to the west direction (left starting point)
        ratioTilNow = degreesFromWest(ratioTilNow);

        canvas.drawPath(getPathForSlice(ratioTilNow, ratioDegrees), paintBackground);
        drawCategoryIcon(canvas, ratioTilNow, iconBitmap, ratioDegrees, paintIcon);
        // The stroke goes last so the next slice's fill cannot paint over the border of the one
        // before it.
        canvas.drawPath(getPathForSlice(ratioTilNow, ratioDegrees), paintStroke); // must put stroke at the end, otherwise background of the slice will cover the stroke of the previous
    }

    // turn degrees so the starting point is on the west
    private float degreesFromWest(float ratioTilNow) {
        // Shifts so 0 means west; e.g. 90 becomes 270, 270 becomes 90. Input past 180 wraps,
        // negative input can stay negative.
        return (ratioTilNow + 180) % 360;
    }

    private Path getPathForSlice(float ratioTilNow, float ratioDegrees) {
        PointF middleInnerPoint = GeometryUtils.pointOfAngleOnCircle(innerRadius, ratioTilNow,  centerOffset);

        Path path = new Path();
        path.moveTo(middleInnerPoint.x, middleInnerPoint.y);
        // Starting on the inner circle, arcTo adds a straight edge out to the outer arc start,
        // then sweeps clockwise.
        path.arcTo(outerOval, ratioTilNow, ratioDegrees);
        // Goes back along the inner arc with a negative sweep so the outline closes as one ring
        // segment.
        path.arcTo(innerOval, ratioTilNow + ratioDegrees, -ratioDegrees);
        path.close();

        return path;
    }

    // draw two slices in one path, arc to 359, arc to 1, this is the shortest but mimic the whole ring
    private Path getPathForWholeRing() {
        Path path = new Path();

        // outside circle
        PointF startPoint = GeometryUtils.pointOfAngleOnCircle(innerRadius, 0, centerOffset);
        path.moveTo(startPoint.x, startPoint.y);
        // One 360 sweep is treated as a full oval and may not join; two arcs of 359 and 1 go all
        // the way round.
        path.arcTo(outerOval, 0, 359);
        path.arcTo(outerOval, 359, 1);
        // inside circle
        path.arcTo(innerOval, 360, -359);
        // The inner circle is split the same way, run backwards, so the path encloses only the
        // band between the circles.
        path.arcTo(innerOval, 1, -1); // degrees are hacked

        path.close();

        return path;
    }

    private void drawCategoryIcon(Canvas canvas, float ratioTilNow, Bitmap categoryIconRegular, double ratioDegrees, Paint paintIcon) {
        // on the big circle, find the middle point on the arc
        PointF middleOuterPoint = GeometryUtils.pointOfAngleOnCircle(outerRadius, ratioTilNow + ratioDegrees / 2, centerOffset);
        // on the inner circle, find the middle point on the arc
        PointF middleInnerPoint = GeometryUtils.pointOfAngleOnCircle(innerRadius, ratioTilNow + ratioDegrees / 2, centerOffset);

        // the middle point indicate the center of the slice
        PointF catergorySectorCenterPoint = new PointF((middleInnerPoint.x + middleOuterPoint.x) / 2, (middleInnerPoint.y + middleOuterPoint.y) / 2);

        Bitmap toRenderBitmap = getIconScaledBitmap(categoryIconRegular, new GeometryUtils.Arc(ratioTilNow, (float) ratioDegrees));
        // draw bitmap from top left corner! so should minus the dimension
        canvas.drawBitmap(toRenderBitmap, catergorySectorCenterPoint.x - toRenderBitmap.getWidth() / 2, catergorySectorCenterPoint.y - toRenderBitmap.getWidth() / 2, paintIcon);
    }

    /*
     * Categories have to be holded in the slice. Need to know which category has less space and act accordingly. Converting the degrees into radian and check the distances
     */
    private Bitmap getIconScaledBitmap(Bitmap categoryIconRegular, GeometryUtils.Arc sliceArc) {
        Bitmap toRenderBitmap = categoryIconRegular;

        // The icon is held to 65% of its own width and to the slice space; e.g. width 100 with 50
        // space gives 50.
        int minSpaceKey = Math.max(1, (int) Math.min(calcSliceSpaceForIcon(sliceArc), categoryIconRegular.getWidth() * MAX_ICON_WIDTH_RATIO)); // max ratio to cap the size, make bitmap same dimension
        // Only shrinks; a result at or above the source width keeps the original bitmap. The size
        // is at least 1, since a zero size would make createScaledBitmap throw.
        if (minSpaceKey < categoryIconRegular.getWidth()) // only scale down, never up
            toRenderBitmap = Bitmap.createScaledBitmap(categoryIconRegular, minSpaceKey, minSpaceKey, false);
        return toRenderBitmap;
    }

    /*
     * Get the available space for the category icon. Inherit part of the real slice size. i.e. 80% of real, make it easy to not touch the border
     */
    private int calcSliceSpaceForIcon(GeometryUtils.Arc arc) {
        double horizontalInnerDis = GeometryUtils.calcMaxHorizontalDistanceInArc(arc, innerRadius); // distance of inner arc
        double horizontalOuterDis = GeometryUtils.calcMaxHorizontalDistanceInArc(arc, outerRadius); // distance of outer arc
        // The two arc distances are averaged, giving a size between the tight inner and roomy
        // outer widths.
        double smallerDis = (horizontalInnerDis + horizontalOuterDis) / 2; // take average, hacked

        // E.g. an average of 60 px gives 48 px.
        return (int) (smallerDis * 0.80); // shrink to 80%
    }

    // how large to draw
    public void setup(float outerRadius, float innerRadius) {
        this.outerRadius = outerRadius;
        this.innerRadius = innerRadius;
        // The bounds start at (0,0), so the center is at (outerRadius, outerRadius).
        centerOffset = outerRadius; // outer dimension = 2 * outerRadius

        outerOval = new RectF(0, 0, outerRadius * 2, outerRadius * 2); // for outside oval
        // Same center as outerOval, so the two circles share a center.
        innerOval = new RectF(centerOffset - innerRadius, centerOffset - innerRadius, centerOffset + innerRadius, centerOffset + innerRadius); // for inside oval
    }
}
