/*
 * Stateless marker event with no fields; its type alone is the signal.
 */
package com.garvalor.events;

public class TxnCheckedFromActionBox {
    public TxnCheckedFromActionBox() {
    }
}
