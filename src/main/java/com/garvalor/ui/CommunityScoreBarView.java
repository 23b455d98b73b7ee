/*
 * Draws a horizontal bar whose green left part is proportional to greenPercentage, with an orange
 * remainder after a small gap. onMeasure records the sizes offered by the parent, and onDraw uses
 * those stored sizes rather than the view's measured size. setGreenPercentage clamps the fraction
 * to 0..1 and redraws.
 */
package com.garvalor.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.garvalor.R;
import com.garvalor.utils.Utils;

/**
 * Shows proportionally how many people have approved the transaction.
 */
public class CommunityScoreBarView extends View {

    public static final float ORANGE_BAR_LEFT_MARGIN_DP = 2;
    Paint paint = new Paint();
    private float greenPercentage = 1;
    /**
     * The default of 6 applies only until the first measure pass overwrites it.
     */
    private int parentHeight = 6;
    private int parentWidth;
    private final Context context;

    public CommunityScoreBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // retrieve parent sizes and store
        parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        parentHeight = MeasureSpec.getSize(heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // For example, with a width of 200 px and a fraction of 0.3, green spans 0 to 60 and
        // orange spans from 60 plus the 2 dp gap to 200.
        int width = parentWidth;
        int height = parentHeight;
        int greenLeft = 0;
        int greenRight = (int) (greenPercentage * width);
        // This simplifies to the width, so the orange part always ends at the right edge.
        int orangeRight = greenRight + (int)(width - greenRight);

        paint.setColor(context.getResources().getColor(R.color.bg_green));
        paint.setStrokeWidth(0);
        canvas.drawRect(greenLeft, 0, greenRight, height, paint);

        paint.setColor(context.getResources().getColor(R.color.bg_orange));
        float leftMargin = 0;
        // The gap is added only when the green part has width, so a zero fraction gives an orange
        // bar that starts flush at the left.
        if(greenRight > 0){
            leftMargin = Utils.dpToPx(context.getResources(), ORANGE_BAR_LEFT_MARGIN_DP);
        }
        float orangeLeft = greenRight + leftMargin;
        canvas.drawRect(orangeLeft, 0, orangeRight, height, paint);
    }

    /**
     * Values outside 0..1 are clamped, so 1.4 becomes 1 and -0.2 becomes 0.
     */
    public void setGreenPercentage(float greenPercentage) {
        if(greenPercentage > 1){
            this.greenPercentage = 1;
        } else if(greenPercentage < 0){
            this.greenPercentage = 0;
        } else{
            this.greenPercentage = greenPercentage;
        }

        invalidate();
    }

    public float getGreenPercentage() {
        return greenPercentage;
    }
}
