package com.garvalor.ui.idp;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.garvalor.R;
import com.garvalor.presenters.idp.EnrollmentPresenter;
import com.garvalor.ui.TextWatcherAdapter;
import com.garvalor.ui.ViewWithPresenter;
import com.garvalor.ui.popups.AlertPopup;
import com.garvalor.ui.popups.ProgressPopup;

import javax.inject.Inject;

/**
 * The identity protection enrollment form: name, email twice, date of birth, SSN and address.
 * Date of birth and state are picked from dialogs, not typed; the presenter decides everything
 * else.
 */
public class EnrollmentView extends ViewWithPresenter<EnrollmentPresenter>
        implements DatePickerDialog.OnDateSetListener {

    @Inject EnrollmentPresenter presenter;
    @Inject USStatesPickerDialogFactory statesPickerDialogFactory;
    @Inject InputMethodManager inputMethodManager;

    @InjectView(R.id.enrollment_first_name) EditText firstName;
    @InjectView(R.id.enrollment_last_name) EditText lastName;
    @InjectView(R.id.enrollment_email) EditText email;
    @InjectView(R.id.enrollment_confirm_email) EditText confirmEmail;
    @InjectView(R.id.enrollment_date_of_birth) EditText dateOfBirth;
    @InjectView(R.id.enrollment_ssn) EditText ssn;
    @InjectView(R.id.enrollment_address1) EditText address1;
    @InjectView(R.id.enrollment_address2) EditText address2;
    @InjectView(R.id.enrollment_city) EditText city;
    @InjectView(R.id.enrollment_state) EditText state;
    @InjectView(R.id.enrollment_zip_code) EditText zipCode;
    @InjectView(R.id.enrollment_continue_button) Button continueButton;

    private final ProgressPopup progressPopup;
    private final AlertPopup alertPopup;
    private final DatePickerDialog datePickerDialog;

    /**
     * One watcher serves every field, so any edit asks the presenter to check the form again.
     */
    private final TextWatcherAdapter textWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            presenter.fieldTextChanged();
        }
    };

    /**
     * With prefillWithTestingData the form starts filled with a made-up identity, for trying the
     * flow against a test server.
     */
    public EnrollmentView(Context context, boolean prefillWithTestingData) {
        super(context);
        inflate(context, R.layout.idp_enrollment_view, this);
        // This binds the @InjectView fields and click handlers. It has to follow inflate so the
        // views exist.
        ButterKnife.inject(this);

        // The popups are made once and handed out by the getters, so the presenter shows and hides
        // the same instances.
        progressPopup = new ProgressPopup(context);
        alertPopup = new AlertPopup(context);
        // The picker opens on January 1, 1970; its month argument is 0-based.
        datePickerDialog = DatePickerDialog.newInstance(this, 1970, 0, 1, false);

        // Only the pickers fill these two fields.
        dateOfBirth.setKeyListener(null);
        state.setKeyListener(null);

        if (prefillWithTestingData) {
            prefillWithTestingData();
        }

        // Watching starts after the prefill: the presenter holds this view only once it is
        // attached, and onAttachedToWindow checks the form then.
        for (EditText field : new EditText[]{firstName, lastName, email, confirmEmail, dateOfBirth, ssn,
                address1, address2, city, state, zipCode}) {
            field.addTextChangedListener(textWatcher);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This runs on every attach, not only the first, so the form is checked again each time it
        // is shown.
        presenter.fieldTextChanged();
    }

    @Override
    protected EnrollmentPresenter getPresenter() {
        return presenter;
    }

    private void prefillWithTestingData() {
        firstName.setText(R.string.enrollment_test_first_name);
        lastName.setText(R.string.enrollment_test_last_name);
        // Set as text directly, without the picker that normally fills this field.
        dateOfBirth.setText(R.string.enrollment_test_date_of_birth);
        ssn.setText(R.string.enrollment_test_ssn);
        address1.setText(R.string.enrollment_test_address1);
        city.setText(R.string.enrollment_test_city);
        // Set as text directly, without the picker that normally fills this field.
        state.setText(R.string.enrollment_test_state);
        zipCode.setText(R.string.enrollment_test_zip_code);
    }

    @OnClick(R.id.enrollment_continue_button)
    public void continueTapped() {
        presenter.continueTapped();
    }

    @OnClick(R.id.enrollment_ssn_more_info)
    public void ssnMoreInfoTapped() {
        presenter.ssnMoreInfoClicked();
    }

    @OnClick(R.id.enrollment_tos_label)
    public void tosLabelTapped() {
        presenter.tosLabelClicked();
    }

    @OnClick(R.id.enrollment_privacy_label)
    public void privacyLabelTapped() {
        presenter.privacyLabelClicked();
    }

    /**
     * Click and focus both land here; only a field that has focus opens the picker, so losing
     * focus does not.
     */
    @OnFocusChange(R.id.enrollment_date_of_birth) @OnClick(R.id.enrollment_date_of_birth)
    public void dateOfBirthTapped() {
        if (dateOfBirth.hasFocus()) {
            presenter.dateGotFocus();
        }
    }

    @OnFocusChange(R.id.enrollment_state) @OnClick(R.id.enrollment_state)
    public void stateTapped() {
        if (state.hasFocus()) {
            presenter.stateGotFocus();
        }
    }

    /**
     * For example, March arrives as 2 and is passed on as 3.
     */
    @Override
    public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
        // The picker's month is 0-based; the presenter expects 1-based.
        presenter.onDateSet(year, monthOfYear + 1, dayOfMonth);
    }

    public ProgressPopup getProgressPopup() {
        return progressPopup;
    }

    public AlertPopup getAlertPopup() {
        return alertPopup;
    }

    /**
     * Needs the view to live in a FragmentActivity, which hosts the picker dialog.
     */
    public void showDatePicker() {
        // The dialog closes on the first day tapped.
        datePickerDialog.setCloseOnSingleTapDay(true);
        // Only years from 1903 to 2000 can be picked.
        datePickerDialog.setYearRange(1903, 2000);
        // The tag names the dialog fragment in the fragment manager.
        datePickerDialog.show(((FragmentActivity) getNiceContext()).getSupportFragmentManager(), "enrollment_date_of_birth");
    }

    public void showStatePicker(USStatePickerCallback callback) {
        // A new dialog is built on every call.
        statesPickerDialogFactory.createStatePickerDialog(getNiceContext(), callback).show();
    }

    public void hideKeyboard() {
        // With flags 0 the keyboard is hidden however it was opened.
        inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    public void emailRequestFocus() {
        email.requestFocus();
    }

    public void ssnRequestFocus() {
        ssn.requestFocus();
    }

    public void setContinueButtonEnabled(boolean enabled) {
        continueButton.setEnabled(enabled);
    }

    public void setDateOfBirth(String dateOfBirthText) {
        // This goes through the text watcher, so the presenter checks the form again.
        dateOfBirth.setText(dateOfBirthText);
    }

    public void setStateCode(String stateCode) {
        // This goes through the text watcher, so the presenter checks the form again.
        state.setText(stateCode);
    }

    /**
     * The getters return the text as entered, untrimmed; an empty field gives an empty string.
     */
    public String getFirstName() {
        return firstName.getText().toString();
    }

    public String getLastName() {
        return lastName.getText().toString();
    }

    public String getEmail() {
        return email.getText().toString();
    }

    public String getConfirmEmail() {
        return confirmEmail.getText().toString();
    }

    public String getDateOfBirth() {
        return dateOfBirth.getText().toString();
    }

    public String getSsn() {
        return ssn.getText().toString();
    }

    public String getAddress1() {
        return address1.getText().toString();
    }

    public String getAddress2() {
        return address2.getText().toString();
    }

    public String getCity() {
        return city.getText().toString();
    }

    public String getState() {
        return state.getText().toString();
    }

    public String getZipCode() {
        return zipCode.getText().toString();
    }
}
