package com.garvalor.fragments;

import com.garvalor.logic.ExperianUserModel;
import com.garvalor.logic.ProtectionCenterSection;
import com.garvalor.logic.ProtectionCenterSectionState;

import javax.inject.Inject;

/**
 * The card protection section for a PMID user: the same screen, with the section state taken from
 * the PMID user model.
 */
public class PMIDCardProtectionPCSectionFragment extends CardProtectionPCSectionFragment {

    @Inject ExperianUserModel experianUserModel;

    /**
     * The parent screen reads its section state through this method; here the state comes from the
     * PMID user model.
     */
    @Override
    protected ProtectionCenterSectionState sectionState() {
        return experianUserModel.protectionCenterSectionState(ProtectionCenterSection.CARD_PROTECTION);
    }
}
