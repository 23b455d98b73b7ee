package com.garvalor.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvalor.R;
import com.garvalor.fragments.ChangePaymentMethodFragment;

/**
 * Replacing the card the premium subscription is paid with.
 */
public class ChangePaymentMethodActivity extends BGBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each ButterKnife.inject binds what exists so far: first the action bar here, then the
        // content in setContentView.
        setCustomActionBarLayout(R.layout.title_with_back_action_bar);
        ((TextView) ButterKnife.findById(getSupportActionBar().getCustomView(), R.id.title)).setText(R.string.change_payment_method_title);
        bindBackButton(R.id.back_button);

        setContentView(R.layout.act_with_frag_container);
        // Added on every onCreate, after recreation too, and kept off the back stack, so Back
        // leaves the screen.
        replaceFragment(new ChangePaymentMethodFragment(), false, R.id.fragment_container);
    }
}
