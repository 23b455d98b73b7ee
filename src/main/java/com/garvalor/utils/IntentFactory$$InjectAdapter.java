/*
 * Connects IntentFactory to Dagger by field injection. attach looks up bindings for the context,
 * the country code finder, the user email preference and the membership model. getDependencies
 * lists all four as members-injection dependencies. get calls the no-argument constructor and then
 * injectMembers. attach must run before get or injectMembers, since both read the stored bindings.
 */
package com.garvalor.utils;

import android.content.Context;

import com.garvalor.model.IDPMembershipModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import info.metadude.android.typedpreferences.StringPreference;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding for {@link IntentFactory}.
 */
public final class IntentFactory$$InjectAdapter extends Binding<IntentFactory>
    implements Provider<IntentFactory>, MembersInjector<IntentFactory> {
  private Binding<Context> context;
  private Binding<CountryCodeFinder> countryCodeFinder;
  private Binding<StringPreference> userEmail;
  private Binding<IDPMembershipModel> membershipModel;

  public IntentFactory$$InjectAdapter() {
    // The false flag means this is not a singleton, so each get creates a new IntentFactory.
    super("com.garvalor.utils.IntentFactory", "members/com.garvalor.utils.IntentFactory",
        false, IntentFactory.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("android.content.Context",
        IntentFactory.class, getClass().getClassLoader());
    countryCodeFinder = (Binding<CountryCodeFinder>) linker.requestBinding(
        "com.garvalor.utils.CountryCodeFinder", IntentFactory.class, getClass().getClassLoader());
    // This key combines the UserEmail qualifier with the type. It must stay in step with the
    // @UserEmail on the field, so that it resolves separately from any other StringPreference
    // binding.
    userEmail = (Binding<StringPreference>) linker.requestBinding(
        "@com.garvalor.preferences.UserEmail()/info.metadude.android.typedpreferences.StringPreference", IntentFactory.class, getClass().getClassLoader());
    membershipModel = (Binding<IDPMembershipModel>) linker.requestBinding(
        "com.garvalor.model.IDPMembershipModel", IntentFactory.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(context);
    injectMembersBindings.add(countryCodeFinder);
    injectMembersBindings.add(userEmail);
    injectMembersBindings.add(membershipModel);
  }

  @Override
  public IntentFactory get() {
    IntentFactory result = new IntentFactory();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(IntentFactory object) {
    // Each assignment overwrites its field, so this can also refill an existing instance.
    object.context = context.get();
    object.countryCodeFinder = countryCodeFinder.get();
    object.userEmail = userEmail.get();
    object.membershipModel = membershipModel.get();
  }
}
