/*
 * Lets Dagger 1 create EventSendingIdAlertClickHandler instances and set their Bus field. It uses
 * the same attach, getDependencies, get and injectMembers sequence as the other click-handler
 * adapters, with the Bus as the only dependency.
 */
package com.garvalor.logic;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class EventSendingIdAlertClickHandler$$InjectAdapter extends Binding<EventSendingIdAlertClickHandler> implements Provider<EventSendingIdAlertClickHandler>, MembersInjector<EventSendingIdAlertClickHandler> {
  private Binding<Bus> bus;

  public EventSendingIdAlertClickHandler$$InjectAdapter() {
    // The first key lets the graph construct the handler, and the members key lets an existing
    // handler be injected. False gives a new handler on every request.
    super("com.garvalor.logic.EventSendingIdAlertClickHandler", "members/com.garvalor.logic.EventSendingIdAlertClickHandler", false, EventSendingIdAlertClickHandler.class);
  }

  @Override
  public void attach(Linker linker) {
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", EventSendingIdAlertClickHandler.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(bus);
  }

  @Override
  public EventSendingIdAlertClickHandler get() {
    EventSendingIdAlertClickHandler result = new EventSendingIdAlertClickHandler();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(EventSendingIdAlertClickHandler object) {
    object.bus = bus.get();
  }
}
