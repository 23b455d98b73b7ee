/*
 * Dagger 1 binding for BGCampaignTrackingService with one Tracker field dependency. attach looks
 * up the Tracker binding by its bare type key because no qualifier applies. getDependencies lists
 * it for members injection. get constructs the service and injectMembers sets the field.
 */
package com.garvalor.services;

import com.garvalor.net.Tracker;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class BGCampaignTrackingService$$InjectAdapter extends Binding<BGCampaignTrackingService> implements Provider<BGCampaignTrackingService>, MembersInjector<BGCampaignTrackingService> {
  private Binding<Tracker> tracker;

  public BGCampaignTrackingService$$InjectAdapter() {
    super("com.garvalor.services.BGCampaignTrackingService", "members/com.garvalor.services.BGCampaignTrackingService", false, BGCampaignTrackingService.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The Tracker binding is null until this runs, so get and injectMembers depend on attach
    // running first.
    tracker = (Binding<Tracker>) linker.requestBinding("com.garvalor.net.Tracker", BGCampaignTrackingService.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(tracker);
  }

  @Override
  public BGCampaignTrackingService get() {
    BGCampaignTrackingService result = new BGCampaignTrackingService();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(BGCampaignTrackingService object) {
    // Replaces whatever tracker the field held with the value the linked binding supplies.
    object.tracker = tracker.get();
  }

}
