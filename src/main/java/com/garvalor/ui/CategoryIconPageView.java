/*
 * Lays out one horizontal row with one ImageView per icon filename and reports taps by filename.
 * The constructor injects dependencies before loading any image, because loading goes through the
 * injected picasso field. Each image keeps its filename as its tag, and its click handler reads
 * the tag back and forwards it to whichever listener was set after construction.
 */
package com.garvalor.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garvalor.Injector;
import com.garvalor.services.BGPicasso;
import com.garvalor.utils.guava.Lists;

import java.util.List;

import javax.inject.Inject;

/**
 * Embeddable view containing a variable number of category icons
 */
public class CategoryIconPageView extends LinearLayout {

    private List<ImageView> imageViews = Lists.newArrayList();
    private CategoryIconTappedListener categoryIconTappedListener;
    @Inject
    BGPicasso picasso;



    public CategoryIconPageView(Context context, AttributeSet attrs, List<String> icons) {
        super(context, attrs);
        // Must run before the loop, because picasso stays null until injection fills it.
        Injector.inject(this);
        setOrientation(HORIZONTAL);
        // create image views
        for (String icon : icons) {
            ImageView imageView = new ImageView(context);
            picasso.loadCategoryIcon(icon, imageView);
            addView(imageView);
            // The click handler reads this tag back, so each image reports its own filename.
            imageView.setTag(icon);  // remember the icon filename as meta data
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time rather than at construction, so setting it
                    // after the constructor returns, as the pager adapter does, still takes
                    // effect. A listener must be set before the first tap.
                    categoryIconTappedListener.iconTapped((String) v.getTag());
                }
            });

            imageViews.add(imageView);
        }
    }

    public CategoryIconPageView(Context context) {
        // An empty list builds a row with no images.
        this(context, Lists.<String>newArrayList());
    }

    public CategoryIconPageView(Context context, List<String> icons) {
        // Null attributes, as for a view created in code rather than from XML.
        this(context, null, icons);
    }

    public void setCategoryIconTappedListener(CategoryIconTappedListener categoryIconTappedListener) {
        this.categoryIconTappedListener = categoryIconTappedListener;
    }
}
