package com.garvalor.adapters;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.widget.BaseAdapter;

import com.garvalor.R;
import com.garvalor.db.model.Transaction;
import com.garvalor.fragments.DashboardTabsPagerAdapter;
import com.garvalor.model.ExperianAlertLabel;
import com.garvalor.model.cyberagent.CyberAgentModel;
import com.garvalor.ui.TxnListView;
import com.github.kevinsawicki.wishlist.SingleTypeAdapter;
import com.j256.ormlite.stmt.PreparedQuery;

import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

/**
 * Builds the list and pager adapters of the screens, so the screens need not know their
 * constructors' collaborators.
 */
public class AdapterFactory {

    /**
     * Field-injected after the constructor runs, so it is null until injection; the section,
     * pending and alert-label adapters below all use it.
     */
    @Inject Context context;

    @Inject
    public AdapterFactory() {
    }

    /**
     * Rows keep the query's order. The adapter inflates with the list's own context.
     */
    public TxnListArrayAdapter createTxnListArrayAdapter(PreparedQuery<Transaction> query, TxnListView listView) {
        return new TxnListArrayAdapter(listView.getContext(), query, listView);
    }

    /**
     * Rows are sorted with the comparator after every reload.
     */
    public TxnListArrayAdapter createTxnListArrayAdapter(PreparedQuery<Transaction> query, TxnListView listView,
                                                         Comparator<Transaction> comparator) {
        return new TxnListArrayAdapter(listView.getContext(), query, listView, comparator);
    }

    /**
     * The "all" list: transactions under one header per month, in the order the adapter has them.
     */
    public SimpleSectionAdapter<Transaction> createAllListSectionAdapter(TxnListArrayAdapter txnListArrayAdapter) {
        return new SimpleSectionAdapter<Transaction>(context, txnListArrayAdapter, R.layout.all_section_header,
                R.id.all_section_header_title, new Sectionizer<Transaction>() {
            @Override
            public String getSectionKeyForItem(Transaction txn) {
                // A transaction without a date gets a null key, and getMonth is called only when a
                // date is set.
                return txn.getDate() == null ? null : txn.getMonth();
            }

            @Override
            public String getSectionTitle(String sectionKey, int numberOfItems) {
                // The key is already the month text, so it serves as the title unchanged; the item
                // count is not shown.
                return sectionKey;
            }
        });
    }

    /**
     * Puts the pending transactions row ahead of the given list.
     */
    public PendingAddingAdapter createPendingAddingAdapter(BaseAdapter innerAdapter) {
        return new PendingAddingAdapter(context, innerAdapter);
    }

    public DashboardTabsPagerAdapter createDashboardTabsAdapter(FragmentManager fragmentManager) {
        return new DashboardTabsPagerAdapter(fragmentManager);
    }

    /**
     * One name / value row per label of an identity alert.
     */
    public BaseAdapter createExperianAlertLabelsAdapter(List<ExperianAlertLabel> labels) {
        SingleTypeAdapter<ExperianAlertLabel> adapter =
                new SingleTypeAdapter<ExperianAlertLabel>(context, R.layout.experian_alert_label_row) {
            @Override
            protected int[] getChildViewIds() {
                return new int[]{R.id.alert_label_name, R.id.alert_label_value};
            }

            @Override
            protected void update(int position, ExperianAlertLabel label) {
                // Indexes 0 and 1 are positions in getChildViewIds' array, so the two must stay in
                // the same order.
                setText(0, label.getName());
                setText(1, label.getValue());
            }
        };
        // The labels are set once here; this adapter is not given any later list.
        adapter.setItems(labels);
        return adapter;
    }

    public CyberAgentAdapter createCyberAgentAdapter(CyberAgentModel model) {
        return new CyberAgentAdapter(model);
    }
}
