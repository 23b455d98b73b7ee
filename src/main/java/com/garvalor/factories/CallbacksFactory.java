package com.garvalor.factories;

import android.content.Context;
import android.view.View;

import com.garvalor.net.Tracker;
import com.garvalor.net.callbacks.UpdateDisplayNameCallback;
import com.garvalor.net.callbacks.UpdateEmailCallback;
import com.garvalor.net.dto.ServiceResponseDto;
import com.garvalor.net.dto.UpdateUsernameResponseDto;
import com.garvalor.preferences.UserEmail;
import com.garvalor.utils.BGPreferences;

import info.metadude.android.typedpreferences.StringPreference;

import javax.inject.Inject;

import retrofit.Callback;

/**
 * Builds the callbacks of the settings' server updates: each stores the new value once the server
 * took it and shows it in the preference row, or puts the previous value back on failure.
 */
public class CallbacksFactory {

    private final Context context;
    private final BGPreferences prefs;
    private final Tracker tracker;
    private final StringPreference userEmail;

    @Inject
    public CallbacksFactory(Context context, BGPreferences prefs, Tracker tracker, @UserEmail StringPreference userEmail) {
        this.context = context;
        this.prefs = prefs;
        this.tracker = tracker;
        this.userEmail = userEmail;
    }

    public Callback<ServiceResponseDto> createUpdateDisplayNameCallback(View prefView, String title, String previousValue, String newValue) {
        return new UpdateDisplayNameCallback(context, prefs, prefView, title, previousValue, newValue);
    }

    /**
     * The response type differs from the display-name update. The email call answers with
     * UpdateUsernameResponseDto, not ServiceResponseDto.
     */
    public Callback<UpdateUsernameResponseDto> createUpdateEmailCallback(View prefView, String title, String previousValue, String newValue) {
        return new UpdateEmailCallback(context, tracker, userEmail, prefView, title, previousValue, newValue);
    }
}
