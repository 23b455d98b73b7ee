/*
 * Dagger 1 binding for AddCardFlowManager, which has no injected members, so get just calls the
 * constructor.
 */
package com.garvalor.services;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class AddCardFlowManager$$InjectAdapter extends Binding<AddCardFlowManager> implements Provider<AddCardFlowManager> {

  public AddCardFlowManager$$InjectAdapter() {
    // The false argument makes this binding unscoped, so each get returns a new instance.
    super("com.garvalor.services.AddCardFlowManager", "members/com.garvalor.services.AddCardFlowManager", false, AddCardFlowManager.class);
  }

  @Override
  public AddCardFlowManager get() {
    AddCardFlowManager result = new AddCardFlowManager();
    return result;
  }

}
