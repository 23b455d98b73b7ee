/*
 * Dagger 1 binding for CyberAgentTabIconFactory. The class has no injected dependencies, so get
 * just constructs it, and the false flag gives a new instance on every request.
 */
package com.garvalor.factories;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class CyberAgentTabIconFactory$$InjectAdapter extends Binding<CyberAgentTabIconFactory> implements Provider<CyberAgentTabIconFactory> {

  public CyberAgentTabIconFactory$$InjectAdapter() {
    super("com.garvalor.factories.CyberAgentTabIconFactory", "members/com.garvalor.factories.CyberAgentTabIconFactory", false, CyberAgentTabIconFactory.class);
  }

  @Override public CyberAgentTabIconFactory get() {
    CyberAgentTabIconFactory result = new CyberAgentTabIconFactory();
    return result;
  }
}
