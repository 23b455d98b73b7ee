/*
 * Reports the result of a signup as a ReturnCode naming the outcome, plus the user's GUID; both
 * are null until their setters run.
 */
package com.garvalor.net.dto;

public class SignupResponseDto {

    /**
     * Package-private, unlike userGuid, so classes in this package can read or set it directly.
     */
    ReturnCode returnCode;
    private String userGuid;

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(ReturnCode returnCode) {
        this.returnCode = returnCode;
    }

    public String getUserGuid() {
        return userGuid;
    }

    public void setUserGuid(String userGuid) {
        this.userGuid = userGuid;
    }

    public enum ReturnCode {
        SUCCESS,
        USER_NAME_EXISTS,
        INVALID_USERNAME_LENGTH,
        INVALID_USERNAME,
        INVALID_PASSWORD,
        COULD_NOT_CONNECT_TO_YODLEE,
        GENERAL_ERROR,
        USER_ALREADY_LOGGED_IN,
    }
}
