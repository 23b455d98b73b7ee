/*
 * Lets Dagger both construct and inject a CategoryIconLoader. attach resolves bindings for
 * Context, TxnCategoryResource and BGPicasso. get builds an instance with the no-argument
 * constructor and fills its three fields, and injectMembers fills the fields of an existing
 * instance. The singleton flag is false, so each get call creates a new loader.
 */
package com.garvalor.ui.utils;

import android.content.Context;

import com.garvalor.services.BGPicasso;
import com.garvalor.ui.TxnCategoryResource;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A class file that provides the binding and injection support needed for
 * {@link CategoryIconLoader} to be provisioned by Dagger.
 */
public final class CategoryIconLoader$$InjectAdapter extends Binding<CategoryIconLoader> implements Provider<CategoryIconLoader>, MembersInjector<CategoryIconLoader> {
    private Binding<Context> context;
    private Binding<TxnCategoryResource> txnCategoryResource;
    private Binding<BGPicasso> picasso;

    public CategoryIconLoader$$InjectAdapter() {
        super("com.garvalor.ui.utils.CategoryIconLoader", "members/com.garvalor.ui.utils.CategoryIconLoader", false, CategoryIconLoader.class);
    }

    @Override
    public void attach(Linker linker) {
        // Keys are fully qualified type names. attach has to run before get or injectMembers,
        // since the three binding fields are null until then.
        context = (Binding<Context>) linker.requestBinding("android.content.Context", CategoryIconLoader.class, getClass().getClassLoader());
        txnCategoryResource = (Binding<TxnCategoryResource>) linker.requestBinding("com.garvalor.ui.TxnCategoryResource", CategoryIconLoader.class, getClass().getClassLoader());
        picasso = (Binding<BGPicasso>) linker.requestBinding("com.garvalor.services.BGPicasso", CategoryIconLoader.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All three dependencies are listed as member bindings because the loader is filled
        // through fields rather than constructor arguments.
        injectMembersBindings.add(context);
        injectMembersBindings.add(txnCategoryResource);
        injectMembersBindings.add(picasso);
    }

    @Override
    public CategoryIconLoader get() {
        CategoryIconLoader result = new CategoryIconLoader();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(CategoryIconLoader object) {
        // Each field takes whatever its binding supplies at the time of the call.
        object.context = context.get();
        object.txnCategoryResource = txnCategoryResource.get();
        object.picasso = picasso.get();
    }

}
