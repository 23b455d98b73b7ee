/*
 * Background loader that runs the subclass's loadData. If that throws, it logs the exception,
 * keeps it for the caller and returns the fallback data given at construction.
 */
package com.garvalor.utils;

import android.content.Context;

public abstract class ThrowableLoader<D> extends AsyncLoader<D> {
    private final D data;
    private Exception exception;

    public ThrowableLoader(Context context, D data) {
        super(context);
        this.data = data;
    }

    @Override
    public D loadInBackground() {
        // Reset first so that a failure from an earlier load isn't reported after a successful
        // one.
        exception = null;

        try {
            return loadData();
        } catch (Exception e) {
            Ln.d(e, "Exception loading data");
            exception = e;

            return data;
        }
    }

    public abstract D loadData() throws Exception;

    public Exception getException() {
        return exception;
    }

    /**
     * Returns the stored exception and clears it, so each failure is handed out once.
     */
    public Exception clearException() {
        Exception throwable = exception;
        exception = null;
        return throwable;
    }
}
