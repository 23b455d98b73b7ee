/*
 * Binds R.id.list_view to subcategoriesListView on inject and clears it on reset; findRequiredView
 * fails if the layout lacks that id.
 */
package com.garvalor.fragments;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.garvalor.R;

public class SubcategoriesListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, SubcategoriesListFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'subcategoriesListView'");
    target.subcategoriesListView = (ListView) view;
  }

  public static void reset(SubcategoriesListFragment target) {
    target.subcategoriesListView = null;
  }
}
