/*
 * Opens the system dialer with a phone number already filled in. It hands the number to the dialer
 * without placing the call.
 */
package com.garvalor.services;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import javax.inject.Inject;

public class PhoneCaller {

    @Inject
    public PhoneCaller() {
    }

    public void call(String number, Context displayContext) {
        makeCall(displayContext, number);
    }

    private void makeCall(Context displayContext, String number) {
        String url = "tel:" + number;
        // ACTION_DIAL only shows the number in the dialer, so the user must confirm the call.
        // Placing it directly would need a different action and the call permission.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when displayContext is not an Activity,
        // such as an application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        displayContext.startActivity(intent);
    }

}
