/*
 * Hosts WelcomeToPremiumFragment full-screen and, when the presenter reports a continue click,
 * closes itself and opens EnrollmentActivity. The listener is handed to the injected presenter
 * before the fragment is added.
 */
package com.garvalor.activity;

import android.content.Intent;
import android.os.Bundle;

import com.garvalor.activity.idp.EnrollmentActivity;
import com.garvalor.fragments.FragmentReplacer;
import com.garvalor.presenters.idp.WelcomeToPremiumPresenter;
import com.garvalor.ui.idp.WelcomeToPremiumFragment;

import javax.inject.Inject;

public class WelcomeToPremiumActivity extends BGBaseActivity {

    @Inject
    WelcomeToPremiumPresenter welcomeToPremiumPresenter;
    @Inject
    FragmentReplacer fragmentReplacer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        welcomeToPremiumPresenter.setListener(createWelcomeToPremiumListener());
        // android.R.id.content is the activity's root content container, so no layout of its own
        // is set here.
        fragmentReplacer.replaceFragment(this, new WelcomeToPremiumFragment(), android.R.id.content, false);
    }

    @Override
    public void onBackPressed() {
        // Deliberately empty: back navigation is disabled on this screen.
    }

    private WelcomeToPremiumPresenter.Listener createWelcomeToPremiumListener() {
        return new WelcomeToPremiumPresenter.Listener() {

            @Override
            public void onContinueClicked() {
                // Finishing first keeps this screen off the back stack, so pressing back in
                // enrollment does not return here.
                finish();
                startActivity(new Intent(WelcomeToPremiumActivity.this, EnrollmentActivity.class));
            }
        };
    }
}
