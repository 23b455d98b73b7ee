/*
 * Turns tracking events into Amplitude log calls. handleKMEvent first drops events whose global
 * name contains an ignored fragment. It then swaps the event through one of two lookup tables,
 * where the second table also merges fixed properties into the map, and logs the resulting global
 * name with the properties as JSON. The tables are filled once in the constructor and only read
 * afterwards, and setIdentity sets the Amplitude user id separately.
 */
package com.garvalor.net;

import android.util.Pair;

import com.amplitude.api.AmplitudeClient;
import com.garvalor.utils.guava.JavaSucks;
import com.garvalor.utils.guava.Lists;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

public class AmplitudeMigrationHandler {
    /**
     * Substring fragments matched against getGlobalEventName; any hit drops the event, so a name
     * containing "loaded-txns" is never logged.
     */
    ArrayList<String> ignoredEventsPartialNames = Lists.newArrayList(new String[]{"-pmid-", "loaded-txns", "notification-server-polled"});

    /**
     * Plain one-to-one renames, read as key, value pairs. This table is checked before
     * eventConversionsWithProperties, so a key in both would take this mapping and gain no
     * properties.
     */
    HashMap<? extends BaseTrackingEvent, ? extends BaseTrackingEvent> eventConversions =
            JavaSucks.hashMapOf(
                    TrackingEvent.ADD_CARD, TrackingEvent.AMPLITUDE_ADD_CARD,
                    TrackingEvent.ACTIVATED, TrackingEvent.AMPLITUDE_CARD_CONNECTED,
                    TrackingEvent.DASHBOARD_INBOX_TAPPED, TrackingEvent.AMPLITUDE_INBOX_TAPPED
            );
    HashMap<BaseTrackingEvent, Pair<? extends BaseTrackingEvent, HashMap<String, String>>> eventConversionsWithProperties =
            new HashMap<>();


    /**
     * Pairs each source event with a target event and the properties to add. SIGN_UP_ERROR maps to
     * itself and only gains reg-method email, while PMID_SIGN_IN_ERROR also becomes SIGN_UP_ERROR
     * but with reg-method pmid.
     */
    private void fillConversionsWithProperties() {
        eventConversionsWithProperties.put(TrackingEvent.SIGNUP_WITH_EMAIL_TAPPED,
                Pair.<BaseTrackingEvent, HashMap<String, String>>create(
                        TrackingEvent.AMPLITUDE_SIGNUP_TAPPED, JavaSucks.<String, String>hashMapOf("reg-method", "email")));
        eventConversionsWithProperties.put(TrackingEvent.GPLUS_TAPPED,
                Pair.<BaseTrackingEvent, HashMap<String, String>>create(TrackingEvent.AMPLITUDE_SIGNUP_TAPPED,
                        JavaSucks.<String, String>hashMapOf("reg-method", "google-plus")));
        eventConversionsWithProperties.put(TrackingEvent.PMID_LOGIN_TAPPED,
                Pair.<BaseTrackingEvent, HashMap<String, String>>create(TrackingEvent.AMPLITUDE_SIGNUP_TAPPED,
                        JavaSucks.<String, String>hashMapOf("reg-method", "pmid")));
        eventConversionsWithProperties.put(TrackingEvent.SIGNED_UP,
                Pair.<BaseTrackingEvent, HashMap<String, String>>create(TrackingEvent.AMPLITUDE_SIGNED_UP,
                        JavaSucks.<String, String>hashMapOf("reg-method", "email")));
        eventConversionsWithProperties.put(TrackingEvent.SIGNED_UP_WITH_GPLUS,
                Pair.<BaseTrackingEvent, HashMap<String, String>>create(TrackingEvent.AMPLITUDE_SIGNED_UP,
                        JavaSucks.<String, String>hashMapOf("reg-method", "google-plus")));
        eventConversionsWithProperties.put(TrackingEvent.PMID_SIGNED_IN,
                Pair.<BaseTrackingEvent, HashMap<String, String>>create(TrackingEvent.AMPLITUDE_SIGNED_UP,
                        JavaSucks.<String, String>hashMapOf("reg-method", "pmid")));
        eventConversionsWithProperties.put(TrackingEvent.SIGN_UP_ERROR,
                Pair.<BaseTrackingEvent, HashMap<String, String>>create(TrackingEvent.SIGN_UP_ERROR,
                        JavaSucks.<String, String>hashMapOf("reg-method", "email")));
        eventConversionsWithProperties.put(TrackingEvent.PMID_SIGN_IN_ERROR,
                Pair.<BaseTrackingEvent, HashMap<String, String>>create(TrackingEvent.SIGN_UP_ERROR,
                        JavaSucks.<String, String>hashMapOf("reg-method", "pmid")));
    }

    private AmplitudeClient amplitude;

    @Inject
    public AmplitudeMigrationHandler(AmplitudeClient amplitude) {
        this.amplitude = amplitude;
        // Field initializers have already created the empty map at this point, so the table is
        // filled once per instance before any event can be handled.
        fillConversionsWithProperties();
    }

    public void handleKMEvent(BaseTrackingEvent event, Map<String, String> properties) {
        // The ignore check uses the incoming event's name, before any conversion renames it.
        if (shouldIgnoreEvent(event)) return;
        if (properties == null) {
            // A null map becomes an empty one so conversions can add to it. A map passed in by the
            // caller is modified in place, and any existing reg-method value in it is overwritten.
            properties = new HashMap<>();
        }
        event = convertIfNeeded(event, properties);
        // Empty properties are sent as a null JSON object. For example, ADD_CARD with no
        // properties logs AMPLITUDE_ADD_CARD's global name with null, while GPLUS_TAPPED logs
        // AMPLITUDE_SIGNUP_TAPPED with {"reg-method":"google-plus"}.
        amplitude.logEvent(event.getGlobalEventName(), properties.isEmpty() ? null : new JSONObject(properties));
    }

    private BaseTrackingEvent convertIfNeeded(BaseTrackingEvent event, Map<String, String> properties) {
        if (eventConversions.containsKey(event)) {
            event = eventConversions.get(event);
        } else if (eventConversionsWithProperties.containsKey(event)) {
            Pair<? extends BaseTrackingEvent, HashMap<String, String>> eventConversion =
                    eventConversionsWithProperties.get(event);
            event = eventConversion.first;
            properties.putAll(eventConversion.second);
        }
        return event;
    }

    private boolean shouldIgnoreEvent(BaseTrackingEvent event) {
        boolean ignored = false;
        // Stops at the first matching fragment; an event that matches no fragment returns false.
        for (String ignoredEventPartialName : ignoredEventsPartialNames) {
            if (event.getGlobalEventName().contains(ignoredEventPartialName)) {
                ignored = true;
                break;
            }
        }
        return ignored;
    }

    /**
     * The email string itself becomes the Amplitude user id.
     */
    public void setIdentity(String email) {
        amplitude.setUserId(email);
    }
}
