/*
 * Dagger binding for the singleton alert-details presenter. attach resolves one binding per
 * constructor dependency, plus a members binding for the Presenter superclass. getDependencies
 * reports those bindings to the graph, and get builds the presenter through its constructor before
 * running the superclass member injection. attach must run before get or injectMembers, because
 * every binding field stays null until then.
 */
package com.garvalor.fragments;

import com.garvalor.adapters.AdapterFactory;
import com.garvalor.controllers.ExperianAlertsController;
import com.garvalor.db.dao.ExperianAlertsDao;
import com.garvalor.net.Tracker;
import com.garvalor.utils.DateFormatter;
import com.garvalor.utils.Presenter;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<ExperianAlertDetailsPresenter>} implementation which satisfies
 * Dagger's required API surface.
 */
public final class ExperianAlertDetailsPresenter$$InjectAdapter extends Binding<ExperianAlertDetailsPresenter>
    implements Provider<ExperianAlertDetailsPresenter>, MembersInjector<ExperianAlertDetailsPresenter> {
  /**
   * Each of these six fields holds the resolved binding for one constructor argument; they are
   * filled in attach and read only in get.
   */
  private Binding<ExperianAlertsDao> experianAlertsDao;
  private Binding<Bus> bus;
  private Binding<ExperianAlertsController> alertsController;
  private Binding<DateFormatter> dateFormatter;
  private Binding<AdapterFactory> adapterFactory;
  private Binding<Tracker> tracker;
  private Binding<Presenter> supertype;

  public ExperianAlertDetailsPresenter$$InjectAdapter() {
    // The two keys name the provided type and its members-only form. The true flag marks the
    // binding as a singleton, matching the presenter's @Singleton annotation, and the class
    // argument records what requires it.
    super("com.garvalor.fragments.ExperianAlertDetailsPresenter", "members/com.garvalor.fragments.ExperianAlertDetailsPresenter", true, ExperianAlertDetailsPresenter.class);
  }

  /**
   * Used internally by Dagger to fetch and wire the dependencies of the
   * object graph.
   */
  @Override
  public void attach(Linker linker) {
    experianAlertsDao = (Binding<ExperianAlertsDao>)linker.requestBinding("com.garvalor.db.dao.ExperianAlertsDao", ExperianAlertDetailsPresenter.class, getClass().getClassLoader());
    bus = (Binding<Bus>)linker.requestBinding("com.squareup.otto.Bus", ExperianAlertDetailsPresenter.class, getClass().getClassLoader());
    alertsController = (Binding<ExperianAlertsController>)linker.requestBinding("com.garvalor.controllers.ExperianAlertsController", ExperianAlertDetailsPresenter.class, getClass().getClassLoader());
    dateFormatter = (Binding<DateFormatter>)linker.requestBinding("com.garvalor.utils.DateFormatter", ExperianAlertDetailsPresenter.class, getClass().getClassLoader());
    adapterFactory = (Binding<AdapterFactory>)linker.requestBinding("com.garvalor.adapters.AdapterFactory", ExperianAlertDetailsPresenter.class, getClass().getClassLoader());
    tracker = (Binding<Tracker>)linker.requestBinding("com.garvalor.net.Tracker", ExperianAlertDetailsPresenter.class, getClass().getClassLoader());
    // The superclass is requested by its members key only, since just its field injection is
    // needed and it is never constructed on its own.
    supertype = (Binding<Presenter>)linker.requestBinding("members/com.garvalor.utils.Presenter", ExperianAlertDetailsPresenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally by Dagger to fetch and wire the dependencies of the
   * object's parent object.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Constructor arguments go in the first set and the superclass field injection in the second,
    // so the graph can check both before any instance is made.
    getBindings.add(experianAlertsDao);
    getBindings.add(bus);
    getBindings.add(alertsController);
    getBindings.add(dateFormatter);
    getBindings.add(adapterFactory);
    getBindings.add(tracker);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully-injected instance of the {@code ExperianAlertDetailsPresenter}.
   */
  @Override
  public ExperianAlertDetailsPresenter get() {
    // Arguments are fetched in the constructor's parameter order, and member injection runs on the
    // new instance before it is returned.
    ExperianAlertDetailsPresenter result = new ExperianAlertDetailsPresenter(experianAlertsDao.get(), bus.get(), alertsController.get(), dateFormatter.get(), adapterFactory.get(), tracker.get());
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance of
   * {@code ExperianAlertDetailsPresenter}.
   */
  @Override
  public void injectMembers(ExperianAlertDetailsPresenter object) {
    supertype.injectMembers(object);
  }

}
