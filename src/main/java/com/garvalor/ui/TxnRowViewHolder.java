/*
 * Holds the views of one transaction row plus the row's current and saved status. The constructor
 * binds every annotated view field from the row view through ButterKnife, so all setters and
 * toString rely on a row view that contains those ids. TxnRowStyler drives the status fields:
 * setTxnStatus records the style shown, saveCurrentStatus snapshots it, and getSavedTxnStatus
 * returns it for a restore.
 */
package com.garvalor.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvalor.R;
import com.garvalor.net.dto.TransactionStatus;

public class TxnRowViewHolder {

    @InjectView(R.id.txn_description)
    TextView descriptionView;

    @InjectView(R.id.txn_amount)
    TextView amountView;

    @InjectView(R.id.txn_date)
    TextView dateView;

    @InjectView(R.id.num_recurring)
    TextView numOfRecurrentTxnsView;

    @InjectView(R.id.txn_row_layout)
    LinearLayout layout;

    @InjectView(R.id.category_image)
    ImageView categoryImage;

    @InjectView(R.id.txn_label)
    TextView txnLabel;

    @InjectView(R.id.txn_row_left_marker)
    View leftMarker;

    @InjectView(R.id.left_back_image)
    ImageView leftSwipeIcon;

    @InjectView(R.id.change_category_image)
    ImageView changeCategoryIcon;

    @InjectView(R.id.right_back_image)
    ImageView rightSwipeIcon;

    /**
     * TxnRowStyler uses this context to resolve colour resources.
     */
    Context context;

    private TransactionStatus txnStatus;

    //We will need to save the previous status of a transaction in case the swipe is ended but
    //didn't produces the "mark as unrecognized" result.
    private TransactionStatus savedTxnStatus;

    private CharSequence savedLabel;

    public TxnRowViewHolder(Context context, View txnView) {
        this.context = context;
        ButterKnife.inject(this, txnView);
    }


    public void setDescription(String description) {
        this.descriptionView.setText(description);
    }

    public void setAmount(String amount) {
        this.amountView.setText(amount);
    }

    public void setDate(String date) {
        this.dateView.setText(date);
    }

    public void setNumOfRecurringTxns(String numOfRecurringTxns) {
        this.numOfRecurrentTxnsView.setText(numOfRecurringTxns);
        // Any call makes the count visible, even with null or empty text, and nothing in this
        // class hides it again.
        numOfRecurrentTxnsView.setVisibility(View.VISIBLE);
    }

    public void setLabel(CharSequence label) {
        txnLabel.setText(label);
        // A null label is taken out of the layout with GONE rather than leaving blank space.
        if (label != null) {
            txnLabel.setVisibility(View.VISIBLE);
        } else {
            txnLabel.setVisibility(View.GONE);
        }
    }

    public ImageView getCategoryImage() {
        return categoryImage;
    }

    public void setCategoryImage(int categoryImageResourceId) {
        categoryImage.setImageResource(categoryImageResourceId);
    }

    public void setLeftMarkerColor(int leftMarkerColor) {
        leftMarker.setBackgroundColor(leftMarkerColor);
    }

    public void setLayoutBackground(int backgroundResource) {
        layout.setBackgroundResource(backgroundResource);
    }

    public void setTxnStatus(TransactionStatus txnStatus) {
        this.txnStatus = txnStatus;
    }

    public void saveCurrentStatus() {
        // This copies the current status, which is null until setTxnStatus has been called.
        savedTxnStatus = txnStatus;
    }

    public TransactionStatus getSavedTxnStatus() {
        return savedTxnStatus;
    }

    public void hideLeftMarker() {
        leftMarker.setVisibility(View.INVISIBLE);
    }

    @Override
    public String toString() {
        // It reads the three text views, so the views must already be bound.
        return "TxnRowViewHolder{" +
                "descriptionView=" + descriptionView.getText() +
                ", dateView=" + dateView.getText() +
                ", amountView=" + amountView.getText() +
                '}';
    }

    public void setLabelBackground(int resId) {
        txnLabel.setBackgroundResource(resId);
    }
}
