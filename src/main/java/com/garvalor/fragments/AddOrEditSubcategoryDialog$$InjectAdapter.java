package com.garvalor.fragments;

import com.garvalor.db.dao.SubcategoryDao;
import com.garvalor.net.ServerApi;
import com.garvalor.net.Tracker;
import com.garvalor.services.BGPicasso;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing an object's inject and provide bindings. You should never need to
 * use this type directly; it is intended only for use in generated code.
 */
public final class AddOrEditSubcategoryDialog$$InjectAdapter extends Binding<AddOrEditSubcategoryDialog> implements Provider<AddOrEditSubcategoryDialog>, MembersInjector<AddOrEditSubcategoryDialog> {
    private Binding<ServerApi> serverApi;
    private Binding<SubcategoryDao> subcategoryDao;
    private Binding<Bus> bus;
    private Binding<BGPicasso> picasso;
    private Binding<Tracker> tracker;
    private Binding<BGBaseDialogFragment> supertype;

    public AddOrEditSubcategoryDialog$$InjectAdapter() {
        super("com.garvalor.fragments.AddOrEditSubcategoryDialog", "members/com.garvalor.fragments.AddOrEditSubcategoryDialog", false, AddOrEditSubcategoryDialog.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        serverApi = (Binding<ServerApi>) linker.requestBinding("com.garvalor.net.ServerApi", AddOrEditSubcategoryDialog.class, getClass().getClassLoader());
        subcategoryDao = (Binding<SubcategoryDao>) linker.requestBinding("com.garvalor.db.dao.SubcategoryDao", AddOrEditSubcategoryDialog.class, getClass().getClassLoader());
        bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", AddOrEditSubcategoryDialog.class, getClass().getClassLoader());
        picasso = (Binding<BGPicasso>) linker.requestBinding("com.garvalor.services.BGPicasso", AddOrEditSubcategoryDialog.class, getClass().getClassLoader());
        tracker = (Binding<Tracker>) linker.requestBinding("com.garvalor.net.Tracker", AddOrEditSubcategoryDialog.class, getClass().getClassLoader());
        // The supertype is requested as a members-only binding, so only its fields are injected
        // and it is never constructed.
        supertype = (Binding<BGBaseDialogFragment>) linker.requestBinding("members/com.garvalor.fragments.BGBaseDialogFragment", AddOrEditSubcategoryDialog.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally gather the entire set of Injector Dependencies together.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(serverApi);
        injectMembersBindings.add(subcategoryDao);
        injectMembersBindings.add(bus);
        injectMembersBindings.add(picasso);
        injectMembersBindings.add(tracker);
        injectMembersBindings.add(supertype);
    }

    /**
     * Returns a fully-populated provider and its dependencies, on a provider
     * which is being resolved, so not yet instantiated.
     */
    @Override
    public AddOrEditSubcategoryDialog get() {
        AddOrEditSubcategoryDialog result = new AddOrEditSubcategoryDialog();
        injectMembers(result);
        return result;
    }

    /**
     * Dynamically invoked as part of object construction once both the
     * constructor and External Dependencies have been resolved.
     */
    @Override
    public void injectMembers(AddOrEditSubcategoryDialog object) {
        // Fields are assigned in declaration order, then the superclass members are injected.
        // Every binding must already be attached, or get() fails.
        object.serverApi = serverApi.get();
        object.subcategoryDao = subcategoryDao.get();
        object.bus = bus.get();
        object.picasso = picasso.get();
        object.tracker = tracker.get();
        supertype.injectMembers(object);
    }
}
