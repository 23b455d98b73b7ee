/*
 * Supplies DetailsPanelOpeningClickHandlerFactory to the Dagger 1 graph by calling its no-argument
 * constructor. It requests no dependencies, and the false passed to the Binding constructor means
 * each get() returns a new instance rather than a shared singleton.
 */
package com.garvalor.logic;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class DetailsPanelOpeningClickHandlerFactory$$InjectAdapter extends Binding<DetailsPanelOpeningClickHandlerFactory> implements Provider<DetailsPanelOpeningClickHandlerFactory> {
  public DetailsPanelOpeningClickHandlerFactory$$InjectAdapter() {
    super("com.garvalor.logic.DetailsPanelOpeningClickHandlerFactory", "members/com.garvalor.logic.DetailsPanelOpeningClickHandlerFactory", false, DetailsPanelOpeningClickHandlerFactory.class);
  }

  @Override
  public DetailsPanelOpeningClickHandlerFactory get() {
    DetailsPanelOpeningClickHandlerFactory result = new DetailsPanelOpeningClickHandlerFactory();
    return result;
  }
}
