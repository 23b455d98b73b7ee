/*
 * Drives the new-password screen. It enables the submit button only when both fields are filled,
 * validates the two entries, and sends the reset request along with the personal info and security
 * answer held in ForgotPasswordModel. After a successful reset it signs the user in with the new
 * password through loginHelper. Because the presenter passes itself to loginHelper as the
 * PMIDLoginListener, the login outcome comes back through the callbacks below, which stop the
 * progress dialog and report to the view.
 */
package com.garvalor.fragments.pmid;

import com.garvalor.R;
import com.garvalor.events.PMIDAccountConnectedEvent;
import com.garvalor.net.ServerApi;
import com.garvalor.net.Tracker;
import com.garvalor.net.TrackingEvent;
import com.garvalor.net.dto.Action;
import com.garvalor.net.dto.ExperianSignInResponse;
import com.garvalor.net.dto.ServiceResponseDto;
import com.garvalor.preferences.UserUtils;
import com.garvalor.services.ExperianPhoneCaller;
import com.garvalor.utils.Presenter;
import com.garvalor.utils.Strings;
import com.squareup.otto.Bus;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Singleton scope means this presenter and its loginHelper outlive any single view instance. Views
 * attach through takeView and detach through dropView.
 */
@Singleton
public class PMIDResetPasswordPresenter extends Presenter<PMIDResetPasswordView> implements PMIDLoginListener {

    Logger log = LoggerFactory.getLogger(PMIDResetPasswordPresenter.class);

    ForgotPasswordModel forgotPasswordModel;
    Bus bus;
    private Tracker tracker;
    ServerApi serverApi;
    UserUtils userUtils;
    ExperianPhoneCaller phoneCaller;
    ExperianLoginHelper loginHelper;

    @Inject
    public PMIDResetPasswordPresenter(ForgotPasswordModel forgotPasswordModel, Bus bus, Tracker tracker, ServerApi serverApi, UserUtils userUtils, ExperianPhoneCaller phoneCaller) {
        this.forgotPasswordModel = forgotPasswordModel;
        this.bus = bus;
        this.tracker = tracker;
        this.serverApi = serverApi;
        this.userUtils = userUtils;
        this.phoneCaller = phoneCaller;
        // The helper receives this presenter as its listener, so its results arrive in the
        // PMIDLoginListener methods below. setLoginHelper can replace it later.
        loginHelper = new ExperianLoginHelper(this, userUtils, serverApi);
    }

    @Override
    public void onFinishInflate() {
    }

    public void textChanged(String newPassword1, String newPassword2) {
        // Only emptiness is checked here. Matching and length are checked on submit, so the button
        // can be enabled for entries that buttonClicked will still reject.
        if (Strings.notEmpty(newPassword1) && Strings.notEmpty(newPassword2)) {
            getView().enableButton();
        } else {
            getView().disableButton();
        }
    }

    public void buttonClicked(final String newPassword1, String newPassword2) {
        log.debug("Resetting password");

        // The match check runs before the length check. For example, "abc" and "abcd" report the
        // mismatch rather than the short length.
        if (!newPassword1.equals(newPassword2)) {
            getView().showErrorMessage(R.string.passwords_does_not_match_title, R.string.passwords_does_not_match_body);
            return;
        }

        // Six characters is the minimum: "abcde" (five) is rejected and "abcdef" (six) passes.
        if(newPassword1.length() < 6) {
            getView().showErrorMessage(R.string.password_too_short_title, R.string.password_too_short_body);
            return;
        }

        // The dialog stays up through both the reset request and the login that follows it. It is
        // closed either by the error branches here or by a login callback.
        getView().showProgress();

        safeObserve(serverApi.resetPMIDPass(newPassword1, forgotPasswordModel.getPersonalInfo(), forgotPasswordModel.getSecurityQuestion(), forgotPasswordModel.getSecurityAnswer()))
                .subscribe(new Action1<ServiceResponseDto>() {
                    @Override
                    public void call(ServiceResponseDto resp) {
                        if (resp.isSuccessful()) {
                            log.debug("Password changed successfully");
                            tracker.recordEvent(TrackingEvent.PMID_LOGIN_NEW_PASSWOD_SET);
                            // Nothing stops progress on this path, because the login callbacks do
                            // that. The username and SSN come from the same ForgotPasswordModel
                            // used for the reset request.
                            loginHelper.login(forgotPasswordModel.getUsername(), newPassword1, forgotPasswordModel.getPersonalInfo().ssn);
                        } else {
                            // On a server-side rejection, the response supplies its own title and
                            // message.
                            getView().stopProgress();
                            getView().showErrorMessage(resp.getMessageTitle(), resp.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        log.warn("Error resetting password", throwable);
                        getView().stopProgress();
                        getView().showErrorMessage(R.string.unexpected_error_msg);
                    }
                });
    }

    private void handleExperianLoginFailure(ExperianSignInResponse response) {
        // Only the CONTACT_CALL_CENTER action gets a dialog whose custom button places a call. Any
        // other action, including a null one, gets a plain error message.
        if(Action.CONTACT_CALL_CENTER == response.getAction()) {
            getView().showErrorMessageWithCustomAction(response.getMessageTitle(), response.getMessage(), "Call Care Center", new Action0() {
                @Override
                public void call() {
                    log.debug("Calling Experian call center");
                    phoneCaller.callFromLoginWithPMIDFlow(getView().getContext());
                }
            });
        } else {
            getView().showErrorMessage(response.getMessageTitle(), response.getMessage());
        }
    }

    @Override
    public void loginFailedWithUnexpectedError() {
        getView().stopProgress();
        getView().showErrorMessage("Error while connecting", "Failed to connect with Experian");
    }

    @Override
    public void loginSuccessful() {
        getView().stopProgress();
    }

    @Override
    public void loginFailed(ExperianSignInResponse response) {
        getView().stopProgress();
        handleExperianLoginFailure(response);
    }

    @Override
    public void connectSuccessful() {
        getView().stopProgress();
        getView().showMessage("Connected to Experian");
        bus.post(new PMIDAccountConnectedEvent());
    }

    public void setLoginHelper(ExperianLoginHelper loginHelper) {
        this.loginHelper = loginHelper;
    }

    /**
     * Places the same call as the failure dialog's custom action, but can be reached at any time
     * from the view's call button.
     */
    public void callExperian() {
        phoneCaller.callFromLoginWithPMIDFlow(getView().getContext());
    }
}
