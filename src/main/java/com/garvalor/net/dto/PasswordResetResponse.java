package com.garvalor.net.dto;

/**
 * Result of a password reset request.
 */
public class PasswordResetResponse {
    /**
     * Primitive: an absent value reads as false.
     */
    private boolean valid;

    public boolean isValid() {
        return valid;
    }
}
