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
import com.garvalor.db.dao.AccountController;
import com.garvalor.logic.ProtectionCenterSection;
import com.garvalor.logic.ProtectionCenterSectionState;
import com.garvalor.logic.TxnStatsModel;
import com.garvalor.model.IDPMembershipModel;
import com.garvalor.services.SelectedAccountWithType;
import com.garvalor.utils.IntentFactory;

import javax.inject.Inject;

/**
 * The card protection section of the protection center: whether the cards are watched, how many
 * charges of all accounts wait for review and how many of them look important, and a button that
 * opens the inbox of all accounts.
 */
public class CardProtectionPCSectionFragment extends BGBaseFragment {

    @InjectView(R.id.section_status_text) TextView sectionStatusTextView;
    @InjectView(R.id.charges_to_review_text) TextView chargesToReviewTextView;
    @InjectView(R.id.important_charges_text) TextView importantChargesTextView;

    @Inject IDPMembershipModel idpMembershipModel;
    @Inject TxnStatsModel txnStatsModel;
    @Inject AccountController accountController;
    @Inject IntentFactory intentFactory;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_card_protection_pc_section, container, false);
        ButterKnife.inject(this, rootView);

        // The status and both counts are set only when the view is created. They don't change
        // until the view is built again. Any state other than ON reads as off.
        sectionStatusTextView.setText(sectionState() == ProtectionCenterSectionState.ON ?
                R.string.frag2_card_protection_on : R.string.frag2_card_protection_off);
        // Both counts cover all accounts, not the active one, to match the all-accounts inbox the
        // button opens.
        chargesToReviewTextView.setText(getString(R.string.frag2_charges_to_review, txnStatsModel.getAllAccountNumInbox()));
        importantChargesTextView.setText(getString(R.string.frag2_important_charges, txnStatsModel.getAllAccountsNumImportant()));
        return rootView;
    }

    /**
     * The state of this section as the user's membership model sees it.
     */
    protected ProtectionCenterSectionState sectionState() {
        return idpMembershipModel.protectionCenterSectionState(ProtectionCenterSection.CARD_PROTECTION);
    }

    @OnClick(R.id.review_charges_button)
    public void reviewChargesClicked() {
        // The inbox of all accounts lists the charges counted above.
        accountController.setActiveAccount(SelectedAccountWithType.allAccounts());
        startActivity(intentFactory.createAllAccountsInboxIntent(getActivity()));
    }
}
