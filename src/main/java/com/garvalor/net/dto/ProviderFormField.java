package com.garvalor.net.dto;

/**
 * One filled-in field of a provider's login form.
 */
public class ProviderFormField {
    /**
     * name must match the field name in the provider's form.
     */
    private String name;
    private String value;

    public ProviderFormField(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
