package com.garvalor.net.dto;

/**
 * Changes the username (email) of the user who holds the given auth token.
 */
public class UpdateUsernameRequestDto {
    private String username;
    /**
     * The token, not a user id, picks whose username changes.
     */
    private String token;

    public UpdateUsernameRequestDto(String username, String token) {
        this.username = username;
        this.token = token;
    }
}
