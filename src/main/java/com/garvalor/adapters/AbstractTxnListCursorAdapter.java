package com.garvalor.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvalor.R;
import com.garvalor.ui.TxnRowViewHolder;
import com.j256.ormlite.android.extras.OrmliteCursorAdapter;
import com.j256.ormlite.stmt.PreparedQuery;

/**
 * A cursor-backed list drawn with transaction rows: each row gets a TxnRowViewHolder once, and
 * the subclass fills it from its item in styleItem.
 */
public abstract class AbstractTxnListCursorAdapter<T> extends OrmliteCursorAdapter<T> {

    public AbstractTxnListCursorAdapter(Context context, Cursor c, PreparedQuery<T> query) {
        super(context, c, query);
    }

    @Override
    public View newView(ViewGroup parent, Context context, T item) {
        View rowView = LayoutInflater.from(context).inflate(R.layout.txn_list_row, parent, false);
        // The holder is made once per inflated row and kept as its tag; bindView casts the tag
        // back, so a row not made here would fail the cast.
        rowView.setTag(new TxnRowViewHolder(context, rowView));
        return rowView;
    }

    @Override
    public void bindView(View itemView, Context context, T item) {
        styleItem(item, (TxnRowViewHolder) itemView.getTag(), context);
    }

    /**
     * Package-private, so subclasses must live in this package. Runs on every bind, recycled rows
     * included, so it must set everything it changes.
     */
    abstract void styleItem(T item, TxnRowViewHolder txnRowViewHolder, Context context);
}
