package com.garvalor.net.dto.cyber_agent;

import java.util.List;

/**
 * The personal data the user has put under cyber monitoring.
 */
public class CSIDCyberDataInfo {
    /**
     * The driver license state and number together form one monitored item.
     */
    private String driverLicenseState;
    private String driverLicenseNumber;
    /**
     * Each list holds monitored values as plain strings; only financial accounts have a type of
     * their own.
     */
    private List<String> emails;
    private List<String> telephones;
    private List<String> passports;
    private List<String> medicalIds;
    private List<String> ibans;
    private List<CSIDFinancialAccount> financialAccounts;

    public String getDriverLicenseState() {
        return driverLicenseState;
    }

    public String getDriverLicenseNumber() {
        return driverLicenseNumber;
    }

    public List<String> getEmails() {
        return emails;
    }

    public List<String> getTelephones() {
        return telephones;
    }

    public List<String> getPassports() {
        return passports;
    }

    public List<String> getMedicalIds() {
        return medicalIds;
    }

    public List<String> getIbans() {
        return ibans;
    }

    public List<CSIDFinancialAccount> getFinancialAccounts() {
        return financialAccounts;
    }
}
