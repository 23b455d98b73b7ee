/*
 * Lists the subcategories of one category and lets the user add, edit or delete them through
 * dialogs. newInstance packs the category name and the current subcategory id into the arguments,
 * which onCreate reads back. onCreateView binds the list and creates the dialog presenter.
 * setupListView rebuilds the adapter on each resume and on each SubcategoriesChangedEvent. A long
 * press opens a context menu whose choices post edit or delete events on the inherited bus. The
 * @Subscribe handlers hand add, edit and delete events to the presenter, so it must already exist
 * when an event arrives.
 */
package com.garvalor.fragments;

import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvalor.R;
import com.garvalor.activity.EditSubcategoryDialogPresenter;
import com.garvalor.adapters.SubcategoriesListAdapter;
import com.garvalor.db.model.Subcategory;
import com.garvalor.events.AddSubcategoryEvent;
import com.garvalor.events.DeleteSubcategoryEvent;
import com.garvalor.events.EditSubcategoryEvent;
import com.garvalor.events.SetCategoryActionType;
import com.garvalor.events.SubcategoriesChangedEvent;
import com.garvalor.net.dto.Category;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SubcategoriesListFragment extends BGBaseFragment {
	private static final String CATEGORY_ARG_NAME = "category";
	private static final String SUBCATEGORY_ID_ARG_NAME = "subcategoryId";
	/**
	 * These are the ids given to the context menu items and matched in onContextItemSelected.
	 */
	public static final int EDIT_ITEM_ID = 0;
	public static final int DELETE_ITEM_ID = 1;

	public static Logger log = LoggerFactory.getLogger(SubcategoriesListFragment.class);
	@InjectView(R.id.list_view) ListView subcategoriesListView;
	@Inject EditSubcategoryDialogPresenter.Factory editSubcategoryDialogPresenterFactory;

	private Category category;
	private Long subcategoryId;
	private View footerView;
	private EditSubcategoryDialogPresenter editSubcategoryDialogPresenter;

	public static SubcategoriesListFragment newInstance(Category category, Long currentSubcategoryId) {
		SubcategoriesListFragment subcategoriesListFragment = new SubcategoriesListFragment();
		Bundle args = new Bundle();
		args.putString(CATEGORY_ARG_NAME, category.name());
		// A Bundle cannot hold a null long, so null is stored as -1; onCreate maps -1 back to
		// null. For example, newInstance(category, null) stores -1 and onCreate leaves
		// subcategoryId null.
		args.putLong(SUBCATEGORY_ID_ARG_NAME, currentSubcategoryId == null ? -1 : currentSubcategoryId);
		subcategoriesListFragment.setArguments(args);
		return subcategoriesListFragment;
	}

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Expects the arguments written by newInstance; Enum.valueOf throws on a name that matches
		// no Category constant.
		this.category = Category.valueOf(getArguments().getString(CATEGORY_ARG_NAME));
		this.subcategoryId = getArguments().getLong(SUBCATEGORY_ID_ARG_NAME, -1);
		this.subcategoryId = this.subcategoryId == -1 ? null : this.subcategoryId;
	}

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.frag_subcategories_list, container, false);
		ButterKnife.inject(this, rootView);
		// Inflated once with no parent and kept in a field, so setupListView can remove and re-add
		// this same instance.
		footerView = inflater.inflate(R.layout.subcategories_list_footer, null);
		// The presenter gets the child fragment manager and is recreated each time the view is
		// created.
		editSubcategoryDialogPresenter = editSubcategoryDialogPresenterFactory.create(getChildFragmentManager());
		return rootView;
	}

	@Override public void onResume() {
		super.onResume();
		// The adapter is rebuilt on every resume so the list picks up changes made while the
		// fragment was paused.
		setupListView();
	}

	private void setupListView() {
		registerForContextMenu(subcategoriesListView);
		subcategoriesListView.setLongClickable(true);
		// The adapter receives a long-click listener that opens the row's context menu; returning
		// true consumes the long click.
		SubcategoriesListAdapter adapter = new SubcategoriesListAdapter(getActivity(), category, subcategoryId, new View.OnLongClickListener() {
			@Override public boolean onLongClick(View view) {
				view.showContextMenu();
				return true;
			}
		});
		subcategoriesListView.setAdapter(adapter);
		// Removing the footer first keeps repeated setupListView calls from adding it twice;
		// ListView ignores the call when no footer is present.
		subcategoriesListView.removeFooterView(footerView);
		// The footer is shown only when the adapter reports exactly two rows; any other count
		// leaves it off.
		if(adapter.getCount() == 2) {
			// Null data and false make the footer non-selectable.
			subcategoriesListView.addFooterView(footerView, null, false);
		}
	}

	@Subscribe public void onSubcategoriesChanged(SubcategoriesChangedEvent event) {
		setupListView();
	}

	@Subscribe public void onAddSubcategory(AddSubcategoryEvent event) {
		editSubcategoryDialogPresenter.showAddSubcategoryDialog(event);
	}

	@Subscribe public void onDeleteSubcategory(DeleteSubcategoryEvent event) {
		editSubcategoryDialogPresenter.showDeleteSubcategoryDialog(event);
	}

	@Subscribe public void onEditSubcategory(EditSubcategoryEvent event) {
		editSubcategoryDialogPresenter.showEditSubcategoryDialog(event);
	}

	@Override public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
		// Relies on each row view's tag holding its Subcategory; any other tag makes this cast
		// fail.
		Subcategory subcategory = (Subcategory) info.targetView.getTag();
		menu.setHeaderTitle(subcategory.getName());
		// The row view is attached to each menu item so that onContextItemSelected can read the
		// Subcategory back from its tag.
		menu.add(Menu.NONE, EDIT_ITEM_ID, 0, "Edit").setActionView(info.targetView);
		menu.add(Menu.NONE, DELETE_ITEM_ID, 0, "Delete").setActionView(info.targetView);
	}

	@Override public boolean onContextItemSelected(MenuItem item) {
		if(item.getItemId() == EDIT_ITEM_ID) {
			bus.post(new EditSubcategoryEvent(
					(Subcategory) item.getActionView().getTag(),
					SetCategoryActionType.FROM_SUBCATEGORY_LIST));
		} else if(item.getItemId() == DELETE_ITEM_ID) {
			bus.post(new DeleteSubcategoryEvent((Subcategory) item.getActionView().getTag()));
		}
		// Returns true for every item, including ids not handled above.
		return true;
	}
}
