package com.garvalor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvalor.R;
import com.garvalor.services.ExperianPhoneCaller;

import javax.inject.Inject;

/**
 * What to do about a credit alert the user did not recognise: call the credit bureau's care
 * center.
 */
public class ExperianAlertResolutionActivity extends BGBaseActivity {

    @Inject ExperianPhoneCaller experianPhoneCaller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCustomActionBarLayout(R.layout.title_with_back_action_bar);
        ((TextView) ButterKnife.findById(getSupportActionBar().getCustomView(), R.id.title)).setText(R.string.experian_alert_resolution_title);
        bindBackButton(R.id.back_button);

        // setContentView also runs ButterKnife.inject, but the button is looked up here directly.
        setContentView(R.layout.act_experian_alert_resolution);
        findViewById(R.id.call_care_center_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the activity itself as the context the call to the care center starts
                // from.
                experianPhoneCaller.callCenter(ExperianAlertResolutionActivity.this);
            }
        });
    }
}
