package com.garvalor.logic;

import com.garvalor.model.CategoryOrSubcategory;

import java.util.Map;

/**
 * Spend of one account (or of all accounts) per month, keyed by months back from the current
 * month (0 is this month): the total, and the ring slices by category.
 */
public class AccountSpendStats {
    /**
     * Key is months back from the current month. The map is null until it is set.
     */
    private Map<Integer, Double> totalSpentForAllMonths;
    /**
     * The outer key is months back, and the inner map goes from category or subcategory to its
     * ring slice.
     */
    private Map<Integer, Map<CategoryOrSubcategory, CategorySliceModel>> categorySliceModelsForAllMonths;

    public Map<Integer, Double> getTotalSpentForAllMonths() {
        return totalSpentForAllMonths;
    }

    /**
     * Both setters keep the given map itself, so later changes to it show through the getters.
     */
    public void setTotalSpentForAllMonths(Map<Integer, Double> totalSpentForAllMonths) {
        this.totalSpentForAllMonths = totalSpentForAllMonths;
    }

    public Map<Integer, Map<CategoryOrSubcategory, CategorySliceModel>> getCategorySliceModelsForAllMonths() {
        return categorySliceModelsForAllMonths;
    }

    public void setCategorySliceModelsForAllMonths(Map<Integer, Map<CategoryOrSubcategory, CategorySliceModel>> categorySliceModelsForAllMonths) {
        this.categorySliceModelsForAllMonths = categorySliceModelsForAllMonths;
    }
}
