package com.garvalor.net.dto;

/**
 * Auth token issued to the user, with the user's guid.
 */
public class TokenResponseDto {
    private String token;
    private String userGuid;
    /**
     * Primitive: an absent flag reads as false, meaning not connected to the bureau.
     */
    private boolean connectedToExperian;

    public String getToken() {
        return token;
    }

    public String getUserGuid() {
        return userGuid;
    }

    public boolean isConnectedToExperian() {
        return connectedToExperian;
    }
}
