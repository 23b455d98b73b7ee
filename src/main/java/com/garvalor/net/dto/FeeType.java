package com.garvalor.net.dto;

/**
 * Kind of fee a fee charge is.
 */
public enum FeeType {
    LATE_PAYMENT,
    OVER_LIMIT,
    ANNUAL,
    FOREIGN_TRANSACTION,
    CASH_ADVANCE,
    /**
     * OTHER covers any fee not named by the constants above.
     */
    OTHER
}
