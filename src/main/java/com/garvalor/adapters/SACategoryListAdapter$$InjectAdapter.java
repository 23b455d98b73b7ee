/*
 * Dagger provider that builds SACategoryListAdapter through its @Inject constructor. attach looks
 * up bindings for the four constructor arguments, and getDependencies reports them as needed for
 * construction. get reads each binding and passes the values in constructor order, creating a new
 * adapter on each call.
 */
package com.garvalor.adapters;

import android.content.Context;

import com.garvalor.preferences.ActiveAccountModel;
import com.garvalor.utils.BGPreferences;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<SACategoryListAdapter>} implementation which satisfies
 * Dagger's infrastructure requirements including: - Injecting the
 * SACategoryListAdapter constructor
 */
public final class SACategoryListAdapter$$InjectAdapter extends Binding<SACategoryListAdapter> implements
		Provider<SACategoryListAdapter> {
	private Binding<BGPreferences> prefs;
	private Binding<Context> context;
	private Binding<SACategoryListAdapterModel> adapterModel;
	private Binding<ActiveAccountModel> activeAccount;

	public SACategoryListAdapter$$InjectAdapter() {
		// Giving the class name as the provide key lets this binding create instances, unlike a
		// members-only binding; false marks it as not a singleton.
		super("com.garvalor.adapters.SACategoryListAdapter", "members/com.garvalor.adapters.SACategoryListAdapter",
				false, SACategoryListAdapter.class);
	}

	/**
	 * Used internally link bindings/providers together at runtime.
	 */
	@Override
	public void attach(Linker linker) {
		prefs = (Binding<BGPreferences>) linker.requestBinding("com.garvalor.utils.BGPreferences",
				SACategoryListAdapter.class, getClass().getClassLoader());
		context = (Binding<Context>) linker
				.requestBinding("android.content.Context", SACategoryListAdapter.class, getClass().getClassLoader());
		adapterModel = (Binding<SACategoryListAdapterModel>) linker.requestBinding(
				"com.garvalor.adapters.SACategoryListAdapterModel", SACategoryListAdapter.class,
				getClass().getClassLoader());
		activeAccount = (Binding<ActiveAccountModel>) linker.requestBinding(
				"com.garvalor.preferences.ActiveAccountModel", SACategoryListAdapter.class,
				getClass().getClassLoader());
	}

	/**
	 * Returns the binding for the instance's direct dependencies.
	 */
	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		// These go into getBindings because their values are needed to call the constructor, not
		// to fill fields afterwards.
		getBindings.add(prefs);
		getBindings.add(context);
		getBindings.add(adapterModel);
		getBindings.add(activeAccount);
	}

	/**
	 * Returns the fully injected instance.
	 */
	@Override
	public SACategoryListAdapter get() {
		// Argument order must match the constructor: prefs, context, adapter model, then active
		// account.
		SACategoryListAdapter result = new SACategoryListAdapter(prefs.get(), context.get(), adapterModel.get(),
				activeAccount.get());
		return result;
	}

}
