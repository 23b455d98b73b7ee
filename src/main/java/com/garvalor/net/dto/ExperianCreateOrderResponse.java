package com.garvalor.net.dto;

/**
 * Result of a membership order; when the renewal did not work the error fields say why.
 */
public class ExperianCreateOrderResponse {
    /**
     * False means the order did not renew the membership; errorTitle and errorBody then hold the
     * texts to show.
     */
    private boolean renewalWorked;
    private ExperianMembershipInfo membershipInfo;
    private String errorTitle;
    private String errorBody;

    public boolean getRenewalWorked() {
        return renewalWorked;
    }

    public ExperianMembershipInfo getMembershipInfo() {
        return membershipInfo;
    }

    public String getErrorTitle() {
        return errorTitle;
    }

    public String getErrorBody() {
        return errorBody;
    }
}
