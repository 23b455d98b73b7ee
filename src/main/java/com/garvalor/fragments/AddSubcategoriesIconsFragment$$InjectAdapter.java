package com.garvalor.fragments;

import com.garvalor.db.dao.SubcategoryDao;
import com.garvalor.net.ServerApi;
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
public final class AddSubcategoriesIconsFragment$$InjectAdapter extends Binding<AddSubcategoriesIconsFragment> implements Provider<AddSubcategoriesIconsFragment>, MembersInjector<AddSubcategoriesIconsFragment> {
    /**
     * Bindings for the fragment's three injected fields plus BGBaseFragment's members.
     */
    private Binding<ServerApi> serverApi;
    private Binding<Bus> bus;
    private Binding<SubcategoryDao> subcategoryDao;
    private Binding<BGBaseFragment> supertype;

    public AddSubcategoriesIconsFragment$$InjectAdapter() {
        super("com.garvalor.fragments.AddSubcategoriesIconsFragment", "members/com.garvalor.fragments.AddSubcategoriesIconsFragment", false, AddSubcategoriesIconsFragment.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        serverApi = (Binding<ServerApi>) linker.requestBinding("com.garvalor.net.ServerApi", AddSubcategoriesIconsFragment.class, getClass().getClassLoader());
        bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", AddSubcategoriesIconsFragment.class, getClass().getClassLoader());
        subcategoryDao = (Binding<SubcategoryDao>) linker.requestBinding("com.garvalor.db.dao.SubcategoryDao", AddSubcategoriesIconsFragment.class, getClass().getClassLoader());
        // Requests members-only injection for BGBaseFragment, so the superclass fields are filled
        // without constructing it.
        supertype = (Binding<BGBaseFragment>) linker.requestBinding("members/com.garvalor.fragments.BGBaseFragment", AddSubcategoriesIconsFragment.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally gather the entire set of Injector Dependencies together.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(serverApi);
        injectMembersBindings.add(bus);
        injectMembersBindings.add(subcategoryDao);
        injectMembersBindings.add(supertype);
    }

    /**
     * Returns a fully-populated provider and its dependencies, on a provider
     * which is being resolved, so not yet instantiated.
     */
    @Override
    public AddSubcategoriesIconsFragment get() {
        // Constructs with the no-arg constructor, then fills the fields. The result is only valid
        // after injectMembers.
        AddSubcategoriesIconsFragment result = new AddSubcategoriesIconsFragment();
        injectMembers(result);
        return result;
    }

    /**
     * Dynamically invoked as part of object construction once both the
     * constructor and External Dependencies have been resolved.
     */
    @Override
    public void injectMembers(AddSubcategoriesIconsFragment object) {
        // Assigns this class's fields before the supertype's, and needs attach to have run first.
        object.serverApi = serverApi.get();
        object.bus = bus.get();
        object.subcategoryDao = subcategoryDao.get();
        supertype.injectMembers(object);
    }
}
