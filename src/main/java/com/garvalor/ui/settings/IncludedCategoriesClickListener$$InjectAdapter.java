/*
 * Lets Dagger fill the injected fields of an IncludedCategoriesClickListener that was built with
 * its own constructor. attach looks up the CategoriesListWidgetFactory binding and the members
 * binding of the parent class. injectMembers sets the field, then runs the parent's member
 * injection. The provide key is null, so Dagger can inject an existing instance but never
 * construct one.
 */
package com.garvalor.ui.settings;

import com.garvalor.factories.CategoriesListWidgetFactory;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A class file that provides the binding and injection support needed for
 * {@link IncludedCategoriesClickListener} to be provisioned by Dagger.
 */
public final class IncludedCategoriesClickListener$$InjectAdapter extends Binding<IncludedCategoriesClickListener> implements MembersInjector<IncludedCategoriesClickListener> {
    private Binding<CategoriesListWidgetFactory> categoriesListWidgetFactory;
    private Binding<BasePrefClickListener> supertype;

    public IncludedCategoriesClickListener$$InjectAdapter() {
        super(null, "members/com.garvalor.ui.settings.IncludedCategoriesClickListener", false, IncludedCategoriesClickListener.class);
    }

    @Override
    public void attach(Linker linker) {
        categoriesListWidgetFactory = (Binding<CategoriesListWidgetFactory>) linker.requestBinding("com.garvalor.factories.CategoriesListWidgetFactory", IncludedCategoriesClickListener.class, getClass().getClassLoader());
        // The extra false and true flags accept a parent without injectable members and mark the
        // binding as a library one, so it is not reported when unused.
        supertype = (Binding<BasePrefClickListener>) linker.requestBinding("members/com.garvalor.ui.settings.BasePrefClickListener", IncludedCategoriesClickListener.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both go into the members set; the getBindings set is left untouched, as there is no
        // provider side.
        injectMembersBindings.add(categoriesListWidgetFactory);
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(IncludedCategoriesClickListener object) {
        object.categoriesListWidgetFactory = categoriesListWidgetFactory.get();
        // Delegates to the parent's binding so that any members declared on BasePrefClickListener
        // are filled too.
        supertype.injectMembers(object);
    }

}
