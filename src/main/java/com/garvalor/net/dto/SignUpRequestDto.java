package com.garvalor.net.dto;

/**
 * Registers a user by email and password.
 */
public class SignUpRequestDto {
    /**
     * No constructor takes values: fill each field through its setter, and any field left unset
     * stays null.
     */
    private String email;
    private String password;
    private String deviceId;
    private String referrer;
    private String platform;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
