/*
 * Shared factory that wraps the FieldHolder view constructor so callers can obtain a field holder
 * for a given context.
 */
package com.garvalor.factories;

import android.content.Context;

import com.paymentkit.views.FieldHolder;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FieldHolderFactory {

    @Inject
    public FieldHolderFactory() { }

    public FieldHolder createFieldHolder(Context context) {
        return new FieldHolder(context);
    }
}
