/*
 * Enum of actions; CONTACT_CALL_CENTER is its only constant.
 */
package com.garvalor.net.dto;

public enum Action {
    CONTACT_CALL_CENTER;
}
