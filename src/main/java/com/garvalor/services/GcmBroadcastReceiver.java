package com.garvalor.services;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

/**
 * Receives GCM pushes and hands each to GcmNotificationService under a wake lock, which the
 * service releases with completeWakefulIntent when it is done.
 */
public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Copies the push intent with all its extras and only redirects it to the service.
        startWakefulService(context, new Intent(intent).setClass(context, GcmNotificationService.class));
        // Marks the broadcast as handled for any ordered-broadcast sender.
        setResultCode(Activity.RESULT_OK);
    }
}
