package com.garvalor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvalor.R;
import com.garvalor.events.CategorySliceSelectedEvent;
import com.garvalor.model.CategoryOrSubcategory;
import com.garvalor.net.Tracker;
import com.garvalor.net.TrackingEvent;
import com.garvalor.services.SelectedAccountWithType;
import com.garvalor.utils.guava.JavaSucks;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

/**
 * The middle of the ring of categories: the account selection's total spent, or, while a slice of
 * the ring is selected, the spent of that slice's category.
 */
public class DashboardContentCircleFragment extends BGBaseFragment {

    private static final String SELECTED_ACCOUNT_ARG = "selectedAccount";

    @Inject FragmentFactory fragmentFactory;
    @Inject Tracker tracker;

    private SelectedAccountWithType selectedAccount;
    /**
     * The category shown now; null while the total is shown.
     */
    private CategoryOrSubcategory shownCategory;

    public static DashboardContentCircleFragment newInstance(SelectedAccountWithType selectedAccount) {
        DashboardContentCircleFragment fragment = new DashboardContentCircleFragment();
        Bundle args = new Bundle();
        args.putParcelable(SELECTED_ACCOUNT_ARG, selectedAccount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments exist only when the fragment is made through newInstance.
        selectedAccount = getArguments().getParcelable(SELECTED_ACCOUNT_ARG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_dashboard_content_circle, container, false);
        // The total is put in the container again below, so the remembered category must be
        // cleared to match it.
        shownCategory = null;
        replaceChildFragment(fragmentFactory.createDashboardTotalSpentFragment(selectedAccount), false,
                R.id.content_circle_container, false);
        return view;
    }

    /**
     * The ring posts a deselection on every touch outside a slice, so only a change of category
     * swaps the content.
     */
    @Subscribe
    public void categorySliceSelected(CategorySliceSelectedEvent event) {
        CategoryOrSubcategory category = event.getCategory();
        // This compare handles null. A repeated deselection, or the same category again, leaves
        // the child fragment as it is. It relies on CategoryOrSubcategory.equals.
        if (category == null ? shownCategory == null : category.equals(shownCategory)) {
            return;
        }
        // Recorded before the swap, so the next event is compared against what is now shown.
        shownCategory = category;
        if (category == null) {
            replaceChildFragment(fragmentFactory.createDashboardTotalSpentFragment(selectedAccount), false,
                    R.id.content_circle_container, false);
        } else {
            // Only choosing a category is tracked. Going back to the total isn't.
            tracker.recordEvent(TrackingEvent.CATEGORY_SLICE_SELECTED,
                    JavaSucks.<String, String>mapOf("category", category.getTitle()));
            replaceChildFragment(fragmentFactory.createCategorySpentFragment(selectedAccount, category), false,
                    R.id.content_circle_container, false);
        }
    }
}
