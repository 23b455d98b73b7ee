package com.garvalor.net.dto;

/**
 * Answer of the credential check at login.
 */
public class LoginResponseDto {
    private String status;

    /**
     * The credentials were accepted.
     */
    public boolean isOkStatus() {
        // Case-sensitive and null-safe: a missing status counts as not OK.
        return "OK".equals(status);
    }
}
