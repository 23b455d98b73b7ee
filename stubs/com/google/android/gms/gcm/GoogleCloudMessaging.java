/*
 * Stand-in for Play Services' GoogleCloudMessaging, which no registry here serves: one client per
 * process hands out a new random registration id for the sender ids (kept until unregister or a
 * register with other senders) and tells the type of a received GCM message intent, without any
 * push server.
 */
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;

import java.io.IOException;
import java.util.Arrays;
import java.util.UUID;

public class GoogleCloudMessaging {
    private static GoogleCloudMessaging instance;

    private String registeredSenders;
    private String registrationId;

    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleCloudMessaging();
        }
        return instance;
    }

    /**
     * Registering again with the same senders gives the same id; other senders, or a register
     * after unregister, give a new one.
     */
    public synchronized String register(String... senderIds) throws IOException {
        if (senderIds == null || senderIds.length == 0) {
            throw new IllegalArgumentException("No senderIds");
        }
        String senders = Arrays.toString(senderIds);
        // Never fails with IOException here, unlike GCM, which throws it when the service cannot
        // be reached.
        if (registrationId == null || !senders.equals(registeredSenders)) {
            registeredSenders = senders;
            registrationId = "APA91" + UUID.randomUUID().toString().replace("-", "");
        }
        return registrationId;
    }

    public synchronized void unregister() throws IOException {
        registrationId = null;
        registeredSenders = null;
    }

    /**
     * A message intent carries its type in "message_type"; a plain message has none and is "gcm".
     * Intents that are not GCM receives have no type.
     */
    public String getMessageType(Intent intent) {
        if (intent == null || !"com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction())) {
            return null;
        }
        String messageType = intent.getStringExtra("message_type");
        return messageType != null ? messageType : "gcm";
    }
}
