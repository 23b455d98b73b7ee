/*
 * Callback through which a page of category icons reports the filename of the icon that was
 * tapped.
 */
package com.garvalor.ui;

public interface CategoryIconTappedListener {
    void iconTapped(String iconFilename);
}
