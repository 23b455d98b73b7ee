package com.garvalor.logic;

/**
 * The card providers with their own card colour and logo; every other provider is GENERIC.
 */
public enum TopProvider {
    AMEX,
    BOFA,
    CHASE,
    CAPITAL_ONE,
    DISCOVER,
    WELLS_FARGO,
    CITI,
    USAA,
    PNC,
    PAYPAL,
    SUNTRUST,
    AMAZON,
    HSBC,
    CHARLES_SCHWAB,
    CAPITAL_ONE_360,
    TD_BANK,
    AMAZON_VISA_CHASE,
    NAVY_FEDERAL,
    MACYS,
    FIFTH_THIRD,
    CREDIT_ONE,
    BBT,
    /**
     * GENERIC stands for every provider not named above; add new providers before it.
     */
    GENERIC
}
