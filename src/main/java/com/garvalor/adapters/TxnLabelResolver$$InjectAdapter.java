/*
 * Dagger binding that can both construct and inject TxnLabelResolver. attach requests the Context
 * binding, and getDependencies reports it. get builds a new instance with the no-argument
 * constructor and then passes it to injectMembers, which sets the context field. attach must run
 * before get or injectMembers.
 */
package com.garvalor.adapters;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class TxnLabelResolver$$InjectAdapter extends Binding<TxnLabelResolver> implements Provider<TxnLabelResolver>, MembersInjector<TxnLabelResolver> {
  private Binding<Context> context;

  public TxnLabelResolver$$InjectAdapter() {
    // Supplying a provide key and true for the singleton flag lets Dagger both provide this type
    // and hold a single instance of it.
    super("com.garvalor.adapters.TxnLabelResolver", "members/com.garvalor.adapters.TxnLabelResolver", true, TxnLabelResolver.class);
  }

  @Override
  public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("android.content.Context", TxnLabelResolver.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(context);
  }

  @Override
  public TxnLabelResolver get() {
    // The constructor called here also calls Injector.inject itself, before injectMembers sets
    // context here.
    TxnLabelResolver result = new TxnLabelResolver();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(TxnLabelResolver object) {
    object.context = context.get();
  }
}
