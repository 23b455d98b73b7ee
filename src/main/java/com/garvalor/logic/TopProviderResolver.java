/*
 * Maps a numeric provider ID to a TopProvider constant. Each ID is checked against 22 fixed static
 * sets of Long IDs, one set per named constant, and the ID falls back to GENERIC when no set holds
 * it. The sets are static, so every instance shares them, and the class keeps no other state. It
 * can be built directly or through its injectable no-argument constructor.
 */
package com.garvalor.logic;

import com.garvalor.utils.guava.Sets;

import java.util.Set;

import javax.inject.Inject;

public class TopProviderResolver {

    /**
     * Elements must be Long literals (with the L suffix), because contains(providerId) autoboxes
     * the long to a Long. Long.equals rejects an Integer, so an ID stored as an Integer would
     * never match.
     */
    private static Set<Long> AMEX_PROVIDERS = Sets.newHashSet(12L, 12119L, 4515L);
    /**
     * If an ID is ever put into more than one set, the set tested earlier in getTopProvider's
     * chain decides the result.
     */
    private static Set<Long> BOFA_PROVIDERS = Sets.newHashSet(2931L, 3149L, 14834L, 10677L, 15744L, 12847L, 5044L, 10682L, 14989L, 12595L);
    private static Set<Long> CHASE_PROVIDERS = Sets.newHashSet(68L, 663L, 15166L, 3163L, 20444L);
    private static Set<Long> CAPITAL_ONE_PROVIDERS = Sets.newHashSet(2935L, 3867L);
    private static Set<Long> DISCOVER_PROVIDERS = Sets.newHashSet(11L);
    private static Set<Long> WELLS_FARGO_PROVIDERS = Sets.newHashSet(5L, 982L);
    private static Set<Long> CITI_PROVIDERS = Sets.newHashSet(1644L, 1503L);
    private static Set<Long> USAA_PROVIDERS = Sets.newHashSet(3472L, 3548L);
    private static Set<Long> PNC_PROVIDERS = Sets.newHashSet(18869L, 20962L, 21141L, 21162L, 21808L, 23284L, 24373L);
    private static Set<Long> PAYPAL_PROVIDERS = Sets.newHashSet(10817L, 13152L, 15223L, 15444L, 15720L);
    private static Set<Long> SUNTRUST_PROVIDERS = Sets.newHashSet(2422L, 17240L, 12729L, 15270L, 5606L);
    private static Set<Long> AMAZON_PROVIDERS = Sets.newHashSet(16298L);
    private static Set<Long> HSBC_PROVIDERS = Sets.newHashSet(4567L, 4685L, 19299L, 17583L, 12279L);
    private static Set<Long> CHARLES_SCHWAB_PROVIDERS = Sets.newHashSet(11912L, 14105L, 12091L, 16264L);
    private static Set<Long> CAPITAL_ONE_360_PROVIDERS = Sets.newHashSet(4723L);
    private static Set<Long> TD_BANK_PROVIDERS = Sets.newHashSet(15335L, 9210L, 16507L, 12985L, 25939L);
    private static Set<Long> AMAZON_VISA_PROVIDERS = Sets.newHashSet(10790L);
    private static Set<Long> NAVY_FEDENRAL_PROVIDERS = Sets.newHashSet(3559L, 3660L);
    private static Set<Long> MACYS_PROVIDERS = Sets.newHashSet(8945L);
    private static Set<Long> FIFTH_THIRD_PROVIDERS = Sets.newHashSet(765L, 16389L, 15109L, 3589L);
    private static Set<Long> CREDITONE_PROVIDERS = Sets.newHashSet(13112L);
    private static Set<Long> BBT_PROVIDERS = Sets.newHashSet(3097L, 5656L, 21640L, 22343L);

    @Inject
    public TopProviderResolver() {
    }

    /**
     * Finds the result by walking the sets in a fixed order and returning the constant paired with
     * the first set that contains the ID. For example, 982 misses the first five sets and is found
     * in the sixth, so that set's constant is returned. An ID in no set, such as 99999, fails all
     * 22 lookups and yields GENERIC.
     */
    public TopProvider getTopProvider(long providerId) {
        // A new set has no effect until it gets its own branch in this chain, placed before the
        // final GENERIC fallback.
        return AMEX_PROVIDERS.contains(providerId) ? TopProvider.AMEX :
                BOFA_PROVIDERS.contains(providerId) ? TopProvider.BOFA :
                        CHASE_PROVIDERS.contains(providerId) ? TopProvider.CHASE :
                                CAPITAL_ONE_PROVIDERS.contains(providerId) ? TopProvider.CAPITAL_ONE :
                                        DISCOVER_PROVIDERS.contains(providerId) ? TopProvider.DISCOVER :
                                                WELLS_FARGO_PROVIDERS.contains(providerId) ? TopProvider.WELLS_FARGO :
                                                        CITI_PROVIDERS.contains(providerId) ? TopProvider.CITI :
                                                                USAA_PROVIDERS.contains(providerId) ? TopProvider.USAA :
                                                                        PNC_PROVIDERS.contains(providerId) ? TopProvider.PNC :
                                                                                PAYPAL_PROVIDERS.contains(providerId) ? TopProvider.PAYPAL :
                                                                                        SUNTRUST_PROVIDERS.contains(providerId) ? TopProvider.SUNTRUST :
                                                                                                AMAZON_PROVIDERS.contains(providerId) ? TopProvider.AMAZON :
                                                                                                        HSBC_PROVIDERS.contains(providerId) ? TopProvider.HSBC :
                                                                                                                CHARLES_SCHWAB_PROVIDERS.contains(providerId) ? TopProvider.CHARLES_SCHWAB :
                                                                                                                        CAPITAL_ONE_360_PROVIDERS.contains(providerId) ? TopProvider.CAPITAL_ONE_360 :
                                                                                                                                TD_BANK_PROVIDERS.contains(providerId) ? TopProvider.TD_BANK :
                                                                                                                                        AMAZON_VISA_PROVIDERS.contains(providerId) ? TopProvider.AMAZON_VISA_CHASE :
                                                                                                                                                NAVY_FEDENRAL_PROVIDERS.contains(providerId) ? TopProvider.NAVY_FEDERAL :
                                                                                                                                                        MACYS_PROVIDERS.contains(providerId) ? TopProvider.MACYS :
                                                                                                                                                                FIFTH_THIRD_PROVIDERS.contains(providerId) ? TopProvider.FIFTH_THIRD :
                                                                                                                                                                        CREDITONE_PROVIDERS.contains(providerId) ? TopProvider.CREDIT_ONE :
                                                                                                                                                                                BBT_PROVIDERS.contains(providerId) ? TopProvider.BBT :
                                                                                                                                                                                        TopProvider.GENERIC;
    }
}
