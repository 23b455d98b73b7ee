package com.garvalor.activity;

import android.os.Bundle;

import com.garvalor.R;
import com.garvalor.events.LoginSuccessEvent;
import com.garvalor.events.PMIDAccountConnectedEvent;
import com.garvalor.events.SecurityQuestionReceivedEvent;
import com.garvalor.events.VerifySecurityAnswersEvent;
import com.garvalor.fragments.pmid.ForgotPasswordModel;
import com.garvalor.fragments.pmid.PMIDResetPasswordFragment;
import com.garvalor.fragments.pmid.PMIDSecurityQuestionsFragment;
import com.garvalor.fragments.pmid.PMIDSignInHelpFragment;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

/**
 * PMID sign-in help in three steps: finding the account from personal info, answering its
 * security question, and setting a new password, which signs in. Each step titles the action bar
 * itself; Back returns to the step before. The result is RESULT_OK once the user is signed in
 * (or, when already logged in, the PMID account is connected).
 */
public class PMIDForgotPasswordActivity extends BGBaseActivity {

    @Inject ForgotPasswordModel forgotPasswordModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The steps write their title and step count into this bar's title and progress_title.
        setCustomActionBarLayout(R.layout.enrollment_action_bar);
        bindBackButton(R.id.up_button);

        setContentView(R.layout.act_with_frag_container);
        // On recreation the fragment manager restores the current step and its back stack, so only
        // a first start adds the first step.
        if (savedInstanceState == null) {
            replaceFragment(new PMIDSignInHelpFragment(), false, R.id.fragment_container);
        }
    }

    @Subscribe
    public void securityQuestionReceived(SecurityQuestionReceivedEvent event) {
        // The questions step reads the question from the model as soon as it is inflated.
        forgotPasswordModel.setSecurityQuestion(event.dto);
        // Put on the back stack, so Back returns to the sign-in help step.
        replaceFragment(new PMIDSecurityQuestionsFragment(), true, R.id.fragment_container);
    }

    @Subscribe
    public void securityAnswersVerified(VerifySecurityAnswersEvent event) {
        // Also put on the back stack, so Back returns to the security question.
        replaceFragment(new PMIDResetPasswordFragment(), true, R.id.fragment_container);
    }

    /**
     * Both endings report RESULT_OK, so the caller cannot tell a new sign-in from a connected
     * account.
     */
    @Subscribe
    public void signedIn(LoginSuccessEvent event) {
        setResult(RESULT_OK);
        finish();
    }

    @Subscribe
    public void accountConnected(PMIDAccountConnectedEvent event) {
        setResult(RESULT_OK);
        finish();
    }
}
