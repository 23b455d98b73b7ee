/*
 * Puts a pending-transactions call-to-action row in front of another adapter's rows, using
 * PrefixingAdapter's position-0 slot. The row is rebuilt each time it is requested, from the
 * pending count for the active account: a count of zero gives an empty plain View, and any other
 * count gives an inflated row whose label shows that count. Position 0 always reports itself
 * enabled, and other positions defer to the wrapped adapter.
 */
package com.garvalor.adapters;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvalor.Injector;
import com.garvalor.R;
import com.garvalor.logic.TxnStatsModel;
import com.garvalor.preferences.ActiveAccountModel;

import javax.inject.Inject;

public class PendingAddingAdapter extends PrefixingAdapter {

    /**
     * Item id reported for the position-0 row.
     */
    public static final long PENDING_CTA_ITEM_ID = -1;

    @Inject TxnStatsModel txnStatsModel;
    @Inject ActiveAccountModel activeAccount;

    private final Context context;

    public PendingAddingAdapter(Context context, BaseAdapter innerAdapter) {
        super(innerAdapter);
        this.context = context;

        // txnStatsModel and activeAccount stay null until this line, which runs after the
        // superclass constructor.
        Injector.inject(this);
    }

    @Override
    public ListViewType getItemViewType() {
        return ListViewType.PENDING_TXNS_ITEM;
    }

    @Override
    protected View getPrefixedView() {
        long numPending = txnStatsModel.getAccountNumPending(activeAccount.getId());
        // The count is read on each call, so the row follows the current active account. Example:
        // 0 pending gives an empty View, and 3 gives the inflated row with 3 in its label.
        return numPending == 0 ? new View(context) : setupPendingView(numPending);
    }

    @Override
    protected long getPrefixedItemId() {
        return PENDING_CTA_ITEM_ID;
    }

    private View setupPendingView(long numPending) {
        // Inflated with no parent and no convertView, so a new row is built each time position 0
        // is drawn.
        View pendingCTA = View.inflate(context, R.layout.pending_cta_row, null);
        TextView pendingLabel = (TextView) pendingCTA.findViewById(R.id.pending_label);
        // numPending is the only format argument for the label string resource.
        pendingLabel.setText(
                String.format(
                        context.getString(R.string.pending_cta_label), numPending));

        return pendingCTA;
    }

    @Override
    public boolean isEnabled(int position) {
        // The prefix row stays enabled even when the count is zero and the row is an empty View.
        return position == 0 ? true : getWrappedAdapter().isEnabled(innerAdapterPosition(position));
    }
}
