package com.garvalor.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvalor.R;
import com.garvalor.adapters.AllCategoriesListAdapter;
import com.garvalor.db.dao.TxnDao;
import com.garvalor.db.model.Transaction;
import com.garvalor.events.SubcategoriesChangedEvent;
import com.garvalor.net.dto.Category;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

/**
 * Every category, the transaction's own one marked when a transaction is given. Tapping a category
 * opens its subcategory list (where the category or one of its subcategories is chosen, and
 * subcategories are added, edited and deleted) in place of the screen this list is on, so that
 * Back returns here.
 */
public class AllCategoriesListFragment extends BGBaseFragment {

    private static final String TXN_ID_ARG = "txnId";
    /**
     * Bundles cannot hold a null long, so -1 stands for "no transaction".
     */
    private static final long NO_TXN = -1;

    @Inject TxnDao txnDao;

    @InjectView(R.id.list_view) ListView categoriesListView;

    private AllCategoriesListAdapter adapter;
    private Transaction txn;

    public static AllCategoriesListFragment newInstanceWithoutTxn() {
        return newInstance(NO_TXN);
    }

    public static AllCategoriesListFragment newInstance(long txnId) {
        AllCategoriesListFragment fragment = new AllCategoriesListFragment();
        fragment.setArguments(argsFor(txnId));
        return fragment;
    }

    static Bundle argsFor(long txnId) {
        Bundle args = new Bundle();
        args.putLong(TXN_ID_ARG, txnId);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long txnId = getArguments().getLong(TXN_ID_ARG, NO_TXN);
        txn = txnId == NO_TXN ? null : txnDao.queryForId(txnId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_list, container, false);
        ButterKnife.inject(this, view);
        adapter = new AllCategoriesListAdapter(getActivity(), txn == null ? null : txn.getCategory());
        categoriesListView.setAdapter(adapter);
        categoriesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showSubcategories(adapter.getItem(position));
            }
        });
        return view;
    }

    @Subscribe
    public void subcategoriesChanged(SubcategoriesChangedEvent event) {
        adapter.notifyDataSetChanged();
    }

    /**
     * The subcategory list replaces the outermost fragment holding this list, in the activity's
     * own back stack, since Back pops only that stack.
     */
    private void showSubcategories(Category category) {
        Long currentSubcategoryId = txn != null && txn.getCategory() == category ? txn.getSubcategoryId() : null;
        Fragment screen = this;
        while (screen.getParentFragment() != null) {
            screen = screen.getParentFragment();
        }
        screen.getFragmentManager().beginTransaction()
                .replace(screen.getId(), SubcategoriesListFragment.newInstance(category, currentSubcategoryId))
                .addToBackStack(null)
                .commit();
    }
}
