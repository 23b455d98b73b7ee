package com.garvalor.events;

import com.garvalor.db.model.Subcategory;

/**
 * Asks for the dialog that edits the given subcategory.
 */
public class EditSubcategoryEvent {
    private final Subcategory subcategory;
    private final SetCategoryActionType actionType;

    /**
     * This holds the caller's subcategory object itself. actionType is passed along unchanged.
     */
    public EditSubcategoryEvent(Subcategory subcategory, SetCategoryActionType actionType) {
        this.subcategory = subcategory;
        this.actionType = actionType;
    }

    public Subcategory getSubcategory() {
        return subcategory;
    }

    public SetCategoryActionType getActionType() {
        return actionType;
    }
}
