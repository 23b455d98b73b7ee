package com.garvalor.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvalor.R;
import com.garvalor.fragments.FragmentFactory;

import javax.inject.Inject;

/**
 * Turning the passcode lock on or off and changing the passcode.
 */
public class PasscodeSettingsActivity extends BGBaseActivity {

    @Inject FragmentFactory fragmentFactory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCustomActionBarLayout(R.layout.title_with_back_action_bar);
        ((TextView) ButterKnife.findById(getSupportActionBar().getCustomView(), R.id.title)).setText(R.string.passcode_settings_title);
        bindBackButton(R.id.back_button);

        setContentView(R.layout.act_with_frag_container);
        // The fragment is replaced on every onCreate and kept off the back stack, so Back closes
        // the screen.
        replaceFragment(fragmentFactory.createPasscodeSettingsFragment(), false, R.id.fragment_container);
    }
}
