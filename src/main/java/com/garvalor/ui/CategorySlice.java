/*
 * Pairs a category or subcategory with the arc it occupies, so one value carries both the data and
 * its drawn geometry. Both fields are set only in the constructor and never reassigned, and
 * toString prints both.
 */
package com.garvalor.ui;

import com.garvalor.model.CategoryOrSubcategory;
import com.garvalor.utils.GeometryUtils;

public class CategorySlice {
    private CategoryOrSubcategory category;
    private GeometryUtils.Arc arc;

    public CategorySlice(CategoryOrSubcategory category, GeometryUtils.Arc arc) {
        this.category = category;
        this.arc = arc;
    }

    public CategoryOrSubcategory getCategory() {
        return category;
    }

    public GeometryUtils.Arc getArc() {
        return arc;
    }

    @Override
    public String toString() {
        return "CategorySlice{" +
                "category=" + category +
                ", arc=" + arc +
                '}';
    }
}
