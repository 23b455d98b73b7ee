package com.garvalor.net.dto;

/**
 * Signs a user in (or up) with a Google account token.
 */
public class GoogleSignInRequest {
    private String email;
    private String googleToken;
    /**
     * platform names the client platform, as in the other sign-in requests.
     */
    private String platform;

    public GoogleSignInRequest(String email, String googleToken, String platform) {
        this.email = email;
        this.googleToken = googleToken;
        this.platform = platform;
    }
}
