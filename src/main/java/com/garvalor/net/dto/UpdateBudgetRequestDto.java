/*
 * Carries a budget amount for a category and optional subcategory, settable after construction.
 * Equality and hashing cover all three fields, with null handled for each.
 */
package com.garvalor.net.dto;

public class UpdateBudgetRequestDto {
    private Double budget;
    private Category category;
    private Long subcategoryId;

    public UpdateBudgetRequestDto(Double budget, Category category, Long subcategoryId) {
        this.budget = budget;
        this.category = category;
        this.subcategoryId = subcategoryId;
    }

    public Double getBudget() {
        return budget;
    }

    public void setBudget(Double budget) {
        this.budget = budget;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public Long getSubcategoryId() {
        return subcategoryId;
    }

    public void setSubcategoryId(Long subcategoryId) {
        this.subcategoryId = subcategoryId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof, so a subclass instance can compare equal, and null returns false.
        if (!(o instanceof UpdateBudgetRequestDto)) return false;

        UpdateBudgetRequestDto that = (UpdateBudgetRequestDto) o;

        // Null-safe comparison; Double.equals treats NaN as equal to NaN and 0.0 as different from
        // -0.0.
        if (budget != null ? !budget.equals(that.budget) : that.budget != null) return false;
        // Categories are compared by reference with ==.
        if (category != that.category) return false;
        // The double negation returns true when both subcategory ids are null or both are equal.
        return !(subcategoryId != null ? !subcategoryId.equals(that.subcategoryId) : that.subcategoryId != null);
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, with 0 for each null: all three null give a hash
        // of 0.
        int result = budget != null ? budget.hashCode() : 0;
        result = 31 * result + (category != null ? category.hashCode() : 0);
        result = 31 * result + (subcategoryId != null ? subcategoryId.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "UpdateBudgetRequestDto{" +
                "budget=" + budget +
                ", category=" + category +
                ", subcategoryId=" + subcategoryId +
                '}';
    }
}
