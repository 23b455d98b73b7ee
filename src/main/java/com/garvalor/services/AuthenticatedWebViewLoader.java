/*
 * Loads a server page into a WebView and sends the user's email, auth token, platform and client
 * version as request headers.
 */
package com.garvalor.services;

import android.webkit.WebView;

import com.garvalor.Injector;
import com.garvalor.preferences.AuthToken;
import com.garvalor.preferences.UserEmail;
import com.garvalor.utils.Utils;

import info.metadude.android.typedpreferences.StringPreference;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

public class AuthenticatedWebViewLoader {

    @Inject
    @Named("server_host")
    String serverHost;

    @Inject
    @UserEmail
    StringPreference userEmail;

    @AuthToken
    @Inject
    StringPreference authToken;

    /**
     * The loader injects itself, so an instance made with plain new has its host and preferences
     * set before load is called.
     */
    public AuthenticatedWebViewLoader() {
        Injector.inject(this);
    }

    public void load(WebView webView, String urlPath) {
        Map<String, String> extraHeaders = new HashMap<String, String>();
        // The header values come from the preferences at the moment of each call, so every load
        // uses the current values.
        extraHeaders.put("BGUsername", userEmail.get());
        extraHeaders.put("BGAuthorization", authToken.get());
        extraHeaders.put("BGPlatform", Utils.getPlatform());
        extraHeaders.put("BGClientVersion", Utils.versionCodeAndName());
        // The URL is plain concatenation, so urlPath must supply any separator that serverHost
        // lacks.
        webView.loadUrl(serverHost + urlPath, extraHeaders);
    }
}
