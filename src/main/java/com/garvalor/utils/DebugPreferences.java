/*
 * Holds one global, mutable debug flag that is false unless code sets it.
 */
package com.garvalor.utils;

public class DebugPreferences {
    public static boolean alwaysShowMfaMagicDebugBool = false;
}
