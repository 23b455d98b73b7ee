package com.garvalor.activity;

import com.garvalor.services.AuthenticatedWebViewLoader;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Dagger Adapter for com.garvalor.activity.ComingSoonActivity.
 */
 public final class ComingSoonActivity$$InjectAdapter extends Binding<ComingSoonActivity> implements Provider<ComingSoonActivity>, MembersInjector<ComingSoonActivity> {

    private Binding<AuthenticatedWebViewLoader> authenticatedWebViewLoader;
    private Binding<BGBaseActivity> supertype;

    public ComingSoonActivity$$InjectAdapter() {
        // The false flag marks this binding as not a singleton, so every get() builds a new
        // instance.
        super("com.garvalor.activity.ComingSoonActivity", "members/com.garvalor.activity.ComingSoonActivity", false, ComingSoonActivity.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    public void attach(Linker linker) {
        authenticatedWebViewLoader = (Binding<AuthenticatedWebViewLoader>)linker.requestBinding("com.garvalor.services.AuthenticatedWebViewLoader", ComingSoonActivity.class, getClass().getClassLoader());
        // Requesting the supertype's members key lets BGBaseActivity's own injected fields be
        // filled on this same instance.
        supertype = (Binding<BGBaseActivity>)linker.requestBinding("members/com.garvalor.activity.BGBaseActivity", ComingSoonActivity.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally to collect dependencies.
     * Returns the set of injected fields for the given injection key.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both are field injections, so they go only into the members set. getBindings stays empty
        // because the constructor takes no arguments.
        injectMembersBindings.add(authenticatedWebViewLoader);
        injectMembersBindings.add(supertype);
    }

    /**
     * Returns a fully-injected instance of this binding.
     */
    @Override
    public ComingSoonActivity get() {
        ComingSoonActivity result = new ComingSoonActivity();
        injectMembers(result);
        return result;
    }

    /**
     * Injects any member fields on the given instance, then the supertype's members.
     */
    @Override
    public void injectMembers(ComingSoonActivity object) {
        // This class's field is set first, then the supertype's fields.
        object.authenticatedWebViewLoader = authenticatedWebViewLoader.get();
        supertype.injectMembers(object);
    }

}
