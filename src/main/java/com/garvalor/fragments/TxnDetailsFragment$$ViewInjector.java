/*
 * Binds the views of the transaction details layout to TxnDetailsFragment's fields and wires its
 * click handlers, then clears those fields again. inject looks up each view by id through the
 * given ButterKnife.Finder, casts it to the field's declared type and stores it on target. Five
 * views also get a click listener that forwards to a fragment method, and two of those views have
 * no field at all. reset sets every view field back to null so the fragment no longer holds the
 * old view tree.
 */
package com.garvalor.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.garvalor.R;

public class TxnDetailsFragment$$ViewInjector {
  /**
   * source is what the finder searches, such as the root view passed to ButterKnife.inject.
   * findRequiredView fails if an id is absent from the layout, and the quoted text names the field
   * or method in that failure, so layout ids and fields must stay in step.
   */
  public static void inject(ButterKnife.Finder finder, final com.garvalor.fragments.TxnDetailsFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.community_score_view, "field 'communityScoreView'");
    // The cast throws ClassCastException if the layout declares a different view type for this id.
    target.communityScoreView = (com.garvalor.ui.CommunityScoreView) view;
    view = finder.findRequiredView(source, R.id.txn_amount_before_symbol, "field 'amountBeforeSymbol'");
    target.amountBeforeSymbol = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.currency_symbol, "field 'currencySymbol'");
    target.currencySymbol = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.txn_amount_after_symbol, "field 'amountAfterSymbol'");
    target.amountAfterSymbol = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.txn_details_date, "field 'date'");
    target.date = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.txn_details_location_text, "field 'location'");
    target.location = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.txn_details_description, "field 'description'");
    target.description = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.txn_details_appears_as_tv, "field 'appearsAs'");
    target.appearsAs = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.txn_details_original_desc_tv, "field 'originalDesc'");
    target.originalDesc = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.txn_details_past_charges_number, "field 'pastChargesNumber'");
    target.pastChargesNumber = (android.widget.TextView) view;
    // This view is both a field and a click target, so it is stored and also given a listener.
    view = finder.findRequiredView(source, R.id.txn_details_past_charges_row, "field 'pastChargesRow' and method 'pastChargesClick'");
    target.pastChargesRow = view;
    // DebouncingOnClickListener ignores clicks that arrive before its re-enable step runs on the
    // view's message queue, so a quick double tap calls the handler once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // The anonymous listener keeps a reference to target, which is why the parameter is
          // final. The clicked view passed in is not used.
          target.pastChargesClick();
        }
      });
    view = finder.findRequiredView(source, R.id.txn_details_category_tv, "field 'categoryTextView'");
    target.categoryTextView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.txn_details_edit_category, "field 'editCategoryButton' and method 'editCategoryClicked'");
    target.editCategoryButton = (android.widget.ImageButton) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.editCategoryClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.txn_details_category_image, "field 'categoryIcon'");
    target.categoryIcon = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.txn_details_add_category_row_btn, "field 'addCategoryRowButton' and method 'addCategoryClicked'");
    target.addCategoryRowButton = view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.addCategoryClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.txn_details_add_category_row, "field 'addCategoryRow'");
    target.addCategoryRow = view;
    view = finder.findRequiredView(source, R.id.txn_details_filled_category_row, "field 'filledCategoryRow'");
    target.filledCategoryRow = view;
    view = finder.findRequiredView(source, R.id.txn_details_top_image, "field 'topImage'");
    target.topImage = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.action_box_container, "field 'actionBoxContainer'");
    target.actionBoxContainer = view;
    view = finder.findRequiredView(source, R.id.txn_details_scroll_view, "field 'scrollView'");
    target.scrollView = (android.widget.ScrollView) view;
    // The merchant-name and location buttons are only click targets with no field on the fragment,
    // so reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.edit_merchant_name_btn, "method 'editMerchantNameClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.editMerchantNameClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.txn_details_edit_location, "method 'editLocationClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.editLocationClicked();
        }
      });
  }

  /**
   * Only fields are set to null. Click listeners stay on the views and still refer to target until
   * those views are discarded.
   */
  public static void reset(com.garvalor.fragments.TxnDetailsFragment target) {
    target.communityScoreView = null;
    target.amountBeforeSymbol = null;
    target.currencySymbol = null;
    target.amountAfterSymbol = null;
    target.date = null;
    target.location = null;
    target.description = null;
    target.appearsAs = null;
    target.originalDesc = null;
    target.pastChargesNumber = null;
    target.pastChargesRow = null;
    target.categoryTextView = null;
    target.editCategoryButton = null;
    target.categoryIcon = null;
    target.addCategoryRowButton = null;
    target.addCategoryRow = null;
    target.filledCategoryRow = null;
    target.topImage = null;
    target.actionBoxContainer = null;
    target.scrollView = null;
  }
}
