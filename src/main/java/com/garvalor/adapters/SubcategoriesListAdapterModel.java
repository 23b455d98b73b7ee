/*
 * Maps list positions to rows for SubcategoriesListAdapter: position 0 is the primary category,
 * then one position per subcategory loaded from the DAO, and the last position is the add entry.
 * The subcategory list is fetched once in the constructor and is never refreshed afterwards.
 */
package com.garvalor.adapters;

import com.garvalor.Injector;
import com.garvalor.db.dao.SubcategoryDao;
import com.garvalor.db.model.Subcategory;
import com.garvalor.net.dto.Category;

import java.util.List;

import javax.inject.Inject;

public class SubcategoriesListAdapterModel {

    @Inject SubcategoryDao subcategoryDao;

	private final Category category; 
	private final Long subcategoryId;
    private final List<Subcategory> subcategories;

	public SubcategoriesListAdapterModel(Category category, Long subcategoryId) {
		this.category = category;
        this.subcategoryId = subcategoryId;
        // Injection has to happen before the DAO call on the next line, which would otherwise
        // dereference a null subcategoryDao.
        Injector.inject(this);
        subcategories = subcategoryDao.getSubcategoriesForCategory(category);
	}
	
	public int getCount() {
		// Two extra rows are added, one for the category and one for the add entry. For example, 3
		// subcategories give 5 rows: 0 is the category, 1 to 3 are subcategories and 4 is add.
		return subcategories.size() + 2;
	}

	public boolean isAddSubcategory(int pos) {
		return pos == getCount() - 1;
	}

    public boolean isSubcategory(int pos) {
        return !isAddSubcategory(pos) && !isPrimaryCategory(pos);
    }

	public boolean isPrimaryCategory(int pos) {
		return pos == 0;
	}
	
	public Category getPrimaryCategory() {
		return category;
	}

	public String getName(int pos) {
		// Both the category row and the add row fall back to the category's pretty name.
		return isSubcategory(pos) ? getSubcategory(pos).getName() : category.getPrettyName();
	}

	public Subcategory getSubcategory(int pos) {
		// Subtracts 1 because row 0 is the category. It is valid only for subcategory positions;
		// position 0 gives index -1.
		return subcategories.get(pos - 1);
	}

	public Subcategory getSubcategoryId(int pos) {
		// Returns the Subcategory object, not an id, or null for position 0.
		return isPrimaryCategory(pos) ? null : getSubcategory(pos);
	}

	public String getSubcategoryIcon(int pos) {
		return getSubcategory(pos).getIcon();
	}

}
