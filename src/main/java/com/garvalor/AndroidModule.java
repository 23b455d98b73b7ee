package com.garvalor;

import android.accounts.AccountManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;

import com.google.maps.android.ui.IconGenerator;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * complete = false allows dependencies supplied by other modules. library = true keeps bindings
 * that nothing injects from being reported.
 */
@Module(complete = false, library = true)
public class AndroidModule {


    @Provides
    @Singleton
    Context provideAppContext(){
        // Singleton, so every Context-taking provider here receives this one wrapped application
        // context.
        return new CalligraphyContextWrapper(BGApplication.getApplication().getApplicationContext());
    }

    @Provides
    @Singleton
    Application provideApplication(){
        return BGApplication.getApplication();
    }

    /**
     * Unscoped, so each injection looks the package info up again.
     */
    @Provides
    PackageInfo providePackageInfo(Context context){
        try {
            // Flags 0 asks for no optional sections. A failed lookup of the app's own package is
            // rethrown unchecked.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    @Provides
    TelephonyManager provideTelephonyManager(Context context){
        return getSystemService(context, Context.TELEPHONY_SERVICE);
    }

    /**
     * Unchecked: T is inferred from the caller, so a mismatched service constant fails with
     * ClassCastException at the caller's assignment, not here.
     */
    @SuppressWarnings("unchecked")
    public <T> T getSystemService(Context context, String serviceConstant){
        return (T) context.getSystemService(serviceConstant);
    }

    @Provides
    InputMethodManager provideInputMethodManager(Context context){
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Provides
    ApplicationInfo provideApplicationInfo(Context context) {
        return context.getApplicationInfo();
    }

    @Provides
    AccountManager provideAccountManager(Context context){
        return AccountManager.get(context);
    }

    @Provides
    ClassLoader provideClassLoader(Context context){
        return context.getClassLoader();
    }

    @Provides
    NotificationManager provideNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Provides
    ConnectivityManager provideConnectivityManager(Context context){
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Provides
    Resources provideResources(Context context){
        return context.getResources();
    }

    @Provides
    AlarmManager provideAlarmManager(Context context){
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    @Provides
    LayoutInflater layoutInflater(Context context){
        return LayoutInflater.from(context);
    }

    @Provides
    IconGenerator iconGenerator(Context context){
        // Unscoped: each injection builds a new IconGenerator, and likewise a new Geocoder below.
        return new IconGenerator(context);
    }

    @Provides
    Geocoder geocoder(Context context){
        return new Geocoder(context);
    }


}
