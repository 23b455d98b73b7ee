package com.garvalor.net.dto;

/**
 * The signed-in user's state as the server keeps it: both memberships and the account flags the app
 * stores locally.
 */
public class UserStateResponse {
    private ExperianMembershipInfo experianMembershipInfo;
    private IDPMembershipInfo idpMembershipInfo;
    private boolean confirmedEmail;
    private boolean shouldShowComingSoon;
    /**
     * Primitive fields read false or 0 when the server omits them, so confirmedEmail then counts
     * as not confirmed and userStatusVersion as 0.
     */
    private int userStatusVersion;

    public ExperianMembershipInfo getExperianMembershipInfo() {
        return experianMembershipInfo;
    }

    public IDPMembershipInfo getIdpMembershipInfo() {
        return idpMembershipInfo;
    }

    public boolean isConfirmedEmail() {
        return confirmedEmail;
    }

    public boolean isShouldShowComingSoon() {
        return shouldShowComingSoon;
    }

    public int getUserStatusVersion() {
        return userStatusVersion;
    }
}
