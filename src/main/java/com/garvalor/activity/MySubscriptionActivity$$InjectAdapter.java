package com.garvalor.activity;

import com.garvalor.fragments.FragmentReplacer;
import com.garvalor.ui.MySubscriptionOverflowMenu;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<MySubscriptionActivity>} that provides instances of MySubscriptionActivity and
 * injects its fields annotated with {@code @Inject}, including inherited ones.
 */
public final class MySubscriptionActivity$$InjectAdapter extends Binding<MySubscriptionActivity> implements Provider<MySubscriptionActivity>, MembersInjector<MySubscriptionActivity> {
  private Binding<MySubscriptionOverflowMenu> overflowMenu;
  private Binding<FragmentReplacer> fragmentReplacer;
  private Binding<BGBaseActivity> supertype;

  public MySubscriptionActivity$$InjectAdapter() {
    // Not a singleton; the class argument supplies the loader for linking.
    super("com.garvalor.activity.MySubscriptionActivity", "members/com.garvalor.activity.MySubscriptionActivity", false, MySubscriptionActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    overflowMenu = (Binding<MySubscriptionOverflowMenu>) linker.requestBinding("com.garvalor.ui.MySubscriptionOverflowMenu", MySubscriptionActivity.class, getClass().getClassLoader());
    fragmentReplacer = (Binding<FragmentReplacer>) linker.requestBinding("com.garvalor.fragments.FragmentReplacer", MySubscriptionActivity.class, getClass().getClassLoader());
    // The two trailing flags ask for a members-only binding of BGBaseActivity, so its own @Inject
    // fields get filled.
    supertype = (Binding<BGBaseActivity>) linker.requestBinding("members/com.garvalor.activity.BGBaseActivity", MySubscriptionActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally gather dependencies for this type.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Members-only dependencies, since the activity is built by the system, not through
    // constructor injection.
    injectMembersBindings.add(overflowMenu);
    injectMembersBindings.add(fragmentReplacer);
    injectMembersBindings.add(supertype);
  }

  /**
   * Used internally to provide instances of MySubscriptionActivity at run time
   * as requested by the injection framework.
   */
  @Override
  public MySubscriptionActivity get() {
    // Only used when the graph builds an instance itself; this never happens for system-started
    // activities.
    MySubscriptionActivity result = new MySubscriptionActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Used internally to inject dependencies into methods
   * and fields on instances of MySubscriptionActivity.
   */
  @Override
  public void injectMembers(MySubscriptionActivity object) {
    // Subclass fields come before the inherited ones; supertype runs last.
    object.overflowMenu = overflowMenu.get();
    object.fragmentReplacer = fragmentReplacer.get();
    supertype.injectMembers(object);
  }
}
