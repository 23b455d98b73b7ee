package com.garvalor.ui;

import com.garvalor.adapters.Sectionizer;
import com.garvalor.db.model.YodleeAccount;
import com.garvalor.net.dto.ProviderType;

import javax.inject.Inject;

/**
 * Groups the accounts panel's rows by provider type (credit cards, debit cards). The accounts come
 * ordered by type, so each type forms one run.
 */
public class BoidemSectionizer implements Sectionizer<YodleeAccount> {

    @Inject
    public BoidemSectionizer() {
    }

    @Override
    public String getSectionKeyForItem(YodleeAccount account) {
        ProviderType providerType = account.getProviderType();
        // An account with no provider type gets a null key.
        return providerType == null ? null : providerType.name();
    }

    /**
     * The type's pretty name, plural when the section holds more than one account, e.g. "Credit
     * Cards".
     */
    @Override
    public String getSectionTitle(String sectionKey, int numberOfItems) {
        // valueOf throws IllegalArgumentException for a key that is not a ProviderType name and
        // NullPointerException for null, so only keys made by getSectionKeyForItem may come here.
        String prettyName = ProviderType.valueOf(sectionKey).getPrettyName();
        return numberOfItems > 1 ? prettyName + "s" : prettyName;
    }
}
