package com.garvalor.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvalor.R;

/**
 * The app's settings.
 */
public class SettingsActivity extends BGBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCustomActionBarLayout(R.layout.title_with_back_action_bar);
        ((TextView) ButterKnife.findById(getSupportActionBar().getCustomView(), R.id.title)).setText(R.string.settings_title);
        bindBackButton(R.id.back_button);

        setContentView(R.layout.act_with_frag_container);
        // Kept off the back stack, so Back closes the settings rather than emptying the container.
        replaceFragment(new SettingsFragment(), false, R.id.fragment_container);
    }
}
