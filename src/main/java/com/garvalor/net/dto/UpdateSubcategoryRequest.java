package com.garvalor.net.dto;

/**
 * Renames a subcategory and/or changes its icon.
 */
public class UpdateSubcategoryRequest {
    /**
     * id picks the subcategory; name and icon are its new values.
     */
    private Long id;
    private String name;
    private String icon;

    public UpdateSubcategoryRequest(Long id, String name, String icon) {
        this.id = id;
        this.name = name;
        this.icon = icon;
    }
}
