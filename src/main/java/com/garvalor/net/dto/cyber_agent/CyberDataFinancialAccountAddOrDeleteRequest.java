package com.garvalor.net.dto.cyber_agent;

/**
 * Adds or deletes one monitored financial account.
 */
public class CyberDataFinancialAccountAddOrDeleteRequest {
    private CSIDFinancialAccount financialAccount;

    /**
     * Holds no operation flag; whether it adds or deletes depends on where it is sent.
     */
    public CyberDataFinancialAccountAddOrDeleteRequest(CSIDFinancialAccount financialAccount) {
        this.financialAccount = financialAccount;
    }
}
