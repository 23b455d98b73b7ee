/*
 * Fragment showing how much the chosen account spent under the current timeline filter, along with
 * its budget or a prompt to set one. newInstance stores the account in the arguments, and onCreate
 * reads it back. onCreateView inflates the layout and the budget stub before binding views. The
 * labels refresh on resume and whenever a budget-update or timeline-filter event arrives. Tapping
 * the spent view records a tracking event and opens the set-budget dialog.
 */
package com.garvalor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.garvalor.R;
import com.garvalor.db.model.ModelUtils;
import com.garvalor.events.BudgetUpdatedEvent;
import com.garvalor.events.TimelineFilterChangedEvent;
import com.garvalor.logic.TxnStatsModel;
import com.garvalor.net.Tracker;
import com.garvalor.net.TrackingEvent;
import com.garvalor.services.SelectedAccountWithType;
import com.garvalor.utils.BGPreferences;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class TotalSpentFragment extends BGBaseFragment {
	/**
	 * Arguments key under which newInstance stores the parcelable selected account.
	 */
	private static final String ACCOUNT_ID_KEY = "accountId";

	@Inject
	TxnStatsModel txnStatsModel;

	@Inject
	BGPreferences prefs;

	@Inject
	FragmentFactory fragmentFactory;

	@Inject
	Tracker tracker;

	@InjectView(R.id.spent_in_month_value)
	TextView spentLabel;

	@InjectView(R.id.budget_section)
	FrameLayout budgetSection;

	@InjectView(R.id.budget)
	TextView budgetLabel;

	/**
	 * Set in onCreate from the arguments, so the fragment must be created through newInstance or
	 * getArguments() returns null there.
	 */
	private SelectedAccountWithType selectedAccount;

	public static TotalSpentFragment newInstance(
			SelectedAccountWithType selectedAccount) {
		TotalSpentFragment frag = new TotalSpentFragment();
		// The capacity is 1 because the bundle holds only the account.
		Bundle bdl = new Bundle(1);
		bdl.putParcelable(ACCOUNT_ID_KEY, selectedAccount);
		frag.setArguments(bdl);
		return frag;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		selectedAccount = getArguments().getParcelable(ACCOUNT_ID_KEY);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater
				.inflate(R.layout.total_spent_fragment, container, false);

		ViewStub bottomSection = ButterKnife.findById(view,
				R.id.bottom_section);
		// The stub is given its layout and inflated before ButterKnife.inject, so the views it
		// adds exist when the required views are looked up.
		bottomSection.setLayoutResource(R.layout.dashboard_inner_circle_budget_section);
		bottomSection.inflate();

		ButterKnife.inject(this, view);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshing on every resume shows changes to the filter or budget that happened while the
		// fragment was not visible.
		updateContent();
	}

	@SuppressWarnings("unused")
	@OnClick(R.id.spent_view)
	public void budgetClicked() {
		tracker.recordEvent(TrackingEvent.BUDGET_TAPPED);
		// The dialog uses the same selected account, and the child fragment manager ties the
		// dialog to this fragment's lifecycle.
		SetBudgetDialogFragment dialog = fragmentFactory
				.createSetBudgetDialogFragment(selectedAccount);
		dialog.show(getChildFragmentManager(), "budgetDialog");
	}

	@SuppressWarnings("unused")
	@Subscribe
	public void budgetUpdated(BudgetUpdatedEvent event) {
		updateContent();
	}

	@SuppressWarnings("unused")
	@Subscribe
	public void timelineFilterChanged(TimelineFilterChangedEvent event) {
		updateContent();
	}

	/**
	 * Needs the views bound and selectedAccount set; both event handlers and onResume call it.
	 */
	private void updateContent() {
		// The total depends on the active account and on the timeline filter currently saved in
		// preferences.
		double spent = txnStatsModel.getAccountTotalSpentForTimelineFilter(
				selectedAccount.getActiveAccount(), prefs.getTimelineFilter());
		spentLabel.setText(ModelUtils.currencyFormatWithoutDecimal(spent));

		updateBudget();
	}

	private void updateBudget() {
		// For the add-card entry the budget label is left as it is, because no budget is read for
		// it.
		if (!selectedAccount.isAddCard()) {
			Double budget = prefs.getBudgets().getBudget(selectedAccount);
			// A null budget means none has been set, so the label prompts the user to set one;
			// otherwise the amount fills the budget_with_value format string.
			if (budget == null) {
				budgetLabel.setText(getString(R.string.set_budget));
			} else {
				budgetLabel.setText(String.format(
						getString(R.string.budget_with_value),
						ModelUtils.currencyFormatWithoutDecimal(budget)));
			}
		}
	}
}
