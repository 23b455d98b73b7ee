/*
 * Binds the dialog's title, name field, icon preview and two buttons from the inflated layout onto
 * the dialog's fields, and wires the buttons to onCancelTapped and onCreateTapped.
 * ButterKnife.inject calls inject after inflation, and reset clears the fields afterwards. Each
 * findRequiredView fails with an error that quotes its description when the id is absent from the
 * layout, and each cast fails if the view is of another class.
 */
package com.garvalor.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvalor.R;
import com.garvalor.utils.AutoResizeTextView;

public class AddOrEditSubcategoryDialog$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.garvalor.fragments.AddOrEditSubcategoryDialog target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_text_view, "field 'titleTextView'");
        target.titleTextView = (com.garvalor.utils.AutoResizeTextView) view;

        view = finder.findRequiredView(source, R.id.subcategory_edit_text, "field 'subcategoryEditText'");
        target.subcategoryEditText = (android.widget.EditText) view;

        view = finder.findRequiredView(source, R.id.icon_view, "field 'iconView'");
        target.iconView = (android.widget.ImageView) view;

        view = finder.findRequiredView(source, R.id.cancel_button, "field 'cancelButton' and method 'onCancelTapped'");
        target.cancelButton = (android.widget.Button) view;
        // DebouncingOnClickListener ignores taps until its posted re-enable runs, so a quick
        // double tap reaches the target method only once.
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
              @Override
              public void doClick(
                      android.view.View view
                  ) {
                target.onCancelTapped();
              }
            });

        view = finder.findRequiredView(source, R.id.create_button, "field 'createOrUpdateButton' and method 'onCreateTapped'");
        target.createOrUpdateButton = (android.widget.Button) view;
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
              @Override
              public void doClick(
                      android.view.View view
                  ) {
                target.onCreateTapped();
              }
            });
    }

    /**
     * Nulls every bound field so the dialog keeps no references to views once its view is torn
     * down; the click listeners remain set on the views themselves.
     */
    public static void reset(com.garvalor.fragments.AddOrEditSubcategoryDialog target) {
        target.titleTextView = null;
        target.subcategoryEditText = null;
        target.iconView = null;
        target.cancelButton = null;
        target.createOrUpdateButton = null;
    }
}
