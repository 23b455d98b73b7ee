package com.garvalor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.garvalor.R;
import com.garvalor.db.model.ModelUtils;
import com.garvalor.events.BudgetUpdatedEvent;
import com.garvalor.events.TimelineFilterChangedEvent;
import com.garvalor.events.TxnSpendStatsUpdatedDueToDataChangeEvent;
import com.garvalor.logic.CategoryBundleHandler;
import com.garvalor.logic.TxnStatsModel;
import com.garvalor.model.BudgetModel;
import com.garvalor.model.CategoryOrSubcategory;
import com.garvalor.net.Tracker;
import com.garvalor.net.TrackingEvent;
import com.garvalor.services.SelectedAccountWithType;
import com.garvalor.utils.BGPreferences;
import com.garvalor.utils.guava.JavaSucks;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

/**
 * The spent figure of one category (or subcategory) of an account selection in the timeline
 * filter's month, with the category's budget under it. Tapping it opens the budget dialog for
 * that category.
 */
public class CategorySpentFragment extends BGBaseFragment {

    /**
     * Only the account selection uses this key. CategoryBundleHandler writes the category under
     * its own keys.
     */
    private static final String SELECTED_ACCOUNT_ARG = "selectedAccount";

    @Inject TxnStatsModel txnStatsModel;
    @Inject BudgetModel budgetModel;
    @Inject BGPreferences prefs;
    @Inject FragmentFactory fragmentFactory;
    @Inject Tracker tracker;

    @InjectView(R.id.category_name) TextView categoryNameLabel;
    @InjectView(R.id.spent_in_month_value) TextView spentLabel;
    @InjectView(R.id.budget) TextView budgetLabel;

    private SelectedAccountWithType selectedAccount;
    private CategoryOrSubcategory selectedCategory;

    public static CategorySpentFragment newInstance(SelectedAccountWithType selectedAccount,
                                                    CategoryOrSubcategory selectedCategory) {
        CategorySpentFragment fragment = new CategorySpentFragment();
        Bundle args = new Bundle();
        args.putParcelable(SELECTED_ACCOUNT_ARG, selectedAccount);
        // The category is written here and read back in onCreate through the same
        // CategoryBundleHandler. The two calls must agree on the format.
        new CategoryBundleHandler().saveToBundle(args, selectedCategory);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments exist only when the fragment is made through newInstance. They are read in
        // onCreate, so they survive recreation.
        selectedAccount = getArguments().getParcelable(SELECTED_ACCOUNT_ARG);
        selectedCategory = new CategoryBundleHandler().parseFromBundle(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_category_spent, container, false);
        ButterKnife.inject(this, view);
        categoryNameLabel.setText(selectedCategory.getTitle());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Figures are recomputed on every resume, since the filter or budget may have changed
        // while the fragment was away.
        updateContent();
    }

    @OnClick(R.id.spent_view)
    public void budgetClicked() {
        tracker.recordEvent(TrackingEvent.CATEGORY_SPENT_TAPPED,
                JavaSucks.<String, String>mapOf("category", selectedCategory.getTitle()));
        // The dialog is shown as a child fragment, so the budget dialog belongs to this fragment.
        SetBudgetDialogFragment dialog = fragmentFactory.createSetBudgetDialogFragment(selectedAccount, selectedCategory);
        dialog.show(getChildFragmentManager(), "budgetDialog");
    }

    @Subscribe
    public void budgetUpdated(BudgetUpdatedEvent event) {
        updateContent();
    }

    @Subscribe
    public void timelineFilterChanged(TimelineFilterChangedEvent event) {
        updateContent();
    }

    @Subscribe
    public void txnSpendStatsUpdated(TxnSpendStatsUpdatedDueToDataChangeEvent event) {
        updateContent();
    }

    private void updateContent() {
        // The timeline filter is read from preferences on each call, so the filter-changed event
        // needs only to recompute.
        double spent = txnStatsModel.getSpentForCategoryInTimeFilter(selectedAccount.getActiveAccount(),
                selectedCategory, prefs.getTimelineFilter());
        spentLabel.setText(ModelUtils.currencyFormatWithoutDecimal(spent));

        Double budget = budgetModel.getBudget(selectedAccount, selectedCategory);
        // Null means no budget is set, and a prompt to set one is shown. A budget of 0 is still a
        // value and is shown as one.
        if (budget == null) {
            budgetLabel.setText(getString(R.string.set_budget));
        } else {
            // budget_with_value takes the formatted amount, without decimals, as its one argument.
            budgetLabel.setText(String.format(getString(R.string.budget_with_value),
                    ModelUtils.currencyFormatWithoutDecimal(budget)));
        }
    }
}
