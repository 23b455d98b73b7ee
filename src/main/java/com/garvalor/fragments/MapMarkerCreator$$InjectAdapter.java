package com.garvalor.fragments;

import android.location.Geocoder;

import com.garvalor.model.SALocationAndSpendModel;
import com.garvalor.ui.LocationIconGenerator;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<MapMarkerCreator>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Providing instances via its {@code Provider}.
 * <li>Satisfying the MapMarkerCreator's dependencies.
 * </ul>
 */
public final class MapMarkerCreator$$InjectAdapter extends Binding<MapMarkerCreator> implements Provider<MapMarkerCreator> {
  /**
   * Constructor injection: there is no MembersInjector and no supertype binding.
   */
  private Binding<Geocoder> geocoder;
  private Binding<SALocationAndSpendModel> locationAndSpendModel;
  private Binding<BitmapDescriptorFactoryWrapper> bitmapDescriptorFactoryWrapper;
  private Binding<LocationIconGenerator> locationIconGenerator;

  public MapMarkerCreator$$InjectAdapter() {
    // false means each get() builds a new creator.
    super("com.garvalor.fragments.MapMarkerCreator", "members/com.garvalor.fragments.MapMarkerCreator", false, MapMarkerCreator.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    geocoder = (Binding<Geocoder>) linker.requestBinding("android.location.Geocoder", MapMarkerCreator.class, getClass().getClassLoader());
    locationAndSpendModel = (Binding<SALocationAndSpendModel>) linker.requestBinding("com.garvalor.model.SALocationAndSpendModel", MapMarkerCreator.class, getClass().getClassLoader());
    bitmapDescriptorFactoryWrapper = (Binding<BitmapDescriptorFactoryWrapper>) linker.requestBinding("com.garvalor.fragments.BitmapDescriptorFactoryWrapper", MapMarkerCreator.class, getClass().getClassLoader());
    locationIconGenerator = (Binding<LocationIconGenerator>) linker.requestBinding("com.garvalor.ui.LocationIconGenerator", MapMarkerCreator.class, getClass().getClassLoader());
  }

  /**
   * Adds the bindings this type depends on to the given sets.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four go in the get set because they are constructor arguments needed before the instance
    // exists.
    getBindings.add(geocoder);
    getBindings.add(locationAndSpendModel);
    getBindings.add(bitmapDescriptorFactoryWrapper);
    getBindings.add(locationIconGenerator);
  }

  /**
   * Returns an instance of Type by injecting its dependencies.
   *
   * @see Provider#get
   */
  @Override
  public MapMarkerCreator get() {
    // Each call builds a new instance; how its dependencies are shared depends on their own
    // bindings.
    MapMarkerCreator result = new MapMarkerCreator(geocoder.get(), locationAndSpendModel.get(), bitmapDescriptorFactoryWrapper.get(), locationIconGenerator.get());
    return result;
  }
}
