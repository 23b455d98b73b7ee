/*
 * Shows the security question, two answer fields and a verify button, and forwards user input to a
 * shared presenter. The constructor inflates the layout, injects the presenter and creates the
 * three popups that the presenter later claims. onFinishInflate binds the widgets, attaches text
 * watchers and only then hands the view to the presenter. Text changes and submits go to the
 * presenter, which answers by enabling or disabling the button; detaching from the window releases
 * the view from the presenter.
 */
package com.garvalor.fragments.pmid;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.garvalor.Injector;
import com.garvalor.R;
import com.garvalor.ui.TextWatcherAdapter;
import com.garvalor.ui.popups.AlertPopup;
import com.garvalor.ui.popups.ConfirmerPopup;
import com.garvalor.ui.popups.ProgressPopup;

import javax.inject.Inject;

public class PMIDSecurityQuestionsView extends RelativeLayout {
    @Inject PMIDSecurityQuestionsPresenter presenter;
    @InjectView(R.id.security_question) TextView securityQuestionText;
    @InjectView(R.id.security_answer) EditText securityAnswerText;
    @InjectView(R.id.maiden_name_answer) EditText maidenNameAnswer;
    @InjectView(R.id.verify_me) Button verifyMeBtn;
    private ProgressPopup progressPopup;
    private AlertPopup alertPopup;
    private ConfirmerPopup confirmerPopup;
    /**
     * Both answer fields share this watcher, so a change in either one re-checks both values; the
     * maiden name is passed first to match textChanged's parameter order.
     */
    private TextWatcherAdapter textWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable editable) {
            presenter.textChanged(maidenNameAnswer.getText().toString(), securityAnswerText.getText().toString());
        }
    };

    public PMIDSecurityQuestionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.pmid_security_questions, this);
        // The presenter must be injected here because onFinishInflate and the text watcher both
        // call into it.
        Injector.inject(this);
        progressPopup = new ProgressPopup(context);
        alertPopup = new AlertPopup(context);
        confirmerPopup = new ConfirmerPopup(context);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The presenter is a singleton, so dropping the view here stops it from keeping a detached
        // view.
        presenter.dropView(this);
    }

    public AlertPopup getAlertPopup() {
        return alertPopup;
    }

    public ProgressPopup getProgressPopup() {
        return progressPopup;
    }

    public ConfirmerPopup getConfirmerPopup() {
        return confirmerPopup;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Widgets must be bound before the watchers are attached and before the presenter receives
        // this view, because the presenter's onFinishInflate calls setQuestionText.
        ButterKnife.inject(this, this);
        enableButtonOnlyWhenFormIsFilled();
        // takeView must come before onFinishInflate, since the presenter reads the view and its
        // popups through getView.
        presenter.takeView(this);
        presenter.onFinishInflate();
        securityAnswerText.setOnKeyListener(new OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // If the event is a key-down event on the "enter" button
                if (event != null && event.getAction() == KeyEvent.ACTION_DOWN &&
                        keyCode == KeyEvent.KEYCODE_ENTER) {
                    // Perform action on key press
                    onSubmit();
                    // Consuming the Enter key-down stops the field from handling it itself; other
                    // keys, and the key-up of Enter, fall through.
                    return true;
                }
                return false;
            }
        });
    }

    private void enableButtonOnlyWhenFormIsFilled() {
        maidenNameAnswer.addTextChangedListener(textWatcher);
        securityAnswerText.addTextChangedListener(textWatcher);
    }

    public void setQuestionText(String question) {
        securityQuestionText.setText(question);
    }

    public void enableButton() {
        verifyMeBtn.setEnabled(true);
    }

    public void disableButton() {
        verifyMeBtn.setEnabled(false);
    }

    @OnClick(R.id.verify_me)
    public void onSubmit() {
        presenter.buttonClicked(maidenNameAnswer.getText().toString(),
                securityAnswerText.getText().toString());
    }

    @OnClick(R.id.call_experian_btn)
    public void clickOnCallExperian() {
        presenter.callExperian();
    }
}
