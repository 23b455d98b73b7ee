/*
 * Holds the salt and encryption secret strings used for passcode handling, as static constants.
 */
package com.garvalor.services;

public final class PasscodeConfig {
    public static final String PASSWORD_SALT = "<PASSWORD_SALT>";
    public static final String PASSWORD_ENC_SECRET = "<PASSWORD_ENC_SECRET>";
}
