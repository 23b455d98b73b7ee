/*
 * Answers questions about the user's identity-protection membership from the membership info
 * stored in preferences, and uses the account DAO for the protection center. Every method reads
 * the info again, so results follow the latest stored value. The protection center methods map a
 * section to ON or OFF. Identity protection depends on enrollment and subscription, and any other
 * section depends on whether any account is enabled.
 */
package com.garvalor.model;

import com.garvalor.db.dao.AccountDao;
import com.garvalor.logic.ProtectionCenterSection;
import com.garvalor.logic.ProtectionCenterSectionState;
import com.garvalor.net.dto.IDPCopy;
import com.garvalor.net.dto.IDPEnrollmentState;
import com.garvalor.net.dto.IDPMembershipInfo;
import com.garvalor.net.dto.IDPSubscriptionState;
import com.garvalor.net.dto.PricingPlanItem;
import com.garvalor.utils.BGPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class IDPMembershipModel {

    private final BGPreferences preferences;
    private final AccountDao accountDao;

    @Inject
    public IDPMembershipModel(BGPreferences preferences, AccountDao accountDao) {
        this.preferences = preferences;
        this.accountDao = accountDao;
    }

    public boolean isUltimate() {
        IDPMembershipInfo idpMembershipInfo = preferences.getIDPMembershipInfo();

        // Only stored info with the subscription state BIG counts, and missing info gives false.
        return idpMembershipInfo != null && idpMembershipInfo.getSubscriptionState().equals(IDPSubscriptionState.BIG);
    }

    public IDPCopy getIDPCopy() {
        IDPMembershipInfo idpMembershipInfo = preferences.getIDPMembershipInfo();

        return idpMembershipInfo == null ? null : idpMembershipInfo.getIdpCopy();
    }

    public boolean isFree() {
        IDPMembershipInfo idpMembershipInfo = preferences.getIDPMembershipInfo();

        // The user is free when no info is stored or the state is NOT_SUBSCRIBED, so an INVALID or
        // BIG state is not free.
        return idpMembershipInfo == null || idpMembershipInfo.getSubscriptionState() == IDPSubscriptionState.NOT_SUBSCRIBED;

    }

    public boolean hidePricingPlans() {
        IDPMembershipInfo idpMembershipInfo = preferences.getIDPMembershipInfo();

        // Gives false when no info is stored, and otherwise the stored flag.
        return idpMembershipInfo != null && idpMembershipInfo.getHidePricingPlans();
    }

    public PricingPlanItem getMonthlyPricingPlan() {
        IDPMembershipInfo idpMembershipInfo = preferences.getIDPMembershipInfo();
        return idpMembershipInfo.getBigMonthlyPricingPlan();
    }

    public PricingPlanItem getYearlyPricingPlan() {
        IDPMembershipInfo idpMembershipInfo = preferences.getIDPMembershipInfo();
        return idpMembershipInfo.getBigYearlyPricingPlan();
    }

    public PlanPeriod getDefaultPlanPeriod() {

        IDPMembershipInfo idpMembershipInfo = preferences.getIDPMembershipInfo();

        return idpMembershipInfo.getAnnualDefaultPeriod() ? PlanPeriod.YEARLY : PlanPeriod.MONTHLY;
    }

    public String getCurrentPlanName() {
        IDPMembershipInfo idpMembershipInfo = preferences.getIDPMembershipInfo();

        // The name comes from the monthly big plan, whichever period is the default.
        return idpMembershipInfo.getBigMonthlyPricingPlan().getName();

    }

    public String getCurrentPlanShortName() {
        IDPMembershipInfo idpMembershipInfo = preferences.getIDPMembershipInfo();

        // The short name comes from the copy text, not from a pricing plan.
        return idpMembershipInfo.getIdpCopy().idpSectionHeaderLabelBigPlanName;
    }

    public String getPayedUntilDate() {
        IDPMembershipInfo idpMembershipInfo = preferences.getIDPMembershipInfo();
        return idpMembershipInfo.getPayedUntilDate();
    }

    public IDPEnrollmentState getEnrollmentState() {
        return preferences.getIDPMembershipInfo().getEnrollmentState();
    }

    public IDPSubscriptionState getSubscriptionState() {
        return preferences.getIDPMembershipInfo().getSubscriptionState();
    }

    public boolean isEnrollmentCompleted() {
        return getEnrollmentState() == IDPEnrollmentState.COMPLETED;
    }

    public ProtectionCenterSectionState protectionCenterSectionState(
            ProtectionCenterSection section
    ) {
        // Any section other than IDENTITY_PROTECTION uses the account-based state.
        return section == ProtectionCenterSection.IDENTITY_PROTECTION ?
                protectionCenterIdProtectionSectionState() :
                protectionCenterMoneyTrackingAndCardProtectionSectionState();
    }

    public String protectionCenterSectionAvatarSuffix(
            ProtectionCenterSection section
    ) {
        // Lower-cases the state's string form: for example, a state that prints as ON gives the
        // suffix "on".
        return protectionCenterSectionState(section).toString().toLowerCase();
    }

    private ProtectionCenterSectionState protectionCenterMoneyTrackingAndCardProtectionSectionState() {
        // The section is ON as soon as the DAO reports any enabled account.
        return accountDao.hasEnabledAccounts() ? ProtectionCenterSectionState.ON :
                ProtectionCenterSectionState.OFF;
    }

    private ProtectionCenterSectionState protectionCenterIdProtectionSectionState() {
        ProtectionCenterSectionState state;

        IDPMembershipInfo info = preferences.getIDPMembershipInfo();
        // The null test comes first, so isEnrollmentCompleted only reads the enrollment state when
        // info exists. Without info, or before enrollment is COMPLETED, the section is OFF
        // whatever the subscription.
        if (info == null || !isEnrollmentCompleted()) {
            state = ProtectionCenterSectionState.OFF;
        } else {
            // Only BIG turns the section ON. INVALID, NOT_SUBSCRIBED and any other state give OFF.
            switch (info.getSubscriptionState()) {
                case INVALID:
                case NOT_SUBSCRIBED:
                    state = ProtectionCenterSectionState.OFF;
                    break;
                case BIG:
                    state = ProtectionCenterSectionState.ON;
                    break;
                default:
                    state = ProtectionCenterSectionState.OFF;
                    break;
            }
        }
        return state;
    }

    public boolean needsSetup() {
        // Setup is needed when the user is not free but enrollment is not COMPLETED, for example a
        // BIG or INVALID subscription with any other enrollment state. isFree is checked first, so
        // with no stored info the && stops before isEnrollmentCompleted reads the info.
        return !isFree() && !isEnrollmentCompleted();
    }

}
