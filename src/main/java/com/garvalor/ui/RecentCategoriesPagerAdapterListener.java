/*
 * Callback through which the recent-categories pager reports the category on a tapped page.
 */
package com.garvalor.ui;

import com.garvalor.model.CategoryOrSubcategory;

public interface RecentCategoriesPagerAdapterListener
{

  void onCategorySelected(CategoryOrSubcategory category);
}
