package com.garvalor.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvalor.R;
import com.garvalor.fragments.BGBaseFragment;
import com.garvalor.fragments.FragmentFactory;
import com.garvalor.fragments.SATxnListFragment;
import com.garvalor.logic.CategoryBundleHandler;
import com.garvalor.model.CategoryOrSubcategory;
import com.garvalor.ui.TimelinePagerOptions;

import javax.inject.Inject;

/**
 * Spend analytics of one category or subcategory: its monthly spend as the timeline bars over its
 * transactions in the chosen month.
 */
public class SACategoryViewFragment extends BGBaseFragment {

    @Inject FragmentFactory fragmentFactory;

    private CategoryOrSubcategory category;

    /**
     * The category travels in the arguments as CategoryBundleHandler writes it.
     */
    public static SACategoryViewFragment newInstance(CategoryOrSubcategory category) {
        SACategoryViewFragment fragment = new SACategoryViewFragment();
        Bundle args = new Bundle();
        new CategoryBundleHandler().saveToBundle(args, category);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The category is read from the arguments on every creation, so it survives recreation of
        // the fragment.
        category = new CategoryBundleHandler().parseFromBundle(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_sa_category_view, container, false);
        // The child fragment manager restores both children on recreation, so they are added only
        // on first creation.
        if (savedInstanceState == null) {
            // The timeline gets default options, and the timeline and the list get the same
            // category.
            replaceChildFragment(fragmentFactory.createTimelinePagerFragment(new TimelinePagerOptions(), category), false,
                    R.id.sa_category_timeline_container, false);
            replaceChildFragment(SATxnListFragment.newInstance(category), false, R.id.sa_category_txns_container, false);
        }
        return view;
    }
}
