/*
 * Draws the icon for a category or subcategory into an ImageView. A category maps to a bundled
 * image resource, and a subcategory's icon is loaded through BGPicasso. The Transaction overload
 * first decides which of the two the transaction uses, then delegates to the other overload.
 */
package com.garvalor.services;

import android.widget.ImageView;

import com.garvalor.db.dao.SubcategoryDao;
import com.garvalor.db.model.Subcategory;
import com.garvalor.db.model.Transaction;
import com.garvalor.model.CategoryOrSubcategory;
import com.garvalor.net.dto.Category;
import com.garvalor.ui.TxnCategoryResource;
import com.garvalor.utils.Either;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CategoryHelper {

    @Inject TxnCategoryResource txnCategoryResource;
    @Inject BGPicasso bgPicasso;
    @Inject SubcategoryDao subcategoryDao;

    @Inject
    public CategoryHelper() { }

    public void drawIconInto(CategoryOrSubcategory categoryOrSubcategory, final ImageView imageView) {
        // fold takes one callback per side: the first handles a Category, the second a
        // Subcategory.
        categoryOrSubcategory.fold(new Either.EitherVoidFunction<Category>() {
            @Override
            public void apply(Category param) {
                imageView.setImageResource(txnCategoryResource.getCategoryImageResourceId(param));
            }
        }, new Either.EitherVoidFunction<Subcategory>() {
            @Override
            public void apply(Subcategory param) {
                bgPicasso.loadCategoryIcon(param.getIcon(), imageView);
            }
        });
    }

    public void drawIconInto(Transaction txn, final ImageView imageView) {
        CategoryOrSubcategory categoryOrSubcategory;

        // A subcategory id takes precedence; the plain category is used only when the id is null.
        if (txn.getSubcategoryId() != null) {
            categoryOrSubcategory = CategoryOrSubcategory.fromSubCategory(subcategoryDao.queryForId(txn.getSubcategoryId()));
        } else {
            categoryOrSubcategory = CategoryOrSubcategory.fromCategory(txn.getCategory());
        }

        drawIconInto(categoryOrSubcategory, imageView);
    }
}
