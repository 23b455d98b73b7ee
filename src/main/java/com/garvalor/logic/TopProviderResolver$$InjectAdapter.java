/*
 * Supplies TopProviderResolver to the Dagger graph; get() calls the no-argument constructor and
 * injects nothing.
 */
package com.garvalor.logic;

import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * A binding for {@code com.garvalor.logic.TopProviderResolver}
 */
public final class TopProviderResolver$$InjectAdapter extends Binding<TopProviderResolver> implements Provider<TopProviderResolver> {

  public TopProviderResolver$$InjectAdapter() {
    super("com.garvalor.logic.TopProviderResolver", "members/com.garvalor.logic.TopProviderResolver", false, TopProviderResolver.class);
  }

  @Override
  public TopProviderResolver get() {
    // Each call builds a new instance, which costs little because the resolver keeps its lookup
    // sets in static fields.
    TopProviderResolver result = new TopProviderResolver();
    return result;
  }

}
