package com.garvalor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvalor.R;
import com.garvalor.events.IdAlertCheckedEvent;
import com.garvalor.events.IdAlertFailedPressedCancelEvent;
import com.garvalor.fragments.FragmentFactory;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

/**
 * An identity alert's details on their own screen, where the inbox has no room for them beside
 * the list. The screen closes once the alert is checked, or when its details could not be loaded
 * and the user dismissed the error.
 */
public class IdAlertDetailsActivity extends BGBaseActivity {

    public static final String ALERT_ID_EXTRA = "alertId";

    @Inject FragmentFactory fragmentFactory;

    /**
     * The id is read back with getLongExtra, so both sides must treat it as a long.
     */
    public static Intent newIntent(Context context, long alertId) {
        return new Intent(context, IdAlertDetailsActivity.class).putExtra(ALERT_ID_EXTRA, alertId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCustomActionBarLayout(R.layout.title_with_back_action_bar);
        ((TextView) ButterKnife.findById(getSupportActionBar().getCustomView(), R.id.title)).setText(R.string.alert_details_title);
        bindBackButton(R.id.back_button);

        setContentView(R.layout.act_with_frag_container);
        // An intent without ALERT_ID_EXTRA yields alert id 0.
        long alertId = getIntent().getLongExtra(ALERT_ID_EXTRA, 0);
        replaceFragment(fragmentFactory.createIdAlertDetailsFragment(alertId), false, R.id.fragment_container);
    }

    /**
     * Any checked alert closes the screen, because the event is never compared with the alert
     * shown here.
     */
    @Subscribe
    public void alertChecked(IdAlertCheckedEvent event) {
        finish();
    }

    /**
     * Reached when the details failed to load and the user cancelled the error.
     */
    @Subscribe
    public void alertNotLoaded(IdAlertFailedPressedCancelEvent event) {
        finish();
    }
}
