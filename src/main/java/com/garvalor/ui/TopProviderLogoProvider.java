/*
 * Maps a TopProvider value to the drawable resource id of its card logo. Any provider without its
 * own image falls back to a generic logo.
 */
package com.garvalor.ui;

import com.garvalor.R;
import com.garvalor.logic.TopProvider;

import javax.inject.Inject;

public class TopProviderLogoProvider {
    @Inject
    public TopProviderLogoProvider() { }

    /**
     * Any value not listed here, including ones later added to TopProvider, takes the default
     * branch and gets the generic logo. A null provider throws a NullPointerException, because a
     * switch on an enum dereferences it.
     */
    public int getLogoForProvider(final TopProvider provider) {
        switch (provider) {
            case AMEX:
                return R.drawable.card_logo_amex;
            case BOFA:
                return R.drawable.card_logo_bofa;
            case CAPITAL_ONE:
                return R.drawable.card_logo_cap1;
            case DISCOVER:
                return R.drawable.card_logo_discover;
            case WELLS_FARGO:
                return R.drawable.card_logo_wells_fargo;
            case CITI:
                return R.drawable.card_logo_citi;
            case USAA:
                return R.drawable.card_logo_usaa;
            case PNC:
                return R.drawable.card_logo_pnc;
            case PAYPAL:
                return R.drawable.card_logo_paypal;
            case SUNTRUST:
                return R.drawable.card_logo_suntrust;
            case AMAZON:
                return R.drawable.card_logo_amazon;
            case HSBC:
                return R.drawable.card_logo_hsbc;
            case CHARLES_SCHWAB:
                return R.drawable.card_logo_charles_schwabb;
            case CAPITAL_ONE_360:
                return R.drawable.card_logo_cap_one_360;
            case TD_BANK:
                return R.drawable.card_logo_td;
            // This constant has its own logo, separate from both the AMAZON and CHASE logos.
            case AMAZON_VISA_CHASE:
                return R.drawable.card_logo_amazon_chase;
            case CHASE:
                return R.drawable.card_logo_chase;
            case NAVY_FEDERAL:
                return R.drawable.card_logo_navy_federal;
            case MACYS:
                return R.drawable.card_logo_macys;
            case FIFTH_THIRD:
                return R.drawable.card_logo_fifth_third;
            case CREDIT_ONE:
                return R.drawable.card_logo_credit_one;
            case BBT:
                return R.drawable.card_logo_bbt;
            default:
                return R.drawable.card_logo_generic;
        }
    }

    /**
     * The all-accounts view reuses the generic card logo, the same one the default branch returns
     * for unknown providers.
     */
    public int getLogoForAllAccounts() {
        return R.drawable.card_logo_generic;
    }

}
