package com.garvalor.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvalor.R;
import com.garvalor.fragments.ExperianRenewFragment;

/**
 * Renewing the PMID membership; the fragment closes the screen once the order is placed.
 */
public class ExperianRenewActivity extends BGBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The custom bar layout has to be set first, since the title and back button below are
        // looked up inside it.
        setCustomActionBarLayout(R.layout.title_with_back_action_bar);
        ((TextView) ButterKnife.findById(getSupportActionBar().getCustomView(), R.id.title)).setText(R.string.experian_renew_title);
        bindBackButton(R.id.back_button);

        setContentView(R.layout.act_with_frag_container);
        // Not added to the back stack, so Back closes the screen instead of emptying the
        // container.
        replaceFragment(new ExperianRenewFragment(), false, R.id.fragment_container);
    }
}
