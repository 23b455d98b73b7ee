/*
 * Binds the child views of a CommunityScoreView layout to its fields and clears them again. inject
 * looks up each id through the finder, treating every one as required, and casts each view to its
 * field's type. reset sets all ten fields back to null. The layout must already be inflated before
 * inject runs, since every lookup goes through the source.
 */
package com.garvalor.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvalor.R;

public class CommunityScoreView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CommunityScoreView target, Object source) {
    View view;
    // The description string names the field so the finder can identify it in its error when the
    // id is missing.
    view = finder.findRequiredView(source, R.id.score_bar, "field 'scoreBarView'");
    // A different view type at this id would fail this cast with a ClassCastException.
    target.scoreBarView = (CommunityScoreBarView) view;
    view = finder.findRequiredView(source, R.id.score_bar_placeholder, "field 'scoreBarPlaceHolder'");
    // Fields typed as plain View take the found view without a cast.
    target.scoreBarPlaceHolder = view;
    view = finder.findRequiredView(source, R.id.score_num_ok, "field 'numOk'");
    target.numOk = (TextView) view;
    view = finder.findRequiredView(source, R.id.score_num_not_ok, "field 'numNotOk'");
    target.numNotOk = (TextView) view;
    view = finder.findRequiredView(source, R.id.score_icon_approve, "field 'scoreIconApprove'");
    target.scoreIconApprove = view;
    view = finder.findRequiredView(source, R.id.score_icon_approve_loading, "field 'scoreIconApproveLoading'");
    target.scoreIconApproveLoading = view;
    view = finder.findRequiredView(source, R.id.score_icon_not_approve, "field 'scoreIconNotApprove'");
    target.scoreIconNotApprove = view;
    view = finder.findRequiredView(source, R.id.score_icon_not_approve_loading, "field 'scoreIconNotApproveLoading'");
    target.scoreIconNotApproveLoading = view;
    view = finder.findRequiredView(source, R.id.score_num_not_ok_only_flags, "field 'scoreNumNotOkOnlyFlags'");
    target.scoreNumNotOkOnlyFlags = (TextView) view;
    view = finder.findRequiredView(source, R.id.score_icon_not_approve_only_flags, "field 'scoreIconNotApproveOnlyFlags'");
    target.scoreIconNotApproveOnlyFlags = view;
  }

  /**
   * After reset, the view fields stay null until inject runs again.
   */
  public static void reset(CommunityScoreView target) {
    target.scoreBarView = null;
    target.scoreBarPlaceHolder = null;
    target.numOk = null;
    target.numNotOk = null;
    target.scoreIconApprove = null;
    target.scoreIconApproveLoading = null;
    target.scoreIconNotApprove = null;
    target.scoreIconNotApproveLoading = null;
    target.scoreNumNotOkOnlyFlags = null;
    target.scoreIconNotApproveOnlyFlags = null;
  }
}
