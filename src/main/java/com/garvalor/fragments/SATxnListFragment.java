package com.garvalor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvalor.R;
import com.garvalor.adapters.SATxnListAdapter;
import com.garvalor.events.ActiveAccountChangedEvent;
import com.garvalor.events.CategorySliceSelectedEvent;
import com.garvalor.events.SAActiveCategoryChangedEvent;
import com.garvalor.events.TimelineFilterChangedEvent;
import com.garvalor.events.TxnsUpdatedEvent;
import com.garvalor.logic.CategoryBundleHandler;
import com.garvalor.logic.EventSendingTxnClickHandler;
import com.garvalor.model.CategoryOrSubcategory;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

/**
 * The active account's transactions in the timeline filter's month, of every category or of the
 * one category given or selected since (a ring slice or the active spend analytics category). A
 * tapped transaction is posted as TxnClickedEvent for the host to open.
 */
public class SATxnListFragment extends BGBaseFragment {

    @Inject EventSendingTxnClickHandler txnClickHandler;

    @InjectView(R.id.list_view) ListView txnListView;

    private SATxnListAdapter adapter;
    /**
     * Null means every category.
     */
    private CategoryOrSubcategory selectedCategory;

    /**
     * Lists only the given category's transactions.
     */
    public static SATxnListFragment newInstance(CategoryOrSubcategory category) {
        SATxnListFragment fragment = new SATxnListFragment();
        Bundle args = new Bundle();
        new CategoryBundleHandler().saveToBundle(args, category);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built with new, the fragment has no arguments and lists every category.
        selectedCategory = new CategoryBundleHandler().parseFromBundle(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_list, container, false);
        ButterKnife.inject(this, view);
        // The adapter gets the category only here. Later choices reach it through
        // setSelectedCategory.
        adapter = new SATxnListAdapter(selectedCategory);
        txnListView.setAdapter(adapter);
        txnListView.setOnItemClickListener(txnClickHandler);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on return, e.g. after a transaction's category was changed.
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void categorySliceSelected(CategorySliceSelectedEvent event) {
        // A ring slice and the active category select in the same way, and the latest event wins.
        showCategory(event.getCategory());
    }

    @Subscribe
    public void activeCategoryChanged(SAActiveCategoryChangedEvent event) {
        showCategory(event.getCategoryOrSubcategory());
    }

    private void showCategory(CategoryOrSubcategory category) {
        // The field is kept current, so a view created again in onCreateView starts with the
        // latest category.
        selectedCategory = category;
        adapter.setSelectedCategory(category);
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void timelineFilterChanged(TimelineFilterChangedEvent event) {
        // Reloads for the new month, keeping the selected category.
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void txnsUpdated(TxnsUpdatedEvent event) {
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void activeAccountChanged(ActiveAccountChangedEvent event) {
        adapter.notifyDataSetChanged();
    }
}
