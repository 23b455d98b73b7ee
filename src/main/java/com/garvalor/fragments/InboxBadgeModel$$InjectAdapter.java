package com.garvalor.fragments;

import com.garvalor.logic.TxnStatsModel;
import com.garvalor.model.IdAlertsCounter;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing a method that can be used to inject or provide this
 * type.
 *
 */
public final class InboxBadgeModel$$InjectAdapter extends Binding<InboxBadgeModel> implements Provider<InboxBadgeModel> {
  /**
   * Both dependencies are constructor arguments, not injected fields.
   */
  private Binding<TxnStatsModel> txnStatsModel;
  private Binding<IdAlertsCounter> idAlertsCounter;

  public InboxBadgeModel$$InjectAdapter() {
    super("com.garvalor.fragments.InboxBadgeModel", "members/com.garvalor.fragments.InboxBadgeModel", false, InboxBadgeModel.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    txnStatsModel = (Binding<TxnStatsModel>) linker.requestBinding("com.garvalor.logic.TxnStatsModel", InboxBadgeModel.class, getClass().getClassLoader());
    idAlertsCounter = (Binding<IdAlertsCounter>) linker.requestBinding("com.garvalor.model.IdAlertsCounter", InboxBadgeModel.class, getClass().getClassLoader());
  }

  /**
   * Used internally collect dependencies for the provided, members and
   * injected types.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // These go in the get set, not the members set, because InboxBadgeModel has no injected fields
    // and is built through its @Inject constructor.
    getBindings.add(txnStatsModel);
    getBindings.add(idAlertsCounter);
  }

  /**
   * Returns the fully injected instance.
   */
  @Override
  public InboxBadgeModel get() {
    // Not a singleton, so each get() creates a new model.
    InboxBadgeModel result = new InboxBadgeModel(txnStatsModel.get(), idAlertsCounter.get());
    return result;
  }

}
