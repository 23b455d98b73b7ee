package com.garvalor.net.dto;

import java.util.List;

/**
 * Merchants found by a search.
 */
public class MerchantSearchResponseDto {
    /**
     * Merchants matching the search text.
     */
    private List<MerchantDto> merchants;

    public List<MerchantDto> getMerchants() {
        return merchants;
    }
}
