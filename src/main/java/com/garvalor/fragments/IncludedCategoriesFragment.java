/*
 * Shows a list of categories and saves edits to them when a button is pressed. Dagger sets
 * categoriesListWidgetFactory before the view is built. onCreateView binds the list through
 * ButterKnife and wraps it in a widget, and the button handler asks that widget to save.
 */
package com.garvalor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.garvalor.R;
import com.garvalor.factories.CategoriesListWidgetFactory;
import com.garvalor.logic.IncludedCategoriesListWidget;

import javax.inject.Inject;

public class IncludedCategoriesFragment extends BGBaseFragment {

  @Inject
  CategoriesListWidgetFactory categoriesListWidgetFactory;

  @InjectView(R.id.categories_list)
  ListView listView;
  private IncludedCategoriesListWidget categoriesListWidget;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.included_categories_fragment, container, false);
    ButterKnife.inject(this, rootView);

    // This runs after ButterKnife.inject so that listView is already bound, and the update button
    // handler depends on this field being set here.
    categoriesListWidget = categoriesListWidgetFactory.create(listView, getActivity());

    return rootView;
  }

  @OnClick(R.id.update_categories_button)
  public void updateButtonClicked() {
    categoriesListWidget.saveChanges();
  }

}
