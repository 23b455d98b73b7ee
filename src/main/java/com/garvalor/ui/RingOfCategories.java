/*
 * Draws a ring of category slices sized by spending and turns touches on the ring into slice taps.
 * update builds the slices as adjacent arcs in descending spend order and triggers a redraw.
 * dispatchDraw then draws an empty-ring image, a full ring or one arc per slice, and the shading
 * depends on the selected and pressed categories. onMeasure sets the inner and outer radii that
 * both the drawing code and the hit tests depend on, so it must run before touches or drawing give
 * meaningful results. Touches inside the centre hole are left to child views, and down and up
 * events on the ring set the pressed slice and notify the tap listener.
 */
package com.garvalor.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.garvalor.Injector;
import com.garvalor.R;
import com.garvalor.logic.CategorySliceModel;
import com.garvalor.model.CategoryOrSubcategory;
import com.garvalor.ui.utils.CategorySliceDrawer;
import com.garvalor.utils.GeometryUtils;
import com.garvalor.utils.ImageUtils;
import com.garvalor.utils.SortOrder;
import com.garvalor.utils.Utils;
import com.garvalor.utils.guava.Function;
import com.garvalor.utils.guava.JavaSucks;
import com.garvalor.utils.guava.Lists;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RingOfCategories extends RelativeLayout {
    private static final Logger log = LoggerFactory.getLogger(RingOfCategories.class);

    /**
     * how much is the ring of categories of the screen width?
     */
    public static final double RATIO_OF_SCREEN_WIDTH = 0.96;
    /**
     * Static, so one decoded image is shared by every instance; init loads it lazily on first
     * construction.
     */
    static Bitmap emptyRingImage;
    /**
     * Ordered by descending spend, with each arc starting where the previous one ends. It starts
     * empty, so the empty-ring image is drawn until update is called.
     */
    private List<CategorySlice> categorySlices = Lists.newArrayList();
    /**
     * Both radii are in pixels, measured from the ring centre, which sits at (outerRadius,
     * outerRadius) in view coordinates. They stay zero until onMeasure runs.
     */
    private float innerRadius;
    private float outerRadius;
    private Point cachedScreenSize;
    private CategoryOrSubcategory selectedCategorySlice;
    /**
     * Set only between a touch down and the matching up or cancel, unlike selectedCategorySlice,
     * which persists until it is set again.
     */
    private CategoryOrSubcategory pressedCategory;
    private Map<CategoryOrSubcategory, Bitmap> categoryIcons = new HashMap<>();
    /**
     * The last map passed to update, or null before the first update.
     */
    private Map<CategoryOrSubcategory, CategorySliceModel> categoriesSpent;

    private OnCategorySliceTappedListener sliceTapListener;

    @Inject CategorySliceDrawer categorySliceDrawer;
    @Inject ScreenSizeChecker screenSizeChecker;

    public RingOfCategories(Context context) {
        this(context, null);
    }

    public RingOfCategories(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout preview skips injection, so the injected fields stay null there; init and
        // onMeasure guard on the same check before they use them.
        if (!Utils.isRunningFromIDELayoutPreview(getRootView())) {
            Injector.inject(this);
        }
        init();
    }

    private void init() {
        if (emptyRingImage == null) {
            emptyRingImage = ImageUtils.resourceToBitmap(getResources(), R.drawable.image_pie_no_spent);
        }

        if (!Utils.isRunningFromIDELayoutPreview(this)) {
            // Needs the injected screenSizeChecker, so it must follow Injector.inject in the
            // constructor.
            cachedScreenSize = screenSizeChecker.getScreenSize();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if (Utils.isRunningFromIDELayoutPreview(this)) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int screenHeight = cachedScreenSize.y;
        int actionBarHeight = (int) getResources().getDimension(R.dimen.dashboard_action_bar_height);
        // Reserves twice the action bar height, so the ring fits vertically with that room taken
        // out.
        int availableHeight = screenHeight - (actionBarHeight * 2);

        if (!Utils.isRunningFromIDELayoutPreview(this)) {
            float innerRingDiameter = getResources().getDimension(R.dimen.ring_of_fire_size);
            float innerRingRadius = innerRingDiameter / 2;
            // The hole is the inner ring's radius plus a margin; touches inside it pass through to
            // children.
            innerRadius = innerRingRadius + getResources().getDimension(R.dimen.ring_of_fire_outer_margin);

            // Takes the smaller of screen width and available height, scaled by 0.96. For example,
            // on a 1080x1920 screen with a 56 px action bar, availableHeight is 1808, so
            // wantedSize is (int)(1080*0.96) = 1036.
            int wantedSize = (int) (Math.min(cachedScreenSize.x, availableHeight) * RATIO_OF_SCREEN_WIDTH);
            float maxRingWidth = getResources().getDimension(R.dimen.max_ring_of_categories_width);

            // Caps the diameter so the band is at most maxRingWidth thick. For example, with
            // innerRadius 200 and maxRingWidth 300 the cap is 1000, so 1036 becomes 1000 and
            // outerRadius is 500. The division is integer, so an odd size such as 1037 gives 518.
            wantedSize = (int) Math.min(wantedSize, (innerRadius + maxRingWidth) * 2);
            outerRadius = wantedSize / 2;

            // The drawer gets the radii here, before any dispatchDraw can use them.
            categorySliceDrawer.setup(outerRadius, innerRadius);

            setMeasuredDimension(wantedSize, wantedSize);

            // Writes the square size into the layout params as well, so later layout passes
            // request the same size.
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.height = wantedSize;
            layoutParams.width = wantedSize;
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, and the ring is drawn over them.
        super.dispatchDraw(canvas);
        if (categorySlices.isEmpty()) {
            drawEmptyCategoryRing(canvas);

        } else if (categorySlices.size() == 1) {
            // A lone slice covers the whole circle, so it is drawn as a full ring rather than as
            // an arc.
            drawSingleCategory(canvas, categorySlices.get(0).getCategory());

        } else {
            drawMultipleCategories(canvas);
        }
    }

    private void drawEmptyCategoryRing(Canvas canvas) {
        canvas.drawBitmap(emptyRingImage,
                (outerRadius) - (emptyRingImage.getWidth() / 2.0f),
                (outerRadius) - (emptyRingImage.getHeight() / 2.0f),
                null);
    }

    private void drawMultipleCategories(Canvas canvas) {
        for (CategorySlice categorySlice : categorySlices) {
            // Icons come from the map given to the latest update; a category missing from that map
            // yields null here.
            Bitmap categoryIcon = categoryIcons.get(categorySlice.getCategory());
            GeometryUtils.Arc arc = categorySlice.getArc();
            drawCategorySlice(canvas, categorySlice, categoryIcon, arc);
        }
    }

    private void drawCategorySlice(Canvas canvas, CategorySlice categorySlice, Bitmap categoryIcon, GeometryUtils.Arc arc) {
        // A selected or pressed slice is highlighted. When some other slice is selected this one
        // is drawn unselected, and when nothing is selected every slice gets the default look.
        if (isCategorySelectedOrPressed(categorySlice.getCategory())) {
            categorySliceDrawer.drawSelectedSliceWithIcon(canvas, categoryIcon,
                    arc.getStartDegrees(),
                    arc.getLengthDegrees());
        } else if (isAnyCategorySelected()) {
            categorySliceDrawer.drawUnselectedSliceWithIcon(canvas, categoryIcon,
                    arc.getStartDegrees(),
                    arc.getLengthDegrees());
        } else {
            categorySliceDrawer.drawDefaultSliceWithIcon(canvas, categoryIcon,
                    arc.getStartDegrees(),
                    arc.getLengthDegrees());
        }
    }

    private void drawSingleCategory(Canvas canvas, CategoryOrSubcategory category) {
        Bitmap categoryIcon = categoryIcons.get(category);
        if (isCategorySelectedOrPressed(category)) {
            categorySliceDrawer.drawFullRingSelectedWithIcon(canvas,
                    categoryIcon);
        } else {
            categorySliceDrawer.drawFullRingUnselectedWithIcon(canvas,
                    categoryIcon);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning true for any touch outside the hole makes the ring take the gesture away from
        // its children; touches in the hole reach them. Only the first pointer is checked.
        return !isPointInCenterHole(getEventFirstPointerCoords(event));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        handleEvent(event);
        // Consumes every event, so the rest of the gesture keeps arriving here.
        return true;
    }

    private boolean isPointInCenterHole(MotionEvent.PointerCoords coords) {
        PointF localCoords = getLocalCoords(coords);
        double distanceFromCenter = GeometryUtils.distanceOfPointFromOrigin(localCoords);
        // The comparison is strict, so a point exactly at innerRadius counts as part of the ring,
        // matching the inclusive check in isPointInsideRing.
        return distanceFromCenter < innerRadius;
    }

    private PointF getLocalCoords(MotionEvent.PointerCoords coords) {
        // Moves the origin to the ring centre and flips y so that it grows upward. For example,
        // with outerRadius 500, a touch at (600, 400) becomes (100, 100).
        PointF localCoords = new PointF(coords.x - outerRadius, outerRadius - coords.y);
        return localCoords;
    }

    public boolean handleEvent(MotionEvent event) {
        // Only cancel, down and up are handled; moves are ignored, so the pressed slice stays the
        // one under the down point even if the finger slides.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_CANCEL:
                setPressedCategory(null);
                break;

            case MotionEvent.ACTION_DOWN:
                // A down with more than one pointer leaves the pressed state unchanged.
                if (event.getPointerCount() == 1) {
                    CategoryOrSubcategory category = findCategoryAtTouchPoint(getEventFirstPointerCoords(event));
                    setPressedCategory(category);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (event.getPointerCount() == 1) {
                    // The press is cleared before the listener runs, and the tapped slice is found
                    // from the up position, which may differ from the slice pressed on down.
                    setPressedCategory(null);
                    CategoryOrSubcategory category = findCategoryAtTouchPoint(getEventFirstPointerCoords(event));
                    if (sliceTapListener != null) {
                        if (category != null) {
                            sliceTapListener.onCategorySliceTapped(category);
                        } else {
                            // A null category here means the up landed outside the ring band, or
                            // at an angle that no slice covers.
                            sliceTapListener.onTappedOutside();
                        }
                    }
                }

                break;

        }
        return true;
    }

    public void setOnCategorySliceTappedListener(OnCategorySliceTappedListener sliceTapListener) {
        this.sliceTapListener = sliceTapListener;
    }

    private MotionEvent.PointerCoords getEventFirstPointerCoords(MotionEvent event) {
        MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
        event.getPointerCoords(0, coords);
        return coords;
    }

    private CategoryOrSubcategory findCategoryAtTouchPoint(MotionEvent.PointerCoords coords) {
        PointF localCoords = getLocalCoords(coords);
        // The distance check runs first, so angles are only looked up for points within the band.
        return !isPointInsideRing(localCoords) ? null : findCategoryAtAngle(GeometryUtils.angleOfPoint(localCoords));
    }

    private CategoryOrSubcategory findCategoryAtAngle(double angle) {
        for (CategorySlice categorySlice : categorySlices) {
            // Relies on the slices being ordered by increasing end angle: the first slice whose
            // end lies beyond the angle contains it. For example, with slices ending at 180, 270
            // and 360, an angle of 200 falls in the second slice.
            if (angle < categorySlice.getArc().getEndDegrees()) {
                return categorySlice.getCategory();
            }
        }
        return null;
    }

    private boolean isPointInsideRing(PointF point) {
        double distanceFromCenter = GeometryUtils.distanceOfPointFromOrigin(point);
        // Both bounds are inclusive, so a touch exactly on either edge counts as inside the ring.
        return distanceFromCenter >= innerRadius && distanceFromCenter <= outerRadius;
    }

    // --------------------------------------------------------------------------------------------
    // data flow

    public void update(Map<CategoryOrSubcategory, CategorySliceModel> categoriesSpent, Map<CategoryOrSubcategory, Bitmap> categoryIcons) {
        this.categoryIcons = categoryIcons;
        // The slices are recomputed on every update, and invalidate redraws them with the new
        // icons.
        this.categorySlices = calcCategorySlicesFromSpent(categoriesSpent);
        invalidate();

        this.categoriesSpent = categoriesSpent;
    }

    private List<CategorySlice> calcCategorySlicesFromSpent(Map<CategoryOrSubcategory, CategorySliceModel> categoriesSpent) {
        // The total sums the values exactly as returned, while each slice below uses the absolute
        // value. For spends of 60, 30 and 10 the total is 100, so the ratios are 0.6, 0.3 and 0.1.
        final double totalSpent = JavaSucks.sum(categoriesSpent.values(), new Function<CategorySliceModel, Double>() {
            @Override
            public Double apply(CategorySliceModel input) {
                return input.getSumSpent();
            }
        });
        // Descending order puts the largest spend first, at the start of the circle.
        List<Map.Entry<CategoryOrSubcategory, CategorySliceModel>> sortedCategorySpending = JavaSucks.sortedMapEntriesByValues(categoriesSpent, SortOrder.DESCENDING);

        // scanl keeps every intermediate accumulator, so each new slice's arc is placed right
        // after the previous slice's arc, starting from a zero arc with no category.
        return JavaSucks.scanl(sortedCategorySpending,
                new CategorySlice(null, GeometryUtils.Arc.zeroArc()),
                new JavaSucks.FoldCallback<CategorySlice, Map.Entry<CategoryOrSubcategory, CategorySliceModel>>() {
                    @Override
                    public CategorySlice call(Map.Entry<CategoryOrSubcategory, CategorySliceModel> listElement, CategorySlice accumulator) {
                        CategoryOrSubcategory category = listElement.getKey();
                        Double categorySpent = Math.abs(listElement.getValue().getSumSpent().doubleValue());
                        return new CategorySlice(category, accumulator.getArc().adjacentArcOfLength(GeometryUtils.ratioToDegrees
                                (categorySpent / totalSpent)));
                    }
                });
    }

    // --------------------------------------------------------------------------------------------
    // selection and pressing categories

    public void setSelectedCategorySlice(CategoryOrSubcategory selectedCategorySlice) {
        // Clears any press first, so a stale pressed highlight is not shown alongside the new
        // selection.
        setPressedCategory(null);
        this.selectedCategorySlice = selectedCategorySlice;
        invalidate();
    }

    public CategoryOrSubcategory getSelectedCategorySlice() {
        return selectedCategorySlice;
    }

    private void setPressedCategory(CategoryOrSubcategory category) {
        // This compares references, not equals, so an equal but distinct category still causes a
        // redraw.
        if (pressedCategory != category) { // skip invalidate() when nothing changed
            pressedCategory = category;
            invalidate();
        }
    }

    public boolean isCategorySelected(CategoryOrSubcategory category) {
        // Calls equals on the argument, so the argument must not be null; a null selection simply
        // compares unequal.
        return category.equals(selectedCategorySlice);
    }

    private boolean isCategorySelectedOrPressed(CategoryOrSubcategory category) {
        // The argument must not be null; it matches either the persistent selection or the current
        // press.
        return category.equals(selectedCategorySlice) || category.equals(pressedCategory);
    }

    private boolean isAnyCategorySelected() {
        return selectedCategorySlice != null;
    }

    // --------------------------------------------------------------------------------------------
    // utils

    public Map<CategoryOrSubcategory, CategorySliceModel> getCategoriesSpent() {
        // Returns the same map that was passed to update, without copying it.
        return categoriesSpent;
    }

    public Map<CategoryOrSubcategory, Bitmap> getCategoryIcons() {
        return categoryIcons;
    }

    // --------------------------------------------------------------------------------------------
    // Interfaces

    public interface OnCategorySliceTappedListener {
        /**
         * Called on a single-pointer up that lands on a slice.
         */
        void onCategorySliceTapped(CategoryOrSubcategory category);

        /**
         * Called on a single-pointer up that finds no slice at the touch point.
         */
        void onTappedOutside();
    }
}
