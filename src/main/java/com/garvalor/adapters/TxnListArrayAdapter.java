/*
 * Feeds transaction rows to a TxnListView from an ORMLite prepared query, optionally sorting them
 * with a custom comparator. It acts as the list's animation listener. Removal animations shrink
 * the backing list at once, and data refreshes requested during an animation wait until the last
 * one ends. Each reload checks whether the checked row's transaction is still present; when it is
 * gone, the list's choices are cleared and SelectedTxnGoneFromListEvent is posted. Rows are bound
 * from the transaction fields, using the injected helpers for date, icon, style and label.
 */
package com.garvalor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.garvalor.Injector;
import com.garvalor.R;
import com.garvalor.db.dao.SubcategoryDao;
import com.garvalor.db.dao.TxnDao;
import com.garvalor.db.model.Transaction;
import com.garvalor.events.SelectedTxnGoneFromListEvent;
import com.garvalor.model.CategoryOrSubcategory;
import com.garvalor.services.CategoryHelper;
import com.garvalor.ui.TxnCategoryResource;
import com.garvalor.ui.TxnListAnimationListener;
import com.garvalor.ui.TxnListView;
import com.garvalor.ui.TxnRowStylerFactory;
import com.garvalor.ui.TxnRowViewHolder;
import com.garvalor.utils.DateFormatter;
import com.garvalor.utils.guava.Function;
import com.garvalor.utils.guava.JavaSucks;
import com.garvalor.utils.guava.Predicate;
import com.j256.ormlite.stmt.PreparedQuery;
import com.squareup.otto.Bus;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import rx.functions.Action0;

public class TxnListArrayAdapter extends BaseAdapter implements TxnListAnimationListener {
    private final LayoutInflater inflater;
    @Inject TxnDao txnDao;
    @Inject TxnCategoryResource txnCategoryResource;
    @Inject TxnLabelResolver txnLabelResolver;
    @Inject TxnRowStylerFactory txnRowStylerFactory;
    @Inject Bus bus;
    @Inject DateFormatter dateFormatter;
    @Inject SubcategoryDao subcategoryDao;
    @Inject CategoryHelper categoryHelper;
    private Comparator<Transaction> customComparator;

    /**
     * Replaced on each reload and shrunk in place by removals. getCount and getView read it
     * directly.
     */
    private List<Transaction> txns;
    private final PreparedQuery<Transaction> query;
    private final TxnListView listView;
    /**
     * Counts overlapping removal animations. It goes up in animationPreparedForRemoval and down in
     * animationEnded.
     */
    private int animationsInProgress;
    /**
     * Set when refreshData is called during an animation; the refresh then runs once the counter
     * reaches zero.
     */
    private boolean pendingDataRefresh;
    /**
     * Holds one callback. A later refreshData(callback) replaces any callback still waiting.
     */
    private Action0 refreshDataCallback;
    private final Context context;

    public TxnListArrayAdapter(final Context context, PreparedQuery<Transaction> query,
                               TxnListView listView) {
        this(context, query, listView, null);
    }

    public TxnListArrayAdapter(final Context context, PreparedQuery<Transaction> query,
                               TxnListView listView, Comparator<Transaction> customComparator) {
        this.customComparator = customComparator;
        // Injection must come before refreshTxns, which uses txnDao, and listView must be set
        // before it, because the selection check reads from it.
        Injector.inject(this);
        this.query = query;
        this.listView = listView;
        refreshTxns();
        inflater = LayoutInflater.from(context);
        this.context = context;
        listView.setTxnListAnimationListener(this);
    }

    private void refreshTxns() {
        // The checked id is captured before txns is replaced, because listView maps positions to
        // ids through this adapter.
        final Long selectedItemId = getSelectedItemId();
        txns = txnDao.query(query);
        List<Long> txnIds = JavaSucks.transform(txns, new Function<Transaction, Long>() {
            @Override
            public Long apply(Transaction txn) {
                return txn.getId();
            }
        });
        // When the previously checked transaction is missing from the new results, the stale
        // selection is cleared.
        if (selectedItemId != null && !txnIds.contains(selectedItemId)) {
            clearSelectedItemFromList();
        }

        // Sorting happens after the selection check, which does not depend on order. Without a
        // comparator, the query's own order is kept.
        sortTxnsUsingCustomComparatorIfNeeded();
    }

    private void sortTxnsUsingCustomComparatorIfNeeded() {
        if (customComparator != null) {
            Collections.sort(txns, customComparator);
        }
    }

    @Override
    public int getCount() {
        return txns.size();
    }

    @Override
    public Transaction getItem(int position) {
        return txns.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions past the end map to 0 rather than throwing, so ids can be looked up while rows
        // are being removed.
        return position >= txns.size() ? 0 : txns.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A view is inflated only when there is none to recycle. The holder stored in the tag is
        // then reused for every later bind.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.txn_list_row, parent, false);
            convertView.setTag(new TxnRowViewHolder(context, convertView));
        }
        TxnRowViewHolder txnViewHolder = (TxnRowViewHolder) convertView.getTag();
        Transaction txn = txns.get(position);
        CategoryOrSubcategory categoryOrSubcategory;
        // A set subcategory id takes precedence. Its Subcategory is loaded from the database on
        // each bind, and the transaction's category is used otherwise.
        if (txn.getSubcategoryId() != null) {
            categoryOrSubcategory  = CategoryOrSubcategory.fromSubCategory(subcategoryDao.queryForId(txn.getSubcategoryId()));
        }
        else {
            categoryOrSubcategory = CategoryOrSubcategory.fromCategory(txn.getCategory());
        }
        txnViewHolder.setDescription(txn.getPrettyDescription());
        txnViewHolder.setAmount(txn.getPrettyAmount());
        txnViewHolder.setDate(dateFormatter.formatPrettyDate(txn.getDate()));
        categoryHelper.drawIconInto(categoryOrSubcategory, txnViewHolder.getCategoryImage());
        // A fresh styler is created for each bind and styles the holder according to the
        // transaction status.
        txnRowStylerFactory.newInstance(txnViewHolder).setStyleForStatus(txn.getStatus());

        txnViewHolder.setLabel(txnLabelResolver.getLabel(txn.getStatus(), txn.getLabel(), txn.isResolved()));
        return convertView;
    }

    @Override
    public void animationPreparedForRemoval(final List<Long> ids) {
        // The rows are removed at once, so that the list animates to the new contents. The counter
        // holds back any reloads until the animation ends.
        animationsInProgress++;
        removeItemsWithIds(ids);
        notifyDataSetChanged();
    }

    @Override
    public void animationEnded() {
        animationsInProgress--;
        // The deferred refresh runs only when the final overlapping animation ends. For example,
        // with two animations, the first end leaves the counter at 1 and nothing happens.
        if (!isAnimating() && pendingDataRefresh) {
            pendingDataRefresh = false;
            _refreshData();
        }
    }

    private void removeItemsWithIds(final List<Long> ids) {
        Long selectedItemId = getSelectedItemId();
        // If the checked transaction is among the removed ids, the selection is cleared before the
        // rows disappear.
        if (ids.contains(selectedItemId)) {
            clearSelectedItemFromList();
        }
        // The matches are collected first and then removed, rather than being removed while
        // iterating txns.
        txns.removeAll(JavaSucks.filter(txns, new Predicate<Transaction>() {
            @Override
            public boolean apply(Transaction txn) {
                return ids.contains(txn.getId());
            }
        }));
    }

    private void _refreshData() {
        refreshTxns();
        notifyDataSetChanged();
        // The callback runs after notifyDataSetChanged and is cleared, so it fires only once,
        // after the refresh actually happens.
        if (refreshDataCallback != null) {
            refreshDataCallback.call();
            refreshDataCallback = null;
        }
    }

    public void refreshData() {
        if (isAnimating()) {
            // During an animation, only the request is recorded. Several calls made then still
            // produce a single reload when the animation ends.
            pendingDataRefresh = true;
        } else {
            _refreshData();
        }
    }

    public void refreshData(Action0 callback) {
        this.refreshDataCallback = callback;
        refreshData();
    }

    @Override
    public boolean hasStableIds() {
        // Row ids are transaction ids, not positions, so they stay with the same transaction after
        // a reload or a sort.
        return true;
    }

    private boolean isAnimating() {
        return animationsInProgress > 0;
    }

    @Override
    public int getItemViewType(int position) {
        // There is a single view type, which matches getViewTypeCount returning 1.
        return ListViewType.TXN.getValue();
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    private Long getSelectedItemId() {
        int position = listView.getCheckedItemPosition();
        // null means no row is checked. Otherwise, the checked position is mapped to the
        // transaction id through getItemId.
        return position == ListView.INVALID_POSITION ? null : Long.valueOf(listView.getItemIdAtPosition(position));
    }

    private void clearSelectedItemFromList() {
        listView.clearChoices();
        bus.post(new SelectedTxnGoneFromListEvent());
    }
}
