/*
 * Wires PMIDResetPasswordPresenter into the Dagger object graph. attach() looks up one binding for
 * each of the six constructor arguments, plus the members binding of the Presenter superclass, and
 * getDependencies() reports them to the linker. get() builds the presenter through its constructor
 * and then runs superclass member injection. The linker must call attach() before get() or
 * injectMembers(), because both use the bindings that attach() stores.
 */
package com.garvalor.fragments.pmid;

import com.garvalor.net.ServerApi;
import com.garvalor.net.Tracker;
import com.garvalor.preferences.UserUtils;
import com.garvalor.services.ExperianPhoneCaller;
import com.garvalor.utils.Presenter;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class PMIDResetPasswordPresenter$$InjectAdapter extends Binding<PMIDResetPasswordPresenter> implements Provider<PMIDResetPasswordPresenter>, MembersInjector<PMIDResetPasswordPresenter> {
  private Binding<ForgotPasswordModel> forgotPasswordModel;
  private Binding<Bus> bus;
  private Binding<Tracker> tracker;
  private Binding<ServerApi> serverApi;
  private Binding<UserUtils> userUtils;
  private Binding<ExperianPhoneCaller> phoneCaller;
  private Binding<Presenter> supertype;

  public PMIDResetPasswordPresenter$$InjectAdapter() {
    // Registers both a provide key and a members key. The true flag marks the binding as a
    // singleton, matching the class's @Singleton, so the graph hands out one shared presenter.
    super("com.garvalor.fragments.pmid.PMIDResetPasswordPresenter", "members/com.garvalor.fragments.pmid.PMIDResetPasswordPresenter", true, PMIDResetPasswordPresenter.class);
  }

  @Override
  public void attach(Linker linker) {
    forgotPasswordModel = (Binding<ForgotPasswordModel>) linker.requestBinding("com.garvalor.fragments.pmid.ForgotPasswordModel", PMIDResetPasswordPresenter.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", PMIDResetPasswordPresenter.class, getClass().getClassLoader());
    tracker = (Binding<Tracker>) linker.requestBinding("com.garvalor.net.Tracker", PMIDResetPasswordPresenter.class, getClass().getClassLoader());
    serverApi = (Binding<ServerApi>) linker.requestBinding("com.garvalor.net.ServerApi", PMIDResetPasswordPresenter.class, getClass().getClassLoader());
    userUtils = (Binding<UserUtils>) linker.requestBinding("com.garvalor.preferences.UserUtils", PMIDResetPasswordPresenter.class, getClass().getClassLoader());
    phoneCaller = (Binding<ExperianPhoneCaller>) linker.requestBinding("com.garvalor.services.ExperianPhoneCaller", PMIDResetPasswordPresenter.class, getClass().getClassLoader());
    // The superclass is requested only for members injection. The two extra flags let it have no
    // injectable members and come from a library.
    supertype = (Binding<Presenter>) linker.requestBinding("members/com.garvalor.utils.Presenter", PMIDResetPasswordPresenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Constructor arguments go into getBindings and the superclass goes into
    // injectMembersBindings, matching how get() and injectMembers() use each of them.
    getBindings.add(forgotPasswordModel);
    getBindings.add(bus);
    getBindings.add(tracker);
    getBindings.add(serverApi);
    getBindings.add(userUtils);
    getBindings.add(phoneCaller);
    injectMembersBindings.add(supertype);
  }

  @Override
  public PMIDResetPasswordPresenter get() {
    // The arguments must stay in the constructor's parameter order. Each dependency is resolved
    // from its binding at the moment get() runs.
    PMIDResetPasswordPresenter result = new PMIDResetPasswordPresenter(forgotPasswordModel.get(), bus.get(), tracker.get(), serverApi.get(), userUtils.get(), phoneCaller.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(PMIDResetPasswordPresenter object) {
    // The presenter declares no @Inject fields of its own, so member injection is handed entirely
    // to the Presenter superclass binding.
    supertype.injectMembers(object);
  }
}
