/*
 * Totals transaction amounts for one account and timeline filter, skipping pending ones. A
 * transaction is grouped under its subcategory when it has one, otherwise under its category. The
 * result holds one CategoryAndSpend per group.
 */
package com.garvalor.adapters;

import com.garvalor.db.dao.SubcategoryDao;
import com.garvalor.db.dao.TxnDao;
import com.garvalor.db.model.Transaction;
import com.garvalor.model.CategoryAndSpend;
import com.garvalor.model.CategoryOrSubcategory;
import com.garvalor.services.TimelineFilter;
import com.garvalor.utils.guava.Function;
import com.garvalor.utils.guava.JavaSucks;
import com.garvalor.utils.guava.Lists;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class SACategoryListAdapterModel {

	private final TxnDao txnDao;
	private final SubcategoryDao subcategoryDao;

	@Inject
	public SACategoryListAdapterModel(TxnDao txnDao, SubcategoryDao subcategoryDao) {
		this.txnDao = txnDao;
		this.subcategoryDao = subcategoryDao;
	}

	public List<CategoryAndSpend> getSpentByCategory(Long activeAccountId, TimelineFilter timelineFilter) {
		List<Transaction> txns = txnDao.getTxnsWithoutPending(activeAccountId, timelineFilter);
		Map<CategoryOrSubcategory, Double> groupBy = JavaSucks.newHashMap();

		for (Transaction txn : txns) {
			// Grouping relies on CategoryOrSubcategory equality as a HashMap key. For example, two
			// transactions of 10.0 and 5.5 with the same key yield one entry of 15.5.
			CategoryOrSubcategory key = getCategoryOrSubcategory(txn);
			Double sum = groupBy.get(key);
			if (sum == null) {
				sum = (double) 0;
			}
			groupBy.put(key, sum + txn.getAmount());
		}
		// The result follows HashMap iteration order, so it has no defined order. An empty
		// transaction list gives an empty result.
		return JavaSucks.transform(Lists.newArrayList(groupBy.entrySet()),
				new Function<Map.Entry<CategoryOrSubcategory, Double>, CategoryAndSpend>() {
					@Override
					public CategoryAndSpend apply(Map.Entry<CategoryOrSubcategory, Double> input) {
						return new CategoryAndSpend(input.getKey(), input.getValue());
					}
				});

	}

	private CategoryOrSubcategory getCategoryOrSubcategory(Transaction txn) {
		// A subcategory id triggers one DAO lookup for each such transaction.
		return txn.getSubcategoryId() != null ? CategoryOrSubcategory.fromSubCategory(subcategoryDao
				.queryForId(txn.getSubcategoryId())) : CategoryOrSubcategory.fromCategory(txn.getCategory());
	}

}
