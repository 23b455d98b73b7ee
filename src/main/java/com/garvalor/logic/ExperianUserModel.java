/*
 * Answers questions about the user's Experian membership and the protection-center display from
 * two sources: membership info read from preferences, and whether the account DAO reports any
 * enabled account. Identity protection is graded from the membership state, every other section
 * from enabled accounts, and the avatar suffix is derived from that grade. The class keeps no copy
 * of these values, so each call reads them again.
 */
package com.garvalor.logic;

import com.garvalor.db.dao.AccountDao;
import com.garvalor.net.dto.ExperianMembershipInfo;
import com.garvalor.net.dto.ExperianUserState;
import com.garvalor.net.dto.ExperianUserType;
import com.garvalor.utils.BGPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ExperianUserModel {

    private final BGPreferences prefs;
    private final AccountDao accountDao;

    @Inject
    public ExperianUserModel(BGPreferences prefs, AccountDao accountDao) {
        this.prefs = prefs;
        this.accountDao = accountDao;
    }

    public boolean isExperianUser() {
        return prefs.isExperianUser();
    }

    /**
     * Only IDENTITY_PROTECTION takes the membership path; any other section, including null, is
     * graded by enabled accounts.
     */
    public ProtectionCenterSectionState protectionCenterSectionState(ProtectionCenterSection section) {
        if (section == ProtectionCenterSection.IDENTITY_PROTECTION)
            return protectionCenterIdProtectionSectionState();
        else
            return protectionCenterMoneyTrackingAndCardProtectionSectionState();
    }

    public String protectionCenterSectionAvatarSuffix(ProtectionCenterSection section) {
        ProtectionCenterSectionState protectionCenterSectionState = protectionCenterSectionState(section);

        // The suffix is the state's string form in lower case; for example, a state whose string
        // form is WARN yields warn.
        return protectionCenterSectionState.toString().toLowerCase();
    }

    /**
     * Returns true only for TARGET users whose state is EXPIRING, EXPIRED or CANCELLED. Missing
     * membership info, any other user type, or any other state gives false; for example, a TARGET
     * user in the ACTIVE state gets false.
     */
    public boolean shouldGetBureauMonitoringUnlockedOnRenew() {
        boolean shouldShowUnlocked = false;

        ExperianMembershipInfo experianMembershipInfo = prefs.getExperianMembershipInfo();
        if (experianMembershipInfo != null) {
            if (experianMembershipInfo.getUserType() == ExperianUserType.TARGET) {
                switch (experianMembershipInfo.getUserState()) {
                    case EXPIRING:
                    case EXPIRED:
                    case CANCELLED:
                        shouldShowUnlocked = true;
                        break;
                }
            }
        }

        return shouldShowUnlocked;
    }

    public boolean isTargetUser() {
        ExperianMembershipInfo experianMembershipInfo = prefs.getExperianMembershipInfo();

        return experianMembershipInfo != null && experianMembershipInfo.getUserType() == ExperianUserType.TARGET;
    }

    private ProtectionCenterSectionState protectionCenterMoneyTrackingAndCardProtectionSectionState() {
        ProtectionCenterSectionState result;
        // Any enabled account turns these sections ON; with no enabled accounts they show OFF.
        boolean hasEnabledAccount = accountDao.hasEnabledAccounts();

        result = hasEnabledAccount ? ProtectionCenterSectionState.ON : ProtectionCenterSectionState.OFF;

        return result;
    }

    private ProtectionCenterSectionState protectionCenterIdProtectionSectionState() {
        ProtectionCenterSectionState result;
        ExperianMembershipInfo experianMembershipInfo = prefs.getExperianMembershipInfo();

        if (experianMembershipInfo == null)
            result = ProtectionCenterSectionState.OFF;
        else {
            // ACTIVE maps to ON, EXPIRING to WARN, EXPIRED and RHINOBOOT to CRITICAL, and
            // NOT_CONNECTED, CANCELLED and any other state to OFF. The user state must not be
            // null, because a switch on a null enum throws NullPointerException.
            switch (experianMembershipInfo.getUserState()) {
                case ACTIVE:
                    result = ProtectionCenterSectionState.ON;
                    break;
                case NOT_CONNECTED:
                    result = ProtectionCenterSectionState.OFF;
                    break;
                case EXPIRING:
                    result = ProtectionCenterSectionState.WARN;
                    break;
                case EXPIRED:
                case RHINOBOOT:
                    result = ProtectionCenterSectionState.CRITICAL;
                    break;
                case CANCELLED:
                    result = ProtectionCenterSectionState.OFF;
                    break;
                default:
                    result = ProtectionCenterSectionState.OFF;
                    break;
            }
        }

        return result;
    }

    public boolean isExpiring() {
        ExperianMembershipInfo experianMembershipInfo = prefs.getExperianMembershipInfo();

        // Missing membership info gives false rather than an error, and only EXPIRING counts here,
        // not EXPIRED.
        return experianMembershipInfo != null && experianMembershipInfo.getUserState() == ExperianUserState.EXPIRING;
    }

    public boolean isExpired() {
        ExperianMembershipInfo experianMembershipInfo = prefs.getExperianMembershipInfo();

        return experianMembershipInfo != null && experianMembershipInfo.getUserState() == ExperianUserState.EXPIRED;
    }
}
