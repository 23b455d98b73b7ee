/*
 * Keeps a most-recent-first list of categories or subcategories, stored entirely in BGPreferences.
 * Each method reads the stored list and, when it changes it, writes back a full replacement.
 * getRecent limits what is returned to MAX_RECENT, while the stored list itself is never trimmed.
 */
package com.garvalor.model;

import com.garvalor.db.model.Subcategory;
import com.garvalor.utils.BGPreferences;
import com.garvalor.utils.guava.JavaSucks;
import com.garvalor.utils.guava.Lists;

import java.util.Collection;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RecentCategoriesModel {

    private static final int MAX_RECENT = 6;

    private final BGPreferences prefs;

    @Inject
    public RecentCategoriesModel(BGPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * Removing and then inserting at index 0 moves an existing equal entry to the front instead of
     * duplicating it. With [A, B] stored, add(A) yields [A, B], which is equal, so nothing is
     * written; add(B) yields [B, A], which is saved.
     */
    public void add(CategoryOrSubcategory categoryOrSubcategory) {
        final List<CategoryOrSubcategory> recentCategories = prefs.getRecentCategories();
        List<CategoryOrSubcategory> updatedRecentCategories = Lists.newArrayList(recentCategories);
        updatedRecentCategories.remove(categoryOrSubcategory);
        updatedRecentCategories.add(0, categoryOrSubcategory);
        if (!updatedRecentCategories.equals(recentCategories)) {
            prefs.setRecentCategories(updatedRecentCategories);
        }
    }

    public List<CategoryOrSubcategory> getRecent() {
        return JavaSucks.subListZorem(prefs.getRecentCategories(), MAX_RECENT);
    }

    /**
     * Entries without a subcategory are kept as they are. A subcategory entry is replaced by the
     * available subcategory with the same id, or dropped if none matches, and the original order
     * is kept. The result is always written back.
     */
    public void updateAccordingToChangedSubcategories(Collection<Subcategory> availableSubcategories) {
        List<CategoryOrSubcategory> recentCategories = prefs.getRecentCategories();
        List<CategoryOrSubcategory> updatedRecentCategories = Lists.newArrayList();
        for (CategoryOrSubcategory categoryOrSubcategory : recentCategories) {
            Subcategory subcategory = categoryOrSubcategory.getUnsafeSubcategory();
            if (subcategory == null) {
                updatedRecentCategories.add(categoryOrSubcategory);
            } else {
                Subcategory updatedSubcategory = findAvailableSubcategory(availableSubcategories, subcategory);
                if (updatedSubcategory != null) {
                    updatedRecentCategories.add(CategoryOrSubcategory.fromSubCategory(updatedSubcategory));
                }
            }
        }
        prefs.setRecentCategories(updatedRecentCategories);
    }

    private Subcategory findAvailableSubcategory(Collection<Subcategory> availableSubcategories, Subcategory subcategory) {
        for (Subcategory availableSubcategory : availableSubcategories) {
            if (subcategory.getId().equals(availableSubcategory.getId())) {
                return availableSubcategory;
            }
        }
        return null;
    }
}
