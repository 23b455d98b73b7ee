/*
 * Shows the fragment from AllCategoriesListFragment.newInstanceWithoutTxn under a custom action
 * bar, and closes when the back button is pressed.
 */
package com.garvalor.activity;

import android.os.Bundle;

import butterknife.OnClick;

import com.garvalor.R;
import com.garvalor.db.dao.TxnController;
import com.garvalor.fragments.AllCategoriesListFragment;

import javax.inject.Inject;

public class AllCategoriesListActivity extends BGBaseActivity {
    @Inject
    EditSubcategoryDialogPresenter.Factory editSubcategoryDialogPresenterFactory;
    @Inject
    TxnController txnController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCustomActionBarLayout(R.layout.edit_all_categories_action_bar);
        // The fragment goes into android.R.id.content, the activity's root content view, because
        // no layout is set with setContentView.
        replaceFragment(AllCategoriesListFragment.newInstanceWithoutTxn(), false, android.R.id.content);
    }

    @SuppressWarnings("UnusedDeclaration")
    @OnClick(R.id.back_button)
    public void backButtonPressed() {
        finish();
    }
}
