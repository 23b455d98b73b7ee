package com.garvalor.net.dto;

/**
 * Deletes the subcategory with the given id.
 */
public class DeleteSubcategoryRequest {
    private Long id;

    /**
     * A null id is kept as given; nothing here checks it.
     */
    public DeleteSubcategoryRequest(Long id) {
        this.id = id;
    }
}
