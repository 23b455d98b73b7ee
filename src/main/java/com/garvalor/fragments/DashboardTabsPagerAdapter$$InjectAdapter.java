package com.garvalor.fragments;

import com.garvalor.logic.ExperianUserModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding for {@code com.garvalor.fragments.DashboardTabsPagerAdapter}'s members.
 * <p>
 * Note that this only implements {@link MembersInjector} because the @Inject members of
 * {@code com.garvalor.fragments.DashboardTabsPagerAdapter}
 * have no matching @Inject constructor.
 */
public final class DashboardTabsPagerAdapter$$InjectAdapter extends Binding<DashboardTabsPagerAdapter> implements MembersInjector<DashboardTabsPagerAdapter> {
  /**
   * Binding for the single injected field, set up in attach.
   */
  private Binding<ExperianUserModel> experianUserModel;

  public DashboardTabsPagerAdapter$$InjectAdapter() {
    // The null provider key means this type can only receive members and cannot be built by the
    // graph.
    super(null, "members/com.garvalor.fragments.DashboardTabsPagerAdapter", false, DashboardTabsPagerAdapter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    experianUserModel = (Binding<ExperianUserModel>) linker.requestBinding("com.garvalor.logic.ExperianUserModel", DashboardTabsPagerAdapter.class, getClass().getClassLoader());
  }

  /**
   * Used internally to collect dependencies of @Inject members in this type
   * and its supertype.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Lists the only field binding so the graph can validate it before injection.
    injectMembersBindings.add(experianUserModel);
  }

  /**
   * Injects members on {@code injectMembers}. In this method, the supertypes
   * of {@code injectMembers}' class hierarchy are traversed until {@code java.lang.Object} is reached, 
   * and field bindings and method bindings are called for each type.  
   */
  @Override
  public void injectMembers(DashboardTabsPagerAdapter object) {
    // Called from the adapter's constructor through Injector before setupTabs, so the field is set
    // by the time tabs are chosen.
    object.experianUserModel = experianUserModel.get();
  }
}
