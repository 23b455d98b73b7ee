/*
 * Lets enums expose a display name and orders any group of them by that name. getSortedValues
 * copies the given array into a new ArrayList and sorts it with one shared PrettyNameComparator,
 * leaving the array itself unchanged.
 */
package com.garvalor.net.dto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Gives the user friendly name of the corresponding enum.
 *
 *
 */
public interface PrettyNamedEnum<T extends Enum<?>> {

	public String getPrettyName();

	public final static class PrettyNameComparator implements Comparator<PrettyNamedEnum<?>> {

		@Override
		public int compare(PrettyNamedEnum<?> o1, PrettyNamedEnum<?> o2) {
			return o1.getPrettyName().compareTo(o2.getPrettyName());
		}

	}

	/**
	 * Will return a sorted list of enum values based on pretty name
	 */
	public final static class SortedValuesProvider {
		private static final PrettyNameComparator PRETTY_NAME_COMPARATOR = new PrettyNameComparator();

		/**
		 * Collections.sort is stable, so values with equal pretty names keep their array order;
		 * e.g. Recurrence.values() comes back as Bi-Annual, Monthly, No, Quarterly, Weekly,
		 * Yearly.
		 */
		public static <T extends PrettyNamedEnum<?>> List<T> getSortedValues(T[] values) {
			List<T> sortedValues = new ArrayList<T>();
			sortedValues.addAll(Arrays.asList(values));

			Collections.sort(sortedValues, PRETTY_NAME_COMPARATOR);
			return sortedValues;
		}

		public static Comparator<PrettyNamedEnum<?>> getPrettyNameComparator() {
			return PRETTY_NAME_COMPARATOR;
		}
	}
}
