/*
 * Two-value enum for ascending or descending sort direction.
 */
package com.garvalor.utils;

public enum SortOrder {
    ASCENDING,
    DESCENDING
}
