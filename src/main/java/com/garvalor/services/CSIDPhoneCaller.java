/*
 * Dials one fixed number through the injected PhoneCaller, so callers only supply the Context.
 */
package com.garvalor.services;

import android.content.Context;

import javax.inject.Inject;

public class CSIDPhoneCaller {

    private PhoneCaller phoneCaller;

    @Inject
    public CSIDPhoneCaller(PhoneCaller phoneCaller) {
        this.phoneCaller = phoneCaller;
    }

    public void callMemberServices(Context context) {
        phoneCaller.call("+15555550100", context);
    }
}
