/*
 * Dagger binding that builds and injects the tabs presenter. attach asks the linker for the five
 * constructor bindings and for the members binding of the Presenter superclass. getDependencies
 * reports the five as get dependencies and the superclass as a members dependency. get builds the
 * presenter from the five current values and then runs superclass member injection. attach has to
 * run before get or injectMembers, because every binding field stays null until then.
 */
package com.garvalor.presenters.idp;

import com.garvalor.factories.CyberAgentModelFactory;
import com.garvalor.factories.CyberAgentSourceFactory;
import com.garvalor.factories.CyberAgentTabIconFactory;
import com.garvalor.factories.ViewFactory;
import com.garvalor.utils.Presenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link com.garvalor.presenters.idp.CyberAgentTabsPresenter CyberAgentTabsPresenter}.
 */
public final class CyberAgentTabsPresenter$$InjectAdapter extends Binding<CyberAgentTabsPresenter> implements Provider<CyberAgentTabsPresenter>, MembersInjector<CyberAgentTabsPresenter> {
  private Binding<CyberAgentPresenter> cyberAgentPresenter;
  private Binding<CyberAgentModelFactory> modelFactory;
  private Binding<CyberAgentSourceFactory> sourceFactory;
  private Binding<ViewFactory> viewFactory;
  private Binding<CyberAgentTabIconFactory> iconFactory;
  private Binding<Presenter> supertype;

  public CyberAgentTabsPresenter$$InjectAdapter() {
    // The provide key and the members key name the same class, and the third argument marks the
    // binding as a singleton, matching the @Singleton annotation on the class.
    super("com.garvalor.presenters.idp.CyberAgentTabsPresenter", "members/com.garvalor.presenters.idp.CyberAgentTabsPresenter", true, CyberAgentTabsPresenter.class);
  }

  @Override
  public void attach(Linker linker) {
    cyberAgentPresenter = (Binding<CyberAgentPresenter>) linker.requestBinding("com.garvalor.presenters.idp.CyberAgentPresenter", CyberAgentTabsPresenter.class, getClass().getClassLoader());
    modelFactory = (Binding<CyberAgentModelFactory>) linker.requestBinding("com.garvalor.factories.CyberAgentModelFactory", CyberAgentTabsPresenter.class, getClass().getClassLoader());
    sourceFactory = (Binding<CyberAgentSourceFactory>) linker.requestBinding("com.garvalor.factories.CyberAgentSourceFactory", CyberAgentTabsPresenter.class, getClass().getClassLoader());
    viewFactory = (Binding<ViewFactory>) linker.requestBinding("com.garvalor.factories.ViewFactory", CyberAgentTabsPresenter.class, getClass().getClassLoader());
    iconFactory = (Binding<CyberAgentTabIconFactory>) linker.requestBinding("com.garvalor.factories.CyberAgentTabIconFactory", CyberAgentTabsPresenter.class, getClass().getClassLoader());
    // The members key resolves only the superclass's injectable fields, and the two extra flags
    // tell the linker that Presenter need not declare any injections of its own.
    supertype = (Binding<Presenter>) linker.requestBinding("members/com.garvalor.utils.Presenter", CyberAgentTabsPresenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(cyberAgentPresenter);
    getBindings.add(modelFactory);
    getBindings.add(sourceFactory);
    getBindings.add(viewFactory);
    getBindings.add(iconFactory);
    injectMembersBindings.add(supertype);
  }

  @Override
  public CyberAgentTabsPresenter get() {
    // Superclass members are injected only after the constructor returns, so those fields are
    // still unset while the constructor runs.
    CyberAgentTabsPresenter result = new CyberAgentTabsPresenter(cyberAgentPresenter.get(), modelFactory.get(), sourceFactory.get(), viewFactory.get(), iconFactory.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(CyberAgentTabsPresenter object) {
    // Only superclass fields are injected here, because all of this class's own dependencies
    // arrive through the constructor in get.
    supertype.injectMembers(object);
  }

}
