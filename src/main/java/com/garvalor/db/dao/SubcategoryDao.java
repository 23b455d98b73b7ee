/*
 * Stores user subcategories through ORMLite and offers lookups by super category, by id and by
 * icon. removeSubcategory also clears the deleted id from transactions through the injected
 * TxnDao, but the bulk replace in saveSubcategories does not. The map and list readers load the
 * whole table and reshape it in memory.
 */
package com.garvalor.db.dao;

import com.garvalor.db.BGDBHelper;
import com.garvalor.db.model.Subcategory;
import com.garvalor.net.dto.Category;
import com.garvalor.utils.guava.Function;
import com.garvalor.utils.guava.JavaSucks;
import com.garvalor.utils.guava.MultiMap;
import com.garvalor.utils.guava.Multimaps;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SubcategoryDao extends BaseDao<Subcategory, Long> {

    private final TxnDao txnDao;

    @Inject
    public SubcategoryDao(BGDBHelper bgdbHelper, final TxnDao txnDao) {
        super(bgdbHelper.getConnectionSource(), Subcategory.class);
        this.txnDao = txnDao;
    }

    /**
     * Replace all subcategories with the given ones in one batch.
     */
    public void saveSubcategories(final List<Subcategory> subcategories) {
        // deleteAll and the creates run as one batch task, so on success the table holds just the
        // given list. An empty list leaves the table empty.
        callBatchTasks(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                deleteAll();
                createSubcategories(subcategories);
                return null;
            }
        });
    }

    private void createSubcategories(List<Subcategory> subcategories) {
        for (Subcategory subcategory : subcategories) {
            create(subcategory);
        }
    }

    /**
     * Get list of subcategories in given category
     */
    public List<Subcategory> getSubcategoriesForCategory(Category category) {
        return queryForEq("super_category", category);
    }

    public void createOrUpdateSubcategory(Subcategory subcategory) {
        // idExists checks the stored rows, so a subcategory whose id is not stored yet is inserted
        // and an existing one is overwritten.
        if (idExists(subcategory.getId())) {
            update(subcategory);
        } else {
            create(subcategory);
        }
    }

    /**
     * Returns map of all sub categories, Indexed by {@link Category}
     */
    public MultiMap<Category, Subcategory> getSubcategoriesMap() {
        // Each row is keyed by the category that its getSuperCategory returns.
        return Multimaps.index(queryForAll(), getSuperCategoryFunc());
    }

    private Function<Subcategory, Category> getSuperCategoryFunc() {
        return new Function<Subcategory, Category>() {
            @Override
            public Category apply(Subcategory subcategory) {
                return subcategory.getSuperCategory();
            }
        };
    }

    public List<String> getUsedIcons() {
        return JavaSucks.transform(queryForAll(), new Function<Subcategory, String>() {
            @Override
            public String apply(Subcategory input) {
                return input.getIcon();
            }
        });
    }

    public void removeSubcategory(Long id) {
        // The row is deleted before its id is removed from transactions, and the two writes are
        // separate rather than one batch.
        deleteById(id);
        txnDao.removeSubcategoryFromTransactions(id);
    }

    /**
     * Returns all subcategories, indexed by id
     */
    public Map<Long, Subcategory> allSubcategories() {
        // The map is built afresh from queryForAll on each call, so changes made to the returned
        // map do not touch the database.
        Map<Long, Subcategory> result = new HashMap<Long, Subcategory>();
        for (Subcategory subcategory : queryForAll()) {
            result.put(subcategory.getId(), subcategory);
        }
        return result;
    }
}
