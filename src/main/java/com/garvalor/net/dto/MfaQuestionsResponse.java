package com.garvalor.net.dto;

import java.util.List;

/**
 * The answered MFA questions of an item, sent back to the provider.
 */
public class MfaQuestionsResponse {
    /**
     * The item whose MFA questions these answers belong to.
     */
    private long itemId;
    private List<MfaQuestion> questions;

    public MfaQuestionsResponse(long itemId, List<MfaQuestion> questions) {
        this.itemId = itemId;
        this.questions = questions;
    }
}
