/*
 * A custom layout for the new-password form. It inflates its children, receives the presenter and
 * DialogDisplayer by injection, binds its widgets, and hands itself to the presenter, which calls
 * back into its show, enable and disable methods. Text changes in either field go through one
 * shared watcher to the presenter. Submit comes from the button click or from Enter in the second
 * field. The view owns one progress dialog, replacing any open one when a new one is shown and
 * closing it when the view leaves the window.
 */
package com.garvalor.fragments.pmid;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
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

import com.garvalor.Injector;
import com.garvalor.R;
import com.garvalor.ui.DialogDisplayer;
import com.garvalor.ui.TextWatcherAdapter;
import com.github.kevinsawicki.wishlist.Toaster;

import javax.inject.Inject;

import rx.functions.Action0;

public class PMIDResetPasswordView extends RelativeLayout {

    @InjectView(R.id.new_password1)
    EditText newPassword1;

    @InjectView(R.id.new_password2)
    EditText newPassword2;

    @InjectView(R.id.reset_and_sign_in)
    Button resetAndSignIn;

    @Inject
    PMIDResetPasswordPresenter presenter;

    @Inject
    DialogDisplayer dialogDisplayer;

    private ProgressDialog pd;
    private final FragmentActivity activity;

    /**
     * One watcher is shared by both fields, so a change in either field sends both current values
     * to textChanged.
     */
    private TextWatcherAdapter textWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            presenter.textChanged(newPassword1.getText().toString(), newPassword2.getText().toString());
        }
    };

    public PMIDResetPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates the children into this view itself, so they exist before onFinishInflate binds
        // them.
        inflate(context, R.layout.pmid_reset_password, this);
        // Injection must come before onFinishInflate, which calls methods on presenter.
        Injector.inject(this);
        // The context must be a FragmentActivity. Any other context throws ClassCastException
        // here.
        this.activity = (FragmentActivity) context;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropping the view stops the long-lived presenter from using it. The dialog is then
        // closed so it does not outlive the view's window.
        presenter.dropView(this);
        stopProgress();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The widget fields stay null until this runs, so the watcher and the key listener are
        // attached after it.
        ButterKnife.inject(this, this);
        enableButtonOnlyWhenFormIsFilled();
        presenter.takeView(this);
        presenter.onFinishInflate();

        newPassword2.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the ACTION_DOWN event of Enter triggers submit, so one key press submits
                // once. Returning true consumes the key.
                if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        onSubmit();
                        return true;
                    }
                }
                return false;
            }
        });

    }

    private void enableButtonOnlyWhenFormIsFilled() {
        newPassword1.addTextChangedListener(textWatcher);
        newPassword2.addTextChangedListener(textWatcher);
    }

    public void showProgress() {
        // Closes any earlier dialog first so repeated calls never stack dialogs. The new dialog is
        // indeterminate and the user cannot cancel it.
        stopProgress();
        pd = ProgressDialog.show(activity, null, activity.getString(R.string.reseting_password_and_signing_in), true, false);
    }

    public void stopProgress() {
        if (pd != null) {
            try {
                // dismiss can throw IllegalArgumentException when the dialog's window is no longer
                // attached, and that case is ignored.
                pd.dismiss();
            } catch (IllegalArgumentException ignored) {
            }
        }
    }

    public void showErrorMessage(String title, String msg) {
        // The title and body appear in one long toast, separated by a blank line.
        Toaster.showLong(activity, title + "\n\n" + msg);
    }

    public void showErrorMessage(int resId) {
        Toaster.showLong(activity, resId);
    }

    public void enableButton() {
        resetAndSignIn.setEnabled(true);
    }

    @OnClick(R.id.reset_and_sign_in)
    public void onSubmit() {
        presenter.buttonClicked(newPassword1.getText().toString(), newPassword2.getText().toString());
    }

    @OnClick(R.id.new_password_new_info)
    public void onPasswordInfoClick() {
        dialogDisplayer.display(getContext(), R.string.pmid_password_requirements_title, R.string.pmid_password_requirements_body);
    }

    public void disableButton() {
        resetAndSignIn.setEnabled(false);
    }

    public void showErrorMessage(int titleResId, int bodyResId) {
        // This variant resolves both strings from the activity and joins them with a single line
        // break.
        Toaster.showLong(activity, activity.getString(titleResId) + "\r\n" + activity.getString(bodyResId));
    }

    public void showErrorMessageWithCustomAction(String title, String message, String actionCaption, final Action0 action) {
        // The custom button runs the given action, and the dialog also offers a cancel choice.
        dialogDisplayer.displayWithCustomActionAndCancel(activity, title, message, actionCaption, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                action.call();
            }
        });
    }

    public void showMessage(String message) {
        Toaster.showLong(activity, message);
    }

    @OnClick(R.id.call_experian_btn)
    public void clickOnCallExperian() {
        presenter.callExperian();
    }
}
