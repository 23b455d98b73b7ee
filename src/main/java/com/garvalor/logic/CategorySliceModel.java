package com.garvalor.logic;

import com.garvalor.model.CategoryOrSubcategory;

import java.util.List;

/**
 * One slice of the spend ring: the categories it stands for (more than one for the "other"
 * slice), what was spent in them and how many transactions that was. Slices order by spend.
 */
public class CategorySliceModel implements Comparable<CategorySliceModel> {
    private final List<CategoryOrSubcategory> innerCategories;
    private final double sumSpent;
    private final int count;

    public CategorySliceModel(List<CategoryOrSubcategory> innerCategories, double sumSpent, int count) {
        this.innerCategories = innerCategories;
        this.sumSpent = sumSpent;
        this.count = count;
    }

    public Double getSumSpent() {
        return sumSpent;
    }

    @Override
    public int compareTo(CategorySliceModel another) {
        // Ascending: a plain sort puts the smallest slice first. Only sumSpent is compared, so two
        // slices with equal spend compare as equal whatever their categories or counts.
        return Double.compare(sumSpent, another.sumSpent);
    }
}
