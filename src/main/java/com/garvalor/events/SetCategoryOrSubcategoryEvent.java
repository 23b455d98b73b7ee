/*
 * Immutable event pairing a CategoryOrSubcategory with a SetCategoryActionType. Equality and
 * hashing cover both fields, so two events match only when the value and the action type both
 * agree.
 */
package com.garvalor.events;

import com.garvalor.model.CategoryOrSubcategory;

public class SetCategoryOrSubcategoryEvent {                                            /** pure dto */
    private final CategoryOrSubcategory categoryOrSubcategory;
    private final SetCategoryActionType actionType;

    public SetCategoryOrSubcategoryEvent(
            final CategoryOrSubcategory categoryOrSubcategory, final SetCategoryActionType actionType) {
        this.categoryOrSubcategory = categoryOrSubcategory;
        this.actionType = actionType;
    }

    public CategoryOrSubcategory getCategoryOrSubcategory() {
        return categoryOrSubcategory;
    }

    public SetCategoryActionType getActionType() {
        return actionType;
    }

    @Override public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final SetCategoryOrSubcategoryEvent that = (SetCategoryOrSubcategoryEvent) o;

        // Enum constants are singletons, so a reference comparison is enough here and also handles
        // null.
        if (actionType != that.actionType) {
            return false;
        }
        // Same null-safe pattern: two null values are equal; otherwise
        // CategoryOrSubcategory.equals decides.
        if (categoryOrSubcategory != null ? !categoryOrSubcategory.equals(that.categoryOrSubcategory)
                : that.categoryOrSubcategory != null) {
            return false;
        }

        return true;
    }

    @Override public int hashCode() {
        int result = categoryOrSubcategory != null ? categoryOrSubcategory.hashCode() : 0;
        // Combines the two hashes with the 31 multiplier. For example, a value hashing to 2 with a
        // null action type gives 31 * 2 + 0 = 62.
        result = 31 * result + (actionType != null ? actionType.hashCode() : 0);
        return result;
    }
}
