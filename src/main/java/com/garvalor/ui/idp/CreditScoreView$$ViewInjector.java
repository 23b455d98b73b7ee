/*
 * Binds each view found in the inflated layout to the CreditScoreView field of the same id, and
 * routes taps on the call-to-action button to ctaButtonClicked. reset clears the same thirteen
 * fields. Every lookup goes through findRequiredView, so every id must exist under source. The
 * text passed with each lookup names the field or method for the error raised when a view is
 * missing. Each view is cast to its field's type, so a layout element of another class fails at
 * that cast.
 */
package com.garvalor.ui.idp;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvalor.R;
import com.garvalor.ui.linearviewlist.LinearListView;
import com.viewpagerindicator.CirclePageIndicator;

public class CreditScoreView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.garvalor.ui.idp.CreditScoreView target, Object source) {
    View view;
    // The order of lookups has no dependencies between them; each step only reads source and
    // writes one field.
    view = finder.findRequiredView(source, R.id.credit_score, "field 'creditScore'");
    target.creditScore = (TextView) view;
    view = finder.findRequiredView(source, R.id.no_score, "field 'noScoreImage'");
    // noScoreImage is declared as a plain View, so no cast is needed; ctaContainer and
    // factorsContainer are handled the same way.
    target.noScoreImage = view;
    view = finder.findRequiredView(source, R.id.credit_score_date, "field 'creditScoreDate'");
    target.creditScoreDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.score_ring, "field 'scoreRing'");
    target.scoreRing = (ImageView) view;
    view = finder.findRequiredView(source, R.id.cta_container, "field 'ctaContainer'");
    target.ctaContainer = view;
    view = finder.findRequiredView(source, R.id.cta_button, "field 'ctaButton' and method 'ctaButtonClicked'");
    target.ctaButton = (Button) view;
    // The listener is debounced, so rapid repeated taps do not each reach ctaButtonClicked; the
    // button is both stored and wired to the method.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.ctaButtonClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.cta_hint, "field 'ctaHint'");
    target.ctaHint = (TextView) view;
    view = finder.findRequiredView(source, R.id.factors_container, "field 'factorsContainer'");
    target.factorsContainer = view;
    view = finder.findRequiredView(source, R.id.factors_pager, "field 'factorsPager'");
    target.factorsPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.factors_pager_indicator, "field 'factorsPagerIndicator'");
    target.factorsPagerIndicator = (CirclePageIndicator) view;
    view = finder.findRequiredView(source, R.id.score_history_list, "field 'scoreHistoryList'");
    target.scoreHistoryList = (LinearListView) view;
    view = finder.findRequiredView(source, R.id.score_history_empty, "field 'scoreHistoryEmpty'");
    target.scoreHistoryEmpty = (TextView) view;
    view = finder.findRequiredView(source, R.id.credit_score_progress_bar_spinner, "field 'progressBar'");
    target.progressBar = (ProgressBar) view;
  }

  /**
   * Only the field references are nulled; the click listener that inject set on the button stays
   * attached to that view.
   */
  public static void reset(com.garvalor.ui.idp.CreditScoreView target) {
    target.creditScore = null;
    target.noScoreImage = null;
    target.creditScoreDate = null;
    target.scoreRing = null;
    target.ctaContainer = null;
    target.ctaButton = null;
    target.ctaHint = null;
    target.factorsContainer = null;
    target.factorsPager = null;
    target.factorsPagerIndicator = null;
    target.scoreHistoryList = null;
    target.scoreHistoryEmpty = null;
    target.progressBar = null;
  }
}
