package com.garvalor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvalor.Injector;
import com.garvalor.R;
import com.garvalor.db.dao.SubcategoryDao;
import com.garvalor.db.model.Subcategory;
import com.garvalor.events.SetCategoryActionType;
import com.garvalor.events.SetCategoryOrSubcategoryEvent;
import com.garvalor.model.CategoryOrSubcategory;
import com.garvalor.net.dto.Category;
import com.garvalor.services.CategoryHelper;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Every category by name, each followed by its subcategories. Tapping a row posts it as the
 * chosen category; a subcategory row carries its Subcategory as tag and takes the long-click
 * listener (to edit or delete it).
 */
public class AllCategoriesListAdapter extends BaseAdapter {

    @Inject SubcategoryDao subcategoryDao;
    @Inject CategoryHelper categoryHelper;
    @Inject Bus bus;

    private final Context context;
    private final View.OnLongClickListener subcategoryLongClickListener;
    private List<CategoryOrSubcategory> rows;

    public AllCategoriesListAdapter(Context context, View.OnLongClickListener subcategoryLongClickListener) {
        // Injected first: loadRows reads subcategoryDao.
        Injector.inject(this);
        this.context = context;
        this.subcategoryLongClickListener = subcategoryLongClickListener;
        rows = loadRows();
    }

    private List<CategoryOrSubcategory> loadRows() {
        List<CategoryOrSubcategory> result = new ArrayList<CategoryOrSubcategory>();
        // Each category is followed at once by its own subcategories, and positions index this
        // flat list.
        for (Category category : Category.valuesSortedByPretty()) {
            result.add(CategoryOrSubcategory.fromCategory(category));
            for (Subcategory subcategory : subcategoryDao.getSubcategoriesForCategory(category)) {
                result.add(CategoryOrSubcategory.fromSubCategory(subcategory));
            }
        }
        return result;
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public CategoryOrSubcategory getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when a subcategory is added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflated fresh for every row, so tags and listeners never move to another row.
        View rowView = LayoutInflater.from(context).inflate(R.layout.subcategory_entry, parent, false);
        TextView nameView = (TextView) rowView.findViewById(R.id.category_text_view);
        ImageView iconView = (ImageView) rowView.findViewById(R.id.icon_view);

        final CategoryOrSubcategory item = getItem(position);
        nameView.setText(item.getTitle());
        categoryHelper.drawIconInto(item, iconView);

        if (item.isSubcategory()) {
            // Subcategories are indented under their category.
            rowView.setPadding(rowView.getPaddingLeft() * 4, rowView.getPaddingTop(),
                    rowView.getPaddingRight(), rowView.getPaddingBottom());
            // Read only for subcategory rows, where isSubcategory holds; the long-click listener
            // reads this tag.
            rowView.setTag(item.getUnsafeSubcategory());
            rowView.setOnLongClickListener(subcategoryLongClickListener);
        }

        // Category rows get only this listener, never the long-click one.
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bus.post(new SetCategoryOrSubcategoryEvent(item, SetCategoryActionType.FROM_ALL_LIST));
            }
        });
        return rowView;
    }

    /**
     * Reloads the subcategories before notifying, so added, renamed or deleted ones show.
     */
    @Override
    public void notifyDataSetChanged() {
        // The rows are replaced before super runs, so the list reads the new count and items.
        rows = loadRows();
        super.notifyDataSetChanged();
    }
}
