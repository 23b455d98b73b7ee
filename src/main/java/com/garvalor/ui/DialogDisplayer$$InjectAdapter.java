/*
 * Lets the Dagger object graph build and fill DialogDisplayer objects. attach must run first to
 * resolve the IntentFactory binding, which get and injectMembers then read; get builds the object
 * with the no-argument constructor and then sets its field through injectMembers.
 */
package com.garvalor.ui;

import com.garvalor.utils.IntentFactory;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class DialogDisplayer$$InjectAdapter extends Binding<DialogDisplayer> implements Provider<DialogDisplayer>, MembersInjector<DialogDisplayer> {
  private Binding<IntentFactory> intentFactory;

  public DialogDisplayer$$InjectAdapter() {
    super("com.garvalor.ui.DialogDisplayer", "members/com.garvalor.ui.DialogDisplayer", false, DialogDisplayer.class);
  }

  @Override
  public void attach(Linker linker) {
    intentFactory = (Binding<IntentFactory>) linker.requestBinding("com.garvalor.utils.IntentFactory", DialogDisplayer.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // IntentFactory goes in the members set because it reaches DialogDisplayer through a field,
    // not a constructor argument.
    injectMembersBindings.add(intentFactory);
  }

  @Override
  public DialogDisplayer get() {
    DialogDisplayer result = new DialogDisplayer();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(DialogDisplayer object) {
    object.intentFactory = intentFactory.get();
  }

}
