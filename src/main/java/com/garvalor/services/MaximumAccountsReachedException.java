/*
 * Marker throwable with no state; it extends Throwable directly, not Exception.
 */
package com.garvalor.services;

public class MaximumAccountsReachedException extends Throwable {
}
