package com.garvalor.ui;

import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * A binding for {@link TxnRowStylerFactory}.	 Note that this
 * implementation implements {@link javax.inject.Provider} and you should use
 * {@link #get()} to create instances.
 * <p/>
 * <p>This class is an implementation detail and should not be referenced
 * by other code.
 *
 * @generated
 */
public final class TxnRowStylerFactory$$InjectAdapter extends Binding<TxnRowStylerFactory>
        implements Provider<TxnRowStylerFactory> {

    public TxnRowStylerFactory$$InjectAdapter() {
        super("com.garvalor.ui.TxnRowStylerFactory",
                "members/com.garvalor.ui.TxnRowStylerFactory", false,
                TxnRowStylerFactory.class);
    }

    /**
     * {@inheritDoc}
     *
     * <p><b>Note:</b> This method must be public for use with the
     * {@link javax.inject.Provider} bindings.
     */
    @Override
    public TxnRowStylerFactory get() {
        TxnRowStylerFactory result = new TxnRowStylerFactory();
        return result;
    }

}
