/*
 * Wraps Google Play services calls for Google sign-in. It builds an API client bound to an
 * activity, fetches and invalidates OAuth tokens for the signed-in email, and shows the Play
 * services error dialog. Callers typically connect the client, fetch a token with getToken, and
 * invalidate a rejected token before fetching again.
 */
package com.garvalor.factories;

import android.app.Activity;
import android.app.Dialog;

import com.garvalor.activity.GoogleApiClientActivity;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.plus.Plus;

import java.io.IOException;

import javax.inject.Inject;

public class GoogleApiWrapper {

    public static final String PLUS_LOGIN_SCOPE = "https://www.googleapis.com/auth/plus.login";
    public static final String USER_EMAIL_SCOPE = "https://www.googleapis.com/auth/userinfo.email";
    public static final String BASIC_PROFILE_SCOPE = "https://www.googleapis.com/auth/userinfo.profile";

    @Inject
    public GoogleApiWrapper() {
    }

    /**
     * The activity acts as the builder context and as both the connection-failed and connection
     * callbacks. It therefore receives every connection result. The returned client is not yet
     * connected.
     */
    public GoogleApiClient apiClient(GoogleApiClientActivity activity) {
        final Plus.PlusOptions plusOptions = Plus.PlusOptions.builder().build();

        // addApiIfAvailable adds Plus only when the device supports it, so the client can still be
        // built without Plus.
        return new GoogleApiClient.Builder(activity)
                .addScope(Plus.SCOPE_PLUS_LOGIN)
                .addScope(new Scope(USER_EMAIL_SCOPE))
                .addScope(new Scope(BASIC_PROFILE_SCOPE))
                .addApiIfAvailable(Plus.API, plusOptions)
                .addOnConnectionFailedListener(activity)
                .addConnectionCallbacks(activity)
                .build();
    }

    public String getToken(GoogleApiClientActivity activity, String signedInEmail) throws GoogleAuthException, IOException {
        // The oauth2: prefix plus the scope URL forms the scope string GoogleAuthUtil expects. The
        // call blocks on the network and must run off the main thread.
        return GoogleAuthUtil.getToken(activity, signedInEmail, "oauth2:" + USER_EMAIL_SCOPE);
    }

    public void invalidateToken(Activity activity, String token) {
        // Removes the token from the local cache, so the next getToken fetches a new one instead
        // of returning the old one.
        GoogleAuthUtil.invalidateToken(activity, token);
    }

    public void showErrorDialog(int errorCode, Activity activity, int reqCode) {
        // reqCode is the request code used if the dialog starts a resolution activity, so the
        // activity's result handler must check for it.
        Dialog dialog = GooglePlayServicesUtil.getErrorDialog(errorCode, activity, reqCode);
        dialog.show();
    }
}
