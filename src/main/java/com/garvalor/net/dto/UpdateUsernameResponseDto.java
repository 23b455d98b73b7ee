package com.garvalor.net.dto;

/**
 * Result of a username change; reason tells why an invalid change was refused.
 */
public class UpdateUsernameResponseDto {
    private boolean valid;
    /**
     * reason only matters when valid is false.
     */
    private UpdateUserDetailsReason reason;

    public boolean isValid() {
        return valid;
    }

    public UpdateUserDetailsReason getReason() {
        return reason;
    }
}
