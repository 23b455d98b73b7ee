package com.garvalor.adapters;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link Binding} implementation that will inject the proper fields of a
 * class with proper values. This implementation extends {@link Binding}
 * and implements {@link MembersInjector} at the same time to make its usage
 * simpler.
 *
 * This code is automatically generated. Do not modify!
 */
public final class SACategoryListWithSectionsAdapter$$InjectAdapter extends Binding<SACategoryListWithSectionsAdapter> implements MembersInjector<SACategoryListWithSectionsAdapter> {
    private Binding<Bus> bus;
    private Binding<SectionAdapterBase> supertype;

    public SACategoryListWithSectionsAdapter$$InjectAdapter() {
        // The provide key is null because the only constructor takes arguments. This binding can
        // inject members but cannot create instances, so it offers no get().
        super(null, "members/com.garvalor.adapters.SACategoryListWithSectionsAdapter", NOT_SINGLETON, SACategoryListWithSectionsAdapter.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", SACategoryListWithSectionsAdapter.class, getClass().getClassLoader());
        // The SectionAdapterBase members binding is requested so that inherited @Inject fields are
        // injected as well. The false and true flags say it need not have any injections and may
        // be left unused.
        supertype = (Binding<SectionAdapterBase>) linker.requestBinding("members/com.garvalor.adapters.SectionAdapterBase", SACategoryListWithSectionsAdapter.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally obtain dependency information, such as for cyclical
     * graph detection.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Listed as member-injection dependencies so that cycles through Bus or the base class are
        // detected.
        injectMembersBindings.add(bus);
        injectMembersBindings.add(supertype);
    }

    /**
     * Injects any member fields annotated with @Inject.
     */
    @Override
    public void injectMembers(SACategoryListWithSectionsAdapter object) {
        // The subclass field is set first, then the supertype's fields.
        object.bus = bus.get();
        supertype.injectMembers(object);
    }
}
