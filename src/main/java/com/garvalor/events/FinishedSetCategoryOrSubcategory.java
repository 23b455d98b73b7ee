package com.garvalor.events;

import com.garvalor.model.CategoryOrSubcategory;

/**
 * Posted after a transaction was given a category or subcategory, which becomes the most recently used one.
 */
public class FinishedSetCategoryOrSubcategory {
    private final CategoryOrSubcategory categoryOrSubcategory;

    /**
     * This holds either level as one value, a top category or one of its subcategories.
     */
    public FinishedSetCategoryOrSubcategory(CategoryOrSubcategory categoryOrSubcategory) {
        this.categoryOrSubcategory = categoryOrSubcategory;
    }

    public CategoryOrSubcategory getCategoryOrSubcategory() {
        return categoryOrSubcategory;
    }
}
