package com.garvalor.fragments.pmid;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Members-only adapter: the view is built by layout inflation, so this fills fields and never
 * constructs one.
 */
public final class PMIDSecurityQuestionsView$$InjectAdapter extends Binding<PMIDSecurityQuestionsView> implements MembersInjector<PMIDSecurityQuestionsView> {
  private Binding<PMIDSecurityQuestionsPresenter> presenter;

  public PMIDSecurityQuestionsView$$InjectAdapter() {
    // A null provide key means this binding injects members into an existing object and cannot
    // create the view itself.
    super(null, "members/com.garvalor.fragments.pmid.PMIDSecurityQuestionsView", false, PMIDSecurityQuestionsView.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    presenter = (Binding<PMIDSecurityQuestionsPresenter>)linker.requestBinding("com.garvalor.fragments.pmid.PMIDSecurityQuestionsPresenter", PMIDSecurityQuestionsView.class, getClass().getClassLoader());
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
    // The presenter is registered as a members dependency because the view only receives it by
    // field injection.
    injectMembersBindings.add(presenter);
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance.
   */
  @Override
  public void injectMembers(PMIDSecurityQuestionsView object) {
    // Each call takes the presenter from its singleton binding, so every view gets the same
    // instance.
    object.presenter = presenter.get();
  }
}
