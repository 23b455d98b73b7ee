package com.garvalor.logic;

/**
 * The three sections of the protection center, in the order they are shown.
 */
public enum ProtectionCenterSection {
    /**
     * Keep the declared order: it is the order values() gives.
     */
    MONEY_TRACKING,
    CARD_PROTECTION,
    IDENTITY_PROTECTION
}
