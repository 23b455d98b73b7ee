package com.garvalor.net.dto;

/**
 * How far the user got in enrolling for identity protection.
 */
public enum IDPEnrollmentState {
    NOT_ENROLLED,
    /**
     * Lies between NOT_ENROLLED and COMPLETED: enrollment is not finished yet.
     */
    AUTHENTICATION_REQUIRED,
    COMPLETED
}
