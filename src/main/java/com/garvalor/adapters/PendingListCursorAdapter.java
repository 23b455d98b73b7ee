/*
 * Binds pending transactions from an ORMLite cursor into pending_list_row views. The superclass
 * hands each row to newView and bindView as a Transaction. newView only inflates the layout, while
 * bindView attaches a PendingRowViewHolder on first use and then has styleItem write the
 * description, amount and formatted date.
 */
package com.garvalor.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvalor.Injector;
import com.garvalor.R;
import com.garvalor.db.model.Transaction;
import com.garvalor.ui.PendingRowViewHolder;
import com.garvalor.utils.DateFormatter;
import com.j256.ormlite.android.extras.OrmliteCursorAdapter;
import com.j256.ormlite.stmt.PreparedQuery;

import javax.inject.Inject;

public class PendingListCursorAdapter extends OrmliteCursorAdapter<Transaction> {
    @Inject DateFormatter dateFormatter;

    public PendingListCursorAdapter(Context context, Cursor c, PreparedQuery<Transaction> query) {
        super(context, c, query);

        // dateFormatter is set only here, after the superclass constructor has run.
        Injector.inject(this);
    }

    @Override
    public View newView(ViewGroup parent, Context context, Transaction item) {
        return LayoutInflater.from(context).inflate(R.layout.pending_list_row, parent, false);
    }

    @Override
    public void bindView(View itemView, Context context, Transaction item) {
        // newView sets no tag, so the holder is created on the first bind of each inflated row and
        // reused on later binds.
        PendingRowViewHolder viewHolder = (PendingRowViewHolder) itemView.getTag();

        if (viewHolder == null) {
            viewHolder = new PendingRowViewHolder(itemView);
            itemView.setTag(viewHolder);
        }

        styleItem(item, viewHolder);
    }

    /**
     * Sets all three fields on every bind, so a recycled row never keeps an earlier transaction's
     * text.
     */
    void styleItem(Transaction txn, PendingRowViewHolder viewHolder) {
        viewHolder.setDescription(txn.getPrettyDescription());
        viewHolder.setAmount(txn.getPrettyAmount());
        viewHolder.setDate(dateFormatter.formatPrettyDate(txn.getDate()));
    }
}
