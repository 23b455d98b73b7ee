package com.garvalor.net.dto.cyber_agent;

/**
 * A monitored financial account; routing is only given for bank accounts.
 */
public class CSIDFinancialAccount {
    private CSIDFinancialAccountType type;
    private String number;
    /**
     * Only meaningful for BANK_ACCOUNT_TYPE; the constructor accepts any routing value for any
     * type.
     */
    private String routing;

    public CSIDFinancialAccount(CSIDFinancialAccountType type, String number, String routing) {
        this.type = type;
        this.number = number;
        this.routing = routing;
    }

    public CSIDFinancialAccountType getType() {
        return type;
    }

    public String getNumber() {
        return number;
    }

    public String getRouting() {
        return routing;
    }
}
