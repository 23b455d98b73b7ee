/*
 * Lists spending per category or subcategory for the active account under the saved timeline
 * filter. Rows are ordered so that enabled and disabled entries are grouped, with spend ordering
 * entries inside each group. getModels recomputes the rows in the constructor and on every
 * notifyDataSetChanged. It also reloads the enabled-category set, which isCategoryEnabled reads
 * both while sorting and when building each row view.
 */
package com.garvalor.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garvalor.model.CategoryAndSpend;
import com.garvalor.preferences.ActiveAccountModel;
import com.garvalor.ui.SACategoryListItemView;
import com.garvalor.utils.BGPreferences;
import com.garvalor.utils.guava.ComparatorChain;
import com.garvalor.utils.guava.Function;
import com.garvalor.utils.guava.JavaSucks;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SACategoryListAdapter extends BaseAdapter {

	private static final Logger log = LoggerFactory.getLogger(SACategoryListAdapter.class);

	private final BGPreferences prefs;
	private final Context context;
	private final SACategoryListAdapterModel adapterModel;
	private ActiveAccountModel activeAccount;
	private List<CategoryAndSpend> models;
	private Set<String> enabledCategories;

	@Inject
	public SACategoryListAdapter(BGPreferences prefs, final Context context,
			final SACategoryListAdapterModel adapterModel, ActiveAccountModel activeAccount) {
		this.prefs = prefs;
		this.context = context;
		this.adapterModel = adapterModel;
		this.activeAccount = activeAccount;
		models = getModels();
	}

	private List<CategoryAndSpend> getModels() {
		List<CategoryAndSpend> unsortedModels = adapterModel.getSpentByCategory(activeAccount.getId(),
				prefs.getTimelineFilter());

		// The enabled set must be reloaded before sorting because the first comparator reads it
		// through isCategoryEnabled.
		enabledCategories = prefs.getEnabledCategories();

		ComparatorChain comparatorChain = new ComparatorChain();
		// Enabled state is the primary sort key; spend only orders entries that share the same
		// enabled state.
		comparatorChain.addComparator(isCategoryEnabledComparator(), true);
		comparatorChain.addComparator(JavaSucks.comparator(getSpend()), true);
		Collections.sort(unsortedModels, comparatorChain);

		return unsortedModels;
	}

	private Function<CategoryAndSpend, Double> getSpend() {
		return new Function<CategoryAndSpend, Double>() {
			@Override
			public Double apply(CategoryAndSpend input) {
				return input.getSpend();
			}
		};
	}

	private Comparator<CategoryAndSpend> isCategoryEnabledComparator() {
		return (Comparator<CategoryAndSpend>) JavaSucks.comparator(new Function<CategoryAndSpend, Boolean>() {
			@Override
			public Boolean apply(CategoryAndSpend input) {
				return isCategoryEnabled(input);
			}
		});
	}

	private Boolean isCategoryEnabled(CategoryAndSpend input) {
		// Subcategories always count as enabled; a top-level category is enabled only when its
		// name is in the saved set.
		return input.getCategoryOrSubcategory().isSubcategory() ? true : enabledCategories.contains(input
				.getCategoryOrSubcategory().getUnsafeCategory().name());
	}

	@Override
	public int getCount() {
		return models.size();
	}

	@Override
	public CategoryAndSpend getItem(int position) {
		return models.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public SACategoryListItemView getView(int position, View convertView, ViewGroup parent) {
		CategoryAndSpend model = models.get(position);
		// A new row view is built on each call and convertView is not reused; the last argument is
		// true for disabled categories.
		return new SACategoryListItemView(context, model.getCategoryOrSubcategory(), model.getSpend(),
				!isCategoryEnabled(model));
	}

	@Override
	public void notifyDataSetChanged() {
		// Models are rebuilt before the superclass notifies observers, so views redrawn in
		// response already see the new data.
		models = getModels();
		super.notifyDataSetChanged();
	}

}
