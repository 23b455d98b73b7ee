package com.garvalor.controllers;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.garvalor.R;
import com.garvalor.net.ResponseCallback;
import com.garvalor.net.ServerApi;
import com.garvalor.net.dto.ServiceResponseDto;
import com.garvalor.net.dto.UpdateUsernameResponseDto;
import com.garvalor.net.dto.UserStateResponse;
import com.garvalor.utils.BGPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit.Callback;
import rx.Observable;
import rx.functions.Action0;

/**
 * Keeps the signed-in user's state from the server (memberships, confirmed email, what's-new
 * flag) in the preferences, and changes the user's display name and email on the server.
 *
 * The blocking fetches keep a progress dialog up until the server answers; a failure offers to
 * try again.
 */
@Singleton
public class UserStateController {
    private static final Logger log = LoggerFactory.getLogger(UserStateController.class);

    /**
     * The lowest user status version this app can work with. A stored version below it (0 when the
     * state was never fetched) makes fetchUserStateBlockingIfNeeded fetch.
     */
    static final int REQUIRED_USER_STATUS_VERSION = 1;

    private final ServerApi serverApi;
    private final BGPreferences prefs;

    @Inject
    public UserStateController(ServerApi serverApi, BGPreferences prefs) {
        this.serverApi = serverApi;
        this.prefs = prefs;
    }

    /**
     * Fetches and stores the user state, then runs onSuccess. On failure the user can try again
     * (any number of times) or cancel, which leaves onSuccess unrun.
     */
    public void fetchUserStateBlocking(final Activity activity, final Action0 onSuccess) {
        // Try again reruns this same method, which shows a new progress dialog and makes a new
        // retry listener. Cancel is null, so it only closes the dialog.
        fetchUserStateBlocking(activity, activity.getString(R.string.almost_there),
                activity.getString(R.string.user_status_try_again_title),
                activity.getString(R.string.user_status_try_again_message),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // onSuccess is passed along unchanged, so it runs once, after the first
                        // fetch that succeeds.
                        fetchUserStateBlocking(activity, onSuccess);
                    }
                }, null, onSuccess);
    }

    /**
     * Shows progressMessage while fetching. On failure shows a dialog with errorTitle and
     * errorMessage whose try-again and cancel buttons run the given listeners (a null listener
     * only closes the dialog). onSuccess may be null.
     */
    public void fetchUserStateBlocking(final Activity activity, String progressMessage,
                                       final String errorTitle, final String errorMessage,
                                       final DialogInterface.OnClickListener onTryAgain,
                                       final DialogInterface.OnClickListener onCancel,
                                       final Action0 onSuccess) {
        // Indeterminate and not cancelable: back cannot close it, so only the callbacks below do.
        final ProgressDialog progressDialog = ProgressDialog.show(activity, null, progressMessage, true, false);
        serverApi.fetchUserState(new ResponseCallback<UserStateResponse>() {
            @Override
            public void onSuccess(UserStateResponse userState) {
                // Dismissed before storing and onSuccess, so onSuccess can go on to another screen
                // with no dialog left up.
                dismiss(progressDialog);
                storeUserState(userState);
                if (onSuccess != null) {
                    onSuccess.call();
                }
            }

            @Override
            public void onError() {
                dismiss(progressDialog);
                // On a finishing activity the error is dropped: no dialog, no retry, and onSuccess
                // is not run.
                if (activity.isFinishing()) {
                    return;
                }
                new AlertDialog.Builder(activity)
                        .setTitle(errorTitle)
                        .setMessage(errorMessage)
                        .setCancelable(false)
                        .setPositiveButton(R.string.try_again, onTryAgain)
                        .setNegativeButton(R.string.cancel, onCancel)
                        .show();
            }
        });
    }

    /**
     * Fetches only when the stored state is older than this app needs; otherwise runs onDone at
     * once.
     */
    public void fetchUserStateBlockingIfNeeded(Activity activity, Action0 onDone) {
        if (isUserStateFetchNeeded()) {
            // onDone runs only after a successful fetch; a cancel leaves it unrun.
            fetchUserStateBlocking(activity, onDone);
        } else {
            onDone.call();
        }
    }

    boolean isUserStateFetchNeeded() {
        // E.g. a stored version of 0 is below 1, so it fetches; a stored version of 1 or more does
        // not.
        return prefs.getUserStatusVersion() < REQUIRED_USER_STATUS_VERSION;
    }

    /**
     * The memberships are stored through BGPreferences, which posts their update events.
     */
    void storeUserState(UserStateResponse userState) {
        log.debug("storing user state version {}", userState.getUserStatusVersion());
        prefs.setExperianMembershipInfo(userState.getExperianMembershipInfo());
        prefs.setIDPMembershipInfo(userState.getIdpMembershipInfo());
        prefs.setConfirmedEmail(userState.isConfirmedEmail());
        prefs.setShouldShowComingSoon(userState.isShouldShowComingSoon());
        // The version is stored last, so if an earlier setter throws, the old version stays and
        // the next check fetches again.
        prefs.setUserStatusVersion(userState.getUserStatusVersion());
    }

    /**
     * The callback stores the new name once the server accepts it.
     */
    public void updateDisplayName(String displayName, Callback<ServiceResponseDto> callback) {
        serverApi.updateDisplayName(displayName, callback);
    }

    /**
     * The callback stores the new email once the server accepts it.
     */
    public void updateUserEmail(String email, Callback<UpdateUsernameResponseDto> callback) {
        serverApi.updateUsername(email, callback);
    }

    /**
     * Nothing is sent until subscribed; the subscriber stores the new email if the answer is
     * valid.
     */
    public Observable<UpdateUsernameResponseDto> updateUserEmail(String email) {
        return serverApi.updateUsername(email);
    }

    private void dismiss(ProgressDialog progressDialog) {
        try {
            progressDialog.dismiss();
        } catch (IllegalArgumentException e) {
            // The activity's window is already gone.
        }
    }
}
