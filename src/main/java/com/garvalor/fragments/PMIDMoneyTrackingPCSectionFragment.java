package com.garvalor.fragments;

import com.garvalor.logic.ExperianUserModel;
import com.garvalor.logic.ProtectionCenterSection;
import com.garvalor.logic.ProtectionCenterSectionState;

import javax.inject.Inject;

/**
 * The money tracking section for a PMID user: the same screen, with the section state taken from
 * the PMID user model.
 */
public class PMIDMoneyTrackingPCSectionFragment extends MoneyTrackingPCSectionFragment {

    @Inject ExperianUserModel experianUserModel;

    /**
     * The parent screen reads its section state through this method; here the state comes from the
     * PMID user model.
     */
    @Override
    protected ProtectionCenterSectionState sectionState() {
        return experianUserModel.protectionCenterSectionState(ProtectionCenterSection.MONEY_TRACKING);
    }
}
