/*
 * Butter Knife view injector for ClearInboxFragment: inject finds each required view by id in
 * source and stores it, cast to the field's type, on the target, and reset clears those same
 * fields. findRequiredView fails when an id is missing, using the quoted field description in its
 * message.
 */
package com.garvalor.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvalor.R;
import com.garvalor.ui.AllClearView;
import com.garvalor.ui.FooterCTAView;

public class ClearInboxFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.garvalor.fragments.ClearInboxFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.all_clear_view, "field 'allClearView'");
    target.allClearView = (AllClearView) view;

    view = finder.findRequiredView(source, R.id.middle_label, "field 'middleLabel'");
    target.middleLabel = (TextView) view;

    view = finder.findRequiredView(source, R.id.plus_one_container, "field 'plusOneView'");
    // The plus-one container is kept as a plain View, so no cast is needed.
    target.plusOneView = view;

    view = finder.findRequiredView(source, R.id.footer_cta_view, "field 'footerCTAView'");
    target.footerCTAView = (FooterCTAView) view;

    view = finder.findRequiredView(source, R.id.big_header, "field 'bigHeader'");
    target.bigHeader = (RelativeLayout) view;

    view = finder.findRequiredView(source, R.id.big_header_image, "field 'bigHeaderImage'");
    target.bigHeaderImage = (ImageView) view;

    view = finder.findRequiredView(source, R.id.big_header_label, "field 'bigHeaderLabel'");
    target.bigHeaderLabel = (TextView) view;
  }

  /**
   * Nulls every view field set by inject, so the fragment keeps no references to a destroyed view
   * hierarchy.
   */
  public static void reset(com.garvalor.fragments.ClearInboxFragment target) {
    target.allClearView = null;
    target.middleLabel = null;
    target.plusOneView = null;
    target.footerCTAView = null;
    target.bigHeader = null;
    target.bigHeaderImage = null;
    target.bigHeaderLabel = null;
  }
}
