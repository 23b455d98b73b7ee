package com.garvalor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvalor.R;
import com.garvalor.events.TxnClickedEvent;
import com.garvalor.fragments.FragmentFactory;
import com.garvalor.logic.CategoryBundleHandler;
import com.garvalor.logic.DetailsPanelOpeningClickHandler;
import com.garvalor.logic.DetailsPanelOpeningClickHandlerFactory;
import com.garvalor.model.CategoryOrSubcategory;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

/**
 * Spend analytics of one category or subcategory, named in the action bar; a tapped transaction
 * opens its details.
 */
public class SACategoryViewActivity extends BGBaseActivity {

    @Inject FragmentFactory fragmentFactory;
    @Inject DetailsPanelOpeningClickHandlerFactory clickHandlerFactory;

    private DetailsPanelOpeningClickHandler clickHandler;

    /**
     * The category travels in the extras as CategoryBundleHandler writes it.
     */
    public static Intent newIntent(Context context, CategoryOrSubcategory category) {
        // onCreate parses the extras with CategoryBundleHandler, so both sides must use it.
        Bundle extras = new Bundle();
        new CategoryBundleHandler().saveToBundle(extras, category);
        return new Intent(context, SACategoryViewActivity.class).putExtras(extras);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CategoryOrSubcategory category = new CategoryBundleHandler().parseFromBundle(getIntent().getExtras());
        // A subcategory deleted since the screen was opened reads back as none.
        if (category == null) {
            finish();
            return;
        }

        // Set up only once the category is known, because its title fills the action bar.
        setCustomActionBarLayout(R.layout.title_with_back_action_bar);
        ((TextView) ButterKnife.findById(getSupportActionBar().getCustomView(), R.id.title)).setText(category.getTitle());
        bindBackButton(R.id.back_button);

        setContentView(R.layout.act_with_frag_container);
        // On recreation the fragment comes back with its own arguments, so it is added only on
        // first start.
        if (savedInstanceState == null) {
            replaceFragment(fragmentFactory.createSACategoryViewFragment(category), false, R.id.fragment_container);
        }
        clickHandler = clickHandlerFactory.createTxnHandler(this, false);
    }

    /**
     * Transaction taps arrive over the bus and go to the handler made in onCreate.
     */
    @Subscribe
    public void txnClicked(TxnClickedEvent event) {
        clickHandler.txnClicked(event);
    }
}
