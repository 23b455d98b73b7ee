package com.garvalor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvalor.R;
import com.garvalor.fragments.FragmentFactory;
import com.garvalor.logic.ProtectionCenterSection;

import javax.inject.Inject;

/**
 * The details of the PMID protection center, opened at the section given by name in SECTION_EXTRA.
 */
public class PMIDPCDetailsActivity extends BGBaseActivity {

    /**
     * This is the same key string as PCDetailsActivity.SECTION_EXTRA; each activity reads only its
     * own intents.
     */
    public static final String SECTION_EXTRA = "com.garvalor.SECTION";

    @Inject FragmentFactory fragmentFactory;

    public static Intent intentWithSection(Context context, ProtectionCenterSection section) {
        return new Intent(context, PMIDPCDetailsActivity.class).putExtra(SECTION_EXTRA, section.name());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCustomActionBarLayout(R.layout.title_with_back_action_bar);
        ((TextView) ButterKnife.findById(getSupportActionBar().getCustomView(), R.id.title)).setText(R.string.protection_center_title);
        bindBackButton(R.id.back_button);

        setContentView(R.layout.act_with_frag_container);
        // A missing or unknown section name makes valueOf throw, so launch through
        // intentWithSection.
        ProtectionCenterSection section = ProtectionCenterSection.valueOf(getIntent().getStringExtra(SECTION_EXTRA));
        replaceFragment(fragmentFactory.createPMIDPCDetailsFragment(section), false, R.id.fragment_container);
    }
}
