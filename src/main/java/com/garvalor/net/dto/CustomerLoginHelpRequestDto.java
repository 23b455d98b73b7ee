package com.garvalor.net.dto;

/**
 * Identifies a credit-bureau customer who needs sign-in help; the date of birth is formatted yyyy/MM/dd.
 */
public class CustomerLoginHelpRequestDto {
    private String firstName;
    private String lastName;
    private String ssn;
    private String dateOfBirth;

    /**
     * The fields have no getters. Nothing here checks the format of ssn or dateOfBirth.
     */
    public CustomerLoginHelpRequestDto(String firstName, String lastName, String ssn, String dateOfBirth) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.ssn = ssn;
        this.dateOfBirth = dateOfBirth;
    }
}
