package com.garvalor.adapters;

import com.garvalor.db.dao.SubcategoryDao;
import com.garvalor.db.dao.TxnDao;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<SACategoryListAdapterModel>} implementation which satisfies
 * Dagger's infrastructure requirements including: - Injecting the
 * SACategoryListAdapterModel constructor
 */
public final class SACategoryListAdapterModel$$InjectAdapter extends Binding<SACategoryListAdapterModel> implements
		Provider<SACategoryListAdapterModel> {
	/**
	 * Bindings for the two constructor arguments.
	 */
	private Binding<TxnDao> txnDao;
	private Binding<SubcategoryDao> subcategoryDao;

	public SACategoryListAdapterModel$$InjectAdapter() {
		// The provider key lets this binding create the model for constructor injection.
		super("com.garvalor.adapters.SACategoryListAdapterModel",
				"members/com.garvalor.adapters.SACategoryListAdapterModel", false,
				SACategoryListAdapterModel.class);
	}

	/**
	 * Used internally link bindings/providers together at runtime.
	 */
	@Override
	public void attach(Linker linker) {
		// Keys must name the exact types bound in the module.
		txnDao = (Binding<TxnDao>) linker.requestBinding("com.garvalor.db.dao.TxnDao",
				SACategoryListAdapterModel.class, getClass().getClassLoader());
		subcategoryDao = (Binding<SubcategoryDao>) linker.requestBinding("com.garvalor.db.dao.SubcategoryDao",
				SACategoryListAdapterModel.class, getClass().getClassLoader());
	}

	/**
	 * Returns the binding for the instance's direct dependencies.
	 */
	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		// Both are needed before the constructor can be called.
		getBindings.add(txnDao);
		getBindings.add(subcategoryDao);
	}

	/**
	 * Returns the fully injected instance.
	 */
	@Override
	public SACategoryListAdapterModel get() {
		// Each call builds a new model instance.
		SACategoryListAdapterModel result = new SACategoryListAdapterModel(txnDao.get(), subcategoryDao.get());
		return result;
	}

}
