/*
 * Plain field holder for a password reset request; the boxed Long and Integer let customerNumber
 * and questionId stay null when unset.
 */
package com.garvalor.net;

/**
 * POJO for client's password reset request.
 */
public class ClientResetPasswordRequest {
    public Long customerNumber;
    public Integer questionId;
    public String answer;
    public String newPassword;
    public String firstName;
    public String lastName;
    public String maidenName;
    public String ssn;
    public String dateOfBirth;
}
