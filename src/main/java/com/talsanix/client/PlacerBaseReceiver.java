/*
 * Base for receivers of a single message action. It ignores intents with no action, hands the
 * extras of a matching intent to the subclass's onMessageReceived, and throws
 * UnsupportedOperationException for any other action.
 */
package com.talsanix.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class PlacerBaseReceiver extends BroadcastReceiver {
    
	public static final String INTENT_ACTION_MESSAGE_RECEIVED   = "com.talsanix.android.action.MESSAGE_RECEIVED";
	
	public abstract void onMessageReceived(Context context, Bundle bundle);
	
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null)
            return;
        String action = intent.getAction();

        PlacerLogger.d("PlacerBaseReceiver", "onReceive called: " + action);
        if (action.equals(INTENT_ACTION_MESSAGE_RECEIVED)) {
        	// getExtras returns null when the intent has no extras, so subclasses may receive a
        	// null bundle.
        	Bundle bundle = intent.getExtras();
            onMessageReceived(context, bundle);
        } else {
            throw new UnsupportedOperationException("Not yet implemented");
        }
    }
}
