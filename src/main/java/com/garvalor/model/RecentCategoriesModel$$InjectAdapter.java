/*
 * Dagger binding that builds RecentCategoriesModel by passing the resolved BGPreferences binding
 * to its constructor.
 */
package com.garvalor.model;

import com.garvalor.utils.BGPreferences;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class RecentCategoriesModel$$InjectAdapter extends Binding<RecentCategoriesModel> implements Provider<RecentCategoriesModel> {
    private Binding<BGPreferences> prefs;

    public RecentCategoriesModel$$InjectAdapter() {
        // true marks the binding as singleton, matching the @Singleton annotation on the class, so
        // the graph keeps one shared instance.
        super("com.garvalor.model.RecentCategoriesModel", "members/com.garvalor.model.RecentCategoriesModel", true, RecentCategoriesModel.class);
    }

    public void attach(Linker linker) {
        this.prefs = (Binding) linker.requestBinding("com.garvalor.utils.BGPreferences", RecentCategoriesModel.class, getClass().getClassLoader());
    }

    /**
     * prefs is a constructor argument, hence getBindings rather than the members set.
     */
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(this.prefs);
    }

    public RecentCategoriesModel get() {
        return new RecentCategoriesModel(this.prefs.get());
    }
}
