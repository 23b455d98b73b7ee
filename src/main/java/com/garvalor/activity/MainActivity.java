/*
 * Runs the signed-out entry flow. It shows a walkthrough or the PMID connect screen, stacks login,
 * sign-up and password fragments as @Subscribe events arrive, and sends a logged-in user to
 * DashboardActivity. The login event, the PMID connection event and an OK result from PMID help
 * each set the user-type preference. Each then fetches user state and either starts passcode setup
 * or opens the dashboard; cancelling passcode setup logs out. Google sign-in is steered by the
 * signInClicked and gpIntentInProgress flags across the GoogleApiClient callbacks and
 * onActivityResult. It ends in googlePlusSignIn on a background thread, which gets an OAuth token
 * and registers it with the server.
 */
package com.garvalor.activity;

import android.content.Intent;
import android.content.IntentSender;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentTransaction;

import com.garvalor.R;
import com.garvalor.controllers.UserStateController;
import com.garvalor.events.ExperianSignInClickedEvent;
import com.garvalor.events.GooglePlusSignInClickedEvent;
import com.garvalor.events.LoginSuccessEvent;
import com.garvalor.events.PMIDAccountConnectedEvent;
import com.garvalor.events.PMIDSignInHelpClickedEvent;
import com.garvalor.factories.GoogleApiWrapper;
import com.garvalor.fragments.BGBaseFragment;
import com.garvalor.fragments.ExperianLoginFragment;
import com.garvalor.fragments.ForgotPasswordFragment;
import com.garvalor.fragments.LoginFragment;
import com.garvalor.fragments.SignUpFragment;
import com.garvalor.fragments.WalkthroughFragment;
import com.garvalor.net.ServerApi;
import com.garvalor.net.Tracker;
import com.garvalor.net.TrackingEvent;
import com.garvalor.net.dto.ThirdPartySignInResponse;
import com.garvalor.preferences.UserUtils;
import com.garvalor.services.LogoutService;
import com.garvalor.utils.BGPreferences;
import com.garvalor.utils.guava.JavaSucks;
import com.github.kevinsawicki.wishlist.Toaster;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.squareup.otto.Subscribe;
import com.normezo.sdk.NormeZoAnnotations;

import java.io.IOException;
import java.util.HashMap;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.functions.Action0;

@NormeZoAnnotations.NormeZoDontInvokeEventsForListener
public class MainActivity extends GoogleApiClientActivity {
	/**
	 * If present, the MainActivity should show the fragment to connect with PMID.
	 */
	public static final String OPEN_TO_LOGIN_WITH_PMID = "mainActivity.openConnectToPMID";
	// Request code to use when launching the resolution activity
	public static final int RC_SIGN_IN = 0;
	/**
	 * Request codes must stay distinct because onActivityResult dispatches on them.
	 */
	private static final int RC_AUTH_TOKEN = 2;
	public static final int RC_BAD_PLAY_SERVICES = 3;
	/**
	 * Passcode setup result: RESULT_CANCELED logs out, and any other code opens the dashboard.
	 */
	public static final int RC_PASSCODE_SETUP = 4;
	private static final int RC_PMID_SIGN_IN_HELP = 5;
    Logger log = LoggerFactory.getLogger(MainActivity.class);
	/**
	 * Google plus client
	 */
	private GoogleApiClient plusClient;

	// Flag to indicate if GPlus is attempting to resolve any connection
	// failures.
	private boolean gpIntentInProgress;

	// Flag indicating if GPlus needs to be connected
	private boolean signInClicked;

    /**
     * onCreate dereferences userUtils and googleApiWrapper, so these fields must already be
     * injected by the time it runs.
     */
    @Inject UserUtils userUtils;
	@Inject UserStateController userStateController;
	@Inject BGPreferences prefs;
	@Inject SignUpFragment signUpFragment;
	@Inject ExperianLoginFragment experianLoginFragment;
	@Inject ServerApi serverApi;
	@Inject GoogleApiWrapper googleApiWrapper;
	@Inject Tracker tracker;
	@Inject LogoutService logoutService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_with_frag_container);

		// Only the presence of the extra matters; its value is never read. With the extra present,
		// the walkthrough is not added and the logged-in check is skipped.
		if (getIntent().hasExtra(OPEN_TO_LOGIN_WITH_PMID)) {
			openConnectWithPMID();
		} else {
			loadWalkthroughFragment();
			// The walkthrough is added first, then replaced by the dashboard for a user who is
			// already logged in. gotoDashboard also finishes this activity.
			if (userUtils.isLoggedIn()) {
				gotoDashboard();
			}
		}
		// Created even when gotoDashboard has just run, because onStop dereferences plusClient
		// unconditionally.
		plusClient = googleApiWrapper.apiClient(this);
		// With readAgain false, the defaults from R.xml.preferences are written only if they have
		// not been applied before, so user changes are kept.
		PreferenceManager.setDefaultValues(this, R.xml.preferences, false);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void loadWalkthroughFragment() {
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		fragmentTransaction.add(R.id.fragment_container, new WalkthroughFragment());
		fragmentTransaction.commit();
	}

	@Subscribe public void loginSuccess(LoginSuccessEvent event) {
		// The event's flag is stored before the user-state fetch, so the rest of the flow sees the
		// right user type.
		prefs.setIsExperianUser(event.isExperianUser());
		dismissProgressDialog();
		fetchUserStateAndShowPasscodeSetup();
	}

	private void fetchUserStateAndShowPasscodeSetup() {
		// The passcode requirement is set before the fetch. The callback then runs after the
		// blocking fetch and chooses between passcode setup and the dashboard, depending on
		// whether a passcode already exists.
		prefs.setMustHavePasscode(true);
		userStateController.fetchUserStateBlocking(this, new Action0() {
			@Override public void call() {
				if (!prefs.hasPasscodeSet()) {
					showPasscodeSetup();
				} else {
					gotoDashboard();
				}
			}
		});
	}

	@Subscribe public void onPMIDAccountConnected(PMIDAccountConnectedEvent event) {
		prefs.setIsExperianUser(true);
		fetchUserStateAndShowPasscodeSetup();
	}

	private void showPasscodeSetup() {
		Intent i = new Intent(this, PasscodeSetupActivity.class)
				.putExtra("action", 0)
				.putExtra("source", 0)
				.putExtra("block_back", true);
		// The result comes back through onActivityResult to onPasscodeSetupActivityResult.
		startActivityForResult(i, RC_PASSCODE_SETUP);
	}

	@Subscribe
	public void loginFail(LoginFragment.LoginFailEvent event) {
		dismissProgressDialog();
	}

	@Subscribe public void passwordResetSent(ForgotPasswordFragment.PasswordResetSentEvent event) {
		// Reveal the fragment that was below the forgot password fragment
		getSupportFragmentManager().popBackStack();
	}

	@Subscribe
	public void forgotPasswordTapped(LoginFragment.ForgotPasswordIconClickedEvent event) {
		slideInFromRight(new ForgotPasswordFragment());
	}


	@Subscribe
	public void walkthroughLoginTapped(WalkthroughFragment.WalkthroughLoginTappedEvent event) {
		slideInFromRight(new LoginFragment());
	}

	@Subscribe
	public void walkthroughSignUpTapped(WalkthroughFragment.WalkthroughSignUpTappedEvent event) {
		// Uses the injected fragment instance, so every tap re-adds the same object rather than a
		// new one.
		slideInFromRight(signUpFragment);
	}

	@Subscribe
	public void experianSignInTapped(ExperianSignInClickedEvent event) {
		openConnectWithPMID();
	}

	private void openConnectWithPMID() {
		slideInFromRight(experianLoginFragment);
	}

	@Subscribe
	public void pmidSignHelpTapped(PMIDSignInHelpClickedEvent event) {
		tracker.recordEvent(TrackingEvent.PMID_FORGOT_PASS_TAPPED);
		Intent intent = new Intent(this, PMIDForgotPasswordActivity.class);
		startActivityForResult(intent, RC_PMID_SIGN_IN_HELP);
	}

	private void gotoDashboard() {
		startActivity(new Intent(this, DashboardActivity.class));
		finish();
	}

	protected void slideInFromRight(BGBaseFragment fragment) {
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		// Only the enter and pop-exit animations are set; the outgoing and re-entering fragments
		// have no animation (0).
		fragmentTransaction.setCustomAnimations(R.animator.slide_in_from_right, 0, 0, R.animator.slide_out_to_right);
		// add rather than replace keeps the fragment below it in place, so popBackStack reveals it
		// again.
		fragmentTransaction.add(R.id.fragment_container, fragment);
		fragmentTransaction.addToBackStack(fragment.getName());
		fragmentTransaction.commit();
		// Runs the commit at once, so the fragment is attached before this method returns.
		getSupportFragmentManager().executePendingTransactions();
	}

	@Override
	protected void onStop() {
		dismissProgressDialog();

		// The client is disconnected on every stop, so a later sign-in tap has to connect again.
		if (plusClient.isConnected()) {
			plusClient.disconnect();
		}
		super.onStop();
	}

	/*
	 * Starts the resolution for a failed GPlus connection, or shows the
	 * Play Services error dialog when there is none.
	 */
	private void resolveSignInError(ConnectionResult connectionResult) {
		log.debug("GoogleApiClient: Resolving error : {}", connectionResult);
		// A null result does nothing, and any progress dialog stays visible.
		if (connectionResult != null) {
			if (connectionResult.hasResolution()) {
				try {
					// Set before the resolution screen starts, so onConnectionFailed ignores
					// failures while it is open. If the intent cannot be sent, the flag is cleared
					// and the connection is retried directly.
					gpIntentInProgress = true;
					connectionResult.startResolutionForResult(this, RC_SIGN_IN);
				} catch (IntentSender.SendIntentException e) {
					gpIntentInProgress = false;
					plusClient.connect();
				}
			} else {
				dismissProgressDialog();
				// With no resolution, the Play Services error dialog is shown. Its result arrives
				// as RC_BAD_PLAY_SERVICES and resets both flags.
				googleApiWrapper.showErrorDialog(connectionResult.getErrorCode(), this, RC_BAD_PLAY_SERVICES);
			}
		}
	}

	/*
	 * onConnectionFailed is a GPlus callback, triggered if the connection
	 * fails
	 */
	@Override
	public void onConnectionFailed(ConnectionResult result) {
        log.debug("GoogleApiClient: Connection failed {}", result);
		// Failures are resolved only after a user tap (signInClicked) and only when no resolution
		// is already running. Any other failure just closes the dialog.
		if (!gpIntentInProgress) {
			if (signInClicked) {
				resolveSignInError(result);
			} else {
				dismissProgressDialog();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int responseCode, Intent intent) {
		if (requestCode == RC_SIGN_IN) {
			onGPlusSignInResult(responseCode);
		} else if (requestCode == RC_BAD_PLAY_SERVICES) {
			onGPLusBadPlayServicesResult();
		} else if (requestCode == RC_PASSCODE_SETUP) {
			onPasscodeSetupActivityResult(responseCode);
        } else if (requestCode == RC_PMID_SIGN_IN_HELP) {
			onPmidSignInHelpActivityResult(responseCode);
		} else if (requestCode == RC_AUTH_TOKEN) {
			// After the user grants access, the token request is retried. When already connected,
			// onConnected is called directly. Otherwise a connection is started, and its
			// onConnected callback retries the request.
			if (responseCode == RESULT_OK) {
				if (plusClient.isConnected()) {
					onConnected(null);
				} else if (!plusClient.isConnecting()) {
					plusClient.connect();
				}
			} else {
				dismissProgressDialog();
			}
		}
	}

	private void onPmidSignInHelpActivityResult(int responseCode) {
        log.debug("Back from pmid sign in help. responseCode: {}", responseCode);
		// Any response other than RESULT_OK is ignored and the user stays on this screen.
		if (responseCode == RESULT_OK) {
			prefs.setIsExperianUser(true);
			fetchUserStateAndShowPasscodeSetup();
		}
	}

	private void onPasscodeSetupActivityResult(int responseCode) {
		// Passcode setup was cancelled: log out.
		if (responseCode == RESULT_CANCELED) {
			logoutService.logout(this);
		} else {
			gotoDashboard();
		}
	}

	private void onGPLusBadPlayServicesResult() {
		signInClicked = false;
		gpIntentInProgress = false;
	}

	private void onGPlusSignInResult(int responseCode) {
		// signInClicked is kept only on RESULT_OK, so a later failure is resolved again. After a
		// cancel, failures just close the dialog.
		if (responseCode != RESULT_OK) {
			signInClicked = false;
		}
		gpIntentInProgress = false;
		if (!plusClient.isConnecting()) {
			plusClient.connect();
		}
	}

    @Override
    public void onConnected(Bundle connectionHint) {
        // The account name is read on the main thread. The token request and server calls run in
        // the AsyncTask's doInBackground, because googlePlusSignIn needs a worker thread.
        final String email = userUtils.getGooglePlusAccountName(plusClient);
        log.debug("GoogleApiClient : connected to {} {}", email, connectionHint);
        // Cleared here so that failures after a successful connection are not turned into
        // resolution screens.
        signInClicked = false;

        AsyncTask<Void, Void, Void> asyncTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                googlePlusSignIn(email);
                return null;
            }
        };
        asyncTask.execute();
    }

	@Override
	public void onConnectionSuspended(int cause) {
        log.info("onConnectionSuspended. Cause: " + cause);
	}

	@Subscribe
	public void gpSignInClicked(GooglePlusSignInClickedEvent event) {
		// When already connected, sign-in proceeds at once. The connecting check guards against
		// starting a second connect while one is in flight.
		if (plusClient.isConnected()) {
			onConnected(null);
		}
		if (!plusClient.isConnecting()) {
			showProgressDialogWith(R.string.signing_in_with_google_plus);
			// Set before connect, so a failure from this attempt goes through resolveSignInError.
			signInClicked = true;
			plusClient.connect();
		}
	}

	/**
	 * Register Google Plus user on the server once a token has been retrieved for
	 * given email address <b>NOTE:</b> This method must be run on worker thread
	 *
	 * @param email
	 *            Google plus email use to get token for
	 */
	void googlePlusSignIn(String email) {
		// Stays null after any auth exception, which skips server registration; unrecoverable
		// errors show the error toast.
		String token = null;
        log.debug("Requesting token for email name: {}", email);
		try {
             // Blocking network call; it is one reason this method must not run on the main
             // thread.
             token = googleApiWrapper.getToken(this, email);

		    log.debug("Got token for {}", email);
		} catch (final UserRecoverableAuthException e) {
			log.warn("Got UserRecoverableAuthException", e);
			// The user has to grant access first.
			startActivityForResult(e.getIntent(), RC_AUTH_TOKEN);
		} catch (final IOException e) {
            // Network error
			log.error("Network error - when requesting OAuth token", e);
			showGoogleSignInError();
		} catch (final GoogleAuthException e) {
            // Some other type of unrecoverable exception has occurred.
			log.error("Failed to authenticate with Google", e);
			showGoogleSignInError();
		}

		if (token != null) {
			final ThirdPartySignInResponse signInResponse;
            try {
                // Any exception from registration shows the error and returns before the response
                // is read, so signInResponse is never null below.
                signInResponse = serverApi.registerGPlusUser(email, token);
            } catch (Exception e) {
                showGoogleSignInError();
                log.warn("Failed to register Google plus user on server " + email, e);
                return;
            }
			if (signInResponse.isSuccessful()) {
                log.debug("Successful Google sign in {}", email);
				if (signInResponse.isNewUser()) {
					// Sign-up tracking only happens for a new account. The event is sent with
					// androidUser, email and the platform and version properties merged in.
					HashMap<String, String> properties = JavaSucks.hashMapOf("androidUser", "true", "email", email);
					properties.putAll(Tracker.platformAndVersionProperties());
					tracker.recordEvent(TrackingEvent.SIGNED_UP_WITH_GPLUS, properties);
					tracker.trackSignUp(signInResponse.getUserGuid(), email);
				}
				// The token is invalidated in both the success and the failure branch once the
				// server has been given it.
				googleApiWrapper.invalidateToken(this, token);

                serverApi.getToken(email);
                prefs.setIsGooglePlusUser();
            } else {
				googleApiWrapper.invalidateToken(this, token);
                log.warn("Google sign in on server failed {}", signInResponse);
                showGoogleSignInError();
            }
		}
	}

	/**
	 * Closes the progress dialog before the long toast, so the user is not left behind a spinner.
	 */
	private void showGoogleSignInError() {
		dismissProgressDialog();
		Toaster.showLong(this, "Failed to connect with Google");
	}
}
