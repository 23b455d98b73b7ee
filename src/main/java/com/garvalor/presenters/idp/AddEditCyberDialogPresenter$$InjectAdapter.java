/*
 * Provides AddEditCyberDialogPresenter instances and member injection to Dagger 1's object graph.
 * The linker calls attach to obtain the Presenter superclass members binding, and getDependencies
 * reports it. get then builds the presenter with its no-argument constructor and injects the
 * inherited members through that binding. attach must therefore run before get or injectMembers,
 * because both use the supertype field that attach fills.
 */
package com.garvalor.presenters.idp;

import com.garvalor.utils.Presenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class AddEditCyberDialogPresenter$$InjectAdapter extends Binding<AddEditCyberDialogPresenter> implements Provider<AddEditCyberDialogPresenter>, MembersInjector<AddEditCyberDialogPresenter> {
    private Binding<Presenter> supertype;

    public AddEditCyberDialogPresenter$$InjectAdapter() {
        // The provide key and the "members/" key register this adapter both for supplying
        // instances and for member injection, and the true flag matches the class's @Singleton.
        super("com.garvalor.presenters.idp.AddEditCyberDialogPresenter", "members/com.garvalor.presenters.idp.AddEditCyberDialogPresenter", true, AddEditCyberDialogPresenter.class);
    }
    @Override
    public void attach(Linker linker) {
        // The "members/" prefix asks only for the superclass's members binding, which injects
        // fields declared in Presenter.
        supertype = (Binding<Presenter>) linker.requestBinding("members/com.garvalor.utils.Presenter", AddEditCyberDialogPresenter.class, getClass().getClassLoader(), false, true);
    }
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Only a members-injection dependency is reported, because the constructor takes no
        // arguments.
        injectMembersBindings.add(supertype);
    }
    @Override
    public AddEditCyberDialogPresenter get() {
        AddEditCyberDialogPresenter result = new AddEditCyberDialogPresenter();
        injectMembers(result);
        return result;
    }
    @Override
    public void injectMembers(AddEditCyberDialogPresenter object) {
        supertype.injectMembers(object);
    }
}
