/*
 * Maps a ProtectionCenterSection value to a new instance of the matching section fragment, one per
 * call, so callers get a fresh BGBaseFragment for whichever section is selected.
 */
package com.garvalor.factories;

import com.garvalor.fragments.BGBaseFragment;
import com.garvalor.fragments.CardProtectionPCSectionFragment;
import com.garvalor.fragments.IdentityProtectionPCSectionFragment;
import com.garvalor.fragments.MoneyTrackingPCSectionFragment;
import com.garvalor.logic.ProtectionCenterSection;

public class ProtectionCenterSectionFragmentFactory {
    public BGBaseFragment createSectionFragment(ProtectionCenterSection selectedSection) {
        BGBaseFragment fragment = null;
        // Switching on a null section throws NullPointerException. Any enum constant other than
        // these three leaves fragment null, and that null is returned.
        switch (selectedSection) {
            case MONEY_TRACKING:
                fragment = new MoneyTrackingPCSectionFragment();
                break;
            case CARD_PROTECTION:
                fragment = new CardProtectionPCSectionFragment();
                break;
            case IDENTITY_PROTECTION:
                fragment = new IdentityProtectionPCSectionFragment();
                break;
        }
        return fragment;
    }
}
