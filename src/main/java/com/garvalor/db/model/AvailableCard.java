/*
 * Contract for list entries that are grouped under a section heading.
 */
package com.garvalor.db.model;

public interface AvailableCard {
    String getSectionTitle();
}
