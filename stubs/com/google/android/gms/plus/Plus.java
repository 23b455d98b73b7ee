/*
 * Stand-in for Play Services' Google+ API (com.google.android.gms.plus.Plus), which no registry
 * here serves: its scope, options and an Api that the served GoogleApiClient 8.4.0 can build and
 * connect. The Plus client connects at once on this device, with no Play Services, and keeps the
 * signed-in account name until it is cleared or revoked.
 */
package com.google.android.gms.plus;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.zzf;
import com.google.android.gms.common.internal.zzp;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Set;

public final class Plus {
    public static final Scope SCOPE_PLUS_LOGIN = new Scope("https://www.googleapis.com/auth/plus.login");

    static final Api.zzc<PlusClient> CLIENT_KEY = new Api.zzc<PlusClient>();

    /**
     * Builds one PlusClient for each GoogleApiClient, for the account the client was set up with.
     */
    public static final Api<PlusOptions> API = new Api<PlusOptions>("Plus.API", new Api.zza<PlusClient, PlusOptions>() {
        @Override
        public PlusClient zza(Context context, Looper looper, zzf clientSettings, PlusOptions options,
                              GoogleApiClient.ConnectionCallbacks callbacks,
                              GoogleApiClient.OnConnectionFailedListener failedListener) {
            return new PlusClient(clientSettings == null ? null : clientSettings.getAccountName());
        }
    }, CLIENT_KEY);

    public static final Account AccountApi = new Account() {
        @Override
        public void clearDefaultAccount(GoogleApiClient googleApiClient) {
            plusClientOf(googleApiClient).accountName = null;
        }

        @Override
        public void revokeAccessAndDisconnect(GoogleApiClient googleApiClient) {
            // Revokes and disconnects at once; Play Services does this asynchronously and reports
            // through a PendingResult.
            PlusClient client = plusClientOf(googleApiClient);
            client.accountName = null;
            client.disconnect();
        }

        @Override
        public String getAccountName(GoogleApiClient googleApiClient) {
            // Needs no GET_ACCOUNTS permission here, unlike Play Services.
            return plusClientOf(googleApiClient).accountName;
        }
    };

    private Plus() {
    }

    private static PlusClient plusClientOf(GoogleApiClient googleApiClient) {
        if (googleApiClient == null || !googleApiClient.isConnected()) {
            throw new IllegalStateException("GoogleApiClient must be connected.");
        }
        PlusClient client = googleApiClient.zza(CLIENT_KEY);
        if (client == null) {
            throw new IllegalStateException("GoogleApiClient is not configured to use the Plus.API Api.");
        }
        return client;
    }

    public static final class PlusOptions implements Api.ApiOptions.Optional {

        private PlusOptions() {
        }

        public static Builder builder() {
            return new Builder();
        }

        public static final class Builder {
            public PlusOptions build() {
                return new PlusOptions();
            }
        }
    }

    /**
     * The connection to Google+ for one GoogleApiClient.
     */
    static final class PlusClient implements Api.zzb {
        String accountName;
        private boolean connected;

        PlusClient(String accountName) {
            this.accountName = accountName;
        }

        /**
         * Connecting needs no service here, so it reports success at once.
         */
        @Override
        public void zza(GoogleApiClient.zza connectionProgress) {
            // Succeeds even with no account name, where Play Services would fail and ask the user
            // to sign in.
            connected = true;
            connectionProgress.zza(new ConnectionResult(ConnectionResult.SUCCESS));
        }

        @Override
        public void disconnect() {
            connected = false;
        }

        @Override
        public boolean isConnected() {
            return connected;
        }

        @Override
        public void zza(zzp accountAccessor, Set<Scope> scopes) {
        }

        @Override
        public boolean zzmE() {
            return false;
        }

        @Override
        public boolean zznb() {
            return false;
        }

        @Override
        public Intent zznc() {
            return null;
        }

        @Override
        public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
            writer.println(prefix + "PlusClient connected=" + connected + " account=" + accountName);
        }

        @Override
        public IBinder zzoT() {
            return null;
        }
    }
}
