/*
 * Renders map-marker bitmaps that show a place name and a transaction count. The constructor
 * injects dependencies, inflates one marker view, binds its two text views and configures the
 * shared IconGenerator with that view, padding and a tinted background. generateIcon then rewrites
 * the same view's texts and asks the generator for a new bitmap. One view is reused, so calls
 * share state: each bitmap reflects only the texts set in that call.
 */
package com.garvalor.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvalor.Injector;
import com.garvalor.R;
import com.garvalor.utils.DrawableProvider;
import com.google.maps.android.ui.IconGenerator;

import javax.inject.Inject;

/**
 * A class responsible for single location icon generation
 */
public class LocationIconGenerator {

    /**
     * Padding passed to the IconGenerator in pixels, with the same value for left/right and
     * top/bottom.
     */
    private static final int RIGHT_LEFT_PADDING = 10;

    private static final int TOP_BOTTOM_PADDING = 10;

    @Inject
    LayoutInflater inflater;

    @Inject
    IconGenerator iconGenerator;

    @Inject
    DrawableProvider drawableProvider;

    @Inject
    Context context;

    @InjectView(R.id.city_name)
    TextView markerCityNameView;

    @InjectView(R.id.txns_cnt_in_city)
    TextView markerTxnsInCityView;

    public LocationIconGenerator() {
        Injector.inject(this);
        // inflater, iconGenerator and drawableProvider are used below, so Injector.inject must
        // populate them first. Passing null as parent inflates without layout params.
        View markerView = inflater.inflate(R.layout.city_marker, null);
        ButterKnife.inject(this, markerView);
        iconGenerator.setContentView(markerView);
        iconGenerator.setContentPadding(RIGHT_LEFT_PADDING, TOP_BOTTOM_PADDING, RIGHT_LEFT_PADDING, TOP_BOTTOM_PADDING);
        iconGenerator.setBackground(createMarkerBackground());
    }

    /**
     * Creates background for city marker icon
     */
    private Drawable createMarkerBackground() {
        // The drawable is tinted with a fixed colour by MULTIPLY, so each pixel of the white
        // bubble is multiplied by that colour.
        Drawable mDrawable = drawableProvider.getDrawable(R.drawable.bubble_white);
        mDrawable.setColorFilter(new PorterDuffColorFilter(0xe6373737, PorterDuff.Mode.MULTIPLY));
        return mDrawable;
    }

    /**
     * txnCount both selects the plural form and fills the format argument. For 1 the "one" form is
     * used, and for 5 the "other" form is used with 5 substituted. The returned bitmap is a
     * snapshot; the next call overwrites the texts.
     */
    public Bitmap generateIcon(String addressLine, int txnCount) {
        markerCityNameView.setText(addressLine);
        markerTxnsInCityView.setText(context.getResources().getQuantityString(R.plurals.location_transactions, txnCount, txnCount));
        return iconGenerator.makeIcon();
    }

}
