/*
 * Login form fragment that binds its views and keeps the sign-in button enabled only while all
 * three fields hold input of valid length. On sign-in it sends the entered values to the server.
 * userUtils.isLoggedIn decides whether that call registers a new user or connects an account. The
 * response handlers either report success or show the server's failure message in a dialog.
 * ButterKnife.inject in onCreateView must run before the watcher is attached, because the watcher
 * and the click handlers all read the bound view fields.
 */
package com.garvalor.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.garvalor.R;
import com.garvalor.activity.PrivacyAndTermWebViewActivity;
import com.garvalor.events.PMIDAccountConnectedEvent;
import com.garvalor.events.PMIDSignInHelpClickedEvent;
import com.garvalor.net.ServerApi;
import com.garvalor.net.Tracker;
import com.garvalor.net.dto.Action;
import com.garvalor.net.dto.ExperianSignInResponse;
import com.garvalor.preferences.UserUtils;
import com.garvalor.services.ExperianPhoneCaller;
import com.garvalor.ui.DialogDisplayer;
import com.garvalor.ui.TextWatcherAdapter;
import com.github.kevinsawicki.wishlist.Toaster;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.functions.Action1;

public class ExperianLoginFragment extends BGBaseFragment {

    private static final Logger log = LoggerFactory.getLogger(ExperianLoginFragment.class);

    //----------------------------------------------------------------------------------------------
    // UI
    //----------------------------------------------------------------------------------------------

    @InjectView(R.id.username) EditText usernameView;
    @InjectView(R.id.password) EditText passwordView;
    @InjectView(R.id.ssn_last_4_digits) EditText ssnLast4DigitsView;
    @InjectView(R.id.tos_label) TextView tosLabel;
    @InjectView(R.id.sign_in_button) Button signInButton;

    /**
     * One watcher is shared by all three fields and rechecks every field on each change. With
     * username "abcd", password "pass" and digits "1234" the button is enabled, while a
     * 3-character username or 3 digits disables it.
     */
    private TextWatcherAdapter textWatcher = new TextWatcherAdapter() {
        @Override public void afterTextChanged(Editable s) {
            signInButton.setEnabled(usernameView.length() > 3
                    && passwordView.length() > 3
                    && (ssnLast4DigitsView.length() == 4));
        }
    };

    //----------------------------------------------------------------------------------------------
    // Injected fields
    //----------------------------------------------------------------------------------------------

    @Inject ServerApi serverApi;
    @Inject DialogDisplayer dialogDisplayer;
    @Inject UserUtils userUtils;
    @Inject ExperianPhoneCaller experianPhoneCaller;
    @Inject Tracker tracker;

    //----------------------------------------------------------------------------------------------
    // Fragment overrides
    //----------------------------------------------------------------------------------------------

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.frag_experian_login, container, false);

        ButterKnife.inject(this, rootView);

        // The terms string is parsed as HTML, so its markup shows styled in the label.
        tosLabel.setText(Html.fromHtml(getString(R.string.terms_of_use)));

        // The button state changes only on text edits, so before the first edit it keeps whatever
        // enabled state the layout gives it.
        enableSignInOnlyWhenFormIsFilled();

        return rootView;
    }

    //----------------------------------------------------------------------------------------------
    // Listeners
    //----------------------------------------------------------------------------------------------

    private void enableSignInOnlyWhenFormIsFilled() {
        usernameView.addTextChangedListener(textWatcher);
        passwordView.addTextChangedListener(textWatcher);
        ssnLast4DigitsView.addTextChangedListener(textWatcher);
    }

    @OnClick(R.id.sign_in_button)
    public void signInClicked() {
        final String username = usernameView.getText().toString();
        final String password = passwordView.getText().toString();
        final String ssnLast4Digits = ssnLast4DigitsView.getText().toString();

        // This progress dialog is paired with the dismiss action passed to finallyDo below.
        showProgressDialogWith(R.string.almost_there);

        ObservableWrapper<ExperianSignInResponse> action;

        // A logged-in user goes through the connect call, and anyone else registers as a new user
        // with the same three values. The two paths differ only in their success handler.
        if (userUtils.isLoggedIn()) {
            action = prepareCallOn(serverApi.connectExperianAccount(username, password, ssnLast4Digits))
                    .onNextAction(onConnectCompleted());
        } else {
            action = prepareCallOn(serverApi.registerExperianUser(username, password, ssnLast4Digits))
                    .onNextAction(onLoginCompleted());
        }

        // The error and final actions are shared by both paths, and call() starts the request once
        // the chain is configured.
        action.onErrorAction(onLoginError(username))
                .finallyDo(dismissProgressDialogAction())
                .call();
    }

    @OnClick(R.id.pmid_need_help)
    public void needHelpClicked() {
        bus.post(new PMIDSignInHelpClickedEvent());
    }

    @OnClick(R.id.ssn_more_info)
    public void ssnMoreInfoClicked() {
        dialogDisplayer.display(getActivity(), getString(R.string.why_ssn_needed_title), getString(R.string.why_ssn_needed_body));
    }

    @OnClick(R.id.tos_label) void tosClicked() {
        PrivacyAndTermWebViewActivity.startActivity(getActivity());
    }

    //----------------------------------------------------------------------------------------------
    // Private
    //----------------------------------------------------------------------------------------------

    private Action1<Throwable> onLoginError(final String username) {
        // A failed request shows a toast and logs a warning carrying the username and the
        // exception, but not the password or digits.
        return new Action1<Throwable>() {
            @Override public void call(Throwable e) {
                Toaster.showLong(getActivity(), "Failed to connect with Experian");
                log.warn("Failed to register Experian user on server " + username, e);
            }
        };
    }

    private Action1<ExperianSignInResponse> onLoginCompleted() {
        return new Action1<ExperianSignInResponse>() {
            @Override public void call(ExperianSignInResponse response) {
                // A successful registration is only logged, and a failed one goes to the shared
                // failure dialog.
                if (response.isSuccessful()) {
                    log.debug("Login to experian successful");
                } else {
                    log.debug("Login to experian not successful");
                    handleExperianLoginFailure(response);
                }
            }
        };
    }

    private Action1<ExperianSignInResponse> onConnectCompleted() {
        return new Action1<ExperianSignInResponse>() {
            @Override public void call(ExperianSignInResponse response) {
                // Unlike registration, a successful connect also shows a toast and posts
                // PMIDAccountConnectedEvent so bus subscribers can react.
                if (response.isSuccessful()) {
                    Toaster.showLong(getActivity(), "Connected to Experian");
                    bus.post(new PMIDAccountConnectedEvent());
                } else {
                    handleExperianLoginFailure(response);
                }
            }
        };
    }

    private void handleExperianLoginFailure(ExperianSignInResponse response) {
        // A CONTACT_CALL_CENTER action adds a button next to cancel that starts a call through
        // experianPhoneCaller. Any other action shows only the server's title and message.
        if (Action.CONTACT_CALL_CENTER == response.getAction()) {
            dialogDisplayer.displayWithCustomActionAndCancel(getActivity(), response.getMessageTitle(), response.getMessage(), "Call Care Center", new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {
                    experianPhoneCaller.callFromLoginWithPMIDFlow(getActivity());
                }
            });
        } else {
            dialogDisplayer.display(getActivity(), response.getMessageTitle(), response.getMessage());
        }
    }
}
