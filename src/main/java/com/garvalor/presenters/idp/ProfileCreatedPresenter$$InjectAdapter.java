/*
 * Registers ProfileCreatedPresenter with the Dagger 1 graph as a singleton built from one
 * ProgressPopupPresenter. attach resolves that dependency and the Presenter members injector, and
 * get() constructs the presenter and then injects the superclass members.
 */
package com.garvalor.presenters.idp;

import com.garvalor.ui.popups.ProgressPopupPresenter;
import com.garvalor.utils.Presenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ProfileCreatedPresenter$$InjectAdapter extends Binding<ProfileCreatedPresenter> implements Provider<ProfileCreatedPresenter>, MembersInjector<ProfileCreatedPresenter> {
  private Binding<ProgressPopupPresenter> progressPopupPresenter;
  private Binding<Presenter> supertype;

  public ProfileCreatedPresenter$$InjectAdapter() {
    // The true flag marks the binding as a singleton, matching the class's @Singleton annotation.
    super("com.garvalor.presenters.idp.ProfileCreatedPresenter", "members/com.garvalor.presenters.idp.ProfileCreatedPresenter", true, ProfileCreatedPresenter.class);
  }

  @Override
  public void attach(Linker linker) {
    progressPopupPresenter = (Binding<ProgressPopupPresenter>) linker.requestBinding("com.garvalor.ui.popups.ProgressPopupPresenter", ProfileCreatedPresenter.class, getClass().getClassLoader());
    // The "members/" key requests only an injector for Presenter's fields, used after
    // construction.
    supertype = (Binding<Presenter>) linker.requestBinding("members/com.garvalor.utils.Presenter", ProfileCreatedPresenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(progressPopupPresenter);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ProfileCreatedPresenter get() {
    // Construction and member injection happen in that order, so superclass fields are filled in
    // only after the constructor returns.
    ProfileCreatedPresenter result = new ProfileCreatedPresenter(progressPopupPresenter.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ProfileCreatedPresenter object) {
    supertype.injectMembers(object);
  }

}
