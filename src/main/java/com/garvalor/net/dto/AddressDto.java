package com.garvalor.net.dto;

/**
 * Address of a transaction; unstructuredAddress holds the text when it could not be split up.
 */
public class AddressDto {
    private String streetAddress;
    private String city;
    private String state;
    /**
     * Only getters: nothing here changes the fields once the object is built, and any of them may
     * be null.
     */
    private String unstructuredAddress;

    public String getStreetAddress() {
        return streetAddress;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getUnstructuredAddress() {
        return unstructuredAddress;
    }
}
