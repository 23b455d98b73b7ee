package com.garvalor.ui;

import com.garvalor.db.dao.TxnController;
import com.garvalor.utils.DateFormatter;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link UnsureDialogPresenterFactory}.	 Note that this
 * implementation implements {@link javax.inject.Provider} and you should use
 * {@link #get()} to create instances.	For members injection, use
 * {@link #injectMembers(UnsureDialogPresenterFactory)}.
 * <p/>
 * <p>This class is an implementation detail and should not be referenced
 * by other code.
 *
 * @generated
 */
public final class UnsureDialogPresenterFactory$$InjectAdapter
        extends Binding<UnsureDialogPresenterFactory> implements Provider<UnsureDialogPresenterFactory>, MembersInjector<UnsureDialogPresenterFactory> {
    private Binding<TxnController> txnController;
    private Binding<Bus> bus;
    private Binding<DateFormatter> dateFormatter;

    public UnsureDialogPresenterFactory$$InjectAdapter() {
        super("com.garvalor.ui.UnsureDialogPresenterFactory",
                "members/com.garvalor.ui.UnsureDialogPresenterFactory", true,
                UnsureDialogPresenterFactory.class);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void attach(Linker linker) {
        txnController = (Binding<TxnController>) linker.requestBinding(
                "com.garvalor.db.dao.TxnController", UnsureDialogPresenterFactory.class,
                getClass().getClassLoader());
        bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus",
                UnsureDialogPresenterFactory.class, getClass().getClassLoader());
        dateFormatter = (Binding<DateFormatter>) linker.requestBinding(
                "com.garvalor.utils.DateFormatter", UnsureDialogPresenterFactory.class,
                getClass().getClassLoader());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(txnController);
        injectMembersBindings.add(bus);
        injectMembersBindings.add(dateFormatter);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public UnsureDialogPresenterFactory get() {
        UnsureDialogPresenterFactory result = new UnsureDialogPresenterFactory();
        injectMembers(result);
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void injectMembers(UnsureDialogPresenterFactory object) {
        object.txnController = txnController.get();
        object.bus = bus.get();
        object.dateFormatter = dateFormatter.get();
    }

}
