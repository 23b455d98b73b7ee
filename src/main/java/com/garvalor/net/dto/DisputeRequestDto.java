package com.garvalor.net.dto;

/**
 * Disputes a transaction: the flag reason is the FlagReason constant name.
 */
public class DisputeRequestDto {
    private Long txnId;
    private String flagReason;
    private String freeText;
    private String userEmail;

    public DisputeRequestDto(Long txnId, String flagReason, String freeText, String userEmail) {
        this.txnId = txnId;
        // Pass the constant's name(), not a display label or its ordinal.
        this.flagReason = flagReason;
        this.freeText = freeText;
        this.userEmail = userEmail;
    }
}
