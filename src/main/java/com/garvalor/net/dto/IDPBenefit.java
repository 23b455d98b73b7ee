package com.garvalor.net.dto;

/**
 * One benefit of the identity protection membership, with its state and the action it offers.
 */
public class IDPBenefit {
    private String title;
    private String description;
    private BenefitState state;
    /**
     * customActionType is the action offered with the benefit, separate from its state.
     */
    private BenefitCustomActionType customActionType;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public BenefitState getState() {
        return state;
    }

    public BenefitCustomActionType getCustomActionType() {
        return customActionType;
    }
}
