/*
 * Fixed set of spending categories, each with a display name that toString also returns. Two
 * static helpers build views over all constants. One is a list ordered alphabetically by display
 * name. The other is the set of categories whose constant names are absent from a set of enabled
 * names.
 */
package com.garvalor.net.dto;

import com.garvalor.utils.guava.Lists;
import com.garvalor.utils.guava.Sets;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

public enum Category implements PrettyNamedEnum<Category>, Comparable<Category> {
	V3_PERSONAL_CARE("Personal Care"),
	V3_WORK_EXPENSES("Work Expenses"),
	V3_MEDICAL("Health"),
	V3_UNCATEGORIZED("Uncategorized"),
	V3_TRANSPORT("Car/Transport"),
	V3_TRANSFERS("Transfers"),
	V3_PETS("Pets"),
	V3_TAXES_FEES("Taxes & Fees"),
	V3_GROCERIES("Groceries"),
	V3_RENT_MORTGAGE("Rent/Mortgage"),
	V3_CHILD_EXPENSES("Kids"),
	V3_FUN("Fun"),
	V3_CLOTHING("Clothing"),
	V3_CREDIT_CARD("Credit Card Payments"),
	V3_EDUCATION("Education"),
	V3_TRAVEL("Travel"),
	V3_ONLINE_SERVICES("Online Services"),
	V3_HOUSEHOLD("Household"),
	V3_EATING_OUT("Eating Out"),
	V3_NIGHTLIFE("Nightlife"),
	V3_CASH("Cash"),
	V3_GIFTS("Gifts & Donations"),
	V3_ELECTRONICS("Electronics"),
	V3_INCOMING("Income"),
	V3_INSURANCE("Insurance"),
	V3_BUSINESS("Business"),
	V3_OTHER("Everything Else"),
	V3_SHOPPING("Shopping"),
	V3_UTILITIES("Utilities & Telephone"),
	V3_LOANS("Loans");


	private final String prettyName;

	private Category(String prettyName) {
		this.prettyName = prettyName;
	}
	
	@Override
	public String getPrettyName() {
		return this.prettyName;
	}
	
	/**
	 * Copies values() into a new list and sorts it with case-sensitive String.compareTo on display
	 * names. For example, Business sorts before Car/Transport, which sorts before Cash because r
	 * precedes s. The declaration order of the enum is untouched.
	 */
	public static List<Category> valuesSortedByPretty() {
		List<Category> categories = Lists.newArrayList(values());
		Collections.sort(categories, new Comparator<Category>() {
			@Override
			public int compare(Category cat1, Category cat2) {
				return cat1.getPrettyName().compareTo(cat2.getPrettyName());
			}
		});
		return categories;
	}

	/**
	 * Matches on name(), the constant name such as V3_FUN, not on the display name. A null
	 * argument yields an empty set, while an empty set excludes every category. Each call returns
	 * a new set.
	 */
	public static Set<Category> getExcludedCategoriesGivenEnabledCategories(Set<String> enabledCategories) {
		Set<Category> res;
		if (enabledCategories == null) {
			res = Sets.newHashSet();
		}
		else {
			res = Sets.newHashSet();
			for (Category category : Category.values()) {
				if (!enabledCategories.contains(category.name())) {
					res.add(category);
				}
			}
		}
		return res;
	}

	/**
	 * Returns the display name, so string concatenation shows Fun rather than V3_FUN. Use name()
	 * wherever the constant name is needed.
	 */
	@Override
	public String toString() {
		return prettyName;
	}

}
