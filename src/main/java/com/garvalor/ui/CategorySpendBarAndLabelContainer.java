/*
 * Measures a layout that stacks a spend bar and an amount label. The bar gets a fixed fraction of
 * the offered width and its layout height, while the label may use up to the full width. The
 * container reports the wider of the two as its width and their summed heights as its height. Both
 * children are looked up by id on every measure pass, so the layout must contain both ids.
 */
package com.garvalor.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garvalor.R;

public class CategorySpendBarAndLabelContainer extends LinearLayout {
    /**
     * Fraction of the offered width given to the bar. For example, 0.9 on a 400 px width yields a
     * 360 px bar.
     */
    double barWidthPercent = 0.9;

    public CategorySpendBarAndLabelContainer(Context context) {
        super(context);
    }

    public CategorySpendBarAndLabelContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CategorySpendBarAndLabelContainer(Context context, AttributeSet attrs,
                                             int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The mode of each spec is ignored and only its size is used.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        View bar = measureBar(width);
        View label = measureLabel(width, height);

        // add this up to figure out new height and width
        int newWidth = Math.max(bar.getMeasuredWidth(), label.getMeasuredWidth());
        int newHeight = bar.getMeasuredHeight() + label.getMeasuredHeight();
        // Replaces LinearLayout's own measuring. For example, a 360 by 20 px bar and a 300 by 30
        // px label give 360 by 50.
        setMeasuredDimension(newWidth, newHeight);
    }

    private View measureLabel(int width, int height) {
        int labelWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
        // The label's height is unconstrained, so it can take as many lines as its text needs.
        int labelHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.UNSPECIFIED);
        View label = findViewById(R.id.cleared_amount_label);
        label.measure(labelWidthSpec, labelHeightSpec);
        return label;
    }

    private View measureBar(int width) {
        View bar = findViewById(R.id.spend_bar);
        ViewGroup.LayoutParams lp = bar.getLayoutParams();
        // make width barWidthPercent of parent and height as layout says
        int barWidthSpec = MeasureSpec.makeMeasureSpec((int) (width * barWidthPercent), MeasureSpec.EXACTLY);
        // The bar's height is taken straight from its layout params as an exact size, so the
        // layout must give the bar a fixed height.
        int barHeightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
        bar.measure(barWidthSpec, barHeightSpec);
        return bar;
    }

    public void setBarWidthPercent(double barWidthPercent) {
        // The new fraction applies at the next measure pass, and nothing here requests one.
        this.barWidthPercent = barWidthPercent;
    }
}
