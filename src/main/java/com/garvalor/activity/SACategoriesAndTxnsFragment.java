package com.garvalor.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvalor.R;
import com.garvalor.fragments.BGBaseFragment;
import com.garvalor.fragments.FragmentFactory;
import com.garvalor.fragments.SAListFragment;

import javax.inject.Inject;

/**
 * The spend analytics screen: the chart (or the map of places) on top, the lists by category,
 * transaction and place below.
 */
public class SACategoriesAndTxnsFragment extends BGBaseFragment {

    @Inject FragmentFactory fragmentFactory;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_sa_categories_and_txns, container, false);
        // The child fragments come back by themselves when the fragment is recreated.
        if (savedInstanceState == null) {
            // Both are child fragments, so they are restored together with this fragment; neither
            // goes on the back stack.
            replaceChildFragment(fragmentFactory.createSAGraphAndMapFragment(), false, R.id.sa_graph_and_map_container, false);
            replaceChildFragment(new SAListFragment(), false, R.id.sa_lists_container, false);
        }
        return view;
    }
}
