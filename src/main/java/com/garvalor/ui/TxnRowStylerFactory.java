/*
 * Creates one TxnRowStyler per row holder; it keeps no state, so one injected instance can serve
 * every row.
 */
package com.garvalor.ui;

import javax.inject.Inject;

public class TxnRowStylerFactory {

    @Inject
    public TxnRowStylerFactory() {

    }

    public TxnRowStyler newInstance(TxnRowViewHolder holder) {
        return new TxnRowStyler(holder);
    }
}
