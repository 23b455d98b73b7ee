package com.garvalor.adapters;

/**
 * The kinds of rows the transaction lists mix, as view type values for the list adapters.
 * TXN is 0, the only type of a plain transaction adapter, so wrappers can add the others.
 */
public enum ListViewType {
    /**
     * Each value equals its ordinal. AdapterWrapper sizes the view type count by the number of
     * values, so they must stay 0..n-1 with no gaps.
     */
    TXN(0),
    SECTION_HEADER(1),
    PENDING_TXNS_ITEM(2);

    private final int value;

    ListViewType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
