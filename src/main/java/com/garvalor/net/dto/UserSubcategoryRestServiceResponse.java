package com.garvalor.net.dto;

/**
 * Result of creating, updating or deleting a subcategory, with the subcategory as stored.
 */
public class UserSubcategoryRestServiceResponse extends ServiceResponseDto {
    /**
     * The subcategory as the server stored it, including its id.
     */
    private SubcategoryDto subcategory;

    public SubcategoryDto getSubcategory() {
        return subcategory;
    }
}
