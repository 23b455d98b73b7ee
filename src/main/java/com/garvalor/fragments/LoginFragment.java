/*
 * Collects an email and password, checks them locally, and passes them to serverApi.login, showing
 * a progress dialog while it waits. Dagger fills the four injected services before the view is
 * created. onCreateView then records a display event, binds the views and lets emailAutoFiller
 * pre-fill the email. The result arrives later as a LoginSuccessEvent or LoginFailEvent through
 * the @Subscribe methods; both dismiss the dialog, and a failure also shows an alert. A tap on the
 * forgot-password icon is posted on the inherited bus.
 */
package com.garvalor.fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.garvalor.R;
import com.garvalor.events.LoginSuccessEvent;
import com.garvalor.net.ServerApi;
import com.garvalor.net.Tracker;
import com.garvalor.net.TrackingEvent;
import com.garvalor.utils.BGPreferences;
import com.garvalor.utils.EmailAutoFiller;
import com.greenhalolabs.emailautocompletetextview.EmailAutoCompleteTextView;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class LoginFragment extends BGBaseFragment {

    @Inject
    ServerApi serverApi;
    @Inject
    BGPreferences prefs;
    @Inject
    EmailAutoFiller emailAutoFiller;
    @Inject
    Tracker tracker;

    @InjectView(R.id.email)
    EmailAutoCompleteTextView emailView;
    @InjectView(R.id.password)
    EditText passwordView;
    @InjectView(R.id.forgot_password_icon)
    ImageView forgotPasswordIcon;

    /**
     * These hold the last values read by attemptLogin and are overwritten on every attempt.
     */
    private String email;
    private String password;
    private ProgressDialog pd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        tracker.recordEvent(TrackingEvent.LOGIN_DISPLAYED);
        View rootView = inflater.inflate(R.layout.frag_login, container, false);
        ButterKnife.inject(this, rootView);

        emailAutoFiller.autoFillEmailOrAskUser(getActivity(),
                getString(R.string.login_to_garvalor_as), emailView,
                passwordView);
        // The forgot-password icon is visible only while the password field has focus.
        passwordView.setOnFocusChangeListener(passwordFocusChangedListener());

        // Any editor action from the keyboard, whatever its id, starts a login attempt, and
        // returning true marks the action as handled.
        passwordView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                attemptLogin();
                return true;
            }
        });
        return rootView;
    }

    @OnClick(R.id.forgot_password_icon)
    public void forgotPasswordClicked() {
        bus.post(new ForgotPasswordIconClickedEvent());
    }

    private View.OnFocusChangeListener passwordFocusChangedListener() {
        return new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // If no icon is bound, a focus change has nothing to update and is ignored.
                if (forgotPasswordIcon != null) {
                    forgotPasswordIcon.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
                }
            }
        };
    }

    @OnClick(R.id.sign_in_button)
    void attemptLogin() {
        // Clears the errors from a previous attempt before checking again.
        emailView.setError(null);
        passwordView.setError(null);

        // Only the email is trimmed; the password is kept exactly as typed.
        email = emailView.getText().toString().trim();
        password = passwordView.getText().toString();

        boolean cancel = false;
        View focusView = null;

        // The password is checked before the email, so when both fail the email field gets focus
        // last. For example, password "ab" (length 2) and email "bob" set both errors, and
        // focusView ends up as emailView.
        if (TextUtils.isEmpty(password)) {
            passwordView.setError(getString(R.string.error_field_required));
            focusView = passwordView;
            cancel = true;
        } else if (password.length() < 3) {
            passwordView.setError(getString(R.string.error_invalid_password));
            focusView = passwordView;
            cancel = true;
        }

        if (TextUtils.isEmpty(email)) {
            emailView.setError(getString(R.string.error_field_required));
            focusView = emailView;
            cancel = true;
        } else if (!email.contains("@")) {
            emailView.setError(getString(R.string.error_invalid_email));
            focusView = emailView;
            cancel = true;
        }

        // cancel is true only when focusView was also set, so requestFocus is never called on
        // null.
        if (cancel) {
            focusView.requestFocus();
        } else {
            // The dialog stays up until one of the result events below dismisses it.
            showProgressDialogWith(R.string.logging_into_your_account);

            serverApi.login(email, password);
        }
    }

    @Subscribe
    public void loginSuccessful(LoginSuccessEvent event) {
        dismissProgressDialog();
    }

    @Subscribe
    public void loginFail(LoginFailEvent event) {
        dismissProgressDialog();

        // The OK button has no listener, so it only closes the alert.
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.login_failed_error_message_title)
                .setMessage(R.string.login_failed_error_message_body)
                .setPositiveButton(R.string.OK, null)
                .show();
    }


    /**
     * This event is received by loginFail and carries the reason for the failure as a FailType.
     */
    public static class LoginFailEvent {
        private final FailType failType;

        public LoginFailEvent(FailType failType) {
            this.failType = failType;
        }

        public FailType getFailType() {
            return failType;
        }

        public enum FailType {BAD_CREDENTIALS, UNKNOWN_ERROR}
    }

    public static class ForgotPasswordIconClickedEvent {
    }
}
