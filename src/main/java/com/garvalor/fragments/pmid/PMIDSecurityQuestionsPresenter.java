/*
 * Drives the security-question screen of a password-recovery flow. It fills in the question from
 * the shared ForgotPasswordModel, keeps the submit button enabled only while both answers are
 * non-empty, and sends the answers to the server for checking. The view must call takeView before
 * onFinishInflate, which connects the progress, alert and confirmation popups to the view and
 * resets the attempt counter. A correct answer posts a VerifySecurityAnswersEvent with the
 * returned username on the bus and stores the question and username on the model. A failed answer
 * raises an alert; on the third submission it offers a popup that can start a phone call instead.
 */
package com.garvalor.fragments.pmid;

import com.garvalor.R;
import com.garvalor.events.VerifySecurityAnswersEvent;
import com.garvalor.net.SecurityAnswerResponse;
import com.garvalor.net.ServerApi;
import com.garvalor.net.Tracker;
import com.garvalor.net.TrackingEvent;
import com.garvalor.net.dto.SecurityAnswerRequest;
import com.garvalor.net.dto.SecurityQuestionDto;
import com.garvalor.services.ExperianPhoneCaller;
import com.garvalor.ui.popups.Alert;
import com.garvalor.ui.popups.AlertPopupPresenter;
import com.garvalor.ui.popups.Confirmation;
import com.garvalor.ui.popups.PopupPresenter;
import com.garvalor.ui.popups.ProgressPopupPresenter;
import com.garvalor.utils.Presenter;
import com.garvalor.utils.Strings;
import com.garvalor.utils.guava.JavaSucks;
import com.squareup.otto.Bus;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.functions.Action1;

@Singleton
public class PMIDSecurityQuestionsPresenter extends Presenter<PMIDSecurityQuestionsView> {
    /**
     * Counts submits since the last onFinishInflate; it is incremented before each request, so the
     * response to the third submission sees the value 3.
     */
    int retryCount = 0;
    ForgotPasswordModel forgotPasswordModel;
    Bus bus;
    ServerApi serverApi;
    ExperianPhoneCaller phoneCaller;
    private Tracker tracker;
    ProgressPopupPresenter progressPresenter;
    AlertPopupPresenter alertPresenter;
    PopupPresenter<Confirmation, Boolean> callExperianPresenter;

    @Inject public PMIDSecurityQuestionsPresenter(ForgotPasswordModel forgotPasswordModel,
                                                  Bus bus, ServerApi serverApi,
                                                  ExperianPhoneCaller phoneCaller,
                                                  Tracker tracker,
                                                  ProgressPopupPresenter progressPresenter,
                                                  AlertPopupPresenter alertPresenter) {
        this.forgotPasswordModel = forgotPasswordModel;
        this.bus = bus;
        this.serverApi = serverApi;
        this.phoneCaller = phoneCaller;
        this.tracker = tracker;
        this.progressPresenter = progressPresenter;
        this.alertPresenter = alertPresenter;
        // Confirmation popup whose result starts a phone call only when the user accepts; a false
        // result does nothing.
        this.callExperianPresenter = new PopupPresenter<Confirmation, Boolean>() {
            @Override
            protected void onPopupResult(Boolean result) {
                if (result) phoneCaller.callFromLoginWithPMIDFlow(getView().getContext());
            }
        };
    }

    @Override
    public void onFinishInflate() {
        getView().setQuestionText(forgotPasswordModel.getSecurityQuestion().question);
        progressPresenter.takeView(getView().getProgressPopup());
        alertPresenter.takeView(getView().getAlertPopup());
        callExperianPresenter.takeView(getView().getConfirmerPopup());
        // The presenter is a singleton that outlives each view, so the counter is reset here to
        // give each newly inflated screen a fresh count.
        retryCount = 0;
    }

    public void textChanged(String maidenName, String securityAnswer) {
        if (Strings.notEmpty(maidenName) && Strings.notEmpty(securityAnswer))
            getView().enableButton();
        else
            getView().disableButton();
    }

    public void buttonClicked(final String maidenName, final String securityAnswer) {
        retryCount++;
        // The question is captured before the request, so the success handler stores this same
        // question on the model even if the model changes while the call is in flight.
        final SecurityQuestionDto securityQuestion = forgotPasswordModel.getSecurityQuestion();
        forgotPasswordModel.setSecurityAnswers(maidenName, securityAnswer);
        safeObserve(
                serverApi.verifySecurityAnswers(new SecurityAnswerRequest(securityQuestion.questionId,
                                securityAnswer, maidenName, securityQuestion.customerNumber)))
                .subscribe(new Action1<SecurityAnswerResponse>() {
                    @Override
                    public void call(SecurityAnswerResponse resp) {
                        progressPresenter.dismiss();
                        if (resp.isSuccessful()) {
                            bus.post(new VerifySecurityAnswersEvent(resp.username));
                            forgotPasswordModel.setSecurityQuestion(securityQuestion);
                            forgotPasswordModel.setUsername(resp.username);
                        } else {
                            tracker.recordEvent(TrackingEvent.PMID_VERIFY_ME_ERROR,
                                    JavaSucks.hashMapOf("error", resp.getMessageTitle()));
                            // Failed responses to submissions 1 and 2 show the plain alert with
                            // the server's title and message. When the counter is exactly 3, the
                            // failure is also tracked as locked and the call popup is shown
                            // instead.
                            if (retryCount == 3) {
                                tracker.recordEvent(TrackingEvent.PMID_LOGIN_SECURITY_FAILED_LOCKED);
                                showErrorWithCallButton(resp);
                            }
                            else alertPresenter.show(new Alert(resp.getMessageTitle(), resp.getMessage()));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors from the request show a generic message but still count toward
                        // retryCount, because the counter was incremented on submit.
                        progressPresenter.dismiss();
                        alertPresenter.show(new Alert(R.string.unexpected_error_title,
                                R.string.unexpected_error_msg));
                    }
                });
        tracker.recordEvent(TrackingEvent.PMID_VERIFY_ME_TAPPED);
    }

    private void showErrorWithCallButton(SecurityAnswerResponse resp) {
        callExperianPresenter.show(new Confirmation(resp.getMessageTitle(),
                resp.getMessage(), "Call Care Center", "Cancel"));
    }

    public void callExperian() {
        phoneCaller.callFromLoginWithPMIDFlow(getView().getContext());
    }
}
