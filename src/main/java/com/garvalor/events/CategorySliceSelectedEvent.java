package com.garvalor.events;

import com.garvalor.model.CategoryOrSubcategory;

/**
 * Posted when a slice of the category ring is selected; a null category means the selection was cleared.
 */
public class CategorySliceSelectedEvent {
    private final Long accountId;
    private final CategoryOrSubcategory category;

    public CategorySliceSelectedEvent(Long accountId, CategoryOrSubcategory category) {
        this.accountId = accountId;
        this.category = category;
    }

    /**
     * This can be null, meaning no slice is selected, so subscribers must check before use.
     */
    public CategoryOrSubcategory getCategory() {
        return category;
    }
}
