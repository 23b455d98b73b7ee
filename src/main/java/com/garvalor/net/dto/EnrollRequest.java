package com.garvalor.net.dto;

import java.util.Date;

/**
 * Enrolls the user in identity protection with the user's personal details.
 */
public class EnrollRequest {
    private String firstName;
    private String lastName;
    /**
     * A Date, not a formatted string as in CustomerLoginHelpRequestDto, so its text form is left
     * to the serializer.
     */
    private Date dateOfBirth;
    private String ssn;
    private String address1;
    /**
     * Any field left unset stays null; nothing here requires any of them.
     */
    private String address2;
    private String city;
    private String state;
    private String zipCode;

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setDateOfBirth(Date dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setSsn(String ssn) {
        this.ssn = ssn;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }
}
