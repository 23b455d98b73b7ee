/*
 * Wraps another ListAdapter and puts one extra row at position 0, which subclasses supply through
 * getPrefixedView and getPrefixedItemId. Every other position is shifted down by one through
 * innerAdapterPosition and forwarded to the wrapped adapter, so the count is the wrapped count
 * plus one. Example: position 3 shows inner row 2, and an empty inner adapter still leaves the
 * prefix row.
 */
package com.garvalor.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class PrefixingAdapter extends AdapterWrapper {

    private static final Logger log = LoggerFactory.getLogger(PrefixingAdapter.class);

    public PrefixingAdapter(ListAdapter wrapped) {
        super(wrapped);
    }

    protected abstract View getPrefixedView();

    protected abstract long getPrefixedItemId();

    @Override
    public Object getItem(int position) {
        // The prefix row has no backing item, so null is returned for position 0.
        return position == 0 ? null : getWrappedAdapter().getItem(innerAdapterPosition(position));
    }

    @Override
    public int getCount() {
        return getWrappedAdapter().getCount() + 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is never passed to the prefix view; only the inner rows get the chance to
        // reuse it.
        return position == 0 ?
                getPrefixedView() :
                getWrappedAdapter().getView(innerAdapterPosition(position), convertView, parent);
    }

    @Override
    public long getItemId(int position) {
        return position == 0 ? getPrefixedItemId() : getWrappedAdapter().getItemId(innerAdapterPosition(position));
    }

    public abstract ListViewType getItemViewType();

    @Override
    public int getItemViewType(int position) {
        // The prefix row's type comes from the subclass's ListViewType value, while inner rows
        // keep the types their own adapter reports.
        return position == 0 ? getItemViewType().getValue() : getWrappedAdapter().getItemViewType(innerAdapterPosition(position));
    }

    @Override
    public boolean hasStableIds() {
        // Taken from the inner adapter alone; the prefix row's id is the subclass's value from
        // getPrefixedItemId.
        return getWrappedAdapter().hasStableIds();
    }

    public int innerAdapterPosition(int position) {
        // Public so that subclasses and callers can map outer positions, as
        // PendingAddingAdapter.isEnabled does. Example: outer 1 becomes inner 0.
        return position - 1;
    }

    public ListAdapter getInnerAdapter() {
        // Returns the same adapter as getWrappedAdapter, exposed publicly.
        return getWrappedAdapter();
    }
}
