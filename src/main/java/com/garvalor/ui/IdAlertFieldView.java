/*
 * Row view showing a name and a value in two TextViews from its inflated layout, set through
 * setName and setValue.
 */
package com.garvalor.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvalor.R;

public class IdAlertFieldView extends LinearLayout {

    @InjectView(R.id.name) public TextView nameTextView;
    @InjectView(R.id.value) public TextView valueTextView;

    public IdAlertFieldView(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.id_alert_field_view, this, true);
        // Must follow the inflate, since the setters need both TextViews bound.
        ButterKnife.inject(this);
    }

    public void setName(String name) { nameTextView.setText(name); }
    public void setValue(String value) { valueTextView.setText(value); }
}
