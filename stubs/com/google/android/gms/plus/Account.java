/*
 * Stand-in for Play Services' Google+ Account API (com.google.android.gms.plus.Account), which no
 * registry here serves: what Plus.AccountApi does with a connected GoogleApiClient.
 */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;

public interface Account {

    void clearDefaultAccount(GoogleApiClient googleApiClient);

    /**
     * Returns nothing here; Play Services returns a PendingResult.
     */
    void revokeAccessAndDisconnect(GoogleApiClient googleApiClient);

    String getAccountName(GoogleApiClient googleApiClient);
}
