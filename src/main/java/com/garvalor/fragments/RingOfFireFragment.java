package com.garvalor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvalor.R;
import com.garvalor.events.BudgetUpdatedEvent;
import com.garvalor.events.TimelineFilterChangedEvent;
import com.garvalor.events.TxnSpendStatsUpdatedDueToDataChangeEvent;
import com.garvalor.logic.CappedFraction;
import com.garvalor.logic.TxnStatsModel;
import com.garvalor.model.BudgetModel;
import com.garvalor.services.SelectedAccountWithType;
import com.garvalor.services.TimelineFilter;
import com.garvalor.ui.RingOfFireView;
import com.garvalor.utils.BGPreferences;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

/**
 * The glowing ring around the dashboard's spent figure. It shows the month's spend of the account
 * selection (month from the timeline filter) as a part of its budget, and glows in colour once the
 * budget is exceeded. With no budget the ring measures the spend against the spend of all cards
 * when isSpendAllCards is set, and against itself (a full ring once anything is spent) when not.
 */
public class RingOfFireFragment extends BGBaseFragment {

    private static final String SELECTED_ACCOUNT_ARG = "selectedAccount";
    private static final String SPEND_ALL_CARDS_ARG = "isSpendAllCards";

    @Inject TxnStatsModel txnStatsModel;
    @Inject BudgetModel budgetModel;
    @Inject BGPreferences prefs;

    @InjectView(R.id.ring_of_fire_view) RingOfFireView ringOfFireView;

    private SelectedAccountWithType selectedAccount;
    private boolean isSpendAllCards;

    public static RingOfFireFragment newInstance(SelectedAccountWithType selectedAccount, boolean isSpendAllCards) {
        RingOfFireFragment fragment = new RingOfFireFragment();
        Bundle args = new Bundle();
        args.putParcelable(SELECTED_ACCOUNT_ARG, selectedAccount);
        args.putBoolean(SPEND_ALL_CARDS_ARG, isSpendAllCards);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // updateRing reads selectedAccount with no null check, so it has to come from newInstance.
        selectedAccount = getArguments().getParcelable(SELECTED_ACCOUNT_ARG);
        isSpendAllCards = getArguments().getBoolean(SPEND_ALL_CARDS_ARG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_ring_of_fire, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateRing();
    }

    @Subscribe
    public void budgetUpdated(BudgetUpdatedEvent event) {
        updateRing();
    }

    @Subscribe
    public void timelineFilterChanged(TimelineFilterChangedEvent event) {
        updateRing();
    }

    @Subscribe
    public void txnSpendStatsUpdated(TxnSpendStatsUpdatedDueToDataChangeEvent event) {
        updateRing();
    }

    private void updateRing() {
        // The add-card page has no spend, so its ring stays empty.
        if (selectedAccount.isAddCard()) {
            ringOfFireView.update(new CappedFraction(0f), false);
            return;
        }

        TimelineFilter timelineFilter = prefs.getTimelineFilter();
        double spent = txnStatsModel.getAccountTotalSpentForTimelineFilter(selectedAccount.getActiveAccount(), timelineFilter);
        Double budget = budgetModel.getBudget(selectedAccount);

        double whole;
        if (budget != null) {
            whole = budget;
        } else if (isSpendAllCards) {
            // Passing null for the account gives the spend across all cards.
            whole = txnStatsModel.getAccountTotalSpentForTimelineFilter(null, timelineFilter);
        } else {
            whole = spent;
        }

        // A zero whole gives an empty ring instead of dividing by zero. For example, 150 spent of
        // a 200 budget gives 0.75, and 300 of 200 gives 1.5. With no budget and isSpendAllCards
        // off, whole equals spent, so any spend gives 1.
        float fraction = whole > 0 ? (float) (spent / whole) : 0f;
        // The ring glows only when there is a budget and the spend is strictly above it; spend
        // equal to the budget does not glow.
        ringOfFireView.update(new CappedFraction(fraction), budget != null && spent > budget);
    }
}
