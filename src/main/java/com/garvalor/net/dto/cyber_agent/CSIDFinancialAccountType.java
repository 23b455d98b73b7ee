package com.garvalor.net.dto.cyber_agent;

/**
 * Kind of a monitored financial account; toString gives the name shown to the user.
 */
public enum CSIDFinancialAccountType {
    CREDIT_CARD_TYPE("Credit card"),
    DEBIT_CARD_TYPE("Debit card"),
    BANK_ACCOUNT_TYPE("Bank account");

    private final String displayName;

    CSIDFinancialAccountType(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Returns the display name, not the constant name; use name() wherever the constant itself
     * must be stored or parsed.
     */
    @Override
    public String toString() {
        return displayName;
    }
}
