package com.garvalor.net.dto;

import com.garvalor.db.model.Subcategory;
import com.garvalor.model.CategoryOrSubcategory;
import com.garvalor.services.SelectedAccountWithType;
import com.garvalor.utils.Either;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * The user's budgets: one set for all accounts together and one per account. A set holds an
 * overall budget plus budgets per category (keyed by the Category constant name) and per
 * subcategory (keyed by id). A missing value means no budget is set.
 */
public class UserBudgetsDto {
    private Budgets allAccounts;
    /**
     * Keyed by getActiveAccount of the selection; the map and its entries are created only when a
     * budget is first set.
     */
    private Map<Long, Budgets> accounts;

    /**
     * Starts with no budgets: every getter returns null and getAllBudgetedCategories is empty.
     */
    public UserBudgetsDto() {
    }

    /**
     * The overall budget of the account selection, or null when none is set.
     */
    public Double getBudget(SelectedAccountWithType account) {
        // Reading never creates a Budgets entry, so a lookup leaves this object unchanged.
        Budgets budgets = budgetsFor(account, false);
        return budgets == null ? null : budgets.total;
    }

    /**
     * The budget of one category or subcategory within the account selection, or null when none is
     * set.
     */
    public Double getBudget(SelectedAccountWithType account, CategoryOrSubcategory categoryOrSubcategory) {
        final Budgets budgets = budgetsFor(account, false);
        if (budgets == null) {
            return null;
        }
        return categoryOrSubcategory.fold(new Either.EitherFunction<Category, Double>() {
            @Override
            public Double apply(Category category) {
                // Keyed by the enum name, so renaming a Category constant loses the budget saved
                // under it.
                return budgets.categories == null ? null : budgets.categories.get(category.name());
            }
        }, new Either.EitherFunction<Subcategory, Double>() {
            @Override
            public Double apply(Subcategory subcategory) {
                // Keyed by id, so renaming a subcategory keeps its budget.
                return budgets.subcategories == null ? null : budgets.subcategories.get(subcategory.getId());
            }
        });
    }

    /**
     * Sets the overall budget of the account selection; null removes it.
     */
    public void updateBudget(SelectedAccountWithType account, Double amount) {
        // The set is created before assigning, so setting null still leaves an empty Budgets
        // behind.
        budgetsFor(account, true).total = amount;
    }

    /**
     * Sets the budget of one category or subcategory within the account selection; null removes it.
     */
    public void updateCategoryBudget(SelectedAccountWithType account, CategoryOrSubcategory categoryOrSubcategory, final Double amount) {
        final Budgets budgets = budgetsFor(account, true);
        categoryOrSubcategory.fold(new Either.EitherVoidFunction<Category>() {
            @Override
            public void apply(Category category) {
                if (budgets.categories == null) {
                    // Maps are created lazily; a null map just means no budgets of that kind.
                    budgets.categories = new HashMap<>();
                }
                // A null amount removes the key instead of storing null.
                put(budgets.categories, category.name(), amount);
            }
        }, new Either.EitherVoidFunction<Subcategory>() {
            @Override
            public void apply(Subcategory subcategory) {
                if (budgets.subcategories == null) {
                    budgets.subcategories = new HashMap<>();
                }
                put(budgets.subcategories, subcategory.getId(), amount);
            }
        });
    }

    /**
     * Names of the categories that have a budget in any account selection, sorted.
     */
    public Set<String> getAllBudgetedCategories() {
        // The TreeSet sorts names and drops repeats; a category budgeted in two selections appears
        // once.
        Set<String> names = new TreeSet<>();
        addCategoryNames(allAccounts, names);
        if (accounts != null) {
            for (Budgets budgets : accounts.values()) {
                addCategoryNames(budgets, names);
            }
        }
        return names;
    }

    /**
     * Skips a selection with no set or no category map instead of failing.
     */
    private static void addCategoryNames(Budgets budgets, Set<String> names) {
        if (budgets != null && budgets.categories != null) {
            names.addAll(budgets.categories.keySet());
        }
    }

    private static <K> void put(Map<K, Double> map, K key, Double amount) {
        // null clears the budget; removing a key that is absent does nothing.
        if (amount == null) {
            map.remove(key);
        } else {
            map.put(key, amount);
        }
    }

    /**
     * With create false, nothing changes and null may come back; with create true, a set is always
     * returned.
     */
    private Budgets budgetsFor(SelectedAccountWithType account, boolean create) {
        // The all-accounts selection has its own set and is never stored in accounts.
        if (account.isAllAccounts()) {
            if (allAccounts == null && create) {
                allAccounts = new Budgets();
            }
            return allAccounts;
        }
        if (accounts == null) {
            // Read path: no map yet means no budget, and nothing is created.
            if (!create) {
                return null;
            }
            accounts = new HashMap<>();
        }
        // Every selection with the same active account shares one set.
        Budgets budgets = accounts.get(account.getActiveAccount());
        if (budgets == null && create) {
            budgets = new Budgets();
            accounts.put(account.getActiveAccount(), budgets);
        }
        return budgets;
    }

    /**
     * The budgets of one account selection.
     */
    static class Budgets {
        /**
         * Boxed so null can mean no overall budget, as opposed to a budget of 0.
         */
        Double total;
        Map<String, Double> categories;
        Map<Long, Double> subcategories;
    }
}
