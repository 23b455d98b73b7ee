/*
 * Vertical container of IdAlertFieldView rows that keeps its own list beside the child views, so
 * fields can be counted and fetched by position.
 */
package com.garvalor.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.garvalor.R;
import com.garvalor.utils.guava.Lists;

import java.util.List;

public class IdAlertFieldGroupView extends LinearLayout {

    private List<IdAlertFieldView> fields = Lists.newArrayList();

    public IdAlertFieldGroupView(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.id_alert_field_group_view, this, true);

        setOrientation(LinearLayout.VERTICAL);
    }

    public int getNumberOfFields() {
        return fields.size();
    }

    public void addField(IdAlertFieldView fieldView) {
        addView(fieldView);
        // Only fields added here enter the list, so the count and indexes ignore any children from
        // the inflated layout.
        fields.add(fieldView);
    }

    public IdAlertFieldView getField(int index) {
        return fields.get(index);
    }

}
