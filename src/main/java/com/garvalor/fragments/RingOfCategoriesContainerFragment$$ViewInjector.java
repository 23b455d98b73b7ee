/*
 * Binds the ring view and the empty-state and with-data containers into the category ring fragment
 * by id, casting only the ring to its own type, while reset clears the same three fields.
 */
package com.garvalor.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.garvalor.R;
import com.garvalor.ui.RingOfCategories;

public class RingOfCategoriesContainerFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.garvalor.fragments.RingOfCategoriesContainerFragment target, Object source) {
    View view;
    // Fails with a message naming the field if the id is absent from the source.
    view = finder.findRequiredView(source, R.id.ring_of_categories, "field 'ringOfCategories'");
    target.ringOfCategories = (RingOfCategories) view;
    view = finder.findRequiredView(source, R.id.roc_empty_state_container, "field 'emptyStateContainer'");
    target.emptyStateContainer = view;
    view = finder.findRequiredView(source, R.id.roc_with_data_container, "field 'nonEmptyStateContainer'");
    target.nonEmptyStateContainer = view;
  }

  public static void reset(com.garvalor.fragments.RingOfCategoriesContainerFragment target) {
    target.ringOfCategories = null;
    target.emptyStateContainer = null;
    target.nonEmptyStateContainer = null;
  }
}
