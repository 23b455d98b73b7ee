package com.garvalor.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.garvalor.R;
import com.garvalor.utils.Utils;

/**
 * View that represents spending for a category: a grey bar for the unspent part on the left and
 * a green bar for the spent part on the right, the green bar being at least as wide as it is tall.
 */
public class CategorySpendBarView extends View {

    public static final float GREY_BAR_LEFT_MARGIN_DP = 2;
    Paint paint = new Paint();
    double greenPercentage = 1;
    private final Context context;

    public CategorySpendBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        if(isInEditMode()){
            // The layout preview shows a half-green bar so both colours are visible.
            greenPercentage = .5;
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int greyLeft = 0;
        // With width 200 and greenPercentage 0.3 the grey part ends at 140.
        int greyRight = (int) ((1-greenPercentage) * width);

        // leave the green bar at least as wide as the bar is tall
        greyRight = Math.min(greyRight, width - height);
        int greenRight = width;


        paint.setColor(context.getResources().getColor(R.color.bg_grey));
        paint.setStrokeWidth(0);
        canvas.drawRect(greyLeft, 0, greyRight, height, paint);

        paint.setColor(context.getResources().getColor(R.color.bg_green));
        float leftMargin = 0;
        // The gap between the bars is added only when a grey part is drawn, so a fully green bar
        // starts at 0.
        if(greyRight > 0){
            leftMargin = Utils.dpToPx(context.getResources(), GREY_BAR_LEFT_MARGIN_DP);
        }
        float greenLeft = greyRight + leftMargin;
        canvas.drawRect(greenLeft, 0, greenRight, height, paint);


    }

    public void setGreenPercentage(double greenPercentage) {
        // Values are clamped to the range 0 to 1 before being stored.
        if(greenPercentage > 1){
            this.greenPercentage = 1;
        } else if(greenPercentage < 0){
            this.greenPercentage = 0;
        } else{
            this.greenPercentage = greenPercentage;
        }

        invalidate();
    }
}
