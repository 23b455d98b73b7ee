package com.garvalor.ui;

import android.content.Context;

import com.garvalor.db.dao.TxnController;
import com.garvalor.utils.DateFormatter;
import com.squareup.otto.Bus;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link UnsureDialogPresenter}.	 Note that this
 * implementation implements {@link javax.inject.Provider} and you should use
 * {@link #get()} to create instances.
 * <p/>
 * <p>This class is an implementation detail and should not be referenced
 * by other code.
 *
 * @generated
 */
public final class UnsureDialogPresenter$$InjectAdapter extends Binding<UnsureDialogPresenter>
        implements Provider<UnsureDialogPresenter> {
    private Binding<TxnController> txnController;
    private Binding<Bus> bus;
    private Binding<Context> context;
    private Binding<DateFormatter> dateFormatter;

    public UnsureDialogPresenter$$InjectAdapter() {
        super("com.garvalor.ui.UnsureDialogPresenter",
                "members/com.garvalor.ui.UnsureDialogPresenter", false,
                UnsureDialogPresenter.class);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void attach(Linker linker) {
        txnController = (Binding<TxnController>) linker.requestBinding(
                "com.garvalor.db.dao.TxnController", UnsureDialogPresenter.class,
                getClass().getClassLoader());
        bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus",
                UnsureDialogPresenter.class, getClass().getClassLoader());
        context = (Binding<Context>) linker.requestBinding("android.content.Context",
                UnsureDialogPresenter.class, getClass().getClassLoader());
        dateFormatter = (Binding<DateFormatter>) linker.requestBinding(
                "com.garvalor.utils.DateFormatter", UnsureDialogPresenter.class,
                getClass().getClassLoader());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(txnController);
        getBindings.add(bus);
        getBindings.add(context);
        getBindings.add(dateFormatter);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public UnsureDialogPresenter get() {
        UnsureDialogPresenter result = new UnsureDialogPresenter(txnController.get(), bus.get(),
                context.get(), dateFormatter.get());
        return result;
    }

}
