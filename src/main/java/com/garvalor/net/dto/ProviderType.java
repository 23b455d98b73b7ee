/*
 * Two provider kinds, each with the display name returned by getPrettyName; BANK displays as Debit
 * Card, not as its constant name.
 */
package com.garvalor.net.dto;

/**
 * Enum which captures type of provider.
 */
public enum ProviderType implements PrettyNamedEnum<ProviderType> {

	CREDIT_CARD("Credit Card"),
	BANK("Debit Card"),
	;

    private final String prettyName;

    ProviderType(final String name) {
        this.prettyName = name;
    }

    @Override
    public String getPrettyName() {
        return this.prettyName;
    }
}
