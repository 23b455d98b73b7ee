/*
 * Shows a credit score screen made of the score and its date, a score ring image, a call-to-action
 * block, paged factors with a dot indicator, and a score history list with a placeholder text. The
 * constructor inflates the layout and binds the views. From then on the presenter drives what is
 * shown through the public setters, and taps on the call-to-action button go back to the
 * presenter. Every setter uses a bound view, so none may run before the constructor ends.
 * ctaButtonClicked also needs the presenter to have been injected.
 */
package com.garvalor.ui.idp;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.garvalor.R;
import com.garvalor.adapters.CreditScoreHistoryAdapter;
import com.garvalor.presenters.idp.CreditScorePresenter;
import com.garvalor.ui.ViewWithPresenter;
import com.garvalor.ui.linearviewlist.LinearListView;
import com.viewpagerindicator.CirclePageIndicator;

import javax.inject.Inject;

public class CreditScoreView extends ViewWithPresenter<CreditScorePresenter> {

    @InjectView(R.id.credit_score) TextView creditScore;
    @InjectView(R.id.no_score) View noScoreImage;
    @InjectView(R.id.credit_score_date) TextView creditScoreDate;
    @InjectView(R.id.score_ring) ImageView scoreRing;

    @InjectView(R.id.cta_container) View ctaContainer;
    @InjectView(R.id.cta_button) Button ctaButton;
    @InjectView(R.id.cta_hint) TextView ctaHint;

    @InjectView(R.id.factors_container) View factorsContainer;
    @InjectView(R.id.factors_pager) ViewPager factorsPager;
    @InjectView(R.id.factors_pager_indicator) CirclePageIndicator factorsPagerIndicator;

    @InjectView(R.id.score_history_list) LinearListView scoreHistoryList;
    @InjectView(R.id.score_history_empty) TextView scoreHistoryEmpty;

    @InjectView(R.id.credit_score_progress_bar_spinner) ProgressBar progressBar;

    /**
     * Set by the members injector, not by the constructor, so it is null until injection has run.
     */
    @Inject CreditScorePresenter presenter;

    @Override
    protected CreditScorePresenter getPresenter() {
        return presenter;
    }

    public CreditScoreView(final Context context) {
        super(context);

        // The layout must be inflated into this view before ButterKnife.inject, which looks up
        // each id and fails on any that is missing.
        inflate(context, R.layout.credit_score_view, this);
        ButterKnife.inject(this);

        // The history list is paired with its placeholder text once, here; setScoreHistoryAdapter
        // only swaps the adapter.
        scoreHistoryList.setEmptyView(scoreHistoryEmpty);
    }

    //region CTA

    @OnClick(R.id.cta_button)
    public void ctaButtonClicked() {
        presenter.ctaClicked();
    }

    //endregion

    //region Public Api

    public void setCreditScore(String creditScoreValue) {
        creditScore.setText(creditScoreValue);
    }

    public void setCreditScoreMissingVisibility(boolean isVisible) {
        // GONE rather than INVISIBLE, so the hidden image takes no layout space; the CTA and
        // factors containers behave the same way.
        noScoreImage.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setScoreDate(String creditScoreDateValue) {
        creditScoreDate.setText(creditScoreDateValue);
    }

    public void setScoreRing(int scoreRingDrawable) {
        // The argument is a drawable resource id, resolved through getNiceContext's resources; an
        // id with no drawable makes getDrawable throw.
        scoreRing.setImageDrawable(getNiceContext().getResources().getDrawable(scoreRingDrawable));
    }

    public void setCtaText(String ctaText) {
        ctaButton.setText(ctaText);
    }

    public void setCtaHint(String ctaHintText) {
        ctaHint.setText(ctaHintText);
    }

    public void setCtaVisibility(boolean isVisible) {
        ctaContainer.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setFactorsVisibility(boolean isVisible) {
        factorsContainer.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setFactorsPagerAdapter(PagerAdapter factorsAdapter) {
        factorsPager.setAdapter(factorsAdapter);
        // The pager gets its adapter first because the indicator reads its pages from the pager
        // when attached; calling this again reattaches the indicator to the new adapter.
        factorsPagerIndicator.setViewPager(factorsPager);
    }

    public void setScoreHistoryAdapter(CreditScoreHistoryAdapter creditScoreHistoryAdapter) {
        scoreHistoryList.setAdapter(creditScoreHistoryAdapter);
    }

    public void showProgress() {
        // The spinner takes the date's place while loading; INVISIBLE keeps the date's space
        // reserved, so the layout does not shift, and hideProgress swaps both back.
        progressBar.setVisibility(VISIBLE);
        creditScoreDate.setVisibility(INVISIBLE);
    }

    public void hideProgress() {
        progressBar.setVisibility(INVISIBLE);
        creditScoreDate.setVisibility(VISIBLE);
    }

    //endregion
}
