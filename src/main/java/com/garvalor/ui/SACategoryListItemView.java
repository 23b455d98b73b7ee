package com.garvalor.ui;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvalor.Injector;
import com.garvalor.R;
import com.garvalor.db.model.ModelUtils;
import com.garvalor.model.CategoryOrSubcategory;
import com.garvalor.services.CategoryHelper;

import javax.inject.Inject;

/**
 * One row of the spend-by-category list: the category's icon, its name and what was spent in it.
 * A category excluded from the spend totals is drawn faded.
 */
public class SACategoryListItemView extends LinearLayout {

    /**
     * The alpha of a faded row; 1 is fully opaque.
     */
    static final float DISABLED_ALPHA = 0.4f;

    @Inject CategoryHelper categoryHelper;

    public SACategoryListItemView(Context context, CategoryOrSubcategory category, double spend, boolean disabled) {
        super(context);
        // Injection has to come before drawIconInto uses categoryHelper.
        Injector.inject(this);
        // The layout is inflated into this view itself, so the findViewById calls below find its
        // children.
        inflate(context, R.layout.sa_category_list_item, this);

        ImageView iconView = (ImageView) findViewById(R.id.sa_category_icon);
        TextView nameView = (TextView) findViewById(R.id.sa_category_name);
        TextView spendView = (TextView) findViewById(R.id.sa_category_spend);

        categoryHelper.drawIconInto(category, iconView);
        nameView.setText(category.getTitle());
        spendView.setText(ModelUtils.currencyFormat(spend));
        setAlpha(disabled ? DISABLED_ALPHA : 1f);
    }
}
