package com.garvalor.fragments;

import com.garvalor.factories.FieldHolderFactory;
import com.garvalor.model.IDPMembershipModel;
import com.garvalor.net.Tracker;
import com.garvalor.services.PaymentService;
import com.garvalor.ui.ActionBarDisplayer;
import com.garvalor.ui.DialogDisplayer;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Binding<T> represents a method to acquire a graph of objects. In this case, we acquire a
 * PaymentFragment by satisfying all of its dependencies.
 *
 * This binding is a {@link Provider} (because the {@link #get} method returns a value) and it
 * is a {@link MembersInjector} (because the {@link #injectMembers} method injects members of an
 * instance of PaymentFragment).
 */
public final class PaymentFragment$$InjectAdapter extends Binding<PaymentFragment>
    implements Provider<PaymentFragment>, MembersInjector<PaymentFragment> {

  private Binding<FragmentFactory> fragmentFactory;
  private Binding<FieldHolderFactory> fieldHolderFactory;
  private Binding<IDPMembershipModel> idpMembershipModel;
  private Binding<PaymentService> paymentService;
  private Binding<DialogDisplayer> dialogDisplayer;
  private Binding<DialogFragmentDisplayer> dialogFragmentDisplayer;
  private Binding<ActionBarDisplayer> actionBarDisplayer;
  private Binding<Tracker> tracker;

  /**
   * Used only to inject the fields declared on BGBaseFragment, hence its "members/" key.
   */
  private Binding<BGBaseFragment> supertype;

  public PaymentFragment$$InjectAdapter() {
    // First comes the key used to provide a fragment, then the key used to inject an existing one.
    // false makes it non-singleton, so each get() builds a new fragment.
    super("com.garvalor.fragments.PaymentFragment", "members/com.garvalor.fragments.PaymentFragment", false, PaymentFragment.class);
  }

  /**
   * Requests a binding for each injected field of PaymentFragment and for the members of its
   * supertype.
   */
  @SuppressWarnings("unchecked") // Casting is safe as long T in Binding<T> == injected object type.
  @Override
  public void attach(Linker linker) {
    // Each key string must name the same type as its field. The cast is unchecked, so a mismatch
    // shows up only when injectMembers assigns the value.
    fragmentFactory = (Binding<FragmentFactory>)linker.requestBinding(
            "com.garvalor.fragments.FragmentFactory", PaymentFragment.class, getClass().getClassLoader());
    fieldHolderFactory = (Binding<FieldHolderFactory>)linker.requestBinding(
            "com.garvalor.factories.FieldHolderFactory", PaymentFragment.class, getClass().getClassLoader());
    idpMembershipModel = (Binding<IDPMembershipModel>)linker.requestBinding(
            "com.garvalor.model.IDPMembershipModel", PaymentFragment.class, getClass().getClassLoader());
    paymentService = (Binding<PaymentService>)linker.requestBinding(
            "com.garvalor.services.PaymentService", PaymentFragment.class, getClass().getClassLoader());
    dialogDisplayer = (Binding<DialogDisplayer>)linker.requestBinding(
            "com.garvalor.ui.DialogDisplayer", PaymentFragment.class, getClass().getClassLoader());
    dialogFragmentDisplayer = (Binding<DialogFragmentDisplayer>)linker.requestBinding(
            "com.garvalor.fragments.DialogFragmentDisplayer", PaymentFragment.class, getClass().getClassLoader());
    actionBarDisplayer = (Binding<ActionBarDisplayer>)linker.requestBinding(
            "com.garvalor.ui.ActionBarDisplayer", PaymentFragment.class, getClass().getClassLoader());
    tracker = (Binding<Tracker>)linker.requestBinding(
            "com.garvalor.net.Tracker", PaymentFragment.class, getClass().getClassLoader());

    // A members-only request for the base class. The trailing flags let it resolve even if that
    // class declares no injected fields.
    supertype = (Binding<BGBaseFragment>)linker.requestBinding(
        "members/com.garvalor.fragments.BGBaseFragment", PaymentFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Adds the bindings of all injected fields and of the supertype to
   * {@code injectMembersBindings}.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Everything goes into injectMembersBindings and nothing into getBindings, because the
    // fragment is built with its no-arg constructor and needs nothing at construction.
    injectMembersBindings.add(fragmentFactory);
    injectMembersBindings.add(fieldHolderFactory);
    injectMembersBindings.add(idpMembershipModel);
    injectMembersBindings.add(paymentService);
    injectMembersBindings.add(dialogDisplayer);
    injectMembersBindings.add(dialogFragmentDisplayer);
    injectMembersBindings.add(actionBarDisplayer);
    injectMembersBindings.add(tracker);

    injectMembersBindings.add(supertype);
  }

  /**
   * Creates a PaymentFragment, injects its fields and returns it.
   */
  @Override
  public PaymentFragment get() {
    PaymentFragment result = new PaymentFragment();
    // Fields are filled right after construction. newInstance() builds the fragment without this
    // method, so those fields stay unset until injectMembers runs.
    injectMembers(result);
    return result;
  }

  /**
   * Injects the fields of a PaymentFragment with the objects of the bindings obtained
   * during {@link #attach}.
   */
  @Override
  public void injectMembers(PaymentFragment object) {
    object.fragmentFactory = fragmentFactory.get();
    object.fieldHolderFactory = fieldHolderFactory.get();
    object.idpMembershipModel = idpMembershipModel.get();
    object.paymentService = paymentService.get();
    object.dialogDisplayer = dialogDisplayer.get();
    object.dialogFragmentDisplayer = dialogFragmentDisplayer.get();
    object.actionBarDisplayer = actionBarDisplayer.get();
    object.tracker = tracker.get();

    // Base-class fields are injected after this class's own.
    supertype.injectMembers(object);
  }
}
