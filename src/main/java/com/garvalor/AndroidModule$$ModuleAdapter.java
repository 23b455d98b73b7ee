package com.garvalor;

import android.accounts.AccountManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;

import com.google.maps.android.ui.IconGenerator;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for AndroidModule.
 */
public final class AndroidModule$$ModuleAdapter extends ModuleAdapter<AndroidModule> {
  /**
   * This module declares no injected classes, static injections or included modules, so all three
   * arrays stay empty.
   */
  private static final String[] INJECTS = new String[] {
   };
  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] {
  };
  private static final Class<?>[] INCLUDES = new Class<?>[] {
     };

  public AndroidModule$$ModuleAdapter() {
    // These flags must match the @Module annotation on AndroidModule: not overriding, incomplete,
    // and a library.
    super(INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false /*complete*/, true /*library*/);
  }

  @Override
  public AndroidModule newModule() {
    return new AndroidModule();
  }

  @Override
  public void getBindings(Map<String, Binding<?>> map) {
    // Each key is the fully qualified type name with no qualifier. It must equal the string passed
    // to requestBinding; every Context dependency below asks for "android.content.Context".
    map.put("android.content.Context", new ProvideAppContextProvidesAdapter(module));
    map.put("android.app.Application", new ProvideApplicationProvidesAdapter(module));
    map.put("android.content.pm.PackageInfo", new ProvidePackageInfoProvidesAdapter(module));
    map.put("android.telephony.TelephonyManager", new ProvideTelephonyManagerProvidesAdapter(module));
    map.put("android.view.inputmethod.InputMethodManager", new ProvideInputMethodManagerProvidesAdapter(module));
    map.put("android.content.pm.ApplicationInfo", new ProvideApplicationInfoProvidesAdapter(module));
    map.put("android.accounts.AccountManager", new ProvideAccountManagerProvidesAdapter(module));
    map.put("java.lang.ClassLoader", new ProvideClassLoaderProvidesAdapter(module));
    map.put("android.app.NotificationManager", new ProvideNotificationManagerProvidesAdapter(module));
    map.put("android.net.ConnectivityManager", new ProvideConnectivityManagerProvidesAdapter(module));
    map.put("android.content.res.Resources", new ProvideResourcesProvidesAdapter(module));
    map.put("android.app.AlarmManager", new ProvideAlarmManagerProvidesAdapter(module));
    // The last three methods lack the provide prefix. Only the key string, not the method name,
    // decides which type they satisfy.
    map.put("android.view.LayoutInflater", new LayoutInflaterProvidesAdapter(module));
    map.put("com.google.maps.android.ui.IconGenerator", new IconGeneratorProvidesAdapter(module));
    map.put("android.location.Geocoder", new GeocoderProvidesAdapter(module));
  }


  /**
   * A {@code Binding<Context>} which implements
   * {@link javax.inject.Provider#get()} by delegating to {@link AndroidModule#provideAppContext}
   * which it implements as a {@link Provides} method.
   */
  public static final class ProvideAppContextProvidesAdapter extends Binding<Context> implements Provider<Context> {
    private final AndroidModule module;

    public ProvideAppContextProvidesAdapter(AndroidModule module) {
      // true marks this binding as a singleton, matching @Singleton, so the linker caches the
      // first result. The last argument names the provider in error messages.
      super("android.content.Context", null, true, "com.garvalor.AndroidModule.provideAppContext()");
      this.module = module;
      // Mirrors library = true so this binding is not reported when nothing injects it.
      setLibrary(true);
    }

    /**
     * There is no attach or getDependencies override because provideAppContext takes no arguments.
     */
    @Override
    public Context get() {
      return module.provideAppContext();
    }
  }

  /**
   * A {@code Binding<Application>} which implements
   * {@link javax.inject.Provider#get()} by delegating to {@link AndroidModule#provideApplication}
   * which it implements as a {@link Provides} method.
   */
  public static final class ProvideApplicationProvidesAdapter extends Binding<Application> implements Provider<Application> {
    private final AndroidModule module;

    public ProvideApplicationProvidesAdapter(AndroidModule module) {
      // A singleton like the Context binding, so the application object is obtained once per
      // graph.
      super("android.app.Application", null, true, "com.garvalor.AndroidModule.provideApplication()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Application get() {
      return module.provideApplication();
    }
  }

  /**
   * A {@code Binding<PackageInfo>} which implements
   * {@link javax.inject.Provider#get()} by delegating to {@link AndroidModule#providePackageInfo}
   * which it implements as a {@link Provides} method.
   */
  public static final class ProvidePackageInfoProvidesAdapter extends Binding<PackageInfo> implements Provider<PackageInfo> {
    private final AndroidModule module;
    /**
     * This field is null until attach runs and get dereferences it, so the graph must be linked
     * before this binding is used.
     */
    private Binding<Context> context;

    public ProvidePackageInfoProvidesAdapter(AndroidModule module) {
      // false means not a singleton, so each injection calls providePackageInfo again.
      super("android.content.pm.PackageInfo", null, false, "com.garvalor.AndroidModule.providePackageInfo()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Resolves the Context dependency by its key. AndroidModule.class is recorded as the
      // requester for error reporting, and this class's loader loads the type.
      context = (Binding<Context>) linker.requestBinding("android.content.Context", AndroidModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reports Context as a dependency so graph validation sees the edge. There are no
      // members-injection dependencies.
      getBindings.add(context);
    }

    @Override
    public PackageInfo get() {
      // Context is fetched through its binding on every call, which yields the singleton wrapped
      // application context.
      return module.providePackageInfo(context.get());
    }
  }

  /**
   * A {@code Binding<TelephonyManager>} which implements
   * {@link javax.inject.Provider#get()} by delegating to {@link AndroidModule#provideTelephonyManager}
   * which it implements as a {@link Provides} method.
   */
  public static final class ProvideTelephonyManagerProvidesAdapter extends Binding<TelephonyManager> implements Provider<TelephonyManager> {
    private final AndroidModule module;
    private Binding<Context> context;

    public ProvideTelephonyManagerProvidesAdapter(AndroidModule module) {
      // Not a singleton, so the system service is looked up from the Context on every injection.
      super("android.telephony.TelephonyManager", null, false, "com.garvalor.AndroidModule.provideTelephonyManager()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", AndroidModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public TelephonyManager get() {
      // The result type is inferred from the return type through the module's unchecked
      // getSystemService cast.
      return module.provideTelephonyManager(context.get());
    }
  }

  /**
   * A {@code Binding<InputMethodManager>} which implements
   * {@link javax.inject.Provider#get()} by delegating to {@link AndroidModule#provideInputMethodManager}
   * which it implements as a {@link Provides} method.
   */
  public static final class ProvideInputMethodManagerProvidesAdapter extends Binding<InputMethodManager> implements Provider<InputMethodManager> {
    private final AndroidModule module;
    private Binding<Context> context;

    public ProvideInputMethodManagerProvidesAdapter(AndroidModule module) {
      // Same Context-dependent, non-singleton pattern as the PackageInfo binding.
      super("android.view.inputmethod.InputMethodManager", null, false, "com.garvalor.AndroidModule.provideInputMethodManager()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", AndroidModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public InputMethodManager get() {
      return module.provideInputMethodManager(context.get());
    }
  }

  /**
   * A {@code Binding<ApplicationInfo>} which implements
   * {@link javax.inject.Provider#get()} by delegating to {@link AndroidModule#provideApplicationInfo}
   * which it implements as a {@link Provides} method.
   */
  public static final class ProvideApplicationInfoProvidesAdapter extends Binding<ApplicationInfo> implements Provider<ApplicationInfo> {
    private final AndroidModule module;
    private Binding<Context> context;

    public ProvideApplicationInfoProvidesAdapter(AndroidModule module) {
      // Not a singleton, though every call reads from the same application context.
      super("android.content.pm.ApplicationInfo", null, false, "com.garvalor.AndroidModule.provideApplicationInfo()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", AndroidModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public ApplicationInfo get() {
      return module.provideApplicationInfo(context.get());
    }
  }

  /**
   * A {@code Binding<AccountManager>} which implements
   * {@link javax.inject.Provider#get()} by delegating to {@link AndroidModule#provideAccountManager}
   * which it implements as a {@link Provides} method.
   */
  public static final class ProvideAccountManagerProvidesAdapter extends Binding<AccountManager> implements Provider<AccountManager> {
    private final AndroidModule module;
    private Binding<Context> context;

    public ProvideAccountManagerProvidesAdapter(AndroidModule module) {
      super("android.accounts.AccountManager", null, false, "com.garvalor.AndroidModule.provideAccountManager()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", AndroidModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public AccountManager get() {
      // Each injection calls AccountManager.get on the shared context; nothing is cached here.
      return module.provideAccountManager(context.get());
    }
  }

  /**
   * A {@code Binding<ClassLoader>} which implements
   * {@link javax.inject.Provider#get()} by delegating to {@link AndroidModule#provideClassLoader}
   * which it implements as a {@link Provides} method.
   */
  public static final class ProvideClassLoaderProvidesAdapter extends Binding<ClassLoader> implements Provider<ClassLoader> {
    private final AndroidModule module;
    private Binding<Context> context;

    public ProvideClassLoaderProvidesAdapter(AndroidModule module) {
      // Keyed by the java.lang type name, so this supplies unqualified ClassLoader dependencies
      // with the context's class loader.
      super("java.lang.ClassLoader", null, false, "com.garvalor.AndroidModule.provideClassLoader()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", AndroidModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public ClassLoader get() {
      return module.provideClassLoader(context.get());
    }
  }

  /**
   * A {@code Binding<NotificationManager>} which implements
   * {@link javax.inject.Provider#get()} by delegating to {@link AndroidModule#provideNotificationManager}
   * which it implements as a {@link Provides} method.
   */
  public static final class ProvideNotificationManagerProvidesAdapter extends Binding<NotificationManager> implements Provider<NotificationManager> {
    private final AndroidModule module;
    private Binding<Context> context;

    public ProvideNotificationManagerProvidesAdapter(AndroidModule module) {
      // Same non-singleton Context pattern, with the module casting the system service explicitly.
      super("android.app.NotificationManager", null, false, "com.garvalor.AndroidModule.provideNotificationManager()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", AndroidModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public NotificationManager get() {
      return module.provideNotificationManager(context.get());
    }
  }

  /**
   * A {@code Binding<ConnectivityManager>} which implements
   * {@link javax.inject.Provider#get()} by delegating to {@link AndroidModule#provideConnectivityManager}
   * which it implements as a {@link Provides} method.
   */
  public static final class ProvideConnectivityManagerProvidesAdapter extends Binding<ConnectivityManager> implements Provider<ConnectivityManager> {
    private final AndroidModule module;
    private Binding<Context> context;

    public ProvideConnectivityManagerProvidesAdapter(AndroidModule module) {
      // Same non-singleton Context pattern, with the module casting the system service explicitly.
      super("android.net.ConnectivityManager", null, false, "com.garvalor.AndroidModule.provideConnectivityManager()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", AndroidModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public ConnectivityManager get() {
      return module.provideConnectivityManager(context.get());
    }
  }

  /**
   * A {@code Binding<Resources>} which implements
   * {@link javax.inject.Provider#get()} by delegating to {@link AndroidModule#provideResources}
   * which it implements as a {@link Provides} method.
   */
  public static final class ProvideResourcesProvidesAdapter extends Binding<Resources> implements Provider<Resources> {
    private final AndroidModule module;
    private Binding<Context> context;

    public ProvideResourcesProvidesAdapter(AndroidModule module) {
      super("android.content.res.Resources", null, false, "com.garvalor.AndroidModule.provideResources()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", AndroidModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public Resources get() {
      return module.provideResources(context.get());
    }
  }

  /**
   * A {@code Binding<AlarmManager>} which implements
   * {@link javax.inject.Provider#get()} by delegating to {@link AndroidModule#provideAlarmManager}
   * which it implements as a {@link Provides} method.
   */
  public static final class ProvideAlarmManagerProvidesAdapter extends Binding<AlarmManager> implements Provider<AlarmManager> {
    private final AndroidModule module;
    private Binding<Context> context;

    public ProvideAlarmManagerProvidesAdapter(AndroidModule module) {
      // Same non-singleton Context pattern, with the module casting the system service explicitly.
      super("android.app.AlarmManager", null, false, "com.garvalor.AndroidModule.provideAlarmManager()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", AndroidModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public AlarmManager get() {
      return module.provideAlarmManager(context.get());
    }
  }

  /**
   * A {@code Binding<LayoutInflater>} which implements
   * {@link javax.inject.Provider#get()} by delegating to {@link AndroidModule#layoutInflater}
   * which it implements as a {@link Provides} method.
   */
  public static final class LayoutInflaterProvidesAdapter extends Binding<LayoutInflater> implements Provider<LayoutInflater> {
    private final AndroidModule module;
    private Binding<Context> context;

    public LayoutInflaterProvidesAdapter(AndroidModule module) {
      // The key is the LayoutInflater type even though the module method is named layoutInflater.
      // The inflater is built from the wrapped application context.
      super("android.view.LayoutInflater", null, false, "com.garvalor.AndroidModule.layoutInflater()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", AndroidModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public LayoutInflater get() {
      return module.layoutInflater(context.get());
    }
  }

  /**
   * A {@code Binding<IconGenerator>} which implements
   * {@link javax.inject.Provider#get()} by delegating to {@link AndroidModule#iconGenerator}
   * which it implements as a {@link Provides} method.
   */
  public static final class IconGeneratorProvidesAdapter extends Binding<IconGenerator> implements Provider<IconGenerator> {
    private final AndroidModule module;
    private Binding<Context> context;

    public IconGeneratorProvidesAdapter(AndroidModule module) {
      // Not a singleton: every injection builds a new IconGenerator, so state set on one instance
      // is not shared.
      super("com.google.maps.android.ui.IconGenerator", null, false, "com.garvalor.AndroidModule.iconGenerator()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", AndroidModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public IconGenerator get() {
      return module.iconGenerator(context.get());
    }
  }

  /**
   * A {@code Binding<Geocoder>} which implements
   * {@link javax.inject.Provider#get()} by delegating to {@link AndroidModule#geocoder}
   * which it implements as a {@link Provides} method.
   */
  public static final class GeocoderProvidesAdapter extends Binding<Geocoder> implements Provider<Geocoder> {
    private final AndroidModule module;
    private Binding<Context> context;

    public GeocoderProvidesAdapter(AndroidModule module) {
      // Each injection constructs a new Geocoder bound to the application context.
      super("android.location.Geocoder", null, false, "com.garvalor.AndroidModule.geocoder()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", AndroidModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public Geocoder get() {
      return module.geocoder(context.get());
    }
  }
}
