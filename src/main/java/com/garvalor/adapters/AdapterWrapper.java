package com.garvalor.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

/**
 * An adapter that hands every call on to the adapter it wraps; subclasses override what they
 * change. A change reported by the wrapped adapter is reported by the wrapper too, so a list
 * showing the wrapper sees it (and a subclass's notifyDataSetChanged runs).
 */
public class AdapterWrapper extends BaseAdapter {

    private final ListAdapter wrapped;

    public AdapterWrapper(ListAdapter wrapped) {
        this.wrapped = wrapped;
        // Registered for the wrapper's whole life and never removed, so the wrapped adapter keeps
        // a reference to the wrapper.
        wrapped.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        });
    }

    protected ListAdapter getWrappedAdapter() {
        return wrapped;
    }

    @Override
    public int getCount() {
        return wrapped.getCount();
    }

    @Override
    public Object getItem(int position) {
        return wrapped.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return wrapped.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return wrapped.hasStableIds();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return wrapped.getView(position, convertView, parent);
    }

    @Override
    public int getItemViewType(int position) {
        // Every type returned here or by a subclass must be below getViewTypeCount.
        return wrapped.getItemViewType(position);
    }

    /**
     * Wrappers add rows of the other ListViewTypes, so every ListViewType value must be a valid
     * view type here, besides the wrapped adapter's own.
     */
    @Override
    public int getViewTypeCount() {
        // E.g. a wrapped count of 1 with three ListViewType values gives 3, enough for types 0, 1
        // and 2.
        return Math.max(wrapped.getViewTypeCount(), ListViewType.values().length);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return wrapped.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return wrapped.isEnabled(position);
    }
}
