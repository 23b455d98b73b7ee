package com.garvalor.net.dto;

/**
 * Signs a user in with a credit-bureau account; platform is null when only connecting the account.
 */
public class ExperianSignInRequest {
    private String username;
    private String password;
    /**
     * Only the last four digits of the SSN.
     */
    private String ssnLast4Digits;
    private String platform;

    public ExperianSignInRequest(String username, String password, String ssnLast4Digits, String platform) {
        this.username = username;
        this.password = password;
        this.ssnLast4Digits = ssnLast4Digits;
        // Leave platform null when only connecting the account rather than signing in.
        this.platform = platform;
    }
}
