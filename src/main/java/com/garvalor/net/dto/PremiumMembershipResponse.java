/*
 * Reports the outcome of a premium membership call: a success flag, the membership info, and a
 * message with its title. All four are fixed by the constructor and only read through getters,
 * since no setters exist.
 */
package com.garvalor.net.dto;

/**
 * Service response for a Premium Membership request.
 */
public class PremiumMembershipResponse {

	private boolean successful;
	private IDPMembershipInfo membershipInfo;
	private String message;
	private String messageTitle;

    public PremiumMembershipResponse(boolean successful, IDPMembershipInfo membershipInfo, String message,
                                     String messageTitle) {
        this.successful = successful;
        this.membershipInfo = membershipInfo;
        this.message = message;
        this.messageTitle = messageTitle;
    }

    public boolean isSuccessful() {
		return successful;

	}

	public IDPMembershipInfo getMembershipInfo() {
		return membershipInfo;
	}

	public String getMessageTitle() {
		return messageTitle;
	}

	public String getMessage() {
		return message;
	}

	/**
	 * Output starts with the label EnrollResponse rather than this class name and shows
	 * membershipInfo as idpMembershipInfo, so log searches must use those labels.
	 */
	@Override
	public String toString() {
		return "EnrollResponse{" +
		       "successful=" + successful +
		       ", idpMembershipInfo=" + membershipInfo +
		       ", messageTitle='" + messageTitle + '\'' +
		       ", message='" + message + '\'' +
		       '}';
	}
}
