/*
 * Binds the fragment's four view fields from a source view tree by resource id, casting each found
 * view to its field's widget type. findRequiredView fails with the quoted field description when
 * an id is missing. reset nulls the same four fields, undoing inject.
 */
package com.garvalor.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.garvalor.R;

public class CardConnectingFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.garvalor.fragments.CardConnectingFragment target, Object source) {
    View view;
    // The quoted string only names the field in the failure message when the id is not found.
    view = finder.findRequiredView(source, R.id.video_view, "field 'videoView'");
    target.videoView = (android.widget.VideoView) view;
    view = finder.findRequiredView(source, R.id.establishing_connection_tv, "field 'establishConnTextView'");
    target.establishConnTextView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.bg_spinner, "field 'spinner'");
    target.spinner = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.footer, "field 'footer'");
    target.footer = (android.widget.LinearLayout) view;
  }

  /**
   * Clearing the fields drops the fragment's references to the old view tree.
   */
  public static void reset(com.garvalor.fragments.CardConnectingFragment target) {
    target.videoView = null;
    target.establishConnTextView = null;
    target.spinner = null;
    target.footer = null;
  }
}
