package com.garvalor.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import backendserver.BackendServer;

import com.garvalor.AppHarness;
import com.garvalor.R;
import com.garvalor.activity.MainActivity;
import com.garvalor.activity.PMIDForgotPasswordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A: signing in from the launcher's walkthrough, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {
    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = AppHarness.startBackend();
    }

    @After
    public void stopServer() {
        CardSync.settle();
        server.stop();
    }

    @Test
    public void pmidSignInHelpFindsTheAccountAndAsksItsSecurityQuestion() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        main.findViewById(R.id.walkthrough_pmid_button).performClick();
        CardSync.settle();
        main.findViewById(R.id.pmid_need_help).performClick();
        Intent help = shadowOf(main).getNextStartedActivity();
        assertEquals(PMIDForgotPasswordActivity.class.getName(), help.getComponent().getClassName());

        PMIDForgotPasswordActivity activity = Robolectric.buildActivity(PMIDForgotPasswordActivity.class, help).setup().get();
        ((EditText) activity.findViewById(R.id.first_name)).setText("Jane");
        ((EditText) activity.findViewById(R.id.last_name)).setText("Roe");
        ((EditText) activity.findViewById(R.id.date_of_birth)).setText("Mar 7, 1980");
        ((EditText) activity.findViewById(R.id.ssn_last_4_digits)).setText("6789");
        activity.findViewById(R.id.find_my_account).performClick();
        CardSync.settle(() -> activity.findViewById(R.id.security_question) != null);

        assertEquals("What was your high school mascot?",
                ((TextView) activity.findViewById(R.id.security_question)).getText().toString());
    }
}
