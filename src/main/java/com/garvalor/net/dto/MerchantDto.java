package com.garvalor.net.dto;

/**
 * A merchant found by a search; a merchant typed in by the user has only a name.
 */
public class MerchantDto {
    private String name;
    private String mappingId;
    private String category;

    /**
     * Only the name is set; mappingId and category stay null for a typed-in merchant.
     */
    public MerchantDto(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getMappingId() {
        return mappingId;
    }

    public String getCategory() {
        return category;
    }
}
