package com.garvalor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvalor.R;
import com.garvalor.net.dto.ExperianMembershipInfo;
import com.garvalor.ui.IdentityProtectionCTAViewType;
import com.garvalor.utils.BGPreferences;

import javax.inject.Inject;

/**
 * The identity protection section for a PMID user: one call-to-action card chosen by the state of
 * the user's PMID membership (connect, active, expiring, expired, cancelled or call the center).
 */
public class PMIDIdentityProtectionPCSectionFragment extends BGBaseFragment {

    @Inject BGPreferences prefs;
    @Inject FragmentFactory fragmentFactory;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_pmid_identity_protection_section, container, false);
        // The parent rebuilds this section whenever the membership info changes, so the card is
        // chosen once per view.
        replaceChildFragment(fragmentFactory.createIdProtectionCTAFragment(ctaViewType()), false,
                R.id.id_protection_cta_container, false);
        return rootView;
    }

    /**
     * Reads the stored membership on every call, so each new view of this section gets the card
     * for the latest saved state.
     */
    private IdentityProtectionCTAViewType ctaViewType() {
        ExperianMembershipInfo membershipInfo = prefs.getExperianMembershipInfo();
        // With no membership info saved yet, or no user state in it, the user gets the connect
        // card, the same as a user who is not connected.
        if (membershipInfo == null || membershipInfo.getUserState() == null) {
            return IdentityProtectionCTAViewType.LoginPMID;
        }
        switch (membershipInfo.getUserState()) {
            case ACTIVE:
                return IdentityProtectionCTAViewType.PMIDActive;
            case EXPIRING:
                return IdentityProtectionCTAViewType.PMIDExpiring;
            case EXPIRED:
                return IdentityProtectionCTAViewType.PMIDExpired;
            case CANCELLED:
                return IdentityProtectionCTAViewType.PMIDCanceled;
            case RHINOBOOT:
                return IdentityProtectionCTAViewType.PMIDRhinoBoot;
            default:
                // NOT_CONNECTED and INVALID_STATE: the account still has to be connected.
                return IdentityProtectionCTAViewType.LoginPMID;
        }
    }
}
