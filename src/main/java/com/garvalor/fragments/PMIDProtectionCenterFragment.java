/*
 * Renders the protection center summary: an avatar child fragment, the user's name, the count of
 * connected accounts, the ID protection status and the state of three section buttons. Before each
 * redraw, membership info is read from preferences into membershipInfo. A redraw happens on view
 * creation, on resume and on each membership update event from the Otto bus. A
 * PCSectionSelectedEvent opens the details activity for that section rather than changing this
 * screen.
 */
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
import com.garvalor.activity.PMIDPCDetailsActivity;
import com.garvalor.events.ExperianMembershipInfoUpdatedEvent;
import com.garvalor.events.PCSectionSelectedEvent;
import com.garvalor.logic.ExperianUserModel;
import com.garvalor.logic.ProtectionCenterSection;
import com.garvalor.logic.TxnStatsModel;
import com.garvalor.net.dto.ExperianMembershipInfo;
import com.garvalor.net.dto.ExperianUserState;
import com.garvalor.ui.PMIDProtectionCenterSectionButtonsView;
import com.garvalor.utils.BGPreferences;
import com.garvalor.utils.guava.Lists;
import com.squareup.otto.Subscribe;

import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PMIDProtectionCenterFragment extends BGBaseTabFragment {

    @Inject BGPreferences prefs;
    @Inject TxnStatsModel txnStatsModel;
    @Inject FragmentFactory fragmentFactory;
    @Inject ExperianUserModel experianUserModel;

    @InjectView(R.id.pc_full_name) TextView fullNameTextView;
    @InjectView(R.id.connected_accounts_text) TextView connectedAccountsTextView;
    @InjectView(R.id.id_protection_status_text) TextView idProtectionStatusTextView;
    @InjectView(R.id.protection_center_section_buttons) PMIDProtectionCenterSectionButtonsView sectionButtonsView;

    /**
     * May be null when preferences hold no membership, and both the name text and the status text
     * have a fallback for that case.
     */
    private ExperianMembershipInfo membershipInfo;
    private Logger log = LoggerFactory.getLogger(PMIDProtectionCenterFragment.class);

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_pmid_protection_center, container, false);
        ButterKnife.inject(this, view);
        // Must be read before updatePageElements, which uses it for the name and status text.
        membershipInfo = prefs.getExperianMembershipInfo();
        updatePageElements();
        return view;
    }

    @Subscribe
    public void experianMembershipInfoUpdated(ExperianMembershipInfoUpdatedEvent event) {
        refreshUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUI();
    }

    @Subscribe
    public void sectionSelected(PCSectionSelectedEvent event) {
        ProtectionCenterSection selectedSection = event.getSection();
        Intent intent = PMIDPCDetailsActivity.intentWithSection(getActivity(), selectedSection);
        startActivity(intent);
        // overridePendingTransition applies to the startActivity call just made, so it must come
        // after it. The new screen uses slide_in_from_bottom and this one uses do_nothing.
        getActivity().overridePendingTransition(R.animator.slide_in_from_bottom, R.anim.do_nothing);
    }

    private void refreshUI() {
        membershipInfo = prefs.getExperianMembershipInfo();
        updatePageElements();
    }

    private void updatePageElements() {
        // A fresh avatar fragment replaces the old one on each update, because the avatar sets its
        // rings only when its view is created.
        replaceChildFragment(fragmentFactory.createPMIDPCAvatarFragment(), false, R.id.avatar_container, false);
        updateFullName();
        updateConnectedAccountsText();
        updateIdProtectionStatusText();
        setButtonStates();
    }

    private void setButtonStates() {
        List<ProtectionCenterSection> sections = Lists.newArrayList(ProtectionCenterSection.MONEY_TRACKING,
                ProtectionCenterSection.CARD_PROTECTION, ProtectionCenterSection.IDENTITY_PROTECTION);
        for (ProtectionCenterSection section : sections){
            sectionButtonsView.setSectionState(section, experianUserModel.protectionCenterSectionState(section));
        }
    }

    private void updateConnectedAccountsText() {
        int connectedAccounts = txnStatsModel.getNumActiveAccounts();
        String accountsConnectedText;
        // Zero gets its own string, and any other count, negatives included, goes through the
        // plurals resource. The count is passed once to pick the plural form and once as the
        // format argument, so 3 picks the form for 3 and prints 3.
        if(connectedAccounts == 0)
            accountsConnectedText = getResources().getString(R.string.no_accounts_connected_string);
        else
            accountsConnectedText = getResources().getQuantityString(R.plurals.accounts_connected_string,
                    connectedAccounts, connectedAccounts);
        connectedAccountsTextView.setText(accountsConnectedText);
    }

    private void updateIdProtectionStatusText() {
        String idProtectionStatusText;
        if(membershipInfo == null) {
            idProtectionStatusText = getResources().getString(R.string.pmid_id_not_protected);
        } else {
            // getUserState must not return null here, because a switch on a null enum throws
            // NullPointerException. EXPIRING and RHINOBOOT share the expiring text, and any state
            // not named below, such as NOT_CONNECTED, shows not protected.
            switch (membershipInfo.getUserState()) {
                case ACTIVE: idProtectionStatusText = getResources().getString(R.string.pmid_id_protected); break;
                case EXPIRING: /*Intentional fall through*/
                case RHINOBOOT: idProtectionStatusText = getResources().getString(R.string.pmid_id_protection_expiring); break;
                case EXPIRED: idProtectionStatusText = getResources().getString(R.string.pmid_id_protection_expired); break;
                default: idProtectionStatusText = getResources().getString(R.string.pmid_id_not_protected);
            }
        }
        idProtectionStatusTextView.setText(idProtectionStatusText);
    }

    private void updateFullName() {
        String fullName;
        // The membership name is used only when info exists and the state is not NOT_CONNECTED, so
        // first name A and last name B give A B. Otherwise the stored display name is shown.
        if(membershipInfo != null && membershipInfo.getUserState() != ExperianUserState.NOT_CONNECTED)
            fullName = membershipInfo.getFirstName() + " " + membershipInfo.getLastName();
        else
            fullName = prefs.getDisplayName();
        fullNameTextView.setText(fullName);
    }
}
