/*
 * Lets Dagger 1 build EventSendingExperianAlertClickHandler and fill its one Bus field. attach()
 * looks up the Bus binding, getDependencies() lists it as a member dependency, and get()
 * constructs the handler and then assigns the Bus.
 */
package com.garvalor.logic;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class EventSendingExperianAlertClickHandler$$InjectAdapter extends Binding<EventSendingExperianAlertClickHandler> implements Provider<EventSendingExperianAlertClickHandler>, MembersInjector<EventSendingExperianAlertClickHandler> {
  private Binding<Bus> bus;

  public EventSendingExperianAlertClickHandler$$InjectAdapter() {
    // False means the result is not cached, so each get() yields a separate handler, although
    // every handler receives whatever Bus the graph provides.
    super("com.garvalor.logic.EventSendingExperianAlertClickHandler", "members/com.garvalor.logic.EventSendingExperianAlertClickHandler", false, EventSendingExperianAlertClickHandler.class);
  }

  @Override
  public void attach(Linker linker) {
    // The key is the Otto Bus class name, so whichever module binds that type decides which bus
    // the click events go to.
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", EventSendingExperianAlertClickHandler.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(bus);
  }

  @Override
  public EventSendingExperianAlertClickHandler get() {
    EventSendingExperianAlertClickHandler result = new EventSendingExperianAlertClickHandler();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(EventSendingExperianAlertClickHandler object) {
    object.bus = bus.get();
  }
}
