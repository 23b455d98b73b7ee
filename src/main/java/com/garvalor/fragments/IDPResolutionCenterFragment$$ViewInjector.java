/*
 * Binds IDPResolutionCenterFragment's views and click handlers from an inflated view tree. inject
 * looks up each id through the Finder, which fails when a required view is missing. It stores four
 * views in the fragment's fields and attaches debounced click listeners that call
 * callButtonPressed and learnMoreTapped. reset nulls the four fields, but the listeners stay
 * attached to their views.
 */
package com.garvalor.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvalor.R;

public class IDPResolutionCenterFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final IDPResolutionCenterFragment target, Object source) {
    View view;
    // The description string names the field or method in the error raised when the view is
    // missing.
    view = finder.findRequiredView(source, R.id.text1, "field 'text1'");
    target.text1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.plans_section, "field 'plansSection'");
    target.plansSection = view;
    view = finder.findRequiredView(source, R.id.regular_content, "field 'regularContext'");
    target.regularContext = view;
    view = finder.findRequiredView(source, R.id.lost_wallet_section, "field 'lostWalletSection'");
    target.lostWalletSection = view;
    // The call button is looked up only to attach a listener; no field keeps a reference to it.
    view = finder.findRequiredView(source, R.id.call_button, "method 'callButtonPressed'");
    // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.callButtonPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.learn_more_button, "method 'learnMoreTapped'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.learnMoreTapped();
      }
    });
  }

  /**
   * Intended to run when the view is destroyed, so the fragment does not keep references to the
   * old views.
   */
  public static void reset(IDPResolutionCenterFragment target) {
    target.text1 = null;
    target.plansSection = null;
    target.regularContext = null;
    target.lostWalletSection = null;
  }
}
