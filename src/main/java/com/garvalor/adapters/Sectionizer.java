package com.garvalor.adapters;

/**
 * Provides one method for generating a section key for an item and one method for generating the
 * title for a section.
 *
 * @param <T> The type of the items that get grouped into sections.
 */
public interface Sectionizer<T> {
    /**
     * Generates the section key for an item.
     *
     * @param item
     * @return the section key for that item.
     */
    String getSectionKeyForItem(T item);

    /**
     * Generates the section title for a section. The simplest implementation would just return the
     * sectionHeader.
     *
     * @param sectionHeader the section header as previously returned by {@link #getSectionKeyForItem(Object)}
     * @param numberOfItems the number of items in the section that uses this section header.
     * @return the title for the header row of the section.
     */
    String getSectionTitle(String sectionHeader, int numberOfItems);
}
