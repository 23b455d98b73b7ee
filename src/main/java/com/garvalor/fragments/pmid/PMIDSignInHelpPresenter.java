/*
 * Drives the account-lookup form. The view reports text edits, date-field focus, picked dates and
 * the submit tap. This presenter answers by toggling the submit button, opening the date picker
 * and writing the formatted date back. On submit it stores the entered details in the
 * ForgotPasswordModel, shows a progress popup and asks ServerApi for a security question. A
 * successful reply is posted on the Otto bus, and a failed one is tracked and handed to
 * ErrorResponsePresenter. The view must be taken before onFinishInflate, which hands the view's
 * popups to the popup presenters.
 */
package com.garvalor.fragments.pmid;

import com.garvalor.R;
import com.garvalor.events.SecurityQuestionReceivedEvent;
import com.garvalor.net.ServerApi;
import com.garvalor.net.Tracker;
import com.garvalor.net.TrackingEvent;
import com.garvalor.net.dto.SecurityQuestionDto;
import com.garvalor.ui.popups.Alert;
import com.garvalor.ui.popups.AlertPopupPresenter;
import com.garvalor.ui.popups.Progress;
import com.garvalor.ui.popups.ProgressPopupPresenter;
import com.garvalor.utils.ErrorResponsePresenter;
import com.garvalor.utils.Presenter;
import com.garvalor.utils.guava.JavaSucks;
import com.squareup.otto.Bus;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observer;
import rx.functions.Action0;

@Singleton
public class PMIDSignInHelpPresenter extends Presenter<PMIDSignInHelpView> {

    Logger log = LoggerFactory.getLogger(PMIDSignInHelpPresenter.class);

    private ServerApi serverApi;
    private final Bus bus;
    private ForgotPasswordModel model;
    private Tracker tracker;
    private AlertPopupPresenter alertPresenter;
    private ProgressPopupPresenter progressPresenter;
    /**
     * Used both to print a picked date and to parse it back on submit, so the field text must
     * match this pattern, e.g. "Jan 1, 1970" in an English locale.
     */
    private DateTimeFormatter dateFormatter = DateTimeFormat.forPattern("MMM d, yyyy");
    private ErrorResponsePresenter errorResponsePresenter;

    @Inject
    public PMIDSignInHelpPresenter(ServerApi serverApi, Bus bus, ForgotPasswordModel model, Tracker tracker, AlertPopupPresenter alertPresenter, ProgressPopupPresenter progressPresenter, ErrorResponsePresenter errorResponsePresenter) {
        this.serverApi = serverApi;
        this.bus = bus;
        this.model = model;
        this.tracker = tracker;
        this.alertPresenter = alertPresenter;
        this.progressPresenter = progressPresenter;
        this.errorResponsePresenter = errorResponsePresenter;
    }

    /**
     * Submit is enabled only when all three text fields are non-empty and ssn has exactly four
     * characters: "123" keeps it disabled, and "1234" enables it if the others are filled.
     */
    public void textChanged(String firstName, String lastName, String dateOfBirth, String ssn) {
        if(firstName.length() > 0 && lastName.length() > 0 && ssn.length() == 4 && dateOfBirth.length() > 0) {
            getView().enableFindMyAccountBtn();
        } else {
            getView().disableFindMyAccountBtn();
        }
    }

    public void dateGotFocus() {
        getView().showDatePicker();
    }

    public void onDateSet(int year, int monthOfYear, int dayOfMonth) {
        getView().ssnRequestFocus();
        // The month arrives already one-based from the view, so 1970, 1, 1 prints as "Jan 1,
        // 1970".
        DateTime dob = new DateTime(year, monthOfYear, dayOfMonth, 0, 0);
        getView().setDateOfBirth(dateFormatter.print(dob));
    }

    @Override
    public void onFinishInflate() {
        // Runs after takeView, so getView() is set; the button stays disabled until textChanged
        // sees a complete form.
        getView().disableFindMyAccountBtn();
        alertPresenter.takeView(getView().getAlertPopup());
        progressPresenter.takeView(getView().getProgressPopup());
    }

    @Override
    public void dropView(PMIDSignInHelpView view) {
        // Popups of the detaching view passed in are dropped before super.dropView clears it.
        alertPresenter.dropView(view.getAlertPopup());
        progressPresenter.dropView(view.getProgressPopup());
        super.dropView(view);
    }

    public void onButtonClicked(String firstName, String lastName, String dateOfBirth, String ssn) {
        progressPresenter.show(new Progress(R.string.looking_for_your_account));
        // Joda throws IllegalArgumentException if the text does not fit the formatter's pattern;
        // the field is filled by onDateSet through the picker.
        DateTime dateOfBirthDate = dateFormatter.parseDateTime(dateOfBirth);
        model.setPersonalInfo(firstName, lastName, dateOfBirthDate, ssn);

        safeObserve(serverApi.getPMIDSecurityQuestion(firstName, lastName, dateOfBirthDate, ssn)).subscribe(new Observer<SecurityQuestionDto>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                log.debug("Error getting security questions", e);
                // Both outcomes dismiss the progress popup shown at the start of this method.
                progressPresenter.dismiss();
                alertPresenter.show(new Alert(R.string.unexpected_error_title, R.string.unexpected_error_msg));
            }

            @Override
            public void onNext(SecurityQuestionDto dto) {
                log.debug("Got security question {}", dto);
                progressPresenter.dismiss();
                if(dto.isSuccessful()) {
                    bus.post(new SecurityQuestionReceivedEvent(dto));
                } else {
                    // A failed reply is tracked with its message title before the error is
                    // presented with the view's context; the callback records a separate event
                    // when ErrorResponsePresenter invokes it.
                    tracker.recordEvent(TrackingEvent.PMID_FIND_ACCOUNT_FAILED, JavaSucks.mapOf("error", dto.getMessageTitle()));
                    errorResponsePresenter.present(dto, getView().getTheContext(), new Action0() {
                        @Override
                        public void call() {
                            tracker.recordEvent(TrackingEvent.USER_CALLED_EXPERIAN_AFTER_USER_NOT_FOUND);
                        }
                    });
                }
            }
        });
        // Recorded for each tap after subscribing, however the request ends.
        tracker.recordEvent(TrackingEvent.PMID_FIND_MY_ACCOUNT_TAPPED);
    }
}
