/*
 * Two event categories, each carrying the category name string returned by getCategoryName.
 */
package com.garvalor.net;

public enum EventCategory {
    ANDROID("android_events"), GLOBAL("global_events");

    private String categoryName;

    EventCategory(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
