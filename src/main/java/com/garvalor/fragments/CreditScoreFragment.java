/*
 * Tab fragment that shows a credit score view built by a factory, with a feedback child fragment
 * placed in its feedback container. Every time the tab becomes visible or resumes, it asks the
 * presenter to refresh the screen.
 */
package com.garvalor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvalor.R;
import com.garvalor.factories.ViewFactory;
import com.garvalor.presenters.idp.CreditScorePresenter;
import com.garvalor.ui.idp.CreditScoreView;

import javax.inject.Inject;

public class CreditScoreFragment extends BGBaseTabFragment {

    @Inject ViewFactory viewFactory;
    @Inject CreditScorePresenter presenter;
    @Inject FragmentFactory fragmentFactory;
    @Inject FragmentReplacer fragmentReplacer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final CreditScoreView creditScoreView = viewFactory.createCreditScoreView(getActivity());
        final SmallFeedbackFragment smallFeedbackFragment = fragmentFactory.createSmallFeedbackFragment();

        // Uses the child fragment manager, so the feedback fragment's lifetime follows this
        // fragment; the target container is expected inside the credit score view.
        fragmentReplacer.replaceChildFragment(
                getChildFragmentManager(), smallFeedbackFragment, false, R.id.feedback_button_container);

        return creditScoreView;
    }

    @Override
    public void tabBecameVisible() {
        // Both the visible and the resumed callbacks refresh, so data is current whichever way the
        // tab is reached.
        presenter.refreshScreen();
    }

    @Override
    public void onTabResumed() {
        presenter.refreshScreen();
    }



}
