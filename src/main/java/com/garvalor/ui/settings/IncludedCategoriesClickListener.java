/*
 * Opens a dialog listing the categories to include in the spent total. The list view is inflated
 * into the builder and handed, with the Activity, to a widget from the injected factory. OK calls
 * the widget's saveChanges, while cancel just closes the dialog. The factory is injected in the
 * constructor, so it is ready before any click.
 */
package com.garvalor.ui.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.garvalor.Injector;
import com.garvalor.R;
import com.garvalor.factories.CategoriesListWidgetFactory;
import com.garvalor.logic.IncludedCategoriesListWidget;

import javax.inject.Inject;

// Injectable
public class IncludedCategoriesClickListener extends BasePrefClickListener implements View.OnClickListener {

    @Inject
    CategoriesListWidgetFactory categoriesListWidgetFactory;

    AlertDialog dialog;
    /**
     * A new widget is created on every click and replaces the previous one. The OK listener reads
     * this field, so it saves through the widget made for the dialog that is open.
     */
    private IncludedCategoriesListWidget categoriesListWidget;
    private final Activity activity;

    public IncludedCategoriesClickListener(Activity activity) {
        super(activity);
        this.activity = activity;
        // Has to run here: onClick uses categoriesListWidgetFactory, which stays null until
        // injection.
        Injector.inject(this);
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.included_in_total_spent));
        ListView categoriesList = initSettingView(builder);
        categoriesListWidget = categoriesListWidgetFactory.create(categoriesList, activity);
        positiveButtonWithListener(builder, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                categoriesListWidget.saveChanges();
            }
        });
        defaultCancelButton(builder);
        dialog = builder.create();
        dialog.show();
    }

    private ListView initSettingView(AlertDialog.Builder builder) {
        View categoriesSettingView = getInflater().inflate(R.layout.categories_setting_list, null);
        builder.setView(categoriesSettingView);
        // The list is found in the inflated layout, not in the dialog, because the dialog is
        // created only later in onClick.
        return ButterKnife.findById(categoriesSettingView, R.id.categories_list);
    }

    private LayoutInflater getInflater() {
        return (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

}
