package com.garvalor.events;

/**
 * Posted when the user asks to edit the categories excluded from spend analytics. Carries no data.
 */
public class EditExcludedCategoriesClicked {
    /**
     * Only the type matters to subscribers. There are no fields.
     */
    public EditExcludedCategoriesClicked() {
    }
}
