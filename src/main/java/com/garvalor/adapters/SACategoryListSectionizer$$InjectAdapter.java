package com.garvalor.adapters;

import com.garvalor.model.EnabledCategoriesModel;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<SACategoryListSectionizer>} implementation which satisfies
 * Dagger's infrastructure requirements including: - Injecting the
 * SACategoryListSectionizer constructor
 */
public final class SACategoryListSectionizer$$InjectAdapter extends Binding<SACategoryListSectionizer> implements
		Provider<SACategoryListSectionizer> {
	/**
	 * Binding for the single constructor argument.
	 */
	private Binding<EnabledCategoriesModel> enabledCategoriesModel;

	public SACategoryListSectionizer$$InjectAdapter() {
		// Provider key allows constructor injection of the sectionizer.
		super("com.garvalor.adapters.SACategoryListSectionizer",
				"members/com.garvalor.adapters.SACategoryListSectionizer", false, SACategoryListSectionizer.class);
	}

	/**
	 * Used internally link bindings/providers together at runtime.
	 */
	@Override
	public void attach(Linker linker) {
		// The model must be bound in a module for linking to succeed.
		enabledCategoriesModel = (Binding<EnabledCategoriesModel>) linker.requestBinding(
				"com.garvalor.model.EnabledCategoriesModel", SACategoryListSectionizer.class,
				getClass().getClassLoader());
	}

	/**
	 * Returns the binding for the instance's direct dependencies.
	 */
	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		// Needed to call the constructor.
		getBindings.add(enabledCategoriesModel);
	}

	/**
	 * Returns the fully injected instance.
	 */
	@Override
	public SACategoryListSectionizer get() {
		// Each call returns a new sectionizer instance.
		SACategoryListSectionizer result = new SACategoryListSectionizer(enabledCategoriesModel.get());
		return result;
	}

}
