package com.garvalor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garvalor.R;
import com.garvalor.net.dto.CreditScore;
import com.garvalor.ui.CreditScoreHistoryRowViewHolder;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import java.util.Collections;
import java.util.List;

/**
 * The credit score history: one row per past score with its date, its gauge and the factors that
 * shaped it. A null list shows as empty.
 */
public class CreditScoreHistoryAdapter extends BaseAdapter {

    private final Context context;
    private final List<CreditScore> scores;
    /**
     * Uses the default locale; the result is uppercased below, so a month shows as e.g. "MAR".
     */
    private final DateTimeFormatter dateFormatter = DateTimeFormat.forPattern("MMM d, yyyy");

    public CreditScoreHistoryAdapter(Context context, List<CreditScore> scores) {
        this.context = context;
        this.scores = scores == null ? Collections.<CreditScore>emptyList() : scores;
    }

    @Override
    public int getCount() {
        return scores.size();
    }

    @Override
    public CreditScore getItem(int position) {
        return scores.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A fresh row each time, since the holder only ever adds factors.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = LayoutInflater.from(context).inflate(R.layout.credit_score_history_row, parent, false);
        CreditScoreHistoryRowViewHolder holder = new CreditScoreHistoryRowViewHolder(rowView);

        CreditScore creditScore = getItem(position);
        // A missing score counts as 0 for the gauge only; the score text stays empty.
        int score = creditScore.score == null ? 0 : creditScore.score;
        holder.setScore(creditScore.score == null ? "" : creditScore.score.toString());
        holder.setDate(creditScore.date == null ? "" : dateFormatter.print(new DateTime(creditScore.date)).toUpperCase());
        holder.setScoreRingResource(getScoreRingResource(score));
        // Null factors leave the row with none.
        if (creditScore.factors != null) {
            for (String factor : creditScore.factors) {
                holder.addFactor(factor);
            }
        }
        return rowView;
    }

    /**
     * The same bands as the current score's gauge; 0 means no score.
     */
    private int getScoreRingResource(int score) {
        // Bands: 1–409, 410–519, 520–629, 630–739, 740 and up. E.g. 410 gets gauge 2 and 740 gets
        // gauge 5; a negative score falls in gauge 1.
        return score == 0 ? R.drawable.score_gauge_0 :
               score <= 409 ? R.drawable.score_gauge_1 :
               score <= 519 ? R.drawable.score_gauge_2 :
               score <= 629 ? R.drawable.score_gauge_3 :
               score <= 739 ? R.drawable.score_gauge_4 :
               R.drawable.score_gauge_5;
    }
}
