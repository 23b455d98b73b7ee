package com.garvalor.fragments;

import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvalor.R;
import com.garvalor.activity.EditSubcategoryDialogPresenter;
import com.garvalor.adapters.AllCategoriesListAdapter;
import com.garvalor.db.model.Subcategory;
import com.garvalor.events.AddSubcategoryEvent;
import com.garvalor.events.DeleteSubcategoryEvent;
import com.garvalor.events.EditSubcategoryEvent;
import com.garvalor.events.SetCategoryActionType;
import com.garvalor.events.SubcategoriesChangedEvent;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

/**
 * Every category followed by its subcategories. A tapped row is posted as the chosen category by
 * the adapter; a long-pressed subcategory offers Edit and Delete, whose dialogs are shown through
 * the presenter.
 */
public class AllCategoriesListFragment extends BGBaseFragment {

    /**
     * The context menu's items carry this group, so that items of other lists' menus are left
     * to them.
     */
    static final int CONTEXT_MENU_GROUP_ID = 1;
    /**
     * Item ids are compared only inside CONTEXT_MENU_GROUP_ID, so DELETE_ITEM_ID sharing the
     * group's value is harmless.
     */
    static final int EDIT_ITEM_ID = 0;
    static final int DELETE_ITEM_ID = 1;

    @Inject EditSubcategoryDialogPresenter.Factory editSubcategoryDialogPresenterFactory;

    @InjectView(R.id.list_view) ListView categoriesListView;

    private AllCategoriesListAdapter adapter;
    private EditSubcategoryDialogPresenter editSubcategoryDialogPresenter;

    /**
     * The list on its own, for managing categories when no transaction is being categorized.
     */
    public static AllCategoriesListFragment newInstanceWithoutTxn() {
        return new AllCategoriesListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_list, container, false);
        ButterKnife.inject(this, view);
        // The presenter is built on this fragment's child fragment manager, so its dialogs belong
        // to this fragment.
        editSubcategoryDialogPresenter = editSubcategoryDialogPresenterFactory.create(getChildFragmentManager());

        // Registration makes onCreateContextMenu run for this list, with an AdapterContextMenuInfo
        // whose targetView is the pressed row.
        registerForContextMenu(categoriesListView);
        adapter = new AllCategoriesListAdapter(getActivity(), new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View rowView) {
                // Returning true consumes the long press, so it isn't handled a second time as a
                // list long click.
                rowView.showContextMenu();
                return true;
            }
        });
        categoriesListView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subcategories changed while away (e.g. in their own list) show on return.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // The menu is opened by a subcategory row, which carries its Subcategory as tag.
        View rowView = ((AdapterView.AdapterContextMenuInfo) menuInfo).targetView;
        Subcategory subcategory = (Subcategory) rowView.getTag();
        menu.setHeaderTitle(subcategory.getName());
        // The row rides along as each item's action view, because onContextItemSelected gets only
        // the MenuItem and reads the subcategory from the row's tag.
        menu.add(CONTEXT_MENU_GROUP_ID, EDIT_ITEM_ID, 0, R.string.edit_subcategory_menu_item).setActionView(rowView);
        menu.add(CONTEXT_MENU_GROUP_ID, DELETE_ITEM_ID, 0, R.string.delete_subcategory_menu_item).setActionView(rowView);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Context menu selections of other lists in the same activity arrive here too. Returning
        // false leaves them to their owners.
        if (item.getGroupId() != CONTEXT_MENU_GROUP_ID) {
            return false;
        }
        Subcategory subcategory = (Subcategory) item.getActionView().getTag();
        if (item.getItemId() == EDIT_ITEM_ID) {
            // Edit and Delete go out on the bus rather than straight to the presenter. The
            // handlers below pick them up while this fragment is subscribed.
            bus.post(new EditSubcategoryEvent(subcategory, SetCategoryActionType.FROM_ALL_LIST));
        } else if (item.getItemId() == DELETE_ITEM_ID) {
            bus.post(new DeleteSubcategoryEvent(subcategory));
        }
        // Any item of this group counts as handled, even one with an unknown id.
        return true;
    }

    @Subscribe
    public void subcategoriesChanged(SubcategoriesChangedEvent event) {
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onAddSubcategory(AddSubcategoryEvent event) {
        editSubcategoryDialogPresenter.showAddSubcategoryDialog(event);
    }

    @Subscribe
    public void onEditSubcategory(EditSubcategoryEvent event) {
        editSubcategoryDialogPresenter.showEditSubcategoryDialog(event);
    }

    @Subscribe
    public void onDeleteSubcategory(DeleteSubcategoryEvent event) {
        editSubcategoryDialogPresenter.showDeleteSubcategoryDialog(event);
    }
}
