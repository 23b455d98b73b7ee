/*
 * Shows how many users approved or flagged a transaction. It inflates its own layout, binds the
 * child views, and lets setMetrics choose among three displays. With no votes, both icons show
 * with zero counts. With flags only, the flag-only icon and sentence show. Otherwise the approve
 * sentence shows, plus the flag icon when flags exist, along with the flag count. Every call first
 * hides the two loading icons, and every path except no-votes fills the score bar from the
 * metrics' ok percentage.
 */
package com.garvalor.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvalor.R;
import com.garvalor.net.dto.TxnScoreMetrics;

import java.text.NumberFormat;

public class CommunityScoreView extends RelativeLayout {

    @InjectView(R.id.score_bar)
    CommunityScoreBarView scoreBarView;
    @InjectView(R.id.score_bar_placeholder)
    View scoreBarPlaceHolder;
    @InjectView(R.id.score_num_ok)
    TextView numOk;
    @InjectView(R.id.score_num_not_ok)
    TextView numNotOk;
    @InjectView(R.id.score_icon_approve)
    View scoreIconApprove;
    @InjectView(R.id.score_icon_approve_loading)
    View scoreIconApproveLoading;
    @InjectView(R.id.score_icon_not_approve)
    View scoreIconNotApprove;
    @InjectView(R.id.score_icon_not_approve_loading)
    View scoreIconNotApproveLoading;
    @InjectView(R.id.score_num_not_ok_only_flags)
    TextView scoreNumNotOkOnlyFlags;
    @InjectView(R.id.score_icon_not_approve_only_flags)
    View scoreIconNotApproveOnlyFlags;

    private TxnScoreMetrics metrics;

    public CommunityScoreView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public CommunityScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CommunityScoreView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // Inflating with this view as root attaches the layout's children here, so the lookups
        // that follow can find them.
        inflate(getContext(), R.layout.community_score_layout, this);
        // Must follow inflate, and the bound fields are null until it runs.
        ButterKnife.inject(this, this);
    }


    public void setMetrics(TxnScoreMetrics metrics) {
        this.metrics = metrics;

        // hide placeholders
        hidePlaceholderIcons();

        // Both counts are zero, so the score bar stays hidden and the placeholder remains.
        if(noScoresYet(metrics)){
            showIconsAndZeros();
        } else {
            showScoreBar(metrics);

            // only complain view
            if(metrics.getNumUsersOk()==0 && metrics.getNumUsersNotOk() > 0){
                showOnlyNotOksIconAndText(metrics);
            } else{
                // if approved, show number of approved and separate icon
                scoreIconApprove.setVisibility(View.VISIBLE);
                // For example, 3 approvals give the by_x_people string with "3", and 1 approval
                // gives the by_1_person string.
                numOk.setText(formatSentence(metrics.getNumUsersOk()));

                // if not approved, and some people did not approve, show number and separate icon
                if(metrics.getNumUsersNotOk() > 0){
                    scoreIconNotApprove.setVisibility(View.VISIBLE);
                }
                // Zero flags gives an empty string, so no number is shown next to the icon.
                numNotOk.setText(formatNumber(metrics.getNumUsersNotOk()));
            }
        }
    }

    private void showOnlyNotOksIconAndText(TxnScoreMetrics metrics) {
        scoreIconNotApproveOnlyFlags.setVisibility(View.VISIBLE);
        scoreNumNotOkOnlyFlags.setVisibility(View.VISIBLE);
        scoreNumNotOkOnlyFlags.setText(formatSentence(metrics.getNumUsersNotOk()));
    }

    private boolean noScoresYet(TxnScoreMetrics metrics) {
        return metrics.getNumUsersOk()==0 && metrics.getNumUsersNotOk() == 0;
    }

    private void showIconsAndZeros() {
        numOk.setText("0");
        numNotOk.setText("0");
        scoreIconApprove.setVisibility(View.VISIBLE);
        scoreIconNotApprove.setVisibility(View.VISIBLE);
    }

    private String formatSentence(Long numUsersOk) {
        // Exactly one person gets the singular string, and any other count gets the plural string
        // with the formatted number.
        if(numUsersOk==1){
            return getResources().getString(R.string.by_1_person);
        }
        return getResources().getString(R.string.by_x_people, formatNumber(numUsersOk));
    }

    private void showScoreBar(TxnScoreMetrics metrics) {
        // show score bar
        scoreBarPlaceHolder.setVisibility(View.GONE);
        // getOk is treated as a percentage from 0 to 100, so 75 becomes 0.75, and the bar clamps
        // anything outside that range.
        scoreBarView.setGreenPercentage(metrics.getOk()/100.0f);
        scoreBarView.setVisibility(View.VISIBLE);
    }

    private void hidePlaceholderIcons() {
        // hide loaders
        scoreIconApproveLoading.setVisibility(INVISIBLE);
        scoreIconNotApproveLoading.setVisibility(INVISIBLE);
    }

    private String formatNumber(Long numUsersOk) {
        // return empty string if the number is zero
        return numUsersOk==0 ? "" : NumberFormat.getNumberInstance().format(numUsersOk);
    }

    /**
     * Returns the last metrics passed to setMetrics, or null before the first call.
     */
    public TxnScoreMetrics getMetrics() {
        return metrics;
    }
}
