package com.garvalor.factories;

import android.app.Activity;
import android.widget.ListView;

import com.garvalor.logic.IncludedCategoriesListWidget;

import javax.inject.Inject;

public class CategoriesListWidgetFactory {

    @Inject
    public CategoriesListWidgetFactory() {
    }

    /**
     * Each call returns a new widget bound to the given list and activity.
     */
    public IncludedCategoriesListWidget create(ListView listView, Activity activity) {
        return new IncludedCategoriesListWidget(listView, activity);
    }
}
