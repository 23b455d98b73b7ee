package com.garvalor.net.dto;

/**
 * Kind of multi-factor authentication a provider asks for.
 */
public enum MfaType {
    TOKEN_ID,
    IMAGE,
    SECURITY_QUESTION
}
