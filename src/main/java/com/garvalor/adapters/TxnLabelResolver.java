/*
 * Turns a transaction status, an optional user label and a resolved flag into the text shown as a
 * transaction's label, using string resources from the injected Context. The status decides
 * whether the caller's label is kept, replaced or dropped.
 */
package com.garvalor.adapters;

import android.content.Context;

import com.garvalor.Injector;
import com.garvalor.R;
import com.garvalor.net.dto.TransactionStatus;
import com.garvalor.utils.Strings;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TxnLabelResolver {
    @Inject Context context;

    @Inject public TxnLabelResolver() {
        Injector.inject(this);
    }

    public String getLabel(TransactionStatus status, boolean resolved) {
        // Same as the three-argument overload with no caller label. A SUSPICIOUS status therefore
        // always gets the default text.
        return getLabel(status, null, resolved);
    }

    /**
     * UNRECOGNIZED always overrides the given label. SUSPICIOUS keeps a non-empty given label and
     * otherwise uses the default. ALERT picks its text from resolved and ignores the label. Any
     * other status returns null, which discards the label.
     */
    public String getLabel(TransactionStatus status, String label, boolean resolved) {
        if (status == TransactionStatus.UNRECOGNIZED) {
            label = context.getString(R.string.followup);
        } else if (status == TransactionStatus.SUSPICIOUS) {
            if (Strings.isEmpty(label)) label = context.getString(R.string.questionable);
        } else if (status == TransactionStatus.ALERT ) {
            if (resolved) label = context.getString(R.string.resolved);
            else label = context.getString(R.string.flagged_by_you);
        } else {
            label = null;
        }
        return label;
    }
}
