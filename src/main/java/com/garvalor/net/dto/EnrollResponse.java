package com.garvalor.net.dto;

/**
 * Result of an identity protection enrollment, with the new membership info on success.
 */
public class EnrollResponse {
    private boolean successful;
    private IDPMembershipInfo idpMembershipInfo;
    private String messageTitle;
    private String message;

    public EnrollResponse(boolean successful, IDPMembershipInfo idpMembershipInfo, String messageTitle, String message) {
        this.successful = successful;
        this.idpMembershipInfo = idpMembershipInfo;
        this.messageTitle = messageTitle;
        this.message = message;
    }

    public boolean isSuccessful() {
        return successful;
    }

    /**
     * Read this only when isSuccessful() is true; the class comment ties it to success.
     */
    public IDPMembershipInfo getIdpMembershipInfo() {
        return idpMembershipInfo;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        // Lists all four fields, the membership info and the message texts included.
        return "EnrollResponse{" +
               "successful=" + successful +
               ", idpMembershipInfo=" + idpMembershipInfo +
               ", messageTitle='" + messageTitle + '\'' +
               ", message='" + message + '\'' +
               '}';
    }
}
