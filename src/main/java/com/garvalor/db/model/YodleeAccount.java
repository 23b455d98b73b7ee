package com.garvalor.db.model;

import com.garvalor.net.dto.ItemState;
import com.garvalor.net.dto.ProviderType;
import com.garvalor.net.dto.YodleeAccountDto;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * Local copy of one linked account (a card or bank account of an item the user connected through
 * the provider search), stored in the "accounts" table and keyed by the server id. Equality and
 * hashing use only the id, so the account list from the server matches the stored rows whatever
 * changed in them.
 */
@DatabaseTable(tableName = YodleeAccount.TABLE_NAME)
public class YodleeAccount {
    public static final String TABLE_NAME = "accounts";

    public static final String ID = "id";
    public static final String ITEM_ID = "item_id";
    public static final String STATE = "state";
    public static final String NAME = "name";
    public static final String ORIGINAL_NAME = "original_name";
    public static final String ACCOUNT_NUMBER = "account_number";
    public static final String PROVIDER_TYPE = "provider_type";
    public static final String PROVIDER_ID = "provider_id";
    public static final String PROVIDER_NAME = "provider_name";
    public static final String PROVIDER_URL = "provider_url";
    public static final String ENABLED = "enabled";
    public static final String LAST_UPDATED = "last_updated";
    public static final String BALANCE = "balance";
    public static final String APR = "apr";
    public static final String DUE_DATE = "due_date";
    public static final String CURRENCY_CODE = "currency_code";

    /**
     * The server's id is the primary key, and equals and hashCode rely on it too.
     */
    @DatabaseField(columnName = ID, id = true)
    private Long id;
    @DatabaseField(columnName = ITEM_ID)
    private Long itemId;
    /**
     * This stays null until setState is called, because the DTO constructor never fills it.
     */
    @DatabaseField(columnName = STATE)
    private ItemState state;
    @DatabaseField(columnName = NAME)
    private String name;
    @DatabaseField(columnName = ORIGINAL_NAME)
    private String originalName;
    @DatabaseField(columnName = ACCOUNT_NUMBER)
    private String accountNumber;
    @DatabaseField(columnName = PROVIDER_TYPE)
    private ProviderType providerType;
    @DatabaseField(columnName = PROVIDER_ID)
    private Long providerId;
    @DatabaseField(columnName = PROVIDER_NAME)
    private String providerName;
    @DatabaseField(columnName = PROVIDER_URL)
    private String providerUrl;
    /**
     * This is a primitive, so a row without a value reads as false.
     */
    @DatabaseField(columnName = ENABLED)
    private boolean enabled;
    @DatabaseField(columnName = LAST_UPDATED)
    private Date lastUpdated;
    /**
     * Boxed, so "no balance" (null) stays distinct from a zero balance. The same holds for apr.
     */
    @DatabaseField(columnName = BALANCE)
    private Double balance;
    @DatabaseField(columnName = APR)
    private Double apr;
    @DatabaseField(columnName = DUE_DATE)
    private Date dueDate;
    @DatabaseField(columnName = CURRENCY_CODE)
    private String currencyCode;

    /**
     * ORMLite needs the no-argument constructor to build objects from rows.
     */
    public YodleeAccount() {
    }

    /**
     * Copies the server's account. The item's state and login URL are not part of the account DTO;
     * ServerApi sets them from the item afterwards.
     */
    public YodleeAccount(YodleeAccountDto dto) {
        this.id = dto.getId();
        this.itemId = dto.getItemId();
        this.name = dto.getName();
        this.originalName = dto.getOriginalName();
        this.accountNumber = dto.getAccountNumber();
        this.providerType = dto.getProviderType();
        this.providerId = dto.getProviderId();
        this.providerName = dto.getProviderName();
        this.enabled = dto.isEnabled();
        this.lastUpdated = dto.getLastUpdated();
        this.balance = dto.getBalance();
        this.apr = dto.getApr();
        this.dueDate = dto.getDueDate();
        this.currencyCode = dto.getCurrencyCode();
    }

    public Long getId() {
        return id;
    }

    public Long getItemId() {
        return itemId;
    }

    public ItemState getState() {
        return state;
    }

    public void setState(ItemState state) {
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOriginalName() {
        return originalName;
    }

    /**
     * The name the user gave the account; without one, the bank's name for it, and without that,
     * the provider's name.
     */
    public String getPrettyName() {
        // An empty string counts as missing. With name "" and originalName "Sapphire" this returns
        // "Sapphire", and if both are empty it returns providerName.
        if (name != null && name.length() > 0) {
            return name;
        }
        if (originalName != null && originalName.length() > 0) {
            return originalName;
        }
        // providerName is not checked, so the result can still be null or empty.
        return providerName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public ProviderType getProviderType() {
        return providerType;
    }

    public Long getProviderId() {
        return providerId;
    }

    public String getProviderName() {
        return providerName;
    }

    public String getProviderUrl() {
        return providerUrl;
    }

    public void setProviderUrl(String providerUrl) {
        this.providerUrl = providerUrl;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public Date getLastUpdated() {
        return lastUpdated;
    }

    public Double getBalance() {
        return balance;
    }

    public Double getApr() {
        return apr;
    }

    public Date getDueDate() {
        return dueDate;
    }

    public void setDueDate(Date dueDate) {
        this.dueDate = dueDate;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof, so an instance of a subclass never equals a
        // YodleeAccount.
        if (o == null || getClass() != o.getClass()) return false;

        YodleeAccount that = (YodleeAccount) o;
        // Two accounts whose ids are both null compare equal.
        return id != null ? id.equals(that.id) : that.id == null;
    }

    @Override
    public int hashCode() {
        // This returns 0 for a null id, matching equals, which treats all id-less accounts as one.
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public String toString() {
        // The logged name is the fallback chain, so it may be the original or provider name.
        return "YodleeAccount{" +
                "id=" + id +
                ", itemId=" + itemId +
                ", state=" + state +
                ", name='" + getPrettyName() + '\'' +
                ", enabled=" + enabled +
                '}';
    }
}
