/*
 * Shows the sign-up form, checks the email and password locally, and sends a registration request
 * whose reply becomes either a token request or an error dialog. onCreateView inflates the layout,
 * has ButterKnife bind views and listeners, lets EmailAutoFiller fill in the email or ask for it,
 * and builds the terms text with clickable links. attemptRegister is reached from the button or
 * from the password field's editor action. It runs validateFields and then ServerApi.registerUser,
 * whose callback routes to registrationSuccessful or registrationFailed. Tracker records events
 * throughout.
 */
package com.garvalor.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.garvalor.R;
import com.garvalor.logic.FieldValidator;
import com.garvalor.net.ServerApi;
import com.garvalor.net.Tracker;
import com.garvalor.net.TrackingEvent;
import com.garvalor.net.dto.SignupResponseDto;
import com.garvalor.ui.DialogDisplayer;
import com.garvalor.utils.EmailAutoFiller;
import com.garvalor.utils.IntentFactory;
import com.garvalor.utils.guava.JavaSucks;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class SignUpFragment extends BGBaseFragment {
	// UI references.
	@InjectView(R.id.email) EditText emailView;
	@InjectView(R.id.password) EditText passwordView;
	@InjectView(R.id.sign_up_button) Button signUpButton;
	@InjectView(R.id.tos_label) TextView tosLabel;

	@Inject ServerApi serverApi;
	@Inject DialogDisplayer dialogDisplayer;
	@Inject Tracker tracker;
	@Inject FieldValidator validator;
	@Inject EmailAutoFiller emailAutoFiller;
	@Inject IntentFactory intentFactory;

	public SignUpFragment() { }

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Uses an injected field at once, so injection must already have happened before the view
		// is created.
		tracker.recordEvent(TrackingEvent.SIGNUP_DISPLAYED);
		View rootView = inflater.inflate(R.layout.frag_signup, container, false);
		// Must come before the auto-fill call, which reads emailView and passwordView.
		ButterKnife.inject(this, rootView);

		emailAutoFiller.autoFillEmailOrAskUser(
				getActivity(),
				getString(R.string.sign_up_to_garvalor_as),
				emailView,
				passwordView);

		// Any editor action on the password field submits the form; returning true consumes the
		// action.
		passwordView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
				attemptRegister();
				return true;
			}
		});

		// "tos" and "privacy" are passed as format arguments and also used as map keys, so they
		// must stay identical. For example, if the resource has a link whose href is the first
		// argument, that link's URL becomes "tos" and matches the tos action.
		String tosText = String.format(getString(R.string.sign_up_terms_of_use), "tos", "privacy");
		tosLabel.setText(prepareTosText(tosText, getTosTextActions("tos", "privacy")));
		// Without LinkMovementMethod, taps on the label would not reach the ClickableSpans.
		tosLabel.setMovementMethod(LinkMovementMethod.getInstance());
		return rootView;
	}

	@OnFocusChange(R.id.email) void emailFieldFocusChanged(boolean hasFocus) {
		if(hasFocus) tracker.recordEvent(TrackingEvent.SIGNUP_FOCUS_ON_EMAIL);
	}

	@OnFocusChange(R.id.password) void passwordFieldFocusChanged(boolean hasFocus) {
		if(hasFocus) tracker.recordEvent(TrackingEvent.SIGNUP_FOCUS_ON_PASSWORD);
	}

	@OnClick(R.id.sign_up_button) void attemptRegister() {
		final String email = emailView.getText().toString();
		final String password = passwordView.getText().toString();
		// If validation fails, nothing is sent and only the field error is shown.
		if (validateFields(email, password)) {
			// The progress dialog is dismissed by the callback in both the success and failure
			// branches.
			showProgressDialogWith(R.string.creating_secure_account);

			serverApi.registerUser(
					email,
					password,
					new SignUpCallback() {
						public void apply(SignupResponseDto.ReturnCode responseCode, String userGuid) {
							dismissProgressDialog();
							if (responseCode == SignupResponseDto.ReturnCode.SUCCESS) {
								registrationSuccessful(email, userGuid);
							} else {
								registrationFailed(email, responseCode);
							}
						}
					});

			// Recorded as soon as the request is issued, without waiting for the reply.
			tracker.recordEvent(TrackingEvent.ATTEMPT_TO_SIGNUP);
		}
	}

	/**
	 * The email is checked first, and the password is checked only if the email passes. At most
	 * one field gets an error at a time, and focus moves to that field.
	 */
	private boolean validateFields(String email, String password) {
		boolean isValid = false;
		FieldValidator.ValidationResult validationResult;

		validationResult = validator.validateEmail(email);
		if (!validationResult.isValid) {
			emailView.setError(validationResult.message);
			emailView.requestFocus();
		} else {
			validationResult = validator.validatePassword(password);
			if (!validationResult.isValid) {
				passwordView.setError(validationResult.message);
				passwordView.requestFocus();
			}
			else {
				isValid = true;
			}
		}
		return isValid;
	}

	private void registrationFailed(String email, SignupResponseDto.ReturnCode responseCode) {
		// Every failure is tracked with the email and the code's string before any branching.
		tracker.recordEvent(TrackingEvent.SIGN_UP_ERROR, JavaSucks.hashMapOf("email", email, "error", responseCode.toString()));
		// USER_ALREADY_LOGGED_IN leads to the same token request as success. Any code other than
		// the five named here is only tracked, with no dialog.
		if (responseCode == SignupResponseDto.ReturnCode.INVALID_USERNAME || responseCode == SignupResponseDto.ReturnCode.INVALID_USERNAME_LENGTH) {
			dialogDisplayer.display(getActivity(), R.string.sign_up_failed_title, R.string.sign_up_failed_bad_email);
		} else if (responseCode == SignupResponseDto.ReturnCode.USER_NAME_EXISTS) {
			dialogDisplayer.display(getActivity(), R.string.sign_up_failed_title, R.string.sign_up_failed_username_exists);
		} else if (responseCode == SignupResponseDto.ReturnCode.INVALID_PASSWORD) {
			dialogDisplayer.display(getActivity(), R.string.sign_up_invalid_password_title, R.string.sign_up_invalid_password_message);
		} else if (responseCode == SignupResponseDto.ReturnCode.USER_ALREADY_LOGGED_IN) {
			serverApi.getToken(email);
		}
	}

	private void registrationSuccessful(String email, String userGuid) {
		tracker.trackSignUp(userGuid, email);
		serverApi.getToken(email);
	}


	/**
	 * Maps link URLs to actions. The map is a HashMap, so if both labels were equal, the privacy
	 * action would overwrite the tos action.
	 */
	private Map<String, Runnable> getTosTextActions(String tosLabel, String privacyLabel) {
		Map<String, Runnable> linkActions = new HashMap<String, Runnable>();
		linkActions.put(tosLabel, new Runnable() {
			@Override public void run() {
				tosLabelClicked();
			}
		});
		linkActions.put(privacyLabel, new Runnable() {
			@Override public void run() {
				privacyLabelClicked();
			}
		});
		return linkActions;
	}

	private CharSequence prepareTosText(String tosHtmlText, Map<String, Runnable> linkActions) {
		// Html.fromHtml turns anchor tags into URLSpans, which the loop below looks up.
		Spanned htmlSpan = Html.fromHtml(tosHtmlText);
		SpannableStringBuilder strBuilder = new SpannableStringBuilder(htmlSpan);

		URLSpan[] urls = strBuilder.getSpans(0, htmlSpan.length(), URLSpan.class);
		// Only spans whose URL is a key in linkActions are replaced; all other links stay as plain
		// URL spans.
		for (URLSpan span : urls) {
			if (linkActions.containsKey(span.getURL())) {
				makeLinkClickable(strBuilder, span, linkActions.get(span.getURL()));
			}
		}
		return strBuilder;
	}

	private void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span, final Runnable clickAction) {
		// The clickable span copies the URL span's start, end and flags so that it covers the same
		// text with the same behaviour.
		int start = strBuilder.getSpanStart(span);
		int end = strBuilder.getSpanEnd(span);
		int flags = strBuilder.getSpanFlags(span);
		ClickableSpan clickable = new ClickableSpan() {
			public void onClick(View view) {
				clickAction.run();
			}
		};
		strBuilder.setSpan(clickable, start, end, flags);
		// Removing the URLSpan stops a tap from also trying to open "tos" or "privacy" as a URL.
		strBuilder.removeSpan(span);
	}

	public void tosLabelClicked() {
		// Opens a web view screen using a title resource and a URL resource.
		Intent intent = intentFactory.createGenericWebViewIntent(
				getActivity(),
				R.string.terms_and_conditions,
				R.string.tos_url,
				false);
		startActivity(intent);
	}

	public void privacyLabelClicked() {
		Intent intent = intentFactory.createGenericWebViewIntent(
				getActivity(),
				R.string.privacy_and_terms_label,
				R.string.privacy_url,
				false);
		startActivity(intent);
	}
}
