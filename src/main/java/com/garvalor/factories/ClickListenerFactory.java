/*
 * Builds the view listeners used by the settings and protection-center screens, all from one
 * shared set of injected services. Each create method passes the fields it needs into a listener
 * class, or returns an anonymous View.OnClickListener. Those listeners capture the context and
 * arguments and act only when clicked, by starting an activity and sometimes recording a tracking
 * event. The fields are filled by field injection, so every create method assumes injection has
 * finished before it is called.
 */
package com.garvalor.factories;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.garvalor.Injector;
import com.garvalor.activity.IDPResolutionCenterActivity;
import com.garvalor.activity.IDPResolutionScreenType;
import com.garvalor.activity.ProtectionCenterLearnMoreWebViewActivity;
import com.garvalor.activity.idp.CyberAgentActivity;
import com.garvalor.controllers.UserStateController;
import com.garvalor.net.Tracker;
import com.garvalor.net.TrackingEvent;
import com.garvalor.net.dto.BenefitCustomActionType;
import com.garvalor.preferences.UserEmail;
import com.garvalor.services.BGLocationService;
import com.garvalor.ui.DialogDisplayer;
import com.garvalor.ui.settings.DisplayNameClickListener;
import com.garvalor.ui.settings.EmailClickListener;
import com.garvalor.ui.settings.GeoPrefSwitchListener;
import com.garvalor.ui.settings.IncludedCategoriesClickListener;
import com.garvalor.utils.BGPreferences;
import com.garvalor.utils.IntentFactory;

import info.metadude.android.typedpreferences.StringPreference;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * One instance is shared across the object graph, so every listener built here reuses the same
 * services.
 */
@Singleton
public class ClickListenerFactory {

    @Inject
    BGPreferences prefs;

    /**
     * The qualifier picks the stored user email preference out of the StringPreference bindings.
     */
    @Inject
    @UserEmail
    StringPreference userEmail;

    @Inject
    UserStateController userStateController;

    @Inject
    BGLocationService locationService;

    @Inject
    CallbacksFactory callbacksFactory;

    @Inject
    Tracker tracker;

    @Inject
    IntentFactory intentFactory;

    @Inject
    DialogDisplayer dialogDisplayer;

    /**
     * The instance passes itself to the app injector on construction, so it can also get its
     * fields when built outside the Dagger adapter.
     */
    public ClickListenerFactory() {
        Injector.inject(this);
    }

    public DisplayNameClickListener createDisplayNameClickListener(Context context, View displayNameView) {
        return new DisplayNameClickListener(context, prefs, displayNameView, userStateController, callbacksFactory);
    }

    public EmailClickListener createEmailClickListener(Context context, View emailView) {
        // userEmail.get() reads the stored email once, here. The listener keeps that value and
        // will not see a later change to the preference.
        return new EmailClickListener(
                context, emailView, userStateController, callbacksFactory, userEmail.get(), prefs, intentFactory, dialogDisplayer);
    }

    public IncludedCategoriesClickListener createIncludedCategoriesClickListener(Activity activity) {
        return new IncludedCategoriesClickListener(activity);
    }

    public GeoPrefSwitchListener createGeoPrefSwitchListener() {
        return new GeoPrefSwitchListener(prefs, locationService, tracker);
    }

    /**
     * The listener holds the context until it is released. Note that startActivity takes title
     * before url, the reverse of this method's parameters.
     */
    public View.OnClickListener createLearnMoreClickListener(final Context context, final String url, final String title) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProtectionCenterLearnMoreWebViewActivity.startActivity(context, title, url);
            }
        };
    }


    /**
     * Delegates with a null event, so clicks open the activity without recording anything.
     */
    public View.OnClickListener createStartActivityClickListener(final Context context,
                                                                 final Class activityClass) {
        return createStartActivityClickListener(context, activityClass, null);
    }


    public View.OnClickListener createStartActivityClickListener(final Context context,
                                                                 final Class activityClass,
                                                                 final TrackingEvent trackingEvent) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null event means tracking is skipped, so the one-event overload and the
                // two-argument overload share this body.
                if (trackingEvent != null) {
                    tracker.recordEvent(trackingEvent);
                }
                // An explicit Intent for activityClass. A context that is not an Activity may need
                // extra launch flags for this to succeed.
                context.startActivity(new Intent(context, activityClass));
            }
        };
    }

    public View.OnClickListener createCustomActionClickListener(final Context context,
                                                                final BenefitCustomActionType customActionType) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Enum constants are compared by identity. A null type, or any type other than
                // these three, makes the click do nothing. Only the cyber agent branch records a
                // tracking event, and it does so after the activity is started.
                if (customActionType == BenefitCustomActionType.CYBER_AGENT_ACTION) {
                    context.startActivity(new Intent(context, CyberAgentActivity.class));
                    tracker.recordEvent(TrackingEvent.PC_IDP_CYBER_ALERTS_VIEW_AND_ADD_ITEMS_TAPPED);
                } else if (customActionType == BenefitCustomActionType.ID_RESTORATION_ACTION) {
                    // Both resolution branches open the same activity and differ only in the
                    // screen type passed to newIntent.
                    Intent intent = IDPResolutionCenterActivity.newIntent(context, IDPResolutionScreenType.RESTORATION_RESOLUTION_TYPE);
                    context.startActivity(intent);
                } else if (customActionType == BenefitCustomActionType.LOST_WALLET_ACTION) {
                    Intent intent = IDPResolutionCenterActivity.newIntent(context, IDPResolutionScreenType.LOST_WALLET_RESOLUTION_TYPE);
                    context.startActivity(intent);
                }
            }
        };
    }
}
