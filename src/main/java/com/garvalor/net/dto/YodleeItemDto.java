package com.garvalor.net.dto;

import java.io.Serializable;
import java.util.List;

/**
 * An item (a provider login) with its accounts, as the server sends it.
 */
public class YodleeItemDto implements Serializable {
    private Long id;
    /**
     * Use ItemState's checks isReady, isInProgress and requiresReauthorization rather than
     * comparing constants.
     */
    private ItemState state;
    private ProviderDetails providerDetails;
    private List<YodleeAccountDto> accounts;
    /**
     * Primitive: an absent value reads as false, meaning no card picked.
     */
    private boolean cardPicked;

    public Long getId() {
        return id;
    }

    public ItemState getState() {
        return state;
    }

    public ProviderDetails getProviderDetails() {
        return providerDetails;
    }

    public List<YodleeAccountDto> getAccounts() {
        return accounts;
    }

    public boolean isCardPicked() {
        return cardPicked;
    }
}
