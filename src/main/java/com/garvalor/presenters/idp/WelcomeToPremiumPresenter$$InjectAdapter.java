/*
 * Registers WelcomeToPremiumPresenter as a Dagger 1 singleton built from an IDPMembershipModel.
 * attach resolves that model and the Presenter members injector, getDependencies reports both for
 * validation, and get() constructs the presenter and then injects its superclass fields.
 */
package com.garvalor.presenters.idp;

import com.garvalor.model.IDPMembershipModel;
import com.garvalor.utils.Presenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class WelcomeToPremiumPresenter$$InjectAdapter extends Binding<WelcomeToPremiumPresenter> implements Provider<WelcomeToPremiumPresenter>, MembersInjector<WelcomeToPremiumPresenter> {
  private Binding<IDPMembershipModel> membershipModel;
  private Binding<Presenter> supertype;

  public WelcomeToPremiumPresenter$$InjectAdapter() {
    // The true flag makes the graph hand out one shared presenter instance.
    super("com.garvalor.presenters.idp.WelcomeToPremiumPresenter", "members/com.garvalor.presenters.idp.WelcomeToPremiumPresenter", true, WelcomeToPremiumPresenter.class);
  }

  @Override
  public void attach(Linker linker) {
    membershipModel = (Binding<IDPMembershipModel>) linker.requestBinding("com.garvalor.model.IDPMembershipModel", WelcomeToPremiumPresenter.class, getClass().getClassLoader());
    supertype = (Binding<Presenter>) linker.requestBinding("members/com.garvalor.utils.Presenter", WelcomeToPremiumPresenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(membershipModel);
    injectMembersBindings.add(supertype);
  }

  @Override
  public WelcomeToPremiumPresenter get() {
    // The model comes from its own binding, so the presenter shares whatever instance that binding
    // supplies.
    WelcomeToPremiumPresenter result = new WelcomeToPremiumPresenter(membershipModel.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(WelcomeToPremiumPresenter object) {
    supertype.injectMembers(object);
  }

}
