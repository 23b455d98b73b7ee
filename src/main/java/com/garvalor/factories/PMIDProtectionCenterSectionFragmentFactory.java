package com.garvalor.factories;

import com.garvalor.fragments.BGBaseFragment;
import com.garvalor.fragments.PMIDCardProtectionPCSectionFragment;
import com.garvalor.fragments.PMIDIdentityProtectionPCSectionFragment;
import com.garvalor.fragments.PMIDMoneyTrackingPCSectionFragment;
import com.garvalor.logic.ProtectionCenterSection;

/**
 * Not injectable, so callers create it directly.
 */
public class PMIDProtectionCenterSectionFragmentFactory {

    /**
     * Creates a PMID protection center section fragment based on the selected section parameter
     *
     * @param selectedSection a {@link com.garvalor.logic.ProtectionCenterSection} that indicates which screen will be displayed
     * @return the protection center section fragment
     */
    public BGBaseFragment createSectionFragment(ProtectionCenterSection selectedSection) {
        BGBaseFragment fragment;

        // A null section throws here instead of reaching the default case.
        switch (selectedSection) {
            case MONEY_TRACKING:
                fragment = new PMIDMoneyTrackingPCSectionFragment();
                break;
            case CARD_PROTECTION:
                fragment = new PMIDCardProtectionPCSectionFragment();
                break;
            case IDENTITY_PROTECTION:
                fragment = new PMIDIdentityProtectionPCSectionFragment();
                break;
            // Sections without a case return null, so callers have to check for it.
            default:
                fragment = null;
        }

        return fragment;
    }
}
