/*
 * Dagger 1 binding for CyberAgentSourceFactory. The factory has no dependencies, so get only calls
 * the constructor, and the false flag means a new instance is made on every request.
 */
package com.garvalor.factories;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class CyberAgentSourceFactory$$InjectAdapter extends Binding<CyberAgentSourceFactory> implements Provider<CyberAgentSourceFactory> {

  public CyberAgentSourceFactory$$InjectAdapter() {
    super("com.garvalor.factories.CyberAgentSourceFactory", "members/com.garvalor.factories.CyberAgentSourceFactory", false, CyberAgentSourceFactory.class);
  }

  @Override public CyberAgentSourceFactory get() {
    CyberAgentSourceFactory result = new CyberAgentSourceFactory();
    return result;
  }
}
