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
import com.garvalor.activity.NotificationsActivity;
import com.garvalor.factories.ClickListenerFactory;
import com.garvalor.logic.ProtectionCenterSection;
import com.garvalor.logic.ProtectionCenterSectionState;
import com.garvalor.logic.TxnStatsModel;
import com.garvalor.model.IDPMembershipModel;
import com.garvalor.net.TrackingEvent;
import com.garvalor.services.AddCardFlowManager;

import javax.inject.Inject;

/**
 * The money tracking section of the protection center: whether tracking is on, how many accounts
 * are connected, a button to connect one more and the new-charge notification settings.
 */
public class MoneyTrackingPCSectionFragment extends BGBaseFragment {

    @InjectView(R.id.section_status_text) TextView sectionStatusTextView;
    @InjectView(R.id.connected_accounts_text) TextView connectedAccountsTextView;
    @InjectView(R.id.new_charges_settings_button) View newChargesSettingsButton;

    @Inject IDPMembershipModel idpMembershipModel;
    @Inject TxnStatsModel txnStatsModel;
    @Inject AddCardFlowManager addCardFlowManager;
    @Inject ClickListenerFactory clickListenerFactory;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_money_tracking_pc_section, container, false);
        ButterKnife.inject(this, rootView);

        // Read once, when the view is created; a later state change shows only after the view is
        // created again.
        sectionStatusTextView.setText(sectionState() == ProtectionCenterSectionState.ON ?
                R.string.frag2_money_tracking_on : R.string.frag2_money_tracking_off);
        updateConnectedAccountsText();
        // The listener opens the notification settings and records the tracking event on each tap.
        newChargesSettingsButton.setOnClickListener(clickListenerFactory.createStartActivityClickListener(
                getActivity(), NotificationsActivity.class, TrackingEvent.PC_TRACKING_NEW_CHARGES_SETTINGS_TAPPED));
        return rootView;
    }

    /**
     * The state of this section as the user's membership model sees it.
     */
    protected ProtectionCenterSectionState sectionState() {
        // Protected, and it alone decides the status text, so a subclass can change that text by
        // overriding it.
        return idpMembershipModel.protectionCenterSectionState(ProtectionCenterSection.MONEY_TRACKING);
    }

    private void updateConnectedAccountsText() {
        int connectedAccounts = txnStatsModel.getNumActiveAccounts();
        // Zero has its own string rather than a plural form, since Android uses the "zero"
        // quantity only in some languages.
        if (connectedAccounts == 0) {
            connectedAccountsTextView.setText(R.string.no_accounts_connected_string);
        } else {
            // The count goes in twice: once to pick the plural form and once as the number in the
            // text.
            connectedAccountsTextView.setText(getResources().getQuantityString(R.plurals.accounts_connected_string,
                    connectedAccounts, connectedAccounts));
        }
    }

    @OnClick(R.id.connect_account_button)
    public void connectAccountClicked() {
        addCardFlowManager.startFlow(getActivity());
    }
}
