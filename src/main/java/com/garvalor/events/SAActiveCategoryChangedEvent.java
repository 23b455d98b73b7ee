/*
 * Event carrying one CategoryOrSubcategory value; with no equals override, two events are equal
 * only when they are the same instance.
 */
package com.garvalor.events;

import com.garvalor.model.CategoryOrSubcategory;

public class SAActiveCategoryChangedEvent {                                  /** pure dto */
    private CategoryOrSubcategory categoryOrSubcategory;

    public SAActiveCategoryChangedEvent(CategoryOrSubcategory categoryOrSubcategory) {
        this.categoryOrSubcategory = categoryOrSubcategory;
    }

    public CategoryOrSubcategory getCategoryOrSubcategory() {
        return categoryOrSubcategory;
    }
}
