package com.garvalor.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.garvalor.utils.guava.Lists;

import java.util.List;

/**
 * Collapses the rows of a list that are about to be removed: each visible row at one of the given
 * positions shrinks to no height, and then the callback runs so the caller can drop the rows from
 * its data. Rows scrolled out of sight have nothing to animate, so with none visible the callback
 * runs at once.
 */
public class TxnShrinker {

    /**
     * Told once, when every shrinking row has reached no height.
     */
    public interface TxnShrinkerCallback {
        void onShrinkDone();
    }

    private final ListView listView;

    public TxnShrinker(ListView listView) {
        this.listView = listView;
    }

    /**
     * Positions are ListView positions. A row's child index is its position minus the first
     * visible position: with 10 first visible, position 12 is child 2. Rows off screen give null
     * and are skipped.
     */
    public void prepareAnimation(List<Integer> positions, final TxnShrinkerCallback callback) {
        final List<View> rows = Lists.newArrayList();
        for (int position : positions) {
            View row = listView.getChildAt(position - listView.getFirstVisiblePosition());
            if (row != null) {
                rows.add(row);
            }
        }

        if (rows.isEmpty()) {
            callback.onShrinkDone();
            return;
        }

        // The measured heights are where the shrink starts; the layout heights (often
        // wrap_content) are put back once the list has dropped the rows, since row views are
        // recycled for other items.
        final int[] startHeights = new int[rows.size()];
        final int[] layoutHeights = new int[rows.size()];
        for (int i = 0; i < rows.size(); i++) {
            startHeights[i] = rows.get(i).getHeight();
            layoutHeights[i] = rows.get(i).getLayoutParams().height;
        }

        // Each frame sets a row's height to its start height times the fraction. A 120 px row is
        // 30 px at 0.25.
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
        // Uses the platform's short animation time, so it matches other quick transitions.
        animator.setDuration(listView.getResources().getInteger(android.R.integer.config_shortAnimTime));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (Float) animation.getAnimatedValue();
                for (int i = 0; i < rows.size(); i++) {
                    setHeight(rows.get(i), (int) (startHeights[i] * fraction));
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The callback runs before the heights are restored, so the rows are already out
                // of the data when they regain their size.
                callback.onShrinkDone();
                for (int i = 0; i < rows.size(); i++) {
                    setHeight(rows.get(i), layoutHeights[i]);
                }
            }
        });
        animator.start();
    }

    /**
     * The params are set back on the row because changing the height field alone does not make the
     * row lay out again.
     */
    private void setHeight(View row, int height) {
        ViewGroup.LayoutParams layoutParams = row.getLayoutParams();
        layoutParams.height = height;
        row.setLayoutParams(layoutParams);
    }
}
