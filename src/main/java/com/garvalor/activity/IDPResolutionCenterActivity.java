package com.garvalor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvalor.R;
import com.garvalor.fragments.FragmentFactory;

import javax.inject.Inject;

/**
 * The identity resolution center for the screen type given by name in SCREEN_TYPE_EXTRA.
 */
public class IDPResolutionCenterActivity extends BGBaseActivity {

    public static final String SCREEN_TYPE_EXTRA = "SCREEN_TYPE";

    @Inject FragmentFactory fragmentFactory;

    /**
     * The type goes in by name(), and onCreate reads it back with valueOf.
     */
    public static Intent newIntent(Context context, IDPResolutionScreenType screenType) {
        return new Intent(context, IDPResolutionCenterActivity.class).putExtra(SCREEN_TYPE_EXTRA, screenType.name());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCustomActionBarLayout(R.layout.title_with_back_action_bar);
        ((TextView) ButterKnife.findById(getSupportActionBar().getCustomView(), R.id.title)).setText(R.string.idp_resolution_center_title);
        bindBackButton(R.id.back_button);

        setContentView(R.layout.act_with_frag_container);
        // valueOf throws NullPointerException when the extra is missing and
        // IllegalArgumentException when it names no constant, so every launch must carry
        // SCREEN_TYPE_EXTRA.
        IDPResolutionScreenType screenType = IDPResolutionScreenType.valueOf(getIntent().getStringExtra(SCREEN_TYPE_EXTRA));
        replaceFragment(fragmentFactory.createIDPResolutionCenterFragment(screenType), false, R.id.fragment_container);
    }
}
