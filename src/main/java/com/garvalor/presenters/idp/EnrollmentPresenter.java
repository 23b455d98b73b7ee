/*
 * Drives the identity-protection enrollment form: it validates the two email fields, updates the
 * stored account email when the user typed a new one, then posts the form as an enroll request.
 * continueTapped runs the chain verifyEmail, changeEmailIfNeeded, handleEnrollRequest. A changed
 * email diverts through a confirmation alert whose action updates the email on the server and, on
 * success, resumes handleEnrollRequest. The view must be taken before any of these run, because
 * every step reads fields through getView(), and the listener must be set before a successful
 * enroll response arrives.
 */
package com.garvalor.presenters.idp;

import android.content.Context;
import android.content.Intent;

import com.garvalor.R;
import com.garvalor.controllers.UserStateController;
import com.garvalor.net.ServerApi;
import com.garvalor.net.Tracker;
import com.garvalor.net.TrackingEvent;
import com.garvalor.net.dto.EnrollRequest;
import com.garvalor.net.dto.EnrollResponse;
import com.garvalor.net.dto.UpdateUserDetailsReason;
import com.garvalor.net.dto.UpdateUsernameResponseDto;
import com.garvalor.preferences.UserEmail;
import com.garvalor.ui.idp.EnrollmentView;
import com.garvalor.ui.idp.USStatePickerCallback;
import com.garvalor.ui.popups.Alert;
import com.garvalor.ui.popups.AlertFactory;
import com.garvalor.ui.popups.AlertPopupPresenter;
import com.garvalor.ui.popups.ProgressPopupPresenter;
import com.garvalor.utils.BGPreferences;
import com.garvalor.utils.IntentFactory;
import com.garvalor.utils.ObserverAdapter;
import com.garvalor.utils.Presenter;
import com.garvalor.utils.Strings;

import info.metadude.android.typedpreferences.StringPreference;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observer;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

@Singleton
public class EnrollmentPresenter extends Presenter<EnrollmentView> {
    private static final Logger log = LoggerFactory.getLogger(EnrollmentPresenter.class);

    public interface Listener extends EmailSupportClickListener {
        void onEnrollmentSuccessful();
    }

    /**
     * Shared by onDateSet, which writes the date field, and handleEnrollRequest, which parses it
     * back, so both sides agree on text like "Mar 5, 1990".
     */
    DateTimeFormatter dateFormatter = DateTimeFormat.forPattern("MMM d, yyyy");

    ServerApi serverApi;
    BGPreferences prefs;
    ProgressPopupPresenter progressPopupPresenter;
    AlertPopupPresenter alertDisplayer;
    UserStateController userStateController;
    StringPreference userEmail;
    AlertFactory alertFactory;
    IntentFactory intentFactory;
    /**
     * Set through setListener and dereferenced without a null check when enrollment succeeds.
     */
    Listener listener;
    Tracker tracker;


    @Inject
    public EnrollmentPresenter(ServerApi serverApi, BGPreferences prefs, ProgressPopupPresenter progressPopupPresenter,
                               AlertPopupPresenter alertPresenter, UserStateController userStateController,
                               @UserEmail StringPreference userEmail, AlertFactory alertFactory,
                               IntentFactory intentFactory, Tracker tracker) {
        this.serverApi = serverApi;
        this.prefs = prefs;
        this.progressPopupPresenter = progressPopupPresenter;
        this.alertDisplayer = alertPresenter;
        this.userStateController = userStateController;
        this.userEmail = userEmail;
        this.alertFactory = alertFactory;
        this.intentFactory = intentFactory;
        this.tracker = tracker;
    }

    /**
     * super.takeView runs first so getView() is available; the two popup presenters then attach to
     * the view's own popup widgets.
     */
    @Override
    public void takeView(EnrollmentView view) {
        super.takeView(view);
        progressPopupPresenter.takeView(view.getProgressPopup());
        alertDisplayer.takeView(view.getAlertPopup());
    }

    /**
     * Teardown runs in reverse: the popups are detached before the superclass drops the view.
     */
    @Override
    public void dropView(EnrollmentView view) {
        progressPopupPresenter.dropView(view.getProgressPopup());
        alertDisplayer.dropView(view.getAlertPopup());
        super.dropView(view);
    }

    /**
     * Each check shows its own alert and returns false to stop here; a changed email instead
     * continues later through that alert's action.
     */
    public void continueTapped() {
        if (verifyEmail()) {
            if (changeEmailIfNeeded()) {
                handleEnrollRequest();
            }
        }
    }

    /**
     * Returns false whenever the typed email differs from the stored one, so enrollment resumes
     * only if the user confirms the alert and the update succeeds.
     */
    private boolean changeEmailIfNeeded() {
        String email = getView().getEmail();
        boolean canProceed = true;
        if (!userEmail.get().equals(email)) {
            Context context = getView().getNiceContext();
            Alert alert = alertFactory.createNewEmailAlert(context, email, updateUserEmailAndEnrollAction(email));
            alertDisplayer.show(alert);
            canProceed = false;
        }
        return canProceed;
    }

    /**
     * The email is captured at alert creation, so confirming updates exactly the address that was
     * shown in the alert.
     */
    private Action0 updateUserEmailAndEnrollAction(final String email) {
        return new Action0() {
            @Override
            public void call() {
                safeObserveWithProgress(userStateController.updateUserEmail(email), progressPopupPresenter, R.string.updating_email).
                    subscribe(doEmailUpdate(email));
            }
        };
    }

    /**
     * A transport error shows a fixed failure alert; a response marked invalid shows an error
     * alert; only a valid response stores the email and starts enrollment.
     */
    private Observer<UpdateUsernameResponseDto> doEmailUpdate(final String email) {
        return new ObserverAdapter<UpdateUsernameResponseDto>() {
            @Override
            public void onError(Throwable throwable) {
                Alert alert = new Alert(R.string.enrollment_email_update_failed_title,
                    R.string.enrollment_email_update_failed_body);
                alertDisplayer.show(alert);
            }

            @Override
            public void onNext(UpdateUsernameResponseDto updateUsernameResponseDto) {
                if (!updateUsernameResponseDto.isValid()) {
                    // Reason USERNAME_ALREADY_IN_USE gets the "already exists" body; any other
                    // reason, including null, gets the generic body.
                    int messageId = updateUsernameResponseDto.getReason() == UpdateUserDetailsReason.USERNAME_ALREADY_IN_USE ?
                            R.string.enrollment_error_updating_email_body_exist : R.string.enrollment_error_updating_email_body_generic;

                    Alert alert = new Alert(R.string.enrollment_error_updating_email_title, messageId);
                    alertDisplayer.show(alert);
                } else {
                    // Stored before enrolling so that a later continueTapped finds the stored and
                    // typed emails equal and skips the confirmation alert.
                    userEmail.set(email);
                    handleEnrollRequest();
                }
            }
        };
    }

    private boolean verifyEmail() {
        boolean canProceed = true;
        if (!getView().getEmail().equals(getView().getConfirmEmail())) {
            Alert alert = new Alert(R.string.enrollment_email_not_match_title,
                R.string.enrollment_email_not_match_body, new Action0() {
                @Override
                public void call() {
                    getView().emailRequestFocus();
                }
            });
            alertDisplayer.show(alert);
            canProceed = false;
        }

        return canProceed;
    }


    private void handleEnrollRequest() {
        getView().hideKeyboard();
        EnrollRequest request = new EnrollRequest();
        request.setFirstName(getView().getFirstName());
        request.setLastName(getView().getLastName());
        // The text must match the formatter's "MMM d, yyyy" pattern, as written by onDateSet;
        // other text makes Joda's parseDateTime throw IllegalArgumentException before any request
        // is sent.
        request.setDateOfBirth(dateFormatter.parseDateTime(getView().getDateOfBirth()).toDate());
        request.setSsn(getView().getSsn());
        request.setAddress1(getView().getAddress1());
        request.setAddress2(getView().getAddress2());
        request.setCity(getView().getCity());
        request.setState(getView().getState());
        request.setZipCode(getView().getZipCode());
        // onErrorReturn turns a failed request into an unsuccessful EnrollResponse, so both
        // outcomes reach doOnNext and the bare subscribe() receives no error from the request
        // itself.
        safeObserveWithProgress(serverApi.enrollToIDP(request),
            progressPopupPresenter, R.string.verifying).
            onErrorReturn(convertErrorToResponse()).
            doOnNext(new Action1<EnrollResponse>() {
                @Override
                public void call(EnrollResponse response) {
                    log.debug("Got enroll response: {}", response);
                    if (response.isSuccessful()) {
                        // On success the membership info and the CSID flag are saved before the
                        // listener is told, so the next screen can read them.
                        prefs.setIDPMembershipInfo(response.getIdpMembershipInfo());
                        prefs.setIsCSIDUser(true);
                        tracker.recordEvent(TrackingEvent.ENROLL_SUCCESS);
                        listener.onEnrollmentSuccessful();
                    } else {
                        trackEnrollmentError(response);

                        // The listener is passed as the email-support callback, so a contact-us
                        // alert can route its tap back to the host.
                        Alert alert = alertFactory.createResponseMessageOrContactUsAlert
                                (response.getMessageTitle(), response.getMessage(), listener);
                        alertDisplayer.show(alert);
                    }
                }
            }).
            subscribe();
    }

    /**
     * The same title and message that choose the alert also choose which error is tracked.
     */
    private void trackEnrollmentError(EnrollResponse response) {
        if (alertFactory.isSpecificError(response.getMessageTitle(), response.getMessage())) {
            tracker.trackEnrollmentSpecificError();
        } else {
            tracker.trackEnrollmentGenericError();
        }
    }

    /**
     * The substitute response has a false success flag and null fields, so its failure alert and
     * tracking are built from a null title and message.
     */
    private Func1<Throwable, EnrollResponse> convertErrorToResponse() {
        return new Func1<Throwable, EnrollResponse>() {
            @Override
            public EnrollResponse call(Throwable throwable) {
                return new EnrollResponse(false, null, null, null);
            }
        };
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void dateGotFocus() {
        getView().showDatePicker();
    }

    public void stateGotFocus() {
        getView().showStatePicker(new USStatePickerCallback() {
            @Override
            public void onStateCodeSelected(String stateCode) {
                getView().setStateCode(stateCode);
            }
        });
    }

    /**
     * Joda's DateTime takes a 1-based month: year 1990, month 3, day 5 becomes midnight of that
     * day and prints as "Mar 5, 1990".
     */
    public void onDateSet(int year, int month, int day) {
        getView().ssnRequestFocus();
        DateTime dob = new DateTime(year, month, day, 0, 0);
        getView().setDateOfBirth(dateFormatter.print(dob));
    }

    public void ssnMoreInfoClicked() {
        alertDisplayer.show(new Alert(R.string.enrollment_ssn_info_title, R.string.enrollment_ssn_info_body));
    }

    public void tosLabelClicked() {
        Intent intent = intentFactory.createGenericWebViewIntent(getView().getNiceContext(),
            R.string.terms_and_conditions, R.string.idp_enrollment_tos_url, true);
        getView().getNiceContext().startActivity(intent);
    }

    public void privacyLabelClicked() {
        Intent intent = intentFactory.createGenericWebViewIntent(getView().getNiceContext(),
            R.string.privacy_and_terms_label, R.string.privacy_url, false);
        getView().getNiceContext().startActivity(intent);
    }

    /**
     * Address2 is left out of the check, so it is the only optional field; continue stays disabled
     * until every other field passes Strings.notEmpty.
     */
    public void fieldTextChanged() {
        boolean allFilled = Strings.notEmpty(getView().getFirstName()) &&
                Strings.notEmpty(getView().getLastName()) &&
                Strings.notEmpty(getView().getEmail()) &&
                Strings.notEmpty(getView().getConfirmEmail()) &&
                Strings.notEmpty(getView().getDateOfBirth()) &&
                Strings.notEmpty(getView().getSsn()) &&
                Strings.notEmpty(getView().getAddress1()) &&
                Strings.notEmpty(getView().getCity()) &&
                Strings.notEmpty(getView().getState()) &&
                Strings.notEmpty(getView().getZipCode());
        getView().setContinueButtonEnabled(allFilled);
    }
}
