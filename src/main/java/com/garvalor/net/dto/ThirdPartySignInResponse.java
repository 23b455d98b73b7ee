/*
 * Reports the result of a third-party sign-in as a ReturnCode, whether the user is new, the user's
 * GUID and an email that is set separately. Success is derived from the code, not stored.
 */
package com.garvalor.net.dto;

public class ThirdPartySignInResponse {
    private ReturnCode returnCode;
    private boolean newUser;
    private String userGuid;
    private String email;

    /**
     * For outcomes without a user, for example a failed sign-in: newUser becomes false and
     * userGuid null.
     */
    public ThirdPartySignInResponse(ReturnCode returnCode) {
        this(returnCode, false, null);
    }

    public ThirdPartySignInResponse(ReturnCode returnCode, boolean newUser, String userGuid) {
        this.returnCode = returnCode;
        this.newUser = newUser;
        this.userGuid = userGuid;
    }

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(ReturnCode returnCode) {
        this.returnCode = returnCode;
    }

    /**
     * True only for SUCCESS; a null returnCode gives false.
     */
    public boolean isSuccessful() {
        return returnCode == ReturnCode.SUCCESS;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public String getUserGuid() {
        return userGuid;
    }

    /**
     * Email is not part of any constructor, so it stays null until this setter runs.
     */
    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }



    public enum ReturnCode {
        SUCCESS,
        AUTHENTICATION_FAILED,
        INVALID_INPUT
    }

    @Override
    public String toString() {
        // Prints only the return code, leaving out the GUID, the email and the new-user flag.
        return "ThirdPartySignInResponse{" +
                "returnCode=" + returnCode +
                '}';
    }
}
