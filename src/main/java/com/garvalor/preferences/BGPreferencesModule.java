package com.garvalor.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.garvalor.utils.BGPreferences;
import com.garvalor.utils.Clock;
import com.squareup.otto.Bus;

import dagger.Module;
import dagger.Provides;

import info.metadude.android.typedpreferences.StringPreference;

import javax.inject.Singleton;

/**
 * Everything stored in the app's default SharedPreferences file: BGPreferences and the typed
 * preferences for the signed-in user's email and auth token. They share one file, so
 * BGPreferences.clearAll on logout wipes the email and token too.
 *
 * complete = false, as in AndroidModule: Context and Bus come from the other modules.
 */
@Module(complete = false, library = true)
public class BGPreferencesModule {

    /**
     * These are keys in the shared default file; renaming one orphans the value stored under the
     * old key.
     */
    static final String USER_EMAIL = "user_email";
    static final String AUTH_TOKEN = "auth_token";

    @Provides @Singleton
    SharedPreferences provideSharedPreferences(Context context) {
        // The default file is also the one preferences.xml (settings screen) writes to.
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Provides @Singleton
    BGPreferences provideBGPreferences(Bus bus, Clock clock, SharedPreferences sharedPreferences) {
        return new BGPreferences(bus, clock, sharedPreferences);
    }

    @Provides @Singleton @UserEmail
    StringPreference provideUserEmailPreference(SharedPreferences sharedPreferences) {
        return new StringPreference(sharedPreferences, USER_EMAIL);
    }

    @Provides @Singleton @AuthToken
    StringPreference provideAuthTokenPreference(SharedPreferences sharedPreferences) {
        // UserUtils.isLoggedIn reads this preference to decide whether the user is signed in.
        return new StringPreference(sharedPreferences, AUTH_TOKEN);
    }

    /**
     * Unscoped: each injection reads the email stored at that moment.
     */
    @Provides @UserEmail
    String provideUserEmail(@UserEmail StringPreference userEmail) {
        // The String is read once per injection. A later login or logout does not change a String
        // that has already been injected.
        return userEmail.get();
    }
}
