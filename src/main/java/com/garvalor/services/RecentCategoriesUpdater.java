/*
 * Keeps the recently used categories model up to date by reacting to Otto bus events. When a
 * category or subcategory is chosen, it adds that choice to the model. When subcategories change,
 * it reloads every subcategory from the DAO and lets the model adjust. After either change it
 * posts RecentCategoriesModelUpdatedEvent so that listeners can refresh.
 */
package com.garvalor.services;

import com.garvalor.db.dao.SubcategoryDao;
import com.garvalor.db.model.Subcategory;
import com.garvalor.events.FinishedSetCategoryOrSubcategory;
import com.garvalor.events.RecentCategoriesModelUpdatedEvent;
import com.garvalor.events.SubcategoriesChangedEvent;
import com.garvalor.model.RecentCategoriesModel;
import com.garvalor.net.dto.Category;
import com.garvalor.utils.guava.MultiMap;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Singleton
public class RecentCategoriesUpdater {
    private static final Logger log = LoggerFactory.getLogger(RecentCategoriesUpdater.class);

    @Inject
    public RecentCategoriesUpdater(RecentCategoriesModel model, Bus bus, SubcategoryDao subcategoryDao) {
        this.model = model;
        this.bus = bus;
        this.subcategoryDao = subcategoryDao;
        // Registration happens in the constructor, after the fields are set, so the handlers can
        // run as soon as the object exists. They never see null fields.
        bus.register(this);
    }

    @Subscribe
    public void onCategoryUpdated(FinishedSetCategoryOrSubcategory event) {
        log.info("Adding most recently used category: {}", event.getCategoryOrSubcategory());
        // The model is updated before the update event is posted, so listeners read the new state.
        model.add(event.getCategoryOrSubcategory());
        bus.post(new RecentCategoriesModelUpdatedEvent());
    }

    @Subscribe
    public void onSubcategoriesChanged(SubcategoriesChangedEvent event) {
        // The full subcategory map is reloaded rather than using the event's contents. The model
        // receives the values of every category.
        MultiMap<Category, Subcategory> categorySubcategoryMap = subcategoryDao.getSubcategoriesMap();
        model.updateAccordingToChangedSubcategories(categorySubcategoryMap.values());
        bus.post(new RecentCategoriesModelUpdatedEvent());
    }

    RecentCategoriesModel model;
    Bus bus;
    SubcategoryDao subcategoryDao;
}
