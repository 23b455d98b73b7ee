/*
 * Supplies dependency-injected instances of PMIDSecurityQuestionsPresenter to Dagger's object
 * graph. The linker first calls attach, which requests one binding for each constructor argument
 * and a members binding for the Presenter supertype. getDependencies then reports those bindings
 * so the linker can link them before use. get builds the presenter from the seven constructor
 * bindings, then runs injectMembers to fill the injected fields declared on Presenter. attach must
 * run before get or injectMembers, because every binding field is null until it does.
 */
package com.garvalor.fragments.pmid;

import com.garvalor.net.ServerApi;
import com.garvalor.net.Tracker;
import com.garvalor.services.ExperianPhoneCaller;
import com.garvalor.ui.popups.AlertPopupPresenter;
import com.garvalor.ui.popups.ProgressPopupPresenter;
import com.garvalor.utils.Presenter;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class PMIDSecurityQuestionsPresenter$$InjectAdapter extends Binding<PMIDSecurityQuestionsPresenter> implements Provider<PMIDSecurityQuestionsPresenter>, MembersInjector<PMIDSecurityQuestionsPresenter> {
  /**
   * Each field holds the binding for one constructor argument and is filled by attach; get reads
   * them in the constructor's parameter order.
   */
  private Binding<ForgotPasswordModel> forgotPasswordModel;
  private Binding<Bus> bus;
  private Binding<ServerApi> serverApi;
  private Binding<ExperianPhoneCaller> phoneCaller;
  private Binding<Tracker> tracker;
  private Binding<ProgressPopupPresenter> progressPresenter;
  private Binding<AlertPopupPresenter> alertPresenter;
  /**
   * Binding that injects the fields inherited from Presenter; it is used only for member injection
   * and never to construct an instance.
   */
  private Binding<Presenter> supertype;

  public PMIDSecurityQuestionsPresenter$$InjectAdapter() {
    // The provide key is the class name and the members key has the members/ prefix; the true flag
    // marks the binding as a singleton, matching the @Singleton annotation on the presenter.
    super("com.garvalor.fragments.pmid.PMIDSecurityQuestionsPresenter", "members/com.garvalor.fragments.pmid.PMIDSecurityQuestionsPresenter", true, PMIDSecurityQuestionsPresenter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    forgotPasswordModel = (Binding<ForgotPasswordModel>)linker.requestBinding("com.garvalor.fragments.pmid.ForgotPasswordModel", PMIDSecurityQuestionsPresenter.class, getClass().getClassLoader());
    bus = (Binding<Bus>)linker.requestBinding("com.squareup.otto.Bus", PMIDSecurityQuestionsPresenter.class, getClass().getClassLoader());
    serverApi = (Binding<ServerApi>)linker.requestBinding("com.garvalor.net.ServerApi", PMIDSecurityQuestionsPresenter.class, getClass().getClassLoader());
    phoneCaller = (Binding<ExperianPhoneCaller>)linker.requestBinding("com.garvalor.services.ExperianPhoneCaller", PMIDSecurityQuestionsPresenter.class, getClass().getClassLoader());
    tracker = (Binding<Tracker>)linker.requestBinding("com.garvalor.net.Tracker", PMIDSecurityQuestionsPresenter.class, getClass().getClassLoader());
    progressPresenter = (Binding<ProgressPopupPresenter>)linker.requestBinding("com.garvalor.ui.popups.ProgressPopupPresenter", PMIDSecurityQuestionsPresenter.class, getClass().getClassLoader());
    alertPresenter = (Binding<AlertPopupPresenter>)linker.requestBinding("com.garvalor.ui.popups.AlertPopupPresenter", PMIDSecurityQuestionsPresenter.class, getClass().getClassLoader());
    // Unlike the other requests, this one uses the members/ key, so the linker returns a binding
    // that injects Presenter's fields rather than one that constructs a Presenter.
    supertype = (Binding<Presenter>)linker.requestBinding("members/com.garvalor.utils.Presenter", PMIDSecurityQuestionsPresenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Upon injection, this method will be called to attach all of the
   * dependencies of the bound instance.
   *
   * @param getBindings A set to append with bindings that must be linked.
   * @param injectMembersBindings A set to append with members injecting bindings that must be linked.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(forgotPasswordModel);
    getBindings.add(bus);
    getBindings.add(serverApi);
    getBindings.add(phoneCaller);
    getBindings.add(tracker);
    getBindings.add(progressPresenter);
    getBindings.add(alertPresenter);
    // The supertype binding goes into the members-injection set because it only injects fields and
    // never provides an object.
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns the fully injected instance.
   */
  @Override
  public PMIDSecurityQuestionsPresenter get() {
    PMIDSecurityQuestionsPresenter result = new PMIDSecurityQuestionsPresenter(forgotPasswordModel.get(), bus.get(), serverApi.get(), phoneCaller.get(), tracker.get(), progressPresenter.get(), alertPresenter.get());
    // Inherited fields are injected only after construction, so the constructor cannot rely on
    // them.
    injectMembers(result);
    return result;
  }

  /**
   * Injects the injectable fields of the super type.
   */
  @Override
  public void injectMembers(PMIDSecurityQuestionsPresenter object) {
    supertype.injectMembers(object);
  }
}
