/*
 * Defines three FlagType constants with no extra state or behavior.
 */
package com.garvalor.net.dto;

public enum UnrecognizedReason implements FlagType {

    NEED_MORE_INFO,
    USER_FOLLOW_UP,
    ASKED_A_FRIEND

}
