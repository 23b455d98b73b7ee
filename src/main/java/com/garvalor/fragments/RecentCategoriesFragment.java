package com.garvalor.fragments;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvalor.R;
import com.garvalor.events.RecentCategoriesModelUpdatedEvent;
import com.garvalor.events.SetCategoryActionType;
import com.garvalor.events.SetCategoryOrSubcategoryEvent;
import com.garvalor.model.CategoryOrSubcategory;
import com.garvalor.ui.RecentCategoriesPagerAdapter;
import com.garvalor.ui.RecentCategoriesPagerAdapterListener;
import com.squareup.otto.Subscribe;

/**
 * A strip of the categories used last. Tapping one chooses it, posted as a
 * SetCategoryOrSubcategoryEvent from the recent list; the strip is hidden while there are none.
 */
public class RecentCategoriesFragment extends BGBaseFragment implements RecentCategoriesPagerAdapterListener {

    @InjectView(R.id.recent_categories_section) View recentCategoriesSection;
    @InjectView(R.id.recent_categories_pager) ViewPager recentCategoriesPager;

    private RecentCategoriesPagerAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_recent_categories, container, false);
        ButterKnife.inject(this, view);
        adapter = new RecentCategoriesPagerAdapter(this);
        recentCategoriesPager.setAdapter(adapter);
        // This runs after the adapter is set, so the strip starts hidden when there are no recent
        // categories.
        updateVisibility();
        return view;
    }

    @Subscribe
    public void recentCategoriesUpdated(RecentCategoriesModelUpdatedEvent event) {
        // The adapter is refreshed first because the visibility check reads its count.
        adapter.refresh();
        updateVisibility();
    }

    private void updateVisibility() {
        recentCategoriesSection.setVisibility(adapter.getCount() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onCategorySelected(CategoryOrSubcategory category) {
        bus.post(new SetCategoryOrSubcategoryEvent(category, SetCategoryActionType.FROM_RECENT));
    }
}
