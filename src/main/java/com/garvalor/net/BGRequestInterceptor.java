package com.garvalor.net;

import com.garvalor.utils.Utils;

import info.metadude.android.typedpreferences.StringPreference;

import retrofit.RequestInterceptor;

/**
 * Adds identity, auth, platform and version headers to every outgoing request.
 */
public class BGRequestInterceptor implements RequestInterceptor {

    /**
     * Header used to identify authenticated user.
     */
    public static final String BG_USERNAME_HEADER = "BGUsername";
    /**
     * Header used to authorize access to API.
     */
    public static final String BG_AUTHORIZATION_HEADER = "BGAuthorization";
    /**
     * Header used to identify client platform.
     */
    public static final String BG_PLATFORM_HEADER = "BGPlatform";
    public static final String BG_CLIENT_VERSION_HEADER = "BGClientVersion";

    private StringPreference email;
    private StringPreference authToken;

    public BGRequestInterceptor(StringPreference email, StringPreference authToken) {
        this.email = email;
        this.authToken = authToken;
    }

    @Override
    /**
     * Method that will be called for every request.
     */
    public void intercept(RequestFacade requestFacade) {
        // User and auth headers are sent only once the matching preference is set, so calls made
        // before login go without them.
        if(email.isSet()) {
            requestFacade.addHeader(BG_USERNAME_HEADER, email.get());
        }
        if(authToken.isSet()) {
            requestFacade.addHeader(BG_AUTHORIZATION_HEADER, authToken.get());
        }
        // Platform and version headers are always sent.
        requestFacade.addHeader(BG_PLATFORM_HEADER, Utils.getPlatform());
        requestFacade.addHeader(BG_CLIENT_VERSION_HEADER, Utils.versionCodeAndName());
    }

}
