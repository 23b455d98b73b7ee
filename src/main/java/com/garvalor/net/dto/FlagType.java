package com.garvalor.net.dto;

/**
 * Marker interface with no methods; FlagReason implements it.
 */
public interface FlagType {
}
