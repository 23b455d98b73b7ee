package com.garvalor.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvalor.R;
import com.garvalor.activity.PCDetailsActivity;
import com.garvalor.activity.SubscribeAndUpgradeActivity;
import com.garvalor.activity.idp.EnrollmentActivity;
import com.garvalor.events.IDPMembershipUpdatedEvent;
import com.garvalor.events.PCSectionSelectedEvent;
import com.garvalor.logic.ProtectionCenterSection;
import com.garvalor.logic.TxnStatsModel;
import com.garvalor.model.IDPMembershipModel;
import com.garvalor.ui.ProtectionCenterSectionButtonsView;
import com.garvalor.utils.BGPreferences;
import com.garvalor.utils.guava.Lists;
import com.squareup.otto.Subscribe;

import java.util.List;

import javax.inject.Inject;

/**
 * The protection center tab of a user without a PMID account: name, connected accounts, identity
 * protection status from the membership, and the section buttons. Tapping a section opens its
 * details, except identity protection for a free or not yet enrolled member, which opens the
 * upgrade or the enrollment screen instead.
 */
public class ProtectionCenterFragment extends BGBaseTabFragment {

    @Inject BGPreferences prefs;
    @Inject TxnStatsModel txnStatsModel;
    @Inject FragmentFactory fragmentFactory;
    @Inject IDPMembershipModel idpMembershipModel;

    @InjectView(R.id.pc_full_name) TextView fullNameTextView;
    @InjectView(R.id.connected_accounts_text) TextView connectedAccountsTextView;
    @InjectView(R.id.id_protection_status_text) TextView idProtectionStatusTextView;
    @InjectView(R.id.protection_center_section_buttons) ProtectionCenterSectionButtonsView sectionButtonsView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_protection_center, container, false);
        ButterKnife.inject(this, view);
        // The views are bound just above, so the first fill can run here; onResume fills them
        // again on return to the screen.
        updatePageElements();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        updatePageElements();
    }

    @Subscribe
    public void idpMembershipInfoUpdated(IDPMembershipUpdatedEvent event) {
        updatePageElements();
    }

    @Subscribe
    public void sectionSelected(PCSectionSelectedEvent event) {
        ProtectionCenterSection selectedSection = event.getSection();
        if (selectedSection == ProtectionCenterSection.IDENTITY_PROTECTION) {
            // Free is checked before enrollment, so a free member goes to the upgrade screen even
            // when not enrolled.
            if (idpMembershipModel.isFree()) {
                startActivity(new Intent(getActivity(), SubscribeAndUpgradeActivity.class));
                return;
            }
            if (!idpMembershipModel.isEnrollmentCompleted()) {
                startActivity(new Intent(getActivity(), EnrollmentActivity.class));
                return;
            }
        }
        startActivity(PCDetailsActivity.intentWithSection(getActivity(), selectedSection));
        // Only the details screen slides in from the bottom; the upgrade and enrollment screens
        // above open with the default transition.
        getActivity().overridePendingTransition(R.animator.slide_in_from_bottom, R.anim.do_nothing);
    }

    private void updatePageElements() {
        // The avatar reads the section states only when created, so a new one goes in on every
        // refresh.
        replaceChildFragment(fragmentFactory.createPCAvatarFragment(), false, R.id.avatar_container, false);
        fullNameTextView.setText(prefs.getDisplayName());
        updateConnectedAccountsText();
        updateIdProtectionStatusText();
        setButtonStates();
    }

    private void setButtonStates() {
        List<ProtectionCenterSection> sections = Lists.newArrayList(ProtectionCenterSection.MONEY_TRACKING,
                ProtectionCenterSection.CARD_PROTECTION, ProtectionCenterSection.IDENTITY_PROTECTION);
        for (ProtectionCenterSection section : sections) {
            // All three section states come from the membership model on every refresh.
            sectionButtonsView.setSectionState(section, idpMembershipModel.protectionCenterSectionState(section));
        }
    }

    private void updateConnectedAccountsText() {
        int connectedAccounts = txnStatsModel.getNumActiveAccounts();
        // Zero has its own string instead of the plural form. For example, 0 shows the no-accounts
        // text, while 3 formats the plural with 3.
        if (connectedAccounts == 0) {
            connectedAccountsTextView.setText(R.string.no_accounts_connected_string);
        } else {
            connectedAccountsTextView.setText(getResources().getQuantityString(R.plurals.accounts_connected_string,
                    connectedAccounts, connectedAccounts));
        }
    }

    private void updateIdProtectionStatusText() {
        int statusText;
        // The checks run in order and the first match wins: free, then not enrolled, then
        // ultimate. An enrolled member who is not ultimate shows as not protected.
        if (idpMembershipModel.isFree()) {
            statusText = R.string.idp_not_connected;
        } else if (!idpMembershipModel.isEnrollmentCompleted()) {
            statusText = R.string.idp_not_activated;
        } else if (idpMembershipModel.isUltimate()) {
            statusText = R.string.frag2_id_protected;
        } else {
            statusText = R.string.frag2_id_not_protected;
        }
        idProtectionStatusTextView.setText(statusText);
    }
}
