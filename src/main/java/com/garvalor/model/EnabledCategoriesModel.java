/*
 * Tracks which top-level categories the user has enabled, as a set of names read from preferences.
 * The set is loaded once at construction and reloaded each time an EnabledCategoriesUpdatedEvent
 * arrives on the bus.
 */
package com.garvalor.model;

import com.garvalor.events.EnabledCategoriesUpdatedEvent;
import com.garvalor.utils.BGPreferences;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Singleton
public class EnabledCategoriesModel {

    // Region Logger
    
    private static final Logger log = LoggerFactory.getLogger(EnabledCategoriesModel.class);

    // Region Members

    private final BGPreferences prefs;
    private Set<String> enabledCategories;

    // Region Constructor

    @Inject
    public EnabledCategoriesModel(BGPreferences prefs, Bus bus) {
        this.prefs = prefs;
        this.fetchEnabledCategories();

        bus.register(this);
    }

    // Region Private Utilities

    private void fetchEnabledCategories() {
        enabledCategories = prefs.getEnabledCategories();
    }

    public boolean isEnabled(CategoryOrSubcategory categoryOrSubcategory) {
        // Subcategories always count as enabled. Only categories are looked up, using their name()
        // string.
        return categoryOrSubcategory.isSubcategory() ? true : enabledCategories.contains(categoryOrSubcategory.getUnsafeCategory().name());
    }

    @Subscribe
    public void enabledCategoriesChanged(EnabledCategoriesUpdatedEvent evt) {
        // Replaces the whole set rather than merging into it, so categories removed in preferences
        // stop counting as enabled too.
        this.fetchEnabledCategories();
    }
}
