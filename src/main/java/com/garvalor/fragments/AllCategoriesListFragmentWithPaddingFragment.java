package com.garvalor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvalor.R;

/**
 * The category list for the set-category screen, where it sits under the recent categories: its
 * rows start below a top padding and scroll through it.
 */
public class AllCategoriesListFragmentWithPaddingFragment extends AllCategoriesListFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Only the top padding changes. Left, right and bottom keep the values from the layout.
        categoriesListView.setPadding(categoriesListView.getPaddingLeft(),
                getResources().getDimensionPixelSize(R.dimen.all_categories_list_top_padding),
                categoriesListView.getPaddingRight(), categoriesListView.getPaddingBottom());
        // Without this the padding would clip the rows. With it, rows scroll up through the padded
        // area instead of being cut off at its edge.
        categoriesListView.setClipToPadding(false);
        return view;
    }
}
