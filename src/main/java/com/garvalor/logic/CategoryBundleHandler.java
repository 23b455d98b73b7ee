package com.garvalor.logic;

import android.os.Bundle;

import com.garvalor.Injector;
import com.garvalor.db.dao.SubcategoryDao;
import com.garvalor.db.model.Subcategory;
import com.garvalor.model.CategoryOrSubcategory;
import com.garvalor.net.dto.Category;

import javax.inject.Inject;

/**
 * Puts a selected category or subcategory into a bundle and reads it back. A subcategory travels
 * by id and is read back from the database, so it equals the one the stats are keyed by; a
 * subcategory deleted meanwhile reads back as no selection.
 */
public class CategoryBundleHandler {
    /**
     * Only one of the two keys is written for each save.
     */
    private static final String CATEGORY_BUNDLE_KEY = "com.garvalor.SELECTED_CATEGORY";
    private static final String SUBCATEGORY_ID_BUNDLE_KEY = "com.garvalor.SELECTED_SUBCATEGORY_ID";

    @Inject
    SubcategoryDao subcategoryDao;

    /**
     * The class injects itself, so it can be built with new.
     */
    public CategoryBundleHandler() {
        Injector.inject(this);
    }

    /**
     * A null category writes nothing, so parseFromBundle gives null back.
     */
    public void saveToBundle(Bundle bundle, CategoryOrSubcategory categoryOrSubcategory) {
        if (categoryOrSubcategory == null) {
            return;
        }
        // A subcategory is stored by database id, and a category by its enum constant name.
        if (categoryOrSubcategory.isSubcategory()) {
            bundle.putLong(SUBCATEGORY_ID_BUNDLE_KEY, categoryOrSubcategory.getUnsafeSubcategory().getId());
        } else {
            bundle.putString(CATEGORY_BUNDLE_KEY, categoryOrSubcategory.getUnsafeCategory().name());
        }
    }

    public CategoryOrSubcategory parseFromBundle(Bundle bundle) {
        // A missing bundle, as on first creation, means no selection.
        if (bundle == null) {
            return null;
        }
        // The subcategory key is checked first. If a bundle holds both keys, the subcategory wins.
        if (bundle.containsKey(SUBCATEGORY_ID_BUNDLE_KEY)) {
            Subcategory subcategory = subcategoryDao.queryForId(bundle.getLong(SUBCATEGORY_ID_BUNDLE_KEY));
            return subcategory == null ? null : CategoryOrSubcategory.fromSubCategory(subcategory);
        }
        String categoryName = bundle.getString(CATEGORY_BUNDLE_KEY);
        // Category.valueOf throws for a name that is not a Category constant.
        return categoryName == null ? null : CategoryOrSubcategory.fromCategory(Category.valueOf(categoryName));
    }
}
