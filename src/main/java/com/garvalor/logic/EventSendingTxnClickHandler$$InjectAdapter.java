/*
 * Builds EventSendingTxnClickHandler for Dagger 1 and injects its Bus. attach() must run first to
 * resolve the Bus binding; after that, get() constructs a handler and injectMembers() assigns the
 * bus to it.
 */
package com.garvalor.logic;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class EventSendingTxnClickHandler$$InjectAdapter extends Binding<EventSendingTxnClickHandler> implements Provider<EventSendingTxnClickHandler>, MembersInjector<EventSendingTxnClickHandler> {
  private Binding<Bus> bus;

  public EventSendingTxnClickHandler$$InjectAdapter() {
    super("com.garvalor.logic.EventSendingTxnClickHandler", "members/com.garvalor.logic.EventSendingTxnClickHandler", false, EventSendingTxnClickHandler.class);
  }

  @Override
  public void attach(Linker linker) {
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", EventSendingTxnClickHandler.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The Bus is reported as a members dependency because the handler takes it through a field
    // rather than a constructor argument, so graph validation checks that some module provides a
    // Bus.
    injectMembersBindings.add(bus);
  }

  @Override
  public EventSendingTxnClickHandler get() {
    EventSendingTxnClickHandler result = new EventSendingTxnClickHandler();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(EventSendingTxnClickHandler object) {
    object.bus = bus.get();
  }
}
