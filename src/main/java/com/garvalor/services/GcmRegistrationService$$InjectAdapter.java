/*
 * Dagger binding that creates GcmRegistrationService and injects its seven package-private fields.
 * attach() resolves each dependency by key through the Linker. getDependencies() lists all seven
 * as members-injection needs, because the service is built with a no-arg constructor. get()
 * constructs the service and calls injectMembers(), which copies an instance from each binding
 * into the matching field. The order of the attach calls does not matter, but every field must be
 * attached before get() or injectMembers() runs.
 */
package com.garvalor.services;

import android.content.Context;

import com.garvalor.net.ServerApi;
import com.garvalor.preferences.UserUtils;
import com.garvalor.utils.BGPreferences;
import com.garvalor.utils.PackageInfoProvider;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link GcmRegistrationService}.
 */
public final class GcmRegistrationService$$InjectAdapter extends Binding<GcmRegistrationService>
  implements Provider<GcmRegistrationService>, MembersInjector<GcmRegistrationService> {
private Binding<Context> context;
private Binding<GcmWrapper> gcmWrapper;
private Binding<BGPreferences> prefs;
private Binding<PackageInfoProvider> packageInfoProvider;
private Binding<ServerApi> serverApi;
private Binding<GcmRegistrationRetryPolicy> registrationPolicy;
private Binding<UserUtils> userUtils;

public GcmRegistrationService$$InjectAdapter() {
  // Provide key and "members/" key both name the service type. The false flag means a new service
  // object on every get().
  super("com.garvalor.services.GcmRegistrationService", "members/com.garvalor.services.GcmRegistrationService", false, GcmRegistrationService.class);
}

@Override
public void attach(Linker linker) {
  // Context is requested by the platform type name, so a binding for android.content.Context must
  // exist in the graph.
  context = (Binding<Context>) linker.requestBinding("android.content.Context", GcmRegistrationService.class, getClass().getClassLoader());
  prefs = (Binding<BGPreferences>) linker.requestBinding("com.garvalor.utils.BGPreferences", GcmRegistrationService.class, getClass().getClassLoader());
  packageInfoProvider = (Binding<PackageInfoProvider>) linker.requestBinding("com.garvalor.utils.PackageInfoProvider", GcmRegistrationService.class, getClass().getClassLoader());
  gcmWrapper = (Binding<GcmWrapper>) linker.requestBinding("com.garvalor.services.GcmWrapper", GcmRegistrationService.class, getClass().getClassLoader());
  serverApi = (Binding<ServerApi>) linker.requestBinding("com.garvalor.net.ServerApi", GcmRegistrationService.class, getClass().getClassLoader());
  userUtils = (Binding<UserUtils>) linker.requestBinding("com.garvalor.preferences.UserUtils", GcmRegistrationService.class, getClass().getClassLoader());
  registrationPolicy = (Binding<GcmRegistrationRetryPolicy>) linker.requestBinding("com.garvalor.services.GcmRegistrationRetryPolicy", GcmRegistrationService.class, getClass().getClassLoader());
}

@Override
public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
  // getBindings is left empty because construction takes no arguments.
  injectMembersBindings.add(context);
  injectMembersBindings.add(prefs);
  injectMembersBindings.add(packageInfoProvider);
  injectMembersBindings.add(gcmWrapper);
  injectMembersBindings.add(serverApi);
  injectMembersBindings.add(userUtils);
  injectMembersBindings.add(registrationPolicy);
}

@Override
public GcmRegistrationService get() {
  // The constructor runs before any field here is assigned, so constructor code sees these fields
  // unset.
  GcmRegistrationService result = new GcmRegistrationService();
  injectMembers(result);
  return result;
}

@Override
public void injectMembers(GcmRegistrationService object) {
  // The registration policy arrives from its own binding, which is not a singleton, so this
  // service gets its own policy instance.
  object.context = context.get();
  object.prefs = prefs.get();
  object.packageInfoProvider = packageInfoProvider.get();
  object.gcmWrapper = gcmWrapper.get();
  object.serverApi = serverApi.get();
  object.userUtils = userUtils.get();
  object.registrationPolicy = registrationPolicy.get();
}

}
