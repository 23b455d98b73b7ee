/*
 * Holds the widgets of one credit score history row and fills them with score and date text, a
 * ring image taken from a drawable resource, and factor lines built at run time.
 */
package com.garvalor.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvalor.R;

public class CreditScoreHistoryRowViewHolder {
    @InjectView(R.id.score_history_date)
    TextView dateTextView;


    @InjectView(R.id.score_history_factors_container)
    LinearLayout factorsContainer;

    @InjectView(R.id.score_history_score)
    TextView scoreTextView;

    @InjectView(R.id.score_history_ring)
    ImageView scoreRing;

    private View rowView;

    /**
     * The row view is kept for its context and resources, and ButterKnife.inject fills the
     * annotated fields from it, so the setters work only after construction.
     */
    public CreditScoreHistoryRowViewHolder(View rowView) {
        this.rowView=rowView;

        ButterKnife.inject(this,rowView);
    }

    public void setScore(String score) {
        scoreTextView.setText(score);
    }

    public void setDate(String date) {
        dateTextView.setText(date);
    }

    public void setScoreRingResource(int res) {
        scoreRing.setImageDrawable(rowView.getResources().getDrawable(res));
    }

    /**
     * Each call appends a new 12sp TextView with 8px top and 4px bottom padding, and nothing in
     * this class removes earlier factors, so a reused holder keeps adding lines.
     */
    public void addFactor(String factor) {
        TextView tv = new TextView(rowView.getContext());
        tv.setText(factor);
        tv.setTextSize(12);
        tv.setTextColor(rowView.getResources().getColor(R.color.score_history_factor_color));
        tv.setPadding(0,8,0,4);

        factorsContainer.addView(tv);
    }

}
