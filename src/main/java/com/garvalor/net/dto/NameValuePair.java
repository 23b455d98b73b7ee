package com.garvalor.net.dto;

/**
 * One named field of an alert.
 */
public class NameValuePair {
    /**
     * No setters: name and value are only ever read as received.
     */
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
