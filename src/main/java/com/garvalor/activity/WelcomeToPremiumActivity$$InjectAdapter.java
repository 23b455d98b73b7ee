/*
 * Supplies WelcomeToPremiumActivity instances to a dagger object graph and fills in their injected
 * fields. attach resolves the fragment replacer, the presenter and the BGBaseActivity members
 * binding by key through the Linker; getDependencies lists all three as members-injection
 * dependencies; get builds the activity with its no-argument constructor and then calls
 * injectMembers. injectMembers sets the two fields from their bindings and then passes the object
 * to the superclass binding, so attach has to run before get or injectMembers are used.
 */
package com.garvalor.activity;

import com.garvalor.fragments.FragmentReplacer;
import com.garvalor.presenters.idp.WelcomeToPremiumPresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class WelcomeToPremiumActivity$$InjectAdapter extends Binding<WelcomeToPremiumActivity> implements Provider<WelcomeToPremiumActivity>, MembersInjector<WelcomeToPremiumActivity> {
  private Binding<FragmentReplacer> fragmentReplacer;
  private Binding<WelcomeToPremiumPresenter> welcomeToPremiumPresenter;
  private Binding<BGBaseActivity> supertype;

  public WelcomeToPremiumActivity$$InjectAdapter() {
    // The second key, prefixed "members/", identifies field injection for this type; false makes
    // each get call construct a new activity.
    super("com.garvalor.activity.WelcomeToPremiumActivity", "members/com.garvalor.activity.WelcomeToPremiumActivity", false, WelcomeToPremiumActivity.class);
  }

  @Override public void attach(Linker linker) {
    fragmentReplacer = (Binding<FragmentReplacer>) linker.requestBinding("com.garvalor.fragments.FragmentReplacer", WelcomeToPremiumActivity.class, getClass().getClassLoader());
    welcomeToPremiumPresenter = (Binding<WelcomeToPremiumPresenter>) linker.requestBinding("com.garvalor.presenters.idp.WelcomeToPremiumPresenter", WelcomeToPremiumActivity.class, getClass().getClassLoader());
    supertype = (Binding<BGBaseActivity>) linker.requestBinding("members/com.garvalor.activity.BGBaseActivity", WelcomeToPremiumActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(fragmentReplacer);
    injectMembersBindings.add(welcomeToPremiumPresenter);
    injectMembersBindings.add(supertype);
  }

  @Override public WelcomeToPremiumActivity get() {
    WelcomeToPremiumActivity result = new WelcomeToPremiumActivity();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(WelcomeToPremiumActivity object) {
    object.fragmentReplacer = fragmentReplacer.get();
    object.welcomeToPremiumPresenter = welcomeToPremiumPresenter.get();
    // Passes the same object on so BGBaseActivity's own injected fields are set as well.
    supertype.injectMembers(object);
  }

}
