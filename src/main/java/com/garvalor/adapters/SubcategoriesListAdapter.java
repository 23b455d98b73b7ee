/*
 * Backs a list that offers a category, its subcategories and a final "add subcategory" row, and
 * highlights the current choice. Row layout and lookups come from SubcategoriesListAdapterModel.
 * Taps are not handled locally; they are posted as events on the injected Otto Bus. The
 * constructor works out the current selection once, and getView compares every category or
 * subcategory row against it to decide on the highlight.
 */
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
import com.garvalor.events.AddSubcategoryEvent;
import com.garvalor.events.SetCategoryActionType;
import com.garvalor.events.SetCategoryOrSubcategoryEvent;
import com.garvalor.model.CategoryOrSubcategory;
import com.garvalor.net.dto.Category;
import com.garvalor.services.BGPicasso;
import com.garvalor.ui.TxnCategoryResource;
import com.squareup.otto.Bus;

import javax.inject.Inject;

public class SubcategoriesListAdapter extends BaseAdapter {

	private Context context;
	private SubcategoriesListAdapterModel model;
	private final CategoryOrSubcategory category;
	@Inject SubcategoryDao subcategoryDao;
	@Inject Bus bus;
	@Inject TxnCategoryResource txnCategoryResource;
	@Inject BGPicasso bgPicasso;
	private final View.OnLongClickListener longClickListener;
	
	/**
	 * Injector.inject must run first, because the injected subcategoryDao is used below when a
	 * subcategoryId is given.
	 */
	public SubcategoriesListAdapter(Context context, Category category,
                                    Long subcategoryId, View.OnLongClickListener listener) {
		Injector.inject(this);
		this.context = context;
		this.longClickListener = listener;
		model = new SubcategoriesListAdapterModel(category, subcategoryId);
        // With a subcategoryId, the selection is that subcategory as loaded from the database;
        // with null, the selection is the category itself.
        if (subcategoryId != null) {
            this.category = CategoryOrSubcategory.fromSubCategory(subcategoryDao.queryForId(subcategoryId));
        }
        else {
            this.category = CategoryOrSubcategory.fromCategory(category);
        }
	}
	
	@Override
	public int getCount() {
		return model.getCount();
	}

	@Override
	public Object getItem(int item) {
		return null;
	}

	@Override
	public long getItemId(int id) {
		// Uses the row position as the id, since getItem exposes no objects.
		return id;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		// Inflates a new row on every call, choosing between two layouts by position, and ignores
		// convertView.
		View rowView = null;  
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	
		// The last position is the add row. A click on it posts AddSubcategoryEvent for the
		// primary category.
		if (model.isAddSubcategory(pos)) {
			rowView = inflater.inflate(R.layout.add_subcategory_entry, parent, false);  
			rowView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					bus.post(new AddSubcategoryEvent(model.getPrimaryCategory(), SetCategoryActionType.FROM_SUBCATEGORY_LIST));
				}
			});
		}
		else {
			rowView = inflater.inflate(R.layout.subcategory_entry, parent, false);
			final TextView categoryTextView = (TextView) rowView.findViewById(R.id.category_text_view);
			ImageView iconView = (ImageView) rowView.findViewById(R.id.icon_view);
			final CategoryOrSubcategory subcategory;
			// Position 0 is the category itself, so its icon comes from a local drawable resource.
			// Subcategory icons are loaded through bgPicasso instead.
			if (model.isPrimaryCategory(pos)) {
				iconView.setImageResource(txnCategoryResource.getCategoryImageResourceId(model.getPrimaryCategory()));
				subcategory = CategoryOrSubcategory.fromCategory(model.getPrimaryCategory());
			}
			else {
			    bgPicasso.loadCategoryIcon(model.getSubcategoryIcon(pos), iconView);
			    subcategory = CategoryOrSubcategory.fromSubCategory(model.getSubcategoryId(pos));
			    // The Subcategory is stored as the row tag, which gives the shared long-click
			    // listener a way to find the pressed item; the category row gets neither the tag
			    // nor the listener.
			    rowView.setTag(model.getSubcategory(pos));
			    rowView.setOnLongClickListener(longClickListener);
			}
			categoryTextView.setText(model.getName(pos));
		
			rowView.setOnClickListener(new View.OnClickListener() {
				@Override 
				public void onClick(View v) {
					bus.post(new SetCategoryOrSubcategoryEvent(subcategory, SetCategoryActionType.FROM_SUBCATEGORY_LIST));
				}
			});
			
			// The row is tinted when it matches the selection computed in the constructor, so one
			// category or subcategory row ends up highlighted.
			if (category.equals(subcategory)) {
				rowView.setBackgroundColor(context.getResources().getColor(R.color.txn_white_row_pressed));
			}
		}
		
		return rowView;
	}

}
