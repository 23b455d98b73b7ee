package com.garvalor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvalor.R;
import com.garvalor.events.ExperianAlertCheckedEvent;
import com.garvalor.events.ExperianAlertFlaggedEvent;
import com.garvalor.fragments.FragmentFactory;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

/**
 * A credit alert's details on their own screen, where the inbox has no room for them beside the
 * list. Answering yes closes the screen; answering no goes on to what the user can do about it.
 */
public class ExperianAlertDetailsActivity extends BGBaseActivity {

    public static final String EXPERIAN_ALERT_ID_EXTRA = "experianAlertId";

    @Inject FragmentFactory fragmentFactory;

    public static Intent newIntent(Context context, long experianAlertId) {
        return new Intent(context, ExperianAlertDetailsActivity.class).putExtra(EXPERIAN_ALERT_ID_EXTRA, experianAlertId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCustomActionBarLayout(R.layout.title_with_back_action_bar);
        ((TextView) ButterKnife.findById(getSupportActionBar().getCustomView(), R.id.title)).setText(R.string.alert_details_title);
        bindBackButton(R.id.back_button);

        setContentView(R.layout.act_with_frag_container);
        // 0 when the intent has no experianAlertId extra.
        long experianAlertId = getIntent().getLongExtra(EXPERIAN_ALERT_ID_EXTRA, 0);
        // Added on every onCreate, after recreation too, and kept off the back stack.
        replaceFragment(fragmentFactory.createExperianAlertDetailsFragment(experianAlertId), false, R.id.fragment_container);
    }

    /**
     * Received only between resume and pause, while BGBaseActivity keeps this activity registered
     * on the bus.
     */
    @Subscribe
    public void alertChecked(ExperianAlertCheckedEvent event) {
        finish();
    }

    @Subscribe
    public void alertFlagged(ExperianAlertFlaggedEvent event) {
        startActivity(new Intent(this, ExperianAlertResolutionActivity.class));
        // Finished after starting the resolution screen, so Back from that screen skips these
        // details.
        finish();
    }
}
