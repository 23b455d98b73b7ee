/*
 * Clears the Google+ account and revokes its access when a logout is requested. The constructor
 * builds a GoogleApiClient with this object as its connection callbacks. logout only starts a
 * connect; the account is cleared later in onConnected, once the client reports that it is
 * connected. Connection failures reach the listener from emptyConnectionFailedListener, which only
 * logs them.
 */
package com.garvalor.services;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.Plus;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Singleton
public class GooglePlusLogoutService implements GoogleApiClient.ConnectionCallbacks {
    Logger log = LoggerFactory.getLogger(GooglePlusLogoutService.class);

    private GoogleApiClient plusClient;

    @Inject
    public GooglePlusLogoutService(Context ctx) {
        Plus.PlusOptions plusOptions = Plus.PlusOptions.builder().build();
        plusClient = new GoogleApiClient.Builder(ctx)
            .addScope(Plus.SCOPE_PLUS_LOGIN)
            .addApiIfAvailable(Plus.API, plusOptions)
            .addOnConnectionFailedListener(emptyConnectionFailedListener())
            .addConnectionCallbacks(this)
            .build();
    }

    public void logout(Context ctx) {
        // The ctx argument is not used; the client was bound to the injected Context when it was
        // built.
        plusClient.connect();
    }

    @Override
    public void onConnected(Bundle bundle) {
        if (plusClient != null) {
            try {
                // Clears the default account, then revokes access and disconnects. Any exception
                // from these calls is logged and swallowed, so the logout that started this goes
                // on.
                Plus.AccountApi.clearDefaultAccount(plusClient);
                Plus.AccountApi.revokeAccessAndDisconnect(plusClient);
                plusClient.disconnect();
            } catch (Exception e) {
                log.warn("Unexpected error when clearing G+ stuff", e);
            }
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // Other suspension causes are ignored and not logged.
        if (cause == GoogleApiClient.ConnectionCallbacks.CAUSE_NETWORK_LOST) {
            log.debug("Disconnected from G+ due to network lost");
        } else if (cause == GoogleApiClient.ConnectionCallbacks.CAUSE_SERVICE_DISCONNECTED) {
            log.debug("Disconnected from G+ due to service disconnected");
        }
    }

    private GoogleApiClient.OnConnectionFailedListener emptyConnectionFailedListener() {
        return new GoogleApiClient.OnConnectionFailedListener() {
            @Override
            public void onConnectionFailed(ConnectionResult connectionResult) {
                log.warn("Failed to connect to Google Plus to logout {}", connectionResult);
            }
        };
    }
}
