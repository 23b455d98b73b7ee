package com.garvalor.adapters;

import android.content.Context;

import com.garvalor.db.dao.TxnDao;
import com.garvalor.preferences.ActiveAccountModel;
import com.garvalor.services.CategoryHelper;
import com.garvalor.ui.TxnRowStylerFactory;
import com.garvalor.utils.BGPreferences;
import com.garvalor.utils.DateFormatter;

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
public final class SATxnListAdapter$$InjectAdapter extends Binding<SATxnListAdapter> implements Provider<SATxnListAdapter>, MembersInjector<SATxnListAdapter> {
    private Binding<BGPreferences> prefs;
    private Binding<ActiveAccountModel> activeAccount;
    private Binding<Context> context;
    private Binding<TxnDao> txnDao;
    private Binding<CategoryHelper> categoryHelper;
    private Binding<DateFormatter> dateFormatter;
    private Binding<TxnRowStylerFactory> txnRowStylerFactory;

    public SATxnListAdapter$$InjectAdapter() {
        // It has a provide key because of the no-argument constructor, so get() can build
        // instances.
        super("com.garvalor.adapters.SATxnListAdapter", "members/com.garvalor.adapters.SATxnListAdapter", NOT_SINGLETON, SATxnListAdapter.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        // Each key is the fully qualified class name and has to match the name the graph binds.
        // Moving or renaming a class means regenerating this adapter.
        prefs = (Binding<BGPreferences>) linker.requestBinding("com.garvalor.utils.BGPreferences", SATxnListAdapter.class, getClass().getClassLoader());
        activeAccount = (Binding<ActiveAccountModel>) linker.requestBinding("com.garvalor.preferences.ActiveAccountModel", SATxnListAdapter.class, getClass().getClassLoader());
        context = (Binding<Context>) linker.requestBinding("android.content.Context", SATxnListAdapter.class, getClass().getClassLoader());
        txnDao = (Binding<TxnDao>) linker.requestBinding("com.garvalor.db.dao.TxnDao", SATxnListAdapter.class, getClass().getClassLoader());
        categoryHelper = (Binding<CategoryHelper>) linker.requestBinding("com.garvalor.services.CategoryHelper", SATxnListAdapter.class, getClass().getClassLoader());
        dateFormatter = (Binding<DateFormatter>) linker.requestBinding("com.garvalor.utils.DateFormatter", SATxnListAdapter.class, getClass().getClassLoader());
        txnRowStylerFactory = (Binding<TxnRowStylerFactory>) linker.requestBinding("com.garvalor.ui.TxnRowStylerFactory", SATxnListAdapter.class, getClass().getClassLoader());
    }

    /**
     * Used internally obtain dependency information, such as for cyclical
     * graph detection.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All seven fields are declared as member-injection dependencies, so the graph can check
        // them for cycles.
        injectMembersBindings.add(prefs);
        injectMembersBindings.add(activeAccount);
        injectMembersBindings.add(context);
        injectMembersBindings.add(txnDao);
        injectMembersBindings.add(categoryHelper);
        injectMembersBindings.add(dateFormatter);
        injectMembersBindings.add(txnRowStylerFactory);
    }

    @Override
    public SATxnListAdapter get() {
        // The constructor calls Injector.inject(this) itself, so injectMembers() below assigns all
        // seven fields a second time.
        SATxnListAdapter result = new SATxnListAdapter();
        injectMembers(result);
        return result;
    }

    /**
     * Injects any member fields annotated with @Inject.
     */
    @Override
    public void injectMembers(SATxnListAdapter object) {
        // No supertype call follows, because BaseAdapter has no injected fields. The subclass
        // adapters chain into this method for the inherited fields.
        object.prefs = prefs.get();
        object.activeAccount = activeAccount.get();
        object.context = context.get();
        object.txnDao = txnDao.get();
        object.categoryHelper = categoryHelper.get();
        object.dateFormatter = dateFormatter.get();
        object.txnRowStylerFactory = txnRowStylerFactory.get();
    }
}
