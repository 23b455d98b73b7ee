/*
 * Adapts a wrapped account to the AvailableCard interface so it can sit in a sectioned list beside
 * other cards; every accessor except the section title forwards to the wrapped account.
 */
package com.garvalor.db.model;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AvailableAccount implements AvailableCard {

    private Logger log = LoggerFactory.getLogger(AvailableAccount.class);

    private final YodleeAccount yodleeAccount;

    public AvailableAccount(YodleeAccount account) {
        this.yodleeAccount = account;
    }

    @Override
    public String getSectionTitle() {
        // All instances share this fixed section title, whatever account they wrap.
        return "AVAILABLE ACCOUNTS";
    }

    public String getPrettyName() {
        return yodleeAccount.getPrettyName();
    }

    public String getAccountNumber() {
        return yodleeAccount.getAccountNumber();
    }

    public String getProviderName() {
        return yodleeAccount.getProviderName();
    }

    public Long getId() {
       return yodleeAccount.getId();
    }

    public Long getItemId() {
        return yodleeAccount.getItemId();
    }
}
