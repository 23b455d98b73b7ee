/*
 * Hosts the identity-enrollment flow in one container, swapping child views as the user moves from
 * enrollment to authentication to the profile-created screen. onCreate shows the view for the
 * state held by the membership model, and registers listeners on three presenters whose callbacks
 * drive each transition. The mode extra (Premium or Free) decides which tracking events fire on
 * successful authentication. It also decides whether Back is blocked after completion.
 */
package com.garvalor.activity.idp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import com.garvalor.R;
import com.garvalor.activity.BGBaseActivity;
import com.garvalor.model.IDPMembershipModel;
import com.garvalor.net.Tracker;
import com.garvalor.net.TrackingEvent;
import com.garvalor.net.dto.IDPEnrollmentState;
import com.garvalor.presenters.idp.AuthenticationPresenter;
import com.garvalor.presenters.idp.EnrollmentPresenter;
import com.garvalor.presenters.idp.ProfileCreatedPresenter;
import com.garvalor.ui.idp.AuthenticationView;
import com.garvalor.ui.idp.ProfileCreatedView;
import com.garvalor.utils.ActionBarUtils;
import com.garvalor.utils.BGPreferences;
import com.garvalor.utils.IntentFactory;
import com.squareup.otto.Bus;
import com.normezo.sdk.NormeZoAnnotations;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NormeZoAnnotations.NormeZoDontInvokeEventsForListener
public class EnrollmentActivity extends BGBaseActivity {

    private static final Logger log = LoggerFactory.getLogger(EnrollmentActivity.class);

    /**
     * The intent extra keys that callers use to pass the enrollment mode and the prefill flag.
     */
    public static final String EXTRA_ENROLLMENT_MODE = "enrollmentMode";
    public static final String EXTRA_PREFILL_WITH_TESTING_DATA = "prefillWithTestingData";

    @Inject EnrollmentPresenter enrollmentPresenter;
    @Inject AuthenticationPresenter authenticationPresenter;
    @Inject ProfileCreatedPresenter profileCreatedPresenter;
    @Inject EnrollmentStateAwareViewFactory viewFactory;
    @Inject IntentFactory intentFactory;
    @Inject EnrollmentActionBarUpdater actionBarUpdater;
    @Inject IDPMembershipModel membershipModel;
    @Inject Tracker tracker;
    @Inject Bus bus;
    @Inject BGPreferences prefs;

    @InjectView(R.id.container) ViewGroup container;

    /**
     * Holds the mode read from the intent; it is never null after onCreate, because it defaults to
     * Premium.
     */
    private EnrollmentMode mode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the view factory runs so that the container exists when the
        // first view is added.
        setContentView(R.layout.act_idp_enrollment);

        setupActionBar();
        View view = viewFactory.createViewForCurrentEnrollmentState(this, prefillWithTestingData());
        container.addView(view);
        actionBarUpdater.updateActionBarForCurrentEnrollmentState(getSupportActionBar());

        // The listeners close over mode, which is assigned just below; this works only because the
        // callbacks fire later, after onCreate has finished.
        enrollmentPresenter.setListener(createEnrollmentListener());
        authenticationPresenter.setListener(createAuthenticationListener());
        profileCreatedPresenter.setListener(createProfileCreatedListener());

        mode = (EnrollmentMode) getIntent().getSerializableExtra(EXTRA_ENROLLMENT_MODE);

        if (mode == null) {
            // A missing or absent extra falls back to Premium, so an intent with no mode behaves
            // like a subscription flow.
            mode = EnrollmentMode.Premium;
        }

        profileCreatedPresenter.setMode(mode);
    }

    private AuthenticationPresenter.Listener createAuthenticationListener() {
        return new AuthenticationPresenter.Listener() {
            @Override
            public void onAuthSuccessful() {
                container.removeAllViews();
                container.addView(new ProfileCreatedView(EnrollmentActivity.this));
                // Premium records BGPRO_SUBSCRIBED; Free records ENROLLMENT_COMPLETED and
                // additionally calls trackFreeCreditScore.
                tracker.recordEvent(mode == EnrollmentMode.Premium ? TrackingEvent.BGPRO_SUBSCRIBED : TrackingEvent.ENROLLMENT_COMPLETED);

                if (mode == EnrollmentMode.Free){
                    tracker.trackFreeCreditScore();
                }

                //Tracking the unified app event,
                //if user hasn't been unified tracked yet
                tracker.trackUnifiedActivatedIfNeeded();

                // persist that the unified app user is now activated
                prefs.setUserUnifiedActivated();

                // track active user now that they succeeded in auth
                tracker.trackAppLaunchActiveUser();
            }

            @Override
            public void onAuthCanceled() {
                // Cancelling authentication closes the whole activity rather than returning to the
                // enrollment view.
                finish();
            }

            @Override
            public void onContactUsClicked() {
                startEmailSupportActivity();
            }
        };
    }

    private EnrollmentPresenter.Listener createEnrollmentListener() {
        return new EnrollmentPresenter.Listener() {
            @Override
            public void onEnrollmentSuccessful() {
                // Replaces the enrollment form with the authentication view, then refreshes the
                // action bar, which reads the updated enrollment state.
                container.removeAllViews();
                container.addView(new AuthenticationView(EnrollmentActivity.this));
                updateActionBar();
            }

            @Override
            public void onContactUsClicked() {
                startEmailSupportActivity();
            }
        };
    }

    private ProfileCreatedPresenter.Listener createProfileCreatedListener() {
        return new ProfileCreatedPresenter.Listener() {
            @Override
            public void onProfileCreated() {
                // Finishing here ends the flow once the profile-created step reports completion.
                finish();
            }
        };
    }

    private void startEmailSupportActivity() {
        // The arguments are the email body, the subject and the chooser title, all taken from
        // string resources.
        Intent i = intentFactory.createEmailToSupportIntent(
                getString(R.string.setup_profile_email_body),
                getString(R.string.setup_profile_email_subject),
                getString(R.string.send_with)
        );
        startActivity(i);
    }

    private void setupActionBar() {
        ActionBarUtils.hideLogoAndTitle(getSupportActionBar());
        getSupportActionBar().setCustomView(R.layout.enrollment_action_bar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        // Wires the up_button inside the custom action bar layout set just above, so setCustomView
        // must come first.
        bindBackButton(R.id.up_button);
    }

    private void updateActionBar() {
        actionBarUpdater.updateActionBarForCurrentEnrollmentState(getSupportActionBar());
    }

    private boolean prefillWithTestingData() {
        // Defaults to false when the extra is absent.
        return getIntent().getBooleanExtra(EXTRA_PREFILL_WITH_TESTING_DATA, false);
    }

    @Override
    public void onBackPressed() {
        // prevent back press in post-enrollment step of the free mode
        if (membershipModel.getEnrollmentState() == IDPEnrollmentState.COMPLETED
                && mode == EnrollmentMode.Free) {
            return;
        }

        // Enrollment has not been completed yet
        if (membershipModel.getEnrollmentState() == IDPEnrollmentState.NOT_ENROLLED) {
            // Only NOT_ENROLLED counts as an enrollment cancel; every other state, including
            // AUTHENTICATION_REQUIRED, is recorded as an authentication cancel.
            tracker.recordEvent(TrackingEvent.ENROLLMENT_CANCELLED);
        } else {
            tracker.recordEvent(TrackingEvent.AUTHENTICATION_CANCELLED);
        }
        super.onBackPressed();
    }
}
