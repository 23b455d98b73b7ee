/*
 * Works out the user's country code in order of priority. A non-empty override stored in
 * BGPreferences wins first. On GSM phones, the SIM country is used next, or the network country if
 * the SIM gives none, in upper case. Otherwise the country of the configured locale is used, and
 * getLocale() pairs the result with English. The constructor injects all three fields, so they are
 * set before either method runs.
 */
package com.garvalor.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.garvalor.Injector;

import java.util.Locale;

import javax.inject.Inject;

public class CountryCodeFinder {

    @Inject Context context;
    @Inject BGPreferences preferences;
    @Inject TelephonyManager telephonyManager;

    public CountryCodeFinder() {
        Injector.inject(this);
    }

    public String getCountryCode() {
        String countryOverride = preferences.getCountryOverride();
        if(!countryOverride.isEmpty()) {
            return countryOverride;
        }
        // Only GSM phones are asked for ISO codes; on other phone types the locale decides.
        if(telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_GSM) {
            String countryCode = telephonyManager.getSimCountryIso();
            if (Strings.isNullOrEmpty(countryCode)) {
                countryCode = telephonyManager.getNetworkCountryIso();
            }
            if(!Strings.isNullOrEmpty(countryCode)) {
                // Upper-cased so telephony values match the locale form, e.g. "us" becomes "US".
                return countryCode.toUpperCase();
            }
        }
        String country = context.getResources().getConfiguration().locale.getCountry();
        if(country == null) {
            country = "";
        }
        return country;
    }

    /**
     * Example: a resolved code "GB" gives the locale en_GB; an empty code gives plain English.
     */
    public Locale getLocale() {
        return new Locale("en", getCountryCode());
    }
}
