package com.garvalor.events;

import com.garvalor.db.model.Subcategory;

/**
 * Asks for the dialog that deletes the given subcategory.
 */
public class DeleteSubcategoryEvent {
    private final Subcategory subcategory;

    /**
     * This holds the caller's object itself, not a copy.
     */
    public DeleteSubcategoryEvent(Subcategory subcategory) {
        this.subcategory = subcategory;
    }

    public Subcategory getSubcategory() {
        return subcategory;
    }
}
