/*
 * Stand-in for emailautocompletetextview's AccountUtil (com.greenhalolabs), which no registry here
 * serves: the e-mail addresses among the names of the device's accounts, from AccountManager.
 */
package com.greenhalolabs.emailautocompletetextview.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.util.Patterns;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class AccountUtil {

    /**
     * Each address once, in the order AccountManager lists the accounts.
     */
    public static List<String> getAccountEmails(Context context) {
        Set<String> emails = new LinkedHashSet<String>();
        for (Account account : AccountManager.get(context).getAccounts()) {
            if (account.name != null && Patterns.EMAIL_ADDRESS.matcher(account.name).matches()) {
                emails.add(account.name);
            }
        }
        return new ArrayList<String>(emails);
    }
}
