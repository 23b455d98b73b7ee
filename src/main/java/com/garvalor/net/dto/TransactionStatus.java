/*
 * Lists the statuses a transaction can have, each with a display name. The predicates group the
 * constants into OK, unsure and flagged pairs, and getDefault gives the starting status.
 */
package com.garvalor.net.dto;

public enum TransactionStatus implements PrettyNamedEnum<TransactionStatus> {

    /**
     * Pretty names are shared by pairs, for example UNCHECKED and CHECKED both show "OK", so the
     * name alone does not identify a constant.
     */
    UNCHECKED("OK"),
    CHECKED("OK"),
    UNRECOGNIZED("Unsure"),
    ALERT("Flagged"),
    SYSTEM_ALERT("Flagged"),
    SUSPICIOUS("Unsure");

    private final String prettyName;

    TransactionStatus(String prettyName) {
        this.prettyName = prettyName;
    }

    public boolean isFlag() {
        return this.equals(ALERT) || this.equals(SYSTEM_ALERT);
    }

    public boolean isUnsure() {
        return this.equals(UNRECOGNIZED) || this.equals(SUSPICIOUS);
    }

    public boolean isUnrecognized() {
        return this.equals(UNRECOGNIZED);
    }

    public boolean isSuspicious() {
        return this.equals(SUSPICIOUS);
    }

    public boolean isOK() {
        return this.equals(CHECKED) || this.equals(UNCHECKED);
    }

    public boolean isChecked() {
        return this.equals(CHECKED);
    }

    /**
     * True when this status matches any argument; an empty argument list gives false.
     */
    public boolean isOneOf(TransactionStatus... statuses) {
        boolean result = false;

        for (TransactionStatus status: statuses) {
            if (this.equals(status)) {
                result = true;
                break;
            }
        }

        return result;
    }

    public boolean isUserGenerated() {
        // Picks one constant from each pair: CHECKED, UNRECOGNIZED and ALERT; UNCHECKED,
        // SUSPICIOUS and SYSTEM_ALERT return false.
        return isOneOf(CHECKED, UNRECOGNIZED, ALERT);
    }

    /**
     * TransactionItemDto uses this as its initial status, so new items start as UNCHECKED.
     */
    public static TransactionStatus getDefault() {
        return UNCHECKED;
    }

    @Override
    public String getPrettyName() {
        return prettyName;
    }

}
