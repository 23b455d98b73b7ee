/*
 * Binds the two EditTexts of the cyber dialog layout by id. findRequiredView fails with the quoted
 * field description if an id is missing, and reset clears both references.
 */
package com.garvalor.ui.idp;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.garvalor.R;

public class AddEditCyberDialogView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, AddEditCyberDialogView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cyber_dialog_field_one, "field 'field1'");
    target.field1 = (EditText) view;
    view = finder.findRequiredView(source, R.id.cyber_dialog_field_two, "field 'field2'");
    target.field2 = (EditText) view;
  }

  public static void reset(AddEditCyberDialogView target) {
    target.field1 = null;
    target.field2 = null;
  }
}
