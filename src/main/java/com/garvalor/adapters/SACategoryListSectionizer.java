/*
 * Splits category spend items into an INCLUDED and an EXCLUDED section by asking the injected
 * EnabledCategoriesModel whether each item's category or subcategory is enabled. The section title
 * is the key itself, whatever the row count.
 */
package com.garvalor.adapters;

import com.garvalor.model.CategoryAndSpend;
import com.garvalor.model.EnabledCategoriesModel;

import javax.inject.Inject;

public class SACategoryListSectionizer implements Sectionizer<CategoryAndSpend> {

	public static final String INCLUDED = "INCLUDED";
	public static final String EXCLUDED = "EXCLUDED";

	private EnabledCategoriesModel enabledCategoriesModel;

	@Inject
	public SACategoryListSectionizer(EnabledCategoriesModel enabledCategoriesModel) {
		this.enabledCategoriesModel = enabledCategoriesModel;
	}

	@Override
	public String getSectionKeyForItem(CategoryAndSpend item) {
		boolean categoryIncluded = enabledCategoriesModel.isEnabled(item.getCategoryOrSubcategory());
		return categoryIncluded ? INCLUDED : EXCLUDED;
	}

	@Override
	public String getSectionTitle(String key, int numberOfRows) {
		return key;
	}

}
