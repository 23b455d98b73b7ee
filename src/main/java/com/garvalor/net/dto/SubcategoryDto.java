package com.garvalor.net.dto;

/**
 * A user subcategory under one of the fixed categories.
 */
public class SubcategoryDto {
    private Long id;
    /**
     * The fixed Category under which this subcategory sits.
     */
    private Category superCategory;
    private String name;
    private String icon;

    public Long getId() {
        return id;
    }

    public Category getSuperCategory() {
        return superCategory;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
