/*
 * Hosts two child fragments for one account selection: a total-spent view and a ring-of-fire view.
 * The selection comes from the arguments, and FragmentFactory uses it to build both children.
 */
package com.garvalor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.garvalor.R;
import com.garvalor.preferences.ActiveAccountModel;
import com.garvalor.services.SelectedAccountWithType;

import javax.inject.Inject;

public class DashboardCirclePagerFragment extends BGBaseFragment {

    @Inject FragmentFactory fragmentFactory;
    @Inject ActiveAccountModel activeAccount;
    @Inject FragmentReplacer fragmentReplacer;

    /**
     * Bundle key that newInstance writes and onCreate reads.
     */
    public static final String SELECTED_ACCOUNT_ARG = "selectedAccount";

    private SelectedAccountWithType selectedAccount;

    public static DashboardCirclePagerFragment newInstance(SelectedAccountWithType selectedAccount) {
        DashboardCirclePagerFragment fragment = new DashboardCirclePagerFragment();
        Bundle args = new Bundle();
        args.putParcelable(SELECTED_ACCOUNT_ARG, selectedAccount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fails if the fragment was built without newInstance, because getArguments is then null.
        selectedAccount = getArguments().getParcelable(SELECTED_ACCOUNT_ARG);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dashboard_circle_pager_fragment, container, false);
        ButterKnife.inject(this, view);

        // The child fragment manager ties both children to this fragment's lifecycle. They are
        // placed in separate containers.
        TotalSpentFragment spentFragment = fragmentFactory.createDashboardTotalSpentFragment(selectedAccount);
        fragmentReplacer.replaceChildFragment(getChildFragmentManager(), spentFragment, false, R.id.spent_fragment_container);

        RingOfFireFragment ringOfFireFragment = fragmentFactory.createRingOfFireFragment(selectedAccount, true);
        // Uses the base class's replaceChildFragment rather than fragmentReplacer, which the
        // total-spent child uses.
        replaceChildFragment(ringOfFireFragment, false, R.id.ring_of_fire, false);

        return view;
    }
}
