package com.garvalor.net.dto;

/**
 * Result of a credit-bureau sign-in; on failure the message fields say why.
 */
public class ExperianSignInResponse extends ServiceResponseDto {
    private String username;
    /**
     * newUser tells whether this sign-in created the user rather than finding one.
     */
    private boolean newUser;
    private String userGuid;

    public String getUsername() {
        return username;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public String getUserGuid() {
        return userGuid;
    }
}
