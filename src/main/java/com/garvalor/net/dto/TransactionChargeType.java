/*
 * Lists the kinds of transaction charge, each with a display name and a debit flag; isCredit is
 * defined as the opposite of isDebit.
 */
package com.garvalor.net.dto;

public enum TransactionChargeType implements PrettyNamedEnum<TransactionChargeType> {

    PAYMENT("Payment", true),
    FEE("Fee", true),
    CREDIT("Credit", false),
    REFUND("Refund", false),
    /**
     * All is not marked as a debit, so isCredit also returns true for it.
     */
    All("All", false);

    private final String prettyName;

    private final boolean debit;

    TransactionChargeType(String prettyName, boolean debit) {
        this.prettyName = prettyName;
        this.debit = debit;
    }

    @Override
    public String getPrettyName() {
        return prettyName;
    }

    public boolean isDebit() {
        return debit;
    }

    /**
     * Because this just negates debit, every constant counts as exactly one of debit or credit.
     */
    public boolean isCredit() {
        return !debit;
    }

}
