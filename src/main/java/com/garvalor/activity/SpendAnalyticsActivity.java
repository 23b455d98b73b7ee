package com.garvalor.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvalor.R;
import com.garvalor.events.SAActiveCategoryChangedEvent;
import com.garvalor.events.SALocationOpenedEvent;
import com.garvalor.events.TxnClickedEvent;
import com.garvalor.fragments.FragmentFactory;
import com.garvalor.logic.DetailsPanelOpeningClickHandler;
import com.garvalor.logic.DetailsPanelOpeningClickHandlerFactory;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

/**
 * Spend analytics: the month's spend as a chart over the lists by category, transaction and
 * place. A tapped category or place opens on its own screen, a tapped transaction its details.
 */
public class SpendAnalyticsActivity extends BGBaseActivity {

    @Inject FragmentFactory fragmentFactory;
    @Inject DetailsPanelOpeningClickHandlerFactory clickHandlerFactory;

    private DetailsPanelOpeningClickHandler clickHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCustomActionBarLayout(R.layout.title_with_back_action_bar);
        ((TextView) ButterKnife.findById(getSupportActionBar().getCustomView(), R.id.title)).setText(R.string.spend_analytics_title);
        bindBackButton(R.id.back_button);

        setContentView(R.layout.act_with_frag_container);
        // A recreated activity gets the fragment, with its chosen chart and tab, back from the
        // fragment manager.
        if (savedInstanceState == null) {
            replaceFragment(fragmentFactory.createSACategoriesAndTxnsFragment(), false, R.id.fragment_container);
        }
        // The handler is made on every onCreate, even when the fragment is restored, so bus events
        // find a handler.
        clickHandler = clickHandlerFactory.createTxnHandler(this, false);
    }

    /**
     * A category tapped in the lists opens on its own screen rather than replacing this one's
     * fragment.
     */
    @Subscribe
    public void categoryOpened(SAActiveCategoryChangedEvent event) {
        startActivity(SACategoryViewActivity.newIntent(this, event.getCategoryOrSubcategory()));
    }

    /**
     * The place model travels to SALocationViewActivity as a Parcelable.
     */
    @Subscribe
    public void locationOpened(SALocationOpenedEvent event) {
        startActivity(SALocationViewActivity.newIntent(this, event.getCityAndStateModel()));
    }

    @Subscribe
    public void txnClicked(TxnClickedEvent event) {
        clickHandler.txnClicked(event);
    }
}
