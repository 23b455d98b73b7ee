package com.garvalor.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvalor.R;

/**
 * A utility class used internally by Butter Knife for binding views
 * and views sets.
 *
 * @generated
 */
public class TxnRowViewHolder$$ViewInjector {
    /**
     * @generated
     */
    @SuppressWarnings("UnusedDeclaration")
    public static void inject(final ButterKnife.Finder finder, final com.garvalor.ui.TxnRowViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.txn_description, "field 'descriptionView'");
        target.descriptionView = (TextView) view;
        view = finder.findRequiredView(source, R.id.txn_amount, "field 'amountView'");
        target.amountView = (TextView) view;
        view = finder.findRequiredView(source, R.id.txn_date, "field 'dateView'");
        target.dateView = (TextView) view;
        view = finder.findRequiredView(source, R.id.num_recurring, "field 'numOfRecurrentTxnsView'");
        target.numOfRecurrentTxnsView = (TextView) view;
        view = finder.findRequiredView(source, R.id.txn_row_layout, "field 'layout'");
        target.layout = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.category_image, "field 'categoryImage'");
        target.categoryImage = (ImageView) view;
        view = finder.findRequiredView(source, R.id.txn_label, "field 'txnLabel'");
        target.txnLabel = (TextView) view;
        view = finder.findRequiredView(source, R.id.txn_row_left_marker, "field 'leftMarker'");
        target.leftMarker = view;
        view = finder.findRequiredView(source, R.id.left_back_image, "field 'leftSwipeIcon'");
        target.leftSwipeIcon = (ImageView) view;
        view = finder.findRequiredView(source, R.id.change_category_image, "field 'changeCategoryIcon'");
        target.changeCategoryIcon = (ImageView) view;
        view = finder.findRequiredView(source, R.id.right_back_image, "field 'rightSwipeIcon'");
        target.rightSwipeIcon = (ImageView) view;
    }

    /**
     * @generated
     */
    @SuppressWarnings("UnusedDeclaration")
    public static void reset(com.garvalor.ui.TxnRowViewHolder target) {
        target.descriptionView = null;
        target.amountView = null;
        target.dateView = null;
        target.numOfRecurrentTxnsView = null;
        target.layout = null;
        target.categoryImage = null;
        target.txnLabel = null;
        target.leftMarker = null;
        target.leftSwipeIcon = null;
        target.changeCategoryIcon = null;
        target.rightSwipeIcon = null;
    }
}
