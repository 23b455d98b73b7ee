package com.garvalor;

import android.app.Application;
import android.content.Context;

import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.encoder.PatternLayoutEncoder;

import com.amplitude.api.AmplitudeClient;
import com.garvalor.db.dao.AccountController;
import com.garvalor.logic.EagerSingletons;
import com.garvalor.net.Tracker;
import com.garvalor.services.AppLockManager;
import com.garvalor.utils.CrashlyticsAppender;
import com.normezo.sdk.NormeZo;

import dagger.ObjectGraph;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import org.slf4j.ILoggerFactory;
import org.slf4j.LoggerFactory;

/**
 * The app's Application. At start it builds the object graph of GarvaLorAppModule (which
 * includes AndroidModule and BGPreferencesModule) and hands it to Injector, starts NormeZo,
 * points the Stripe SDK at its API base, enables the passcode lock, watches activities for app
 * openings, builds the singletons that must live from the start (EagerSingletons) and tracks a
 * first install.
 */
public class BGApplication extends Application {

    /**
     * Set first thing in onCreate, and null before then.
     */
    private static BGApplication instance;

    @Inject AccountController accountController;    // built before the first log-in, which it syncs
    @Inject AppLockManager appLockManager;
    @Inject BGActivityLifecycleHandler activityLifecycleHandler;
    @Inject EagerSingletons eagerSingletons;
    @Inject Tracker tracker;

    public static BGApplication getApplication() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Set up before everything else, so log lines written during start-up also reach
        // Crashlytics.
        sendLogsToCrashlytics();

        ObjectGraph objectGraph = ObjectGraph.create(new GarvaLorAppModule());
        // Before anything is injected: singletons built below inject themselves through Injector.
        Injector.init(objectGraph);
        // The module's staticInjections (ModelUtils' DAOs and country finder).
        objectGraph.injectStatics();

        NormeZo.init(getString(R.string.normezo_api_key), getString(R.string.normezo_auth_key),
                new WeakReference<Context>(getApplicationContext()), getString(R.string.app_name));
        AmplitudeClient.getInstance().initialize(this, getString(R.string.amplitude_api_key));
        // The Stripe SDK makes its card tokens where the stripe_api_base setting points.
        com.stripe.Stripe.overrideApiBase(getString(R.string.stripe_api_base));

        // The @Inject fields are filled only here, and they are null in every step above.
        objectGraph.inject(this);

        // The lock watches activities even without a passcode, so a user who must have one is sent
        // to set it up.
        appLockManager.getCurrentAppLock().enable();
        // Registered in onCreate before any activity starts, so the first start counts as an
        // opening.
        registerActivityLifecycleCallbacks(activityLifecycleHandler);
        tracker.trackAppInstallIfNeeded();
    }

    /**
     * Every log line also goes to Crashlytics, so a crash report carries the lines before it.
     * Logcat output stays as logback-android sets it up by default.
     */
    private void sendLogsToCrashlytics() {
        ILoggerFactory loggerFactory = LoggerFactory.getILoggerFactory();
        // Only logback's factory can take an appender. Under any other SLF4J binding, nothing is
        // sent.
        if (!(loggerFactory instanceof LoggerContext)) {
            return;
        }
        LoggerContext loggerContext = (LoggerContext) loggerFactory;

        PatternLayoutEncoder encoder = new PatternLayoutEncoder();
        encoder.setContext(loggerContext);
        // %logger{0} keeps only the class name, e.g. "DEBUG [main] BGActivityLifecycleHandler: App
        // opened".
        encoder.setPattern("%-5level [%thread] %logger{0}: %msg");
        // The encoder is started before it is handed to the appender, which formats each line with
        // it.
        encoder.start();

        CrashlyticsAppender crashlyticsAppender = new CrashlyticsAppender();
        crashlyticsAppender.setContext(loggerContext);
        crashlyticsAppender.setName("crashlytics");
        crashlyticsAppender.setEncoder(encoder);
        crashlyticsAppender.start();

        // On the root logger, so every logger's lines reach it, alongside the existing appenders.
        loggerContext.getLogger(Logger.ROOT_LOGGER_NAME).addAppender(crashlyticsAppender);
    }
}
