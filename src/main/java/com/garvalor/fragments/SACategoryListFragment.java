package com.garvalor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvalor.R;
import com.garvalor.adapters.SACategoryListAdapter;
import com.garvalor.adapters.SACategoryListSectionizer;
import com.garvalor.adapters.SACategoryListWithSectionsAdapter;
import com.garvalor.events.ActiveAccountChangedEvent;
import com.garvalor.events.EditExcludedCategoriesClicked;
import com.garvalor.events.EnabledCategoriesUpdatedEvent;
import com.garvalor.events.SAActiveCategoryChangedEvent;
import com.garvalor.events.TimelineFilterChangedEvent;
import com.garvalor.events.TxnsUpdatedEvent;
import com.garvalor.model.CategoryAndSpend;
import com.garvalor.net.Tracker;
import com.garvalor.net.TrackingEvent;
import com.garvalor.ui.settings.IncludedCategoriesClickListener;
import com.garvalor.utils.guava.JavaSucks;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

/**
 * Spend per category of the active account in the timeline filter's month, the categories
 * counted in the total spent first and the excluded ones under their own header, whose edit
 * button opens the choice of included categories. A tapped category becomes the active one
 * (SAActiveCategoryChangedEvent).
 */
public class SACategoryListFragment extends BGBaseFragment {

    @Inject SACategoryListAdapter listAdapter;
    @Inject SACategoryListSectionizer sectionizer;
    @Inject Tracker tracker;

    @InjectView(R.id.list_view) ListView categoriesListView;

    private SACategoryListWithSectionsAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_list, container, false);
        ButterKnife.inject(this, view);
        // The sectioned adapter wraps the injected list adapter. A change must reach both, which
        // is why refresh notifies each one.
        adapter = new SACategoryListWithSectionsAdapter(getActivity(), listAdapter, sectionizer);
        categoriesListView.setAdapter(adapter);
        categoriesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Headers carry their title string, not a category.
                Object item = adapter.getItem(position);
                // A tap on a header row does nothing.
                if (item instanceof CategoryAndSpend) {
                    categoryClicked((CategoryAndSpend) item);
                }
            }
        });
        return view;
    }

    private void categoryClicked(CategoryAndSpend categoryAndSpend) {
        // The category's title is recorded before the active category changes.
        tracker.recordEvent(TrackingEvent.SPEND_ANALYTICS_CATEGORY_OPENED,
                JavaSucks.<String, String>mapOf("category", categoryAndSpend.getCategoryOrSubcategory().getTitle()));
        bus.post(new SAActiveCategoryChangedEvent(categoryAndSpend.getCategoryOrSubcategory()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment is shown again, not only when one of the events below
        // arrives.
        refresh();
    }

    /**
     * The inner adapter reloads and re-sorts its spends; the sections are then found again.
     */
    private void refresh() {
        // The inner adapter goes first. If the order were reversed, the sections would be found
        // from the old spends and categories could sit under the wrong header.
        listAdapter.notifyDataSetChanged();
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void editExcludedCategoriesClicked(EditExcludedCategoriesClicked event) {
        // The list view is passed only as the clicked view the listener expects.
        new IncludedCategoriesClickListener(getActivity()).onClick(categoriesListView);
    }

    @Subscribe
    public void enabledCategoriesUpdated(EnabledCategoriesUpdatedEvent event) {
        refresh();
    }

    @Subscribe
    public void timelineFilterChanged(TimelineFilterChangedEvent event) {
        refresh();
    }

    @Subscribe
    public void txnsUpdated(TxnsUpdatedEvent event) {
        refresh();
    }

    @Subscribe
    public void activeAccountChanged(ActiveAccountChangedEvent event) {
        refresh();
    }
}
