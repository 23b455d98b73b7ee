/*
 * Binds the search dialog layout's views: inject stores the search view and result list in
 * MerchantSearchDialog and routes list item clicks to onItemClick, and reset clears both fields.
 * Both ids are required, so a layout lacking either fails at lookup.
 */
package com.garvalor.fragments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SearchView;

import butterknife.ButterKnife;

import com.garvalor.R;

public class MerchantSearchDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MerchantSearchDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_view, "field 'searchView'");
    target.searchView = (SearchView) view;
    view = finder.findRequiredView(source, R.id.results_list, "field 'merchantsList' and method 'onItemClick'");
    target.merchantsList = (ListView) view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the clicked position is forwarded; the dialog reads the merchant from its adapter
          // at that index.
          target.onItemClick(p2);
        }
      });
  }

  public static void reset(MerchantSearchDialog target) {
    target.searchView = null;
    target.merchantsList = null;
  }
}
