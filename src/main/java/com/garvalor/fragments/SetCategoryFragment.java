package com.garvalor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvalor.R;
import com.garvalor.db.dao.TxnDao;
import com.garvalor.db.model.Transaction;
import com.garvalor.net.Tracker;
import com.garvalor.net.TrackingEvent;

import javax.inject.Inject;

/**
 * Screen for choosing a transaction's category: the recent categories on top and every category
 * under them. A choice is posted as SetCategoryOrSubcategoryEvent by the list it was made in.
 */
public class SetCategoryFragment extends BGBaseFragment {

    /**
     * Key of the transaction id in the fragment arguments, which Android keeps when it recreates
     * the fragment.
     */
    private static final String TXN_ID_ARG = "txnId";

    @Inject TxnDao txnDao;
    @Inject Tracker tracker;

    @InjectView(R.id.set_category_title) TextView titleView;

    private long txnId;

    /**
     * Always build through here. The id travels in the arguments, so a fragment the system
     * recreates with its no-argument constructor still finds it.
     */
    public static SetCategoryFragment newInstance(long txnId) {
        SetCategoryFragment fragment = new SetCategoryFragment();
        Bundle args = new Bundle();
        args.putLong(TXN_ID_ARG, txnId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        txnId = getArguments().getLong(TXN_ID_ARG);
        // Counted once per opening, not again when the screen is recreated.
        if (savedInstanceState == null) {
            tracker.recordEvent(TrackingEvent.SET_CATEGORY_OPENED);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_set_category, container, false);
        ButterKnife.inject(this, view);

        // The transaction is read again each time the view is built, so the title shows its
        // current description.
        Transaction txn = txnDao.queryForId(txnId);
        titleView.setText(getString(R.string.set_category_title, txn.getPrettyDescription()));

        // Both lists are put into their containers again on every view creation.
        replaceChildFragment(new RecentCategoriesFragment(), false, R.id.recent_categories_container, false);
        replaceChildFragment(new AllCategoriesListFragmentWithPaddingFragment(), false,
                R.id.all_categories_container, false);
        return view;
    }
}
