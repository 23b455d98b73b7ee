/*
 * Dagger binding that builds LocationIconGenerator instances and fills their four injected fields.
 * The linker calls attach to resolve a binding for each field by its key. getDependencies then
 * reports those bindings as members-injection dependencies. get calls the no-argument constructor
 * and then injectMembers, which sets every field from the get of its binding. attach must have run
 * before get or injectMembers, or the binding fields are still null. injectMembers runs only after
 * the constructor has returned, so it replaces whatever values the constructor already used.
 */
package com.garvalor.ui;

import android.content.Context;
import android.view.LayoutInflater;

import com.garvalor.utils.DrawableProvider;
import com.google.maps.android.ui.IconGenerator;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding between {@linkplain LocationIconGenerator LocationIconGenerator's} members and those
 * of its supertypes.
 *
 */
public final class LocationIconGenerator$$InjectAdapter extends Binding<LocationIconGenerator> implements Provider<LocationIconGenerator>, MembersInjector<LocationIconGenerator> {
  /**
   * Bindings resolved in attach; each one supplies the value for the LocationIconGenerator field
   * of the same name.
   */
  private Binding<LayoutInflater> inflater;
  private Binding<IconGenerator> iconGenerator;
  private Binding<DrawableProvider> drawableProvider;
  private Binding<Context> context;

  public LocationIconGenerator$$InjectAdapter() {
    // The keys are the provide key and the members key. False marks the binding as not a
    // singleton, so each get builds a new instance.
    super("com.garvalor.ui.LocationIconGenerator", "members/com.garvalor.ui.LocationIconGenerator", false, LocationIconGenerator.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // Each key is the fully qualified type name of a field. LocationIconGenerator is passed as the
    // type that requires it, which the linker can report if a binding is missing.
    inflater = (Binding<LayoutInflater>) linker.requestBinding("android.view.LayoutInflater", LocationIconGenerator.class, getClass().getClassLoader());
    iconGenerator = (Binding<IconGenerator>) linker.requestBinding("com.google.maps.android.ui.IconGenerator", LocationIconGenerator.class, getClass().getClassLoader());
    drawableProvider = (Binding<DrawableProvider>) linker.requestBinding("com.garvalor.utils.DrawableProvider", LocationIconGenerator.class, getClass().getClassLoader());
    context = (Binding<Context>) linker.requestBinding("android.content.Context", LocationIconGenerator.class, getClass().getClassLoader());
  }

  /**
   * All four bindings go into injectMembersBindings and none into getBindings, because the fields
   * are injected rather than passed to a constructor.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(inflater);
    injectMembersBindings.add(iconGenerator);
    injectMembersBindings.add(drawableProvider);
    injectMembersBindings.add(context);
  }

  /**
   * Construction and field injection happen in two steps. Any field the constructor reads is
   * therefore not yet set by this adapter at that point.
   */
  @Override public LocationIconGenerator get() {
    LocationIconGenerator result = new LocationIconGenerator();
    injectMembers(result);
    return result;
  }

  /**
   * Each call asks every binding for a value again. With non-singleton bindings, an object can
   * receive new dependency instances each time this runs.
   */
  @Override public void injectMembers(LocationIconGenerator object) {
    object.inflater = inflater.get();
    object.iconGenerator = iconGenerator.get();
    object.drawableProvider = drawableProvider.get();
    object.context = context.get();
  }

}
