package com.garvalor.net.dto;

/**
 * Current status of an item being connected.
 */
public class ItemStatusResponse {
    /**
     * The item's state tells whether connecting is done, still running or failed.
     */
    private YodleeItemDto item;

    public YodleeItemDto getItem() {
        return item;
    }
}
