/*
 * Carries the full set of enabled category names in one request; the set given to the constructor
 * is stored and returned as the same reference.
 */
package com.garvalor.net.dto;

import java.util.Set;

public class UpdateAllCategorySettingsRequestDto {
    private Set<String> enabledCategories;

    public UpdateAllCategorySettingsRequestDto(Set<String> enabledCategories) {
        this.enabledCategories = enabledCategories;
    }

    public Set<String> getEnabledCategories() {
        return enabledCategories;
    }
}
