package com.garvalor.events;

import com.garvalor.net.dto.Category;

/**
 * Asks for the dialog that adds a subcategory under the given category.
 */
public class AddSubcategoryEvent {
    private final Category superCategory;
    private final SetCategoryActionType actionType;

    /**
     * superCategory is the parent the new subcategory will belong to. actionType is passed along
     * unchanged.
     */
    public AddSubcategoryEvent(Category superCategory, SetCategoryActionType actionType) {
        this.superCategory = superCategory;
        this.actionType = actionType;
    }

    public Category getSuperCategory() {
        return superCategory;
    }

    public SetCategoryActionType getActionType() {
        return actionType;
    }
}
