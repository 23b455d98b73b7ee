/*
 * A dashboard page with one image button that starts the add-card flow. onCreateView inflates the
 * layout and binds the button. Both onResume and the active-accounts update event refresh the
 * button image from txnStatsModel. A tap starts the flow through addCardFlowManager and records a
 * tracking event.
 */
package com.garvalor.fragments;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.garvalor.R;
import com.garvalor.logic.TxnStatsModel;
import com.garvalor.net.Tracker;
import com.garvalor.services.AddCardFlowManager;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DashboardAddCardFragment extends BGBaseFragment {
    private static final Logger log = LoggerFactory.getLogger(DashboardAddCardFragment.class);

    @InjectView(R.id.add_card_button)
    ImageButton addCardButton;

    @Inject Tracker tracker;
    @Inject AddCardFlowManager addCardFlowManager;
    @Inject TxnStatsModel txnStatsModel;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_add_card_page, container, false);
        // Assigns addCardButton; setButtonImage would throw if this had not run.
        ButterKnife.inject(this, view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on resume because the active-account count may have changed while the fragment
        // was paused.
        setImageByNumberOfActiveCards();
    }

    @Subscribe
    public void numActiveAccountsChanged(TxnStatsModel.NumActiveAccountsUpdated event) {
        setImageByNumberOfActiveCards();
    }

    private void setImageByNumberOfActiveCards() {
        // For example, 3 active accounts gives dashboard_add_card, and 0 gives the
        // dashboard_add_card_fte image.
        if (txnStatsModel.getNumActiveAccounts() > 0) {
            setButtonImage(R.drawable.dashboard_add_card);
        } else {
            setButtonImage(R.drawable.dashboard_add_card_fte);
        }
    }

    private void setButtonImage(@DrawableRes int drawable) {
        // Requires the fragment to be attached, since getActivity supplies the context that loads
        // the drawable.
        addCardButton.setImageDrawable(ContextCompat.getDrawable(getActivity(), drawable));
    }

    @OnClick(R.id.add_card_button)
    public void gotoAddCard() {
        addCardFlowManager.startFlow(getActivity());
        // Records the tap under the "dashboard" source only after the flow has been started.
        tracker.trackAddCardFromDashboard("dashboard");
    }

    public static DashboardAddCardFragment newInstance() {
        return new DashboardAddCardFragment();
    }

}
