package com.garvalor.ui;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvalor.R;
import com.garvalor.db.model.ModelUtils;
import com.garvalor.model.CityAndState;

/**
 * One row of the spend-by-location list: where ("City, ST", online, or unknown), how many charges,
 * and their sum.
 */
public class SALocationRowView extends LinearLayout {

    /**
     * A null online or unknownLocation counts as false, and a null sum leaves the sum blank.
     */
    public SALocationRowView(CityAndState cityAndState, Double sum, int count, Boolean online,
                             Boolean unknownLocation, Context context) {
        super(context);
        inflate(context, R.layout.sa_location_row, this);

        TextView nameView = (TextView) findViewById(R.id.sa_location_name);
        TextView countView = (TextView) findViewById(R.id.sa_location_count);
        TextView sumView = (TextView) findViewById(R.id.sa_location_sum);

        nameView.setText(getLocationName(cityAndState, online, unknownLocation));
        // count picks the plural form and is also the number shown in it.
        countView.setText(getResources().getQuantityString(R.plurals.sa_location_charges, count, count));
        sumView.setText(sum == null ? "" : ModelUtils.currencyFormat(sum));
    }

    /**
     * Online wins over unknown location. With both city and state the name is "City, ST"; with no
     * city it is the state alone, or unknown when the state is null too.
     */
    private String getLocationName(CityAndState cityAndState, Boolean online, Boolean unknownLocation) {
        if (Boolean.TRUE.equals(online)) {
            return getResources().getString(R.string.sa_location_online);
        }
        if (Boolean.TRUE.equals(unknownLocation) || cityAndState == null) {
            return getResources().getString(R.string.sa_location_unknown);
        }
        String city = cityAndState.getCity();
        String state = cityAndState.getState();
        if (city == null || city.isEmpty()) {
            return state == null ? getResources().getString(R.string.sa_location_unknown) : state;
        }
        return state == null || state.isEmpty() ? city : city + ", " + state;
    }
}
