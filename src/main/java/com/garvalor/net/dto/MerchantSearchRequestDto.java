package com.garvalor.net.dto;

/**
 * Searches merchants by text for a transaction, returning at most numOfResults.
 */
public class MerchantSearchRequestDto {
    private String text;
    private int numOfResults;
    /**
     * numOfResults caps the result count; txnId ties the search to a transaction.
     */
    private Long txnId;

    public MerchantSearchRequestDto(String text, int numOfResults, Long txnId) {
        this.text = text;
        this.numOfResults = numOfResults;
        this.txnId = txnId;
    }
}
