/*
 * Pairs a category or subcategory with the amount spent on it, as an immutable value with equality
 * and hashing over both fields. A plain Category is wrapped through
 * CategoryOrSubcategory.fromCategory.
 */
package com.garvalor.model;

import com.garvalor.net.dto.Category;

public class CategoryAndSpend {

    private final CategoryOrSubcategory categoryOrSubcategory;
    private final double spend;

    public CategoryAndSpend(CategoryOrSubcategory categoryOrSubcategory, double spend) {
        this.categoryOrSubcategory = categoryOrSubcategory;
        this.spend = spend;
    }

    public CategoryAndSpend(Category category, double spend) {
        this(CategoryOrSubcategory.fromCategory(category), spend);
    }

    public CategoryOrSubcategory getCategoryOrSubcategory() {
        return categoryOrSubcategory;
    }

    public double getSpend() {
        return spend;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CategoryAndSpend that = (CategoryAndSpend) o;

        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // the bit pattern that hashCode uses.
        if (Double.compare(that.spend, spend) != 0) return false;
        if (categoryOrSubcategory != null ? !categoryOrSubcategory.equals(that.categoryOrSubcategory) : that.categoryOrSubcategory != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        result = categoryOrSubcategory != null ? categoryOrSubcategory.hashCode() : 0;
        temp = Double.doubleToLongBits(spend);
        // Folds the 64 bits of spend into an int. For a null category and a spend of 1.0, the bits
        // 0x3FF0000000000000 fold to 0x3FF00000, so the hash is 1072693248.
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "CategoryAndSpend{" +
                "categoryOrSubcategory=" + categoryOrSubcategory +
                ", spend=" + spend +
                '}';
    }
}
