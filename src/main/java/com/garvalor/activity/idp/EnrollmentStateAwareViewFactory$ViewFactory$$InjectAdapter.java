/*
 * Provides a new ViewFactory on every get call; since ViewFactory has no injected fields, this
 * binding needs no linking, reports no dependencies and does no members injection.
 */
package com.garvalor.activity.idp;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class EnrollmentStateAwareViewFactory$ViewFactory$$InjectAdapter extends Binding<EnrollmentStateAwareViewFactory.ViewFactory> implements Provider<EnrollmentStateAwareViewFactory.ViewFactory> {

  public EnrollmentStateAwareViewFactory$ViewFactory$$InjectAdapter() {
    super("com.garvalor.activity.idp.EnrollmentStateAwareViewFactory$ViewFactory", "members/com.garvalor.activity.idp.EnrollmentStateAwareViewFactory$ViewFactory", false, EnrollmentStateAwareViewFactory.ViewFactory.class);
  }

  @Override
  public EnrollmentStateAwareViewFactory.ViewFactory get() {
    EnrollmentStateAwareViewFactory.ViewFactory result = new EnrollmentStateAwareViewFactory.ViewFactory();
    return result;
  }

}
