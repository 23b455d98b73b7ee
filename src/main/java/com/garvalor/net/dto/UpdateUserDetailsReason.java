package com.garvalor.net.dto;

/**
 * Why a change of the user's details was refused.
 */
public enum UpdateUserDetailsReason {
    /**
     * The only refusal reason: the username belongs to another user.
     */
    USERNAME_ALREADY_IN_USE
}
