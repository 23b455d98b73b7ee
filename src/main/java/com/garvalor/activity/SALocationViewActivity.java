package com.garvalor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvalor.R;
import com.garvalor.events.TxnClickedEvent;
import com.garvalor.fragments.FragmentFactory;
import com.garvalor.logic.DetailsPanelOpeningClickHandler;
import com.garvalor.logic.DetailsPanelOpeningClickHandlerFactory;
import com.garvalor.model.CityAndStateModel;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

/**
 * Spend analytics of one place (a city, online, or unknown) given in LOCATION_EXTRA; a tapped
 * transaction opens its details.
 */
public class SALocationViewActivity extends BGBaseActivity {

    public static final String LOCATION_EXTRA = "location";

    @Inject FragmentFactory fragmentFactory;
    @Inject DetailsPanelOpeningClickHandlerFactory clickHandlerFactory;

    private DetailsPanelOpeningClickHandler clickHandler;

    public static Intent newIntent(Context context, CityAndStateModel location) {
        // CityAndStateModel goes in as a Parcelable and is read back with getParcelableExtra.
        return new Intent(context, SALocationViewActivity.class).putExtra(LOCATION_EXTRA, location);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCustomActionBarLayout(R.layout.title_with_back_action_bar);
        ((TextView) ButterKnife.findById(getSupportActionBar().getCustomView(), R.id.title)).setText(R.string.sa_location_view_title);
        bindBackButton(R.id.back_button);

        setContentView(R.layout.act_with_frag_container);
        // The location is read on every start, though only a first start uses it.
        CityAndStateModel location = getIntent().getParcelableExtra(LOCATION_EXTRA);
        // The fragment manager restores the location fragment on recreation, so it is added once.
        if (savedInstanceState == null) {
            replaceFragment(fragmentFactory.createSALocationViewFragment(location), false, R.id.fragment_container);
        }
        clickHandler = clickHandlerFactory.createTxnHandler(this, false);
    }

    /**
     * Transaction taps go to the handler made in onCreate.
     */
    @Subscribe
    public void txnClicked(TxnClickedEvent event) {
        clickHandler.txnClicked(event);
    }
}
