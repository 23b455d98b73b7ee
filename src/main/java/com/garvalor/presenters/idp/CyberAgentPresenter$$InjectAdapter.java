/*
 * Builds CyberAgentPresenter instances for the Dagger object graph. The linker first calls attach,
 * which looks up one binding per constructor parameter plus a members binding for the Presenter
 * supertype and stores them in the fields. get and injectMembers read those fields, so they depend
 * on attach having run first. getDependencies reports the same bindings so the graph can be
 * validated and linked. Each get call constructs a presenter from the seven provided values and
 * then injects the supertype's members into it.
 */
package com.garvalor.presenters.idp;

import com.garvalor.adapters.AdapterFactory;
import com.garvalor.factories.ViewFactory;
import com.garvalor.net.ServerApi;
import com.garvalor.net.Tracker;
import com.garvalor.ui.popups.AlertPopupPresenter;
import com.garvalor.ui.popups.ProgressPopupPresenter;
import com.garvalor.utils.Presenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<CyberAgentPresenter>} implementation which
 * injects the annotated constructor {@link CyberAgentPresenter#CyberAgentPresenter},
 * injects the members of the {@code Presenter} supertype and provides the
 * instance as {@code CyberAgentPresenter}.
 */
public final class CyberAgentPresenter$$InjectAdapter extends Binding<CyberAgentPresenter>
    implements Provider<CyberAgentPresenter>, MembersInjector<CyberAgentPresenter> {
  private Binding<ServerApi> serverApi;
  private Binding<ProgressPopupPresenter> progressPresenter;
  private Binding<AlertPopupPresenter> alertPopupPresenter;
  private Binding<AdapterFactory> adapterFactory;
  private Binding<AddEditCyberDialogPresenter> addEditCyberDialogPresenter;
  private Binding<ViewFactory> viewFactory;
  private Binding<Tracker> tracker;
  private Binding<Presenter> supertype;

  public CyberAgentPresenter$$InjectAdapter() {
    // The first key is used to provide the type, and the "members/" key is used to inject into an
    // existing instance; true marks the binding as a singleton, matching the class's @Singleton
    // annotation.
    super("com.garvalor.presenters.idp.CyberAgentPresenter", "members/com.garvalor.presenters.idp.CyberAgentPresenter", true, CyberAgentPresenter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    serverApi = (Binding<ServerApi>) linker.requestBinding("com.garvalor.net.ServerApi", CyberAgentPresenter.class, getClass().getClassLoader());
    progressPresenter = (Binding<ProgressPopupPresenter>) linker.requestBinding("com.garvalor.ui.popups.ProgressPopupPresenter", CyberAgentPresenter.class, getClass().getClassLoader());
    alertPopupPresenter = (Binding<AlertPopupPresenter>) linker.requestBinding("com.garvalor.ui.popups.AlertPopupPresenter", CyberAgentPresenter.class, getClass().getClassLoader());
    adapterFactory = (Binding<AdapterFactory>) linker.requestBinding("com.garvalor.adapters.AdapterFactory", CyberAgentPresenter.class, getClass().getClassLoader());
    addEditCyberDialogPresenter = (Binding<AddEditCyberDialogPresenter>) linker.requestBinding("com.garvalor.presenters.idp.AddEditCyberDialogPresenter", CyberAgentPresenter.class, getClass().getClassLoader());
    viewFactory = (Binding<ViewFactory>) linker.requestBinding("com.garvalor.factories.ViewFactory", CyberAgentPresenter.class, getClass().getClassLoader());
    tracker = (Binding<Tracker>) linker.requestBinding("com.garvalor.net.Tracker", CyberAgentPresenter.class, getClass().getClassLoader());
    // The "members/" key asks for a members injector rather than a provider; the two trailing
    // flags say the supertype need not have injections and may come from a library module.
    supertype = (Binding<Presenter>) linker.requestBinding("members/com.garvalor.utils.Presenter", CyberAgentPresenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Constructor arguments are reported as get-dependencies, while the supertype binding is
    // reported only as a members-injection dependency.
    getBindings.add(serverApi);
    getBindings.add(progressPresenter);
    getBindings.add(alertPopupPresenter);
    getBindings.add(adapterFactory);
    getBindings.add(addEditCyberDialogPresenter);
    getBindings.add(viewFactory);
    getBindings.add(tracker);
    injectMembersBindings.add(supertype);
  }

  @Override
  public CyberAgentPresenter get() {
    // Arguments must follow the constructor's declared parameter order.
    CyberAgentPresenter result = new CyberAgentPresenter(serverApi.get(), progressPresenter.get(), alertPopupPresenter.get(), adapterFactory.get(), addEditCyberDialogPresenter.get(), viewFactory.get(), tracker.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(CyberAgentPresenter object) {
    // Only the Presenter supertype's members are injected here.
    supertype.injectMembers(object);
  }

}
