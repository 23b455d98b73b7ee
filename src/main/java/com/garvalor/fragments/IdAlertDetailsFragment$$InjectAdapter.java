package com.garvalor.fragments;

import com.garvalor.controllers.IdAlertsController;
import com.garvalor.db.dao.IdAlertDao;
import com.garvalor.logic.UrlGetter;
import com.garvalor.net.ServerApi;
import com.garvalor.net.Tracker;
import com.garvalor.ui.DialogDisplayer;
import com.garvalor.utils.DateFormatter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing a type that can be injected ({@code @Inject}) or
 * provided ({@code @Provides}).  This can be used to create new instances, and
 * perform injection on existing instances.  See the {@link Linker} class
 * for the complete list of features supported by bindings.
 *
 * <p>This class represents both a {@link javax.inject.Provider} and a {@link dagger.MembersInjector} for a
 * given key.  See the {@link Binding} base class for usage information.
 */
public final class IdAlertDetailsFragment$$InjectAdapter extends Binding<IdAlertDetailsFragment> implements Provider<IdAlertDetailsFragment>, MembersInjector<IdAlertDetailsFragment> {
  private Binding<IdAlertDao> idAlertDao;
  private Binding<DateFormatter> dateFormatter;
  private Binding<ServerApi> serverApi;
  private Binding<IdAlertsController> idAlertsController;
  private Binding<DialogDisplayer> dialogDisplayer;
  private Binding<UrlGetter> urlGetter;
  private Binding<Tracker> tracker;
  private Binding<BGBaseFragment> supertype;

  public IdAlertDetailsFragment$$InjectAdapter() {
    // The provide key and members key are the class name; the members key carries a "members/"
    // prefix, and false marks it as not a singleton.
    super("com.garvalor.fragments.IdAlertDetailsFragment", "members/com.garvalor.fragments.IdAlertDetailsFragment", false, IdAlertDetailsFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    idAlertDao = (Binding<IdAlertDao>) linker.requestBinding("com.garvalor.db.dao.IdAlertDao", IdAlertDetailsFragment.class, getClass().getClassLoader());
    dateFormatter = (Binding<DateFormatter>) linker.requestBinding("com.garvalor.utils.DateFormatter", IdAlertDetailsFragment.class, getClass().getClassLoader());
    serverApi = (Binding<ServerApi>) linker.requestBinding("com.garvalor.net.ServerApi", IdAlertDetailsFragment.class, getClass().getClassLoader());
    idAlertsController = (Binding<IdAlertsController>) linker.requestBinding("com.garvalor.controllers.IdAlertsController", IdAlertDetailsFragment.class, getClass().getClassLoader());
    dialogDisplayer = (Binding<DialogDisplayer>) linker.requestBinding("com.garvalor.ui.DialogDisplayer", IdAlertDetailsFragment.class, getClass().getClassLoader());
    urlGetter = (Binding<UrlGetter>) linker.requestBinding("com.garvalor.logic.UrlGetter", IdAlertDetailsFragment.class, getClass().getClassLoader());
    tracker = (Binding<Tracker>) linker.requestBinding("com.garvalor.net.Tracker", IdAlertDetailsFragment.class, getClass().getClassLoader());
    // Requests only the members binding of the supertype, so the base class fields are injected
    // without building a separate BGBaseFragment instance.
    supertype = (Binding<BGBaseFragment>) linker.requestBinding("members/com.garvalor.fragments.BGBaseFragment", IdAlertDetailsFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependencies for this bindings/providers as part
   * of satisfying the dependency graph.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All of these are member injections, which is why getBindings stays empty.
    injectMembersBindings.add(idAlertDao);
    injectMembersBindings.add(dateFormatter);
    injectMembersBindings.add(serverApi);
    injectMembersBindings.add(idAlertsController);
    injectMembersBindings.add(dialogDisplayer);
    injectMembersBindings.add(urlGetter);
    injectMembersBindings.add(tracker);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns the fully provisioned instance satisfying this binding.
   */
  @Override public IdAlertDetailsFragment get() {
    // Built with the no-arg constructor; fields are injected afterwards, not at construction.
    IdAlertDetailsFragment result = new IdAlertDetailsFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying its dependencies.
   */
  @Override public void injectMembers(IdAlertDetailsFragment object) {
    object.idAlertDao = idAlertDao.get();
    object.dateFormatter = dateFormatter.get();
    object.serverApi = serverApi.get();
    object.idAlertsController = idAlertsController.get();
    object.dialogDisplayer = dialogDisplayer.get();
    object.urlGetter = urlGetter.get();
    object.tracker = tracker.get();
    // The supertype runs last, after this class's fields are set.
    supertype.injectMembers(object);
  }

}
