/*
 * Turns a transaction row's status and the swipe gesture on it into styling on a TxnRowViewHolder.
 * On TAP_STARTED it snapshots the row's status. Swipe-start states only toggle the back icons,
 * while active swipes preview the CHECKED or UNRECOGNIZED look. A swipe below the threshold
 * restores the snapshot. The holder's current and saved status are the state shared between calls,
 * so TAP_STARTED must come before SWIPE_BELOW_THRESHOLD for a restore to happen.
 */
package com.garvalor.ui;

import android.view.View;

import com.garvalor.R;
import com.garvalor.net.dto.TransactionStatus;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import static com.garvalor.net.dto.TransactionStatus.CHECKED;
import static com.garvalor.net.dto.TransactionStatus.SUSPICIOUS;
import static com.garvalor.net.dto.TransactionStatus.UNRECOGNIZED;
import static com.garvalor.ui.TxnSwipeState.LONG_SWIPING_RIGHT;
import static com.garvalor.ui.TxnSwipeState.SWIPE_BELOW_THRESHOLD;
import static com.garvalor.ui.TxnSwipeState.SWIPE_LEFT_STARTED;
import static com.garvalor.ui.TxnSwipeState.SWIPE_RIGHT_STARTED;
import static com.garvalor.ui.TxnSwipeState.SWIPING_LEFT;
import static com.garvalor.ui.TxnSwipeState.SWIPING_RIGHT;
import static com.garvalor.ui.TxnSwipeState.TAP_ENDED;
import static com.garvalor.ui.TxnSwipeState.TAP_STARTED;

public class TxnRowStyler {

    /**
     * These constants hold the same colour ids that getBackgroundColorForStatus returns.
     */
    public static final int CHECKED_ROW_COLOR = R.color.bg_green;

    public static final int ALERT_ROW_COLOR = R.color.bg_red;

    public static final int FOLLOWUP_ROW_COLOR = R.color.bg_orange;

    public static final int UNCHECKED_ROW_COLOR = R.color.white;

    private final TxnRowViewHolder holder;

    private static final Logger log = LoggerFactory.getLogger(TxnRowStyler.class);

    /**
     * Every styling call writes into the holder's views, so a null holder is rejected here rather
     * than on the first event.
     */
    public TxnRowStyler(TxnRowViewHolder holder) {
        if (holder == null) {
            throw new IllegalArgumentException("Can't style a txn without a holder");
        }
        this.holder = holder;
    }

    public void swipeStateChanged(TxnSwipeState swipeState) {
        log.debug("swipeStateChanged: {}", swipeState);
        if (swipeState == TAP_STARTED) {
            // The status is snapshotted before any swipe preview overwrites it, so a short swipe
            // can be undone.
            holder.saveCurrentStatus();
        } else if (swipeState == SWIPE_RIGHT_STARTED ||
                swipeState == SWIPE_LEFT_STARTED ||
                swipeState == LONG_SWIPING_RIGHT) {
            setSwipeIconsVisibilityForState(swipeState);
        } else if (swipeState == SWIPING_RIGHT || swipeState == SWIPING_LEFT) {
            setSwipeIconsVisibilityForState(swipeState);
            // A right swipe previews CHECKED and a left swipe previews UNRECOGNIZED, and
            // setStyleForStatus also stores that status on the holder.
            TransactionStatus newStatus = getNewStatus(swipeState);
            setStyleForStatus(newStatus);
        } else if (swipeState == SWIPE_BELOW_THRESHOLD) {
            //In this case restore the status of the item in case it was
            //unsuccessfully dragged.
            TransactionStatus savedTxnStatus = holder.getSavedTxnStatus();
            // The saved status is null when no TAP_STARTED was seen or no status was ever set, and
            // then the previewed style stays.
            if (savedTxnStatus != null) {
                setStyleForStatus(savedTxnStatus);
            }
        } else if (swipeState == TAP_ENDED) {
            // Only the left and right back icons are hidden here; the change-category icon keeps
            // the visibility the last swipe state gave it.
            holder.leftSwipeIcon.setVisibility(View.INVISIBLE);
            holder.rightSwipeIcon.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Applies the row styling that matches the given status.
     */
    public void setStyleForStatus(TransactionStatus newStatus) {
        // The status is recorded first so that a later TAP_STARTED snapshots it. For example,
        // CHECKED gives bg_green, the green row drawable, white text, green label text and a
        // hidden marker. SUSPICIOUS, like any status other than CHECKED, UNRECOGNIZED or ALERT
        // (null included), gives a white row with grey text and an orange marker.
        holder.setTxnStatus(newStatus);
        int color = getBackgroundColorForStatus(newStatus);
        holder.setLayoutBackground(getBackgroundDrawableForColor(color));
        int textColor;

        if (color == R.color.white) {
            textColor = getColor(R.color.bg_txn_list_description);
            holder.amountView.setTextColor(getColor(R.color.bg_txn_list_description));
            holder.dateView.setTextColor(getColor(R.color.bg_txn_list_date_text_color));
            holder.categoryImage.setColorFilter(getColor(R.color.bg_category_icon_grey));
            holder.txnLabel.setBackgroundResource(R.drawable.shape_txn_label_background_orange);
            holder.txnLabel.setTextColor(getColor(R.color.white));
            holder.setLeftMarkerColor(getColor(getMarkerColorForStatus(newStatus)));
            holder.leftMarker.setVisibility(View.VISIBLE);
        } else {
            textColor = getColor(R.color.white);
            holder.amountView.setTextColor(getColor(R.color.white));
            holder.dateView.setTextColor(getColor(R.color.white));
            holder.categoryImage.setColorFilter(getColor(R.color.white));
            holder.txnLabel.setBackgroundResource(R.drawable.shape_txn_label_background_white);
            holder.txnLabel.setTextColor(getColor(color));
            holder.leftMarker.setVisibility(View.INVISIBLE);
        }

        holder.descriptionView.setTextColor(textColor);
        holder.numOfRecurrentTxnsView.setTextColor(textColor);

    }

    /**
     * Any colour id other than green, orange or red falls back to the white row drawable.
     */
    private int getBackgroundDrawableForColor(int color) {
        return (color == R.color.bg_green) ? R.drawable.txn_row_green_background :
                (color == R.color.bg_orange) ? R.drawable.txn_row_orange_background :
                        (color == R.color.bg_red) ? R.drawable.txn_row_red_background :
                                R.drawable.txn_row_white_background;
    }

    /**
     * UNRECOGNIZED is drawn orange, ALERT red and CHECKED green; every other status, and null,
     * stays white.
     */
    private int getBackgroundColorForStatus(TransactionStatus newStatus) {
        return (newStatus == CHECKED) ? R.color.bg_green :
                (newStatus == UNRECOGNIZED) ? R.color.bg_orange :
                        (newStatus == TransactionStatus.ALERT) ? R.color.bg_red : R.color.white;
    }

    private int getColor(int colorResourceId) {
        return holder.context.getResources().getColor(colorResourceId);
    }

    private int getMarkerColorForStatus(TransactionStatus newStatus) {
        // The marker shows only on white rows, where SUSPICIOUS gets orange and every other status
        // gets green.
        return (newStatus == SUSPICIOUS) ? R.color.bg_orange : R.color.bg_green;
    }

    private TransactionStatus getNewStatus(TxnSwipeState swipeState) {
        // This is called only for SWIPING_RIGHT and SWIPING_LEFT, so anything other than a right
        // swipe means UNRECOGNIZED.
        return (swipeState == SWIPING_RIGHT) ? CHECKED : UNRECOGNIZED;
    }

    private void setSwipeIconsVisibilityForState(TxnSwipeState swipeState) {
        // Right swipes show the left icon. A long right swipe swaps it for the change-category
        // icon without touching the right icon. The left-swipe states show only the right icon.
        if (swipeState == TxnSwipeState.SWIPE_RIGHT_STARTED ||
                swipeState == TxnSwipeState.SWIPING_RIGHT) {
            holder.leftSwipeIcon.setVisibility(View.VISIBLE);
            holder.changeCategoryIcon.setVisibility(View.INVISIBLE);
            holder.rightSwipeIcon.setVisibility(View.INVISIBLE);
        } else if (swipeState == TxnSwipeState.LONG_SWIPING_RIGHT) {
            holder.changeCategoryIcon.setVisibility(View.VISIBLE);
            holder.leftSwipeIcon.setVisibility(View.INVISIBLE);
        } else {
            holder.leftSwipeIcon.setVisibility(View.INVISIBLE);
            holder.rightSwipeIcon.setVisibility(View.VISIBLE);
        }
    }

}
