/*
 * Turns subcategory add, edit and delete events into dialog fragments shown on the FragmentManager
 * the presenter was built with. The nested Factory, injectable through its no-argument
 * constructor, creates one presenter for each FragmentManager supplied at call time.
 */
package com.garvalor.activity;

import android.support.v4.app.FragmentManager;

import com.garvalor.events.AddSubcategoryEvent;
import com.garvalor.events.DeleteSubcategoryEvent;
import com.garvalor.events.EditSubcategoryEvent;
import com.garvalor.fragments.AddOrEditSubcategoryDialog;
import com.garvalor.fragments.DeleteSubcategoryDialog;

import javax.inject.Inject;

public class EditSubcategoryDialogPresenter {

    private FragmentManager fragmentManager;

    public EditSubcategoryDialogPresenter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void showAddSubcategoryDialog(AddSubcategoryEvent event) {
        AddOrEditSubcategoryDialog alertDialog =
                AddOrEditSubcategoryDialog.newInstance(event.getSuperCategory(), event.getActionType());
        // Add and edit share the tag addUpdateSubcategoryDialog, so both dialogs are registered
        // with the FragmentManager under one tag.
        alertDialog.show(fragmentManager, "addUpdateSubcategoryDialog");
    }

    public void showDeleteSubcategoryDialog(DeleteSubcategoryEvent event) {
        DeleteSubcategoryDialog deleteDialog =
                DeleteSubcategoryDialog.newInstance(event.getSubcategory());
        deleteDialog.show(fragmentManager, "deleteSubcategoryDialog");
    }

    public void showEditSubcategoryDialog(EditSubcategoryEvent event) {
        AddOrEditSubcategoryDialog alertDialog =
                AddOrEditSubcategoryDialog.newInstance(event.getSubcategory(), event.getActionType());
        alertDialog.show(fragmentManager, "addUpdateSubcategoryDialog");
    }

    /**
     * Needs no dependencies of its own; the FragmentManager comes from the caller of create()
     * rather than from the injector.
     */
    public static class Factory {
        @Inject public Factory() {}
        public EditSubcategoryDialogPresenter create(FragmentManager fragmentManager) {
            return new EditSubcategoryDialogPresenter(fragmentManager);
        }
    }
}
