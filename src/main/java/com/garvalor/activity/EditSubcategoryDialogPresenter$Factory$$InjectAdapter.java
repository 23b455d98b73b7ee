package com.garvalor.activity;

import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * A {@code Binding<EditSubcategoryDialogPresenter$Factory>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 *
 * <ul>
 * <li>Implementing Provider&lt;EditSubcategoryDialogPresenter$Factory&gt;, the type that @Inject EditSubcategoryDialogPresenter$Factory
 * members will depend on.
 * </ul>
 *
 * @see EditSubcategoryDialogPresenter.Factory
 */
public final class EditSubcategoryDialogPresenter$Factory$$InjectAdapter extends Binding<EditSubcategoryDialogPresenter.Factory>
    implements Provider<EditSubcategoryDialogPresenter.Factory>
{

    public EditSubcategoryDialogPresenter$Factory$$InjectAdapter() {
        // false means not a singleton, so each get() builds a new Factory.
        super("com.garvalor.activity.EditSubcategoryDialogPresenter$Factory", "members/com.garvalor.activity.EditSubcategoryDialogPresenter$Factory", false, EditSubcategoryDialogPresenter.Factory.class);
    }

    @Override
    public EditSubcategoryDialogPresenter.Factory get() {
        // No injectMembers call is needed because Factory declares no injected members.
        EditSubcategoryDialogPresenter.Factory result = new EditSubcategoryDialogPresenter.Factory();
        return result;
    }

}
