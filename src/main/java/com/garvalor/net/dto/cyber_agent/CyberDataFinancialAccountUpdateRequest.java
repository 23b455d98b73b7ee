package com.garvalor.net.dto.cyber_agent;

/**
 * Replaces a monitored financial account with a new one.
 */
public class CyberDataFinancialAccountUpdateRequest {
    private CSIDFinancialAccount oldFinancialAccount;
    private CSIDFinancialAccount newFinancialAccount;

    /**
     * oldFinancialAccount names the monitored account to replace, and newFinancialAccount is the
     * one that takes its place.
     */
    public CyberDataFinancialAccountUpdateRequest(CSIDFinancialAccount oldFinancialAccount, CSIDFinancialAccount newFinancialAccount) {
        this.oldFinancialAccount = oldFinancialAccount;
        this.newFinancialAccount = newFinancialAccount;
    }
}
