/*
 * Holds either a Category or a Subcategory. The private constructor is reached only through the
 * two factories, and each factory sets one side and leaves the other null. Callers get the title,
 * the kind and a label without branching on the kind themselves.
 */
package com.garvalor.model;

import com.garvalor.db.model.Subcategory;
import com.garvalor.net.dto.Category;
import com.garvalor.utils.Either;

public class CategoryOrSubcategory extends Either<Category, Subcategory> {

    private CategoryOrSubcategory(Category left, Subcategory right) {
        super(left, right);
    }

    public static CategoryOrSubcategory fromCategory(Category category) {
        return new CategoryOrSubcategory(category, null);
    }

    public static CategoryOrSubcategory fromSubCategory(Subcategory subcategory) {
        return new CategoryOrSubcategory(null, subcategory);
    }

    public String getTitle() {
        // A category's title is its pretty name, and a subcategory's title is its name.
        return fold(new EitherFunction<Category, String>() {
            @Override
            public String apply(Category input) {
                return input.getPrettyName();
            }
        }, new EitherFunction<Subcategory, String>() {
            @Override
            public String apply(Subcategory subcategory) {
                return subcategory.getName();
            }
        });
    }

    @Override
    public String toString() {
        // For example, a category whose pretty name is Food prints as "Category: Food".
        return (isLeft() ? "Category: " : "Subcategory: ") + getTitle();
    }

    /**
     * Will return null if is subcategory
     */
    public Category getUnsafeCategory() {
        return left;
    }

    /**
     * Will return null if is category
     */
    public Subcategory getUnsafeSubcategory() {
        return right;
    }

    /**
     * The result is a boxed Boolean, so callers can call toString on it, as BudgetModel does for
     * its tracking properties.
     */
    public Boolean isSubcategory() {
        return !isLeft();
    }
}
