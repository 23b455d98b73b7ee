/*
 * Custom layout for the account-lookup form that forwards user input to its injected presenter and
 * exposes small commands the presenter calls back. On inflation it binds widgets, attaches one
 * shared text watcher to all four fields, builds the date picker, then takes the presenter and
 * lets it finish setup; detaching drops it. The date field takes no key input; its text comes from
 * the picker callback through the presenter. Enter in the ssn field submits like the button.
 */
package com.garvalor.fragments.pmid;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.garvalor.Injector;
import com.garvalor.R;
import com.garvalor.ui.TextWatcherAdapter;
import com.garvalor.ui.popups.AlertPopup;
import com.garvalor.ui.popups.ProgressPopup;
import com.fourmob.datetimepicker.date.DatePickerDialog;

import javax.inject.Inject;

public class PMIDSignInHelpView extends RelativeLayout implements DatePickerDialog.OnDateSetListener{

    @InjectView(R.id.first_name)
    EditText firstName;

    @InjectView(R.id.last_name)
    EditText lastName;

    @InjectView(R.id.date_of_birth)
    EditText dateOfBirth;

    @InjectView(R.id.ssn_last_4_digits)
    EditText ssn;

    @InjectView(R.id.find_my_account)
    Button findMyAccountBtn;

    @Inject PMIDSignInHelpPresenter presenter;

    private DatePickerDialog datePickerDialog;
    private FragmentActivity activity;
    AlertPopup alertPopup;
    ProgressPopup progressPopup;

    /**
     * One watcher serves all four fields and reads every field's current text, so any edit
     * re-evaluates the whole form.
     */
    private TextWatcherAdapter textWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            presenter.textChanged(firstName.getText().toString(), lastName.getText().toString(), dateOfBirth.getText().toString(), ssn.getText().toString());
        }
    };

    public PMIDSignInHelpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.pmid_sign_in_help, this);
        // Injection fills presenter here, before onFinishInflate uses it.
        Injector.inject(this);
        // Requires a FragmentActivity context, since any other context fails this cast; the
        // activity supplies the fragment manager for the picker.
        activity = (FragmentActivity) context;
        alertPopup = new AlertPopup(context);
        progressPopup = new ProgressPopup(context);
    }

    public AlertPopup getAlertPopup() {
        return alertPopup;
    }

    public ProgressPopup getProgressPopup() {
        return progressPopup;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.dropView(this);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        return superState;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Fields must be bound before the watcher is attached and before the presenter touches the
        // view.
        ButterKnife.inject(this, this);
        enableButtonOnlyWhenFormIsFilled();
        // The picker starts at 1970, month 0 (January, zero-based), day 1.
        datePickerDialog = DatePickerDialog.newInstance(this, 1970, 0, 1, false);
        // takeView must come before onFinishInflate, which calls getView().
        presenter.takeView(this);
        presenter.onFinishInflate();
        //Only date picker dialog is handling this date field
        dateOfBirth.setKeyListener(null);
        // Only ACTION_DOWN triggers, so one press submits once rather than on both down and up;
        // returning true consumes the Enter key.
        ssn.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter submits only when the form is complete
                if(event != null && event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER && findMyAccountBtn.isEnabled()) {
                    buttonClicked();
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    @OnFocusChange(R.id.date_of_birth) @OnClick(R.id.date_of_birth) public void dateOfBirthClicked() {
        // Called on clicks and on every focus change; the check opens the picker only while the
        // field holds focus, not when it loses it.
        if(dateOfBirth.hasFocus()) {
            presenter.dateGotFocus();
        }
    }

    private void enableButtonOnlyWhenFormIsFilled() {
        firstName.addTextChangedListener(textWatcher);
        lastName.addTextChangedListener(textWatcher);
        dateOfBirth.addTextChangedListener(textWatcher);
        ssn.addTextChangedListener(textWatcher);
    }

    public void showDatePicker() {
        datePickerDialog.setCloseOnSingleTapDay(true);
        // Selectable years are limited to 1903 through 2000.
        datePickerDialog.setYearRange(1903, 2000);
        datePickerDialog.show(activity.getSupportFragmentManager(), "TAG");
    }

    public void enableFindMyAccountBtn() {
        findMyAccountBtn.setEnabled(true);
    }

    public void disableFindMyAccountBtn() {
        findMyAccountBtn.setEnabled(false);
    }

    public void ssnRequestFocus() {
        ssn.requestFocus();
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth.setText(dateOfBirth);
    }

    @Override
    public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
        // The picker's month is zero-based; adding one gives the one-based month that the
        // presenter's DateTime expects, e.g. 0 becomes 1 for January.
        presenter.onDateSet(year, monthOfYear+1, dayOfMonth);
    }

    @OnClick(R.id.find_my_account)
    public void buttonClicked() {
        presenter.onButtonClicked(firstName.getText().toString(), lastName.getText().toString(), dateOfBirth.getText().toString(), ssn.getText().toString());
    }

    /**
     * Lets the presenter pass this view's context to ErrorResponsePresenter.
     */
    public Context getTheContext() {
        return super.getContext();
    }
}
