/*
 * Fills CreditScoreView's fields through Dagger's binding model. attach resolves the presenter
 * binding and the ViewWithPresenter members binding through the Linker, and getDependencies
 * reports both as members-injection dependencies. injectMembers then sets the presenter field and
 * delegates to the supertype. attach must run before injectMembers, since both binding fields are
 * null until then.
 */
package com.garvalor.ui.idp;

import com.garvalor.presenters.idp.CreditScorePresenter;
import com.garvalor.ui.ViewWithPresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class CreditScoreView$$InjectAdapter extends Binding<CreditScoreView> implements MembersInjector<CreditScoreView> {
  private Binding<CreditScorePresenter> presenter;
  private Binding<ViewWithPresenter> supertype;

  public CreditScoreView$$InjectAdapter() {
    // The null provide key and the members/ key make this binding inject the fields of an existing
    // view; it never constructs a CreditScoreView.
    super(null, "members/com.garvalor.ui.idp.CreditScoreView", NOT_SINGLETON, CreditScoreView.class);
  }

  @Override
  public void attach(Linker linker) {
    presenter = (Binding<CreditScorePresenter>) linker.requestBinding("com.garvalor.presenters.idp.CreditScorePresenter", CreditScoreView.class, getClass().getClassLoader());
    // The superclass is requested by its members/ key with the two extra flags, unlike the
    // presenter, which uses the three-argument lookup.
    supertype = (Binding<ViewWithPresenter>) linker.requestBinding("members/com.garvalor.ui.ViewWithPresenter", CreditScoreView.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(CreditScoreView object) {
    object.presenter = presenter.get();
    // Supertype injection runs after the subclass field is set, on the same instance.
    supertype.injectMembers(object);
  }
}
