/*
 * Dagger members-injection binding for PendingListCursorAdapter. attach resolves DateFormatter and
 * the members binding of the superclass OrmliteCursorAdapter, and getDependencies reports both.
 * injectMembers sets dateFormatter and then hands the object to the superclass binding, so attach
 * must run first.
 */
package com.garvalor.adapters;

import com.garvalor.utils.DateFormatter;
import com.j256.ormlite.android.extras.OrmliteCursorAdapter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class PendingListCursorAdapter$$InjectAdapter extends Binding<PendingListCursorAdapter>
    implements MembersInjector<PendingListCursorAdapter> {

  private Binding<DateFormatter> dateFormatter;
  private Binding<OrmliteCursorAdapter> supertype;

  public PendingListCursorAdapter$$InjectAdapter() {
    super(null, "members/com.garvalor.adapters.PendingListCursorAdapter", NOT_SINGLETON, PendingListCursorAdapter.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    dateFormatter = (Binding<DateFormatter>) linker.requestBinding("com.garvalor.utils.DateFormatter", PendingListCursorAdapter.class, getClass().getClassLoader());
    // Requested with mustHaveInjections set to false, so linking does not require the library
    // superclass to declare any injected members.
    supertype = (Binding<OrmliteCursorAdapter>) linker.requestBinding("members/com.j256.ormlite.android.extras.OrmliteCursorAdapter", PendingListCursorAdapter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(dateFormatter);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(PendingListCursorAdapter object) {
    // A value is read from the DateFormatter binding for each object injected.
    object.dateFormatter = dateFormatter.get();
    supertype.injectMembers(object);
  }
}
