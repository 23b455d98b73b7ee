/*
 * Returns, unchanged, the email list that the autocomplete library's account helper finds for the
 * given context.
 */
package com.garvalor.utils;

import android.content.Context;

import com.greenhalolabs.emailautocompletetextview.util.AccountUtil;

import java.util.List;

public class UserEmailsProvider {
    public List<String> fetchUserEmails(Context context) {
        return AccountUtil.getAccountEmails(context);
    }
}
