/*
 * Draws one vertical bar of the dashboard timeline, with its height a fraction of the view's
 * height, and an optional marker image on top. setFillPercent stores the fill and budget ratios,
 * and setHead picks the marker. draw sizes the bar drawable from those values and places the green
 * or red image above it, then lets the base view draw.
 */
package com.garvalor.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.garvalor.R;
import com.garvalor.utils.ImageUtils;
import com.garvalor.utils.Utils;

public class DashboardTimelineBar extends View {

    /**
     * Chooses what is drawn above the bar: nothing, the below image, or the over image cropped to
     * the part above budget.
     */
    public enum DashboardTimelineBarHead {
        NORMAL,
        GREEN,
        RED
    }


    private final Paint paint = new Paint();
    private double fillPercent;
    private double budgetPercent;
    private DashboardTimelineBarHead head = DashboardTimelineBarHead.NORMAL;

    public DashboardTimelineBar(Context context) {
        this(context, null);
    }

    public DashboardTimelineBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void draw(Canvas canvas) {
        // In the layout preview a full red bar is forced so that the over image is visible.
        if (Utils.isRunningFromIDELayoutPreview(this)) {
            setFillPercent(1, 1);
            setHead(DashboardTimelineBarHead.RED);
        }
        final float barWidth = getResources().getDimension(R.dimen.timeline_entry_width);
        final float barHeight = calcBarHeightFromFillPercent(fillPercent);
        final Drawable barDrawable = getResources().getDrawable(R.drawable.timeline_bar);
        // The bar is centered horizontally and anchored at the bottom; for example, a 100px view
        // with a 20px bar width gives left 40 and right 60.
        barDrawable.setBounds(
                (int) ((float)(getWidth() - barWidth) / 2), (int) (float)(getHeight() - barHeight),
                (int) ((float)(getWidth() + barWidth) / 2), getHeight());
        barDrawable.draw(canvas);

        Bitmap bmp;
        if (head == DashboardTimelineBarHead.GREEN) {
            bmp = ImageUtils.resourceToBitmap(getResources(), R.drawable.img_below_72x29);
            canvas.drawBitmap(bmp, 0,
                    getHeight() - barHeight - getResources().getDimension(R.dimen.img_below_top_pad), paint);

        } else if (head == DashboardTimelineBarHead.RED) {
            float barHeightAboveBudget;
            // Height of the bar above the budget line: with fillPercent 0.8, budgetPercent 0.6 and
            // a bar height of 200, budget over fill is 0.75, so 50 lies above budget.
            barHeightAboveBudget = (float) (barHeight - (budgetPercent / fillPercent) * barHeight);
            bmp = ImageUtils.resourceToBitmap(getResources(), R.drawable.img_over_72x200);
            // Crops the over image to a height equal to the top pad plus the above-budget height,
            // so the red image spans only the section over budget.
            bmp = ImageUtils.cropBitmap(bmp, bmp.getWidth(), (int) (getResources().getDimension(R.dimen.img_over_top_pad) + barHeightAboveBudget));
            canvas.drawBitmap(bmp, 0,
                    getHeight() - barHeight - getResources().getDimension(R.dimen.img_over_top_pad), paint);
        }
        super.draw(canvas);
    }

    /**
     * @param fillPercent fill ratio of the bar, between 0 and 1
     */
    public void setFillPercent(double fillPercent, double budgetPercent) {
        // Only the fill ratio is range checked; budgetPercent is stored as given.
        if (fillPercent > 1 || fillPercent < 0) {
            throw new IllegalArgumentException("Bar ratio should be between 0 and 1");
        }
        this.fillPercent = fillPercent;
        this.budgetPercent = budgetPercent;
        // forceLayout marks the view for layout but does not by itself request a redraw.
        forceLayout();
    }

    public double getFillPercent() {
       return fillPercent;
    }

    public void setHead(DashboardTimelineBarHead head) {
        this.head = head;
        invalidate();
    }

    private float calcBarHeightFromFillPercent(double fillPercent) {
        // The maximum bar height leaves timeline_pad_from_max_bar_to_top free above the bar; for
        // example, a 300px view with a 40px pad and a fill of 0.5 gives a height of 130.
        final double barMaxHeight = getHeight() - getResources().getDimension(R.dimen.timeline_pad_from_max_bar_to_top);
        return (float) (fillPercent * barMaxHeight);
    }
}
