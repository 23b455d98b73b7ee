/*
 * Connects EmailAutoFiller to Dagger. attach fetches the UserEmailsProvider binding, and
 * getDependencies lists it among the members-injection dependencies. get calls the no-argument
 * constructor and then injectMembers to set the field. attach must run first, because get and
 * injectMembers read the stored binding.
 */
package com.garvalor.utils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding for {@link EmailAutoFiller}.
 */
public final class EmailAutoFiller$$InjectAdapter extends Binding<EmailAutoFiller>
    implements Provider<EmailAutoFiller>, MembersInjector<EmailAutoFiller> {
  private Binding<UserEmailsProvider> emailsProvider;

  public EmailAutoFiller$$InjectAdapter() {
    // The false flag means this is not a singleton, so each get yields a new instance.
    super("com.garvalor.utils.EmailAutoFiller", "members/com.garvalor.utils.EmailAutoFiller",
        false, EmailAutoFiller.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    emailsProvider = (Binding<UserEmailsProvider>) linker.requestBinding(
        "com.garvalor.utils.UserEmailsProvider", EmailAutoFiller.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(emailsProvider);
  }

  @Override
  public EmailAutoFiller get() {
    EmailAutoFiller result = new EmailAutoFiller();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(EmailAutoFiller object) {
    object.emailsProvider = emailsProvider.get();
  }
}
