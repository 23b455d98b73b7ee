package com.garvalor.activity;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * An activity that runs a GoogleApiClient (Google+ sign-in) and takes its connection callbacks
 * itself: GoogleApiWrapper builds the client with the activity as both listeners.
 */
public abstract class GoogleApiClientActivity extends BGBaseActivity
        implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
}
