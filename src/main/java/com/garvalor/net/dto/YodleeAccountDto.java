package com.garvalor.net.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * An account (card) of an item as the server sends it; name is the user's name for it, originalName the provider's.
 */
public class YodleeAccountDto implements Serializable {
    private Long id;
    private Long itemId;
    /**
     * name may be the user's own; originalName keeps the provider's name.
     */
    private String name;
    private String originalName;
    /**
     * A string, so leading zeros or masking characters are kept as sent.
     */
    private String accountNumber;
    /**
     * Boxed, so balance, apr and dueDate can be null, unlike the primitive enabled.
     */
    private Double balance;
    private Double apr;
    /**
     * currencyCode applies to balance, which carries no currency of its own.
     */
    private String currencyCode;
    private Date dueDate;
    private Date lastUpdated;
    /**
     * Primitive: an absent value reads as false, meaning disabled.
     */
    private boolean enabled;
    private Long providerId;
    private String providerName;
    private ProviderType providerType;

    public Long getId() {
        return id;
    }

    public Long getItemId() {
        return itemId;
    }

    public String getName() {
        return name;
    }

    public String getOriginalName() {
        return originalName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public Double getBalance() {
        return balance;
    }

    public Double getApr() {
        return apr;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public Date getDueDate() {
        return dueDate;
    }

    public Date getLastUpdated() {
        return lastUpdated;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public Long getProviderId() {
        return providerId;
    }

    public String getProviderName() {
        return providerName;
    }

    public ProviderType getProviderType() {
        return providerType;
    }
}
