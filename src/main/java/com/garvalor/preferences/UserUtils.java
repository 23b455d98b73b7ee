package com.garvalor.preferences;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.Plus;

import info.metadude.android.typedpreferences.StringPreference;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Answers questions about the signed-in user.
 */
@Singleton
public class UserUtils {

    private final StringPreference authToken;

    @Inject
    public UserUtils(@AuthToken StringPreference authToken) {
        this.authToken = authToken;
    }

    /**
     * Logged in means the server handed out a token (ServerApi stores it after login or sign-up)
     * and no logout has cleared it since.
     */
    public boolean isLoggedIn() {
        String token = authToken.get();
        // Checks isSet and the value itself, so a key that is present but null or empty still
        // counts as logged out.
        return authToken.isSet() && token != null && token.length() > 0;
    }

    /**
     * The Google account the connected Google+ client signed in with.
     */
    public String getGooglePlusAccountName(GoogleApiClient plusClient) {
        return Plus.AccountApi.getAccountName(plusClient);
    }
}
