/*
 * Dagger binding that creates GcmNotificationService and fills its six package-private fields.
 * attach() resolves each dependency by key. getDependencies() lists them as members-injection
 * needs, since the service has only a no-arg constructor. get() constructs the service and then
 * runs injectMembers(), which copies one instance from each binding into the matching field.
 * Because the fields are package-private, this adapter has to stay in the same package as the
 * service.
 */
package com.garvalor.services;

import com.garvalor.controllers.ExperianAlertsController;
import com.garvalor.net.Tracker;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link GcmNotificationService}.
 */
public final class GcmNotificationService$$InjectAdapter extends Binding<GcmNotificationService>
  implements Provider<GcmNotificationService>, MembersInjector<GcmNotificationService> {
private Binding<GcmWrapper> gcmWrapper;
private Binding<NotificationPresenter> notificationPresenter;
private Binding<Tracker> tracker;
private Binding<ItemNeedsFixingNotifier> itemNeedsFixingNotifier;
private Binding<MetricsTracker> metricsTracker;
private Binding<ExperianAlertsController> experianAlertsController;

public GcmNotificationService$$InjectAdapter() {
  // The second key, prefixed "members/", is the one used when only field injection is requested.
  // The false flag means get() returns a new service each time.
  super("com.garvalor.services.GcmNotificationService", "members/com.garvalor.services.GcmNotificationService", false, GcmNotificationService.class);
}

@Override
public void attach(Linker linker) {
  // Each binding field is null until this runs, and both get() and injectMembers() dereference
  // them.
  gcmWrapper = (Binding<GcmWrapper>) linker.requestBinding("com.garvalor.services.GcmWrapper", GcmNotificationService.class, getClass().getClassLoader());
  notificationPresenter = (Binding<NotificationPresenter>) linker.requestBinding("com.garvalor.services.NotificationPresenter", GcmNotificationService.class, getClass().getClassLoader());
  tracker = (Binding<Tracker>) linker.requestBinding("com.garvalor.net.Tracker", GcmNotificationService.class, getClass().getClassLoader());
  itemNeedsFixingNotifier = (Binding<ItemNeedsFixingNotifier>) linker.requestBinding("com.garvalor.services.ItemNeedsFixingNotifier", GcmNotificationService.class, getClass().getClassLoader());
  metricsTracker = (Binding<MetricsTracker>) linker.requestBinding("com.garvalor.services.MetricsTracker", GcmNotificationService.class, getClass().getClassLoader());
  experianAlertsController = (Binding<ExperianAlertsController>) linker.requestBinding("com.garvalor.controllers.ExperianAlertsController", GcmNotificationService.class, getClass().getClassLoader());
}

@Override
public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
  // getBindings stays empty because construction needs nothing; all six dependencies are consumed
  // by injectMembers().
  injectMembersBindings.add(gcmWrapper);
  injectMembersBindings.add(notificationPresenter);
  injectMembersBindings.add(tracker);
  injectMembersBindings.add(itemNeedsFixingNotifier);
  injectMembersBindings.add(metricsTracker);
  injectMembersBindings.add(experianAlertsController);
}

@Override
public GcmNotificationService get() {
  // The fields are set only after construction, so the constructor itself cannot rely on the
  // injected values set here.
  GcmNotificationService result = new GcmNotificationService();
  injectMembers(result);
  return result;
}

@Override
public void injectMembers(GcmNotificationService object) {
  // Each get() call may return a fresh or shared object, depending on how that dependency's own
  // binding is scoped.
  object.gcmWrapper = gcmWrapper.get();
  object.notificationPresenter = notificationPresenter.get();
  object.tracker = tracker.get();
  object.itemNeedsFixingNotifier = itemNeedsFixingNotifier.get();
  object.metricsTracker = metricsTracker.get();
  object.experianAlertsController = experianAlertsController.get();
}

}
