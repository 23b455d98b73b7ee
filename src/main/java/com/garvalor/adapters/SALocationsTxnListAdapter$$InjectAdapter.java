package com.garvalor.adapters;

import com.garvalor.logic.TxnStatsModel;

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
public final class SALocationsTxnListAdapter$$InjectAdapter extends Binding<SALocationsTxnListAdapter> implements MembersInjector<SALocationsTxnListAdapter> {
    private Binding<TxnStatsModel> statsModel;
    private Binding<SATxnListAdapter> supertype;

    public SALocationsTxnListAdapter$$InjectAdapter() {
        // The provide key is null because the constructor takes arguments. Instances come from
        // callers, and this binding only injects their fields.
        super(null, "members/com.garvalor.adapters.SALocationsTxnListAdapter", NOT_SINGLETON, SALocationsTxnListAdapter.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        statsModel = (Binding<TxnStatsModel>) linker.requestBinding("com.garvalor.logic.TxnStatsModel", SALocationsTxnListAdapter.class, getClass().getClassLoader());
        // The SATxnListAdapter members binding is requested so that the seven inherited @Inject
        // fields are filled as well. The flags allow it to have no injections and to go unused.
        supertype = (Binding<SATxnListAdapter>) linker.requestBinding("members/com.garvalor.adapters.SATxnListAdapter", SALocationsTxnListAdapter.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally obtain dependency information, such as for cyclical
     * graph detection.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Declared as member-injection dependencies for cycle detection over the graph.
        injectMembersBindings.add(statsModel);
        injectMembersBindings.add(supertype);
    }

    /**
     * Injects any member fields annotated with @Inject.
     */
    @Override
    public void injectMembers(SALocationsTxnListAdapter object) {
        // statsModel is set before the supertype's fields, and the fetch in the constructor needs
        // both.
        object.statsModel = statsModel.get();
        supertype.injectMembers(object);
    }
}
