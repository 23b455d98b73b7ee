/*
 * Binds PackageInfoProvider into the Dagger graph: attach looks up the Context binding,
 * getDependencies reports it as a members dependency, and get builds a new provider and fills its
 * context field. attach must run before get or injectMembers, because until then the context
 * binding is null.
 */
package com.garvalor.utils;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class PackageInfoProvider$$InjectAdapter extends Binding<PackageInfoProvider>
    implements Provider<PackageInfoProvider>, MembersInjector<PackageInfoProvider> {
  private Binding<Context> context;

  public PackageInfoProvider$$InjectAdapter() {
    super("com.garvalor.utils.PackageInfoProvider", "members/com.garvalor.utils.PackageInfoProvider", false,
        PackageInfoProvider.class);
  }

  @Override
  public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("android.content.Context", PackageInfoProvider.class,
        getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(context);
  }

  @Override
  public PackageInfoProvider get() {
    PackageInfoProvider result = new PackageInfoProvider();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(PackageInfoProvider object) {
    // Reads the Context from the linked binding each time a provider is injected.
    object.context = context.get();
  }

}
