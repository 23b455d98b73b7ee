/*
 * Event handing an Android Intent to its receiver; the constructor stores the reference and the
 * getter returns that same reference.
 */
package com.garvalor.events;

import android.content.Intent;

public class PlusOneClickedEvent {                                       /** pure dto */
    private Intent intent;

    public PlusOneClickedEvent(final Intent intent) {
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }
}
