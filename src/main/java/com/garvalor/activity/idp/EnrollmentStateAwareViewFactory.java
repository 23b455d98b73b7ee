/*
 * Chooses which enrollment screen to show from the membership model's current state, delegating
 * the construction of each view to the nested ViewFactory.
 */
package com.garvalor.activity.idp;

import android.content.Context;
import android.view.View;

import com.garvalor.Injector;
import com.garvalor.model.IDPMembershipModel;
import com.garvalor.net.dto.IDPEnrollmentState;
import com.garvalor.ui.idp.AuthenticationView;
import com.garvalor.ui.idp.EnrollmentView;
import com.garvalor.ui.idp.ProfileCreatedView;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EnrollmentStateAwareViewFactory {

    private static final Logger log = LoggerFactory.getLogger(EnrollmentStateAwareViewFactory.class);

    public EnrollmentStateAwareViewFactory() {
        // Self-injection lets callers create the factory with new and still get both fields
        // filled.
        Injector.inject(this);
    }

    @Inject IDPMembershipModel membershipModel;
    @Inject ViewFactory viewFactory;

    public View createViewForCurrentEnrollmentState(Context context, boolean prefillWithTestingData) {
        View view = null;

        // NOT_ENROLLED maps to the enrollment form, which honours the prefill flag;
        // AUTHENTICATION_REQUIRED maps to the authentication view; COMPLETED maps to the
        // profile-created view.
        IDPEnrollmentState currentState = membershipModel.getEnrollmentState();
        if (currentState == IDPEnrollmentState.NOT_ENROLLED) {
            view = viewFactory.createEnrollmentView(context, prefillWithTestingData);
        } else if (currentState == IDPEnrollmentState.AUTHENTICATION_REQUIRED) {
            view = viewFactory.createAuthenticationView(context);
        } else if (currentState == IDPEnrollmentState.COMPLETED) {
            view = viewFactory.createProfileCreatedView(context);
        } else {
            // Any other state, including null, is logged, and the method returns null.
            log.error("Cannot create view for invalid enrollmentState");
        }

        return view;
    }

    /**
     * Keeps view construction behind instance methods so that it is reached through the injected
     * field rather than through direct constructor calls.
     */
    public static class ViewFactory {
        @Inject
        public ViewFactory(){ }

        public View createEnrollmentView(Context context, boolean prefillWithTestingData) {
            return new EnrollmentView(context, prefillWithTestingData);
        }

        public View createAuthenticationView(Context context) {
            return new AuthenticationView(context);
        }

        public View createProfileCreatedView(Context context) {
            return new ProfileCreatedView(context);
        }
    }
}
