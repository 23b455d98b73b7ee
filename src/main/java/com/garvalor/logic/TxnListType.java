/*
 * Lists the transaction views that TxnListQueryProvider turns into query filters.
 */
package com.garvalor.logic;

public enum TxnListType {
    FOLLOWUP,
    ALL,
    INBOX,
    RECURRING,
    PENDING
}
