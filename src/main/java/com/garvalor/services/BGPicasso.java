/*
 * Loads category icons through Picasso at a fixed icon size. It can show the image in an ImageView
 * or pass it to a Target, with a placeholder while loading, or it can prefetch the image without
 * showing it.
 */
package com.garvalor.services;

import android.content.Context;
import android.widget.ImageView;

import com.garvalor.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import javax.inject.Inject;

public class BGPicasso {

    /**
     * The field is public, static and not final, so any code can change the placeholder used by
     * both loading methods.
     */
    public static int PLACEHOLDER_RESOURCE_ID = R.drawable.icon_category_placeholder;

    @Inject
    Context context;

    public void loadCategoryIcon(String url, ImageView imageView) {
        Picasso.with(context).load(url).placeholder(PLACEHOLDER_RESOURCE_ID)
                .resizeDimen(R.dimen.category_icon_size, R.dimen.category_icon_size)
                .into(imageView);
    }

    /**
     * Uses the same resize as the loading methods, so the prefetched image matches what they later
     * request. No placeholder is set because nothing is shown.
     */
    public void warmIcon(String url) {
        Picasso.with(context).load(url)
                .resizeDimen(R.dimen.category_icon_size, R.dimen.category_icon_size)
                .fetch();
    }

    public void loadCategoryIconWithCallback(String url, Target target) {
        Picasso.with(context).load(url).placeholder(PLACEHOLDER_RESOURCE_ID)
                .resizeDimen(R.dimen.category_icon_size, R.dimen.category_icon_size)
                .into(target);
    }
}
