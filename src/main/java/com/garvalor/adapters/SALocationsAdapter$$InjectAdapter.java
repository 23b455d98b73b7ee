package com.garvalor.adapters;

import android.content.Context;

import com.garvalor.model.SALocationAndSpendModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} implementation that will inject the proper fields of a
 * class with proper values. This implementation extends {@link Binding}
 * and implements both {@link Provider} and {@link MembersInjector} at the same time to make its usage
 * simpler.
 *
 * This code is automatically generated. Do not modify!
 */
public final class SALocationsAdapter$$InjectAdapter extends Binding<SALocationsAdapter> implements Provider<SALocationsAdapter>, MembersInjector<SALocationsAdapter> {
    private Binding<SALocationAndSpendModel> locationAndSpendModel;
    private Binding<Context> context;

    public SALocationsAdapter$$InjectAdapter() {
        // It has a provide key because the class has a no-argument constructor, so this binding
        // can also create instances through get().
        super("com.garvalor.adapters.SALocationsAdapter", "members/com.garvalor.adapters.SALocationsAdapter", NOT_SINGLETON, SALocationsAdapter.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        // Keys are fully qualified class names, so moving or renaming a class means regenerating
        // this adapter.
        locationAndSpendModel = (Binding<SALocationAndSpendModel>) linker.requestBinding("com.garvalor.model.SALocationAndSpendModel", SALocationsAdapter.class, getClass().getClassLoader());
        context = (Binding<Context>) linker.requestBinding("android.content.Context", SALocationsAdapter.class, getClass().getClassLoader());
    }

    /**
     * Used internally obtain dependency information, such as for cyclical
     * graph detection.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // No supertype binding is requested, because the direct superclass is BaseAdapter, which
        // has no injected fields.
        injectMembersBindings.add(locationAndSpendModel);
        injectMembersBindings.add(context);
    }

    @Override
    public SALocationsAdapter get() {
        // The constructor already calls Injector.inject(this) and loads its models from it.
        // Injection here comes after construction, too late for that load, and it assigns both
        // fields again.
        SALocationsAdapter result = new SALocationsAdapter();
        injectMembers(result);
        return result;
    }

    /**
     * Injects any member fields annotated with @Inject.
     */
    @Override
    public void injectMembers(SALocationsAdapter object) {
        // Fields are assigned in the order their bindings were requested in attach().
        object.locationAndSpendModel = locationAndSpendModel.get();
        object.context = context.get();
    }
}
