/*
 * Builds the identity-protection section. onCreateView inflates a fixed layout and binds its
 * views. It then sets the protection-level line from the plan name and adds one benefit view per
 * benefit, all read from the IDP membership info in the injected preferences.
 */
package com.garvalor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvalor.R;
import com.garvalor.factories.BenefitViewFactory;
import com.garvalor.model.IDPMembershipModel;
import com.garvalor.net.dto.IDPBenefit;
import com.garvalor.net.dto.IDPCopy;
import com.garvalor.ui.BenefitView;
import com.garvalor.utils.BGPreferences;

import javax.inject.Inject;

public class IdentityProtectionPCSectionFragment extends BGBaseFragment {

    @InjectView(R.id.benefit_list) LinearLayout benefitList;
    @InjectView(R.id.protection_level_textview) TextView protectionLevelTextView;
    @Inject IDPMembershipModel idpMembershipModel;
    @Inject BenefitViewFactory benefitViewFactory;
    @Inject BGPreferences prefs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_identity_protection_section, container, false);
        ButterKnife.inject(this, rootView);
        // Both helpers use the views bound just above, so they must follow ButterKnife.inject, and
        // the injected fields must already be set since this runs before the view is returned.
        updateViewsAccordingToPlan();
        addBenefits();
        return rootView;
    }

    private void addBenefits() {
        // Benefit views are appended in the order the list holds them; an empty list leaves the
        // container empty.
        for (IDPBenefit benefit : prefs.getIDPMembershipInfo().getBenefits()) {
            BenefitView benefitView = benefitViewFactory.makeBenefitView(this, benefit);
            benefitList.addView(benefitView);
        }
    }

    private void updateViewsAccordingToPlan() {
        IDPCopy idpCopy = prefs.getIDPMembershipInfo().getIdpCopy();
        // The plan name fills the format argument of id_protection_level_text.
        protectionLevelTextView.setText(getResources().getString(R.string.id_protection_level_text, idpCopy.idpSectionHeaderLabelBigPlanName));
    }
}
