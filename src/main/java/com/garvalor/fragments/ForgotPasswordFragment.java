/*
 * Lets a user ask for a password reset email. onCreateView inflates the layout, binds the views,
 * and enables the reset button only while the email field has text. A tap sends the address to the
 * server API. The result shows either a confirmation dialog plus a bus event, or a not-found
 * dialog. Every request subscription is kept so onDestroy can cancel any that are still pending.
 */
package com.garvalor.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.garvalor.R;
import com.garvalor.net.ServerApi;
import com.garvalor.net.dto.PasswordResetResponse;
import com.garvalor.ui.DialogDisplayer;
import com.garvalor.ui.TextWatcherAdapter;
import com.garvalor.utils.Ln;
import com.garvalor.utils.guava.Lists;
import com.squareup.otto.Bus;

import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.app.AppObservable;
import rx.functions.Action1;

public class ForgotPasswordFragment extends BGBaseFragment {

    @InjectView(R.id.email) EditText email;
    @InjectView(R.id.reset_password_button) Button resetPasswordButton;
    @Inject DialogDisplayer dialogDisplayer;
    @Inject ServerApi serverApi;
    @Inject
    Bus bus;

    /**
     * Created in onCreateView; resetPasswordClicked appends to it and onDestroy unsubscribes each
     * entry.
     */
    private List<Subscription> subscriptions;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_forgot_password, container, false);
        ButterKnife.inject(this, rootView);

        subscriptions = Lists.newArrayList();
        email.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // Rechecked after every edit, so clearing the field disables the button again.
                resetPasswordButton.setEnabled(email.length() > 0);
            }
        });

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards against the fragment being destroyed before onCreateView has created the list.
        if (subscriptions != null) {
            for (Subscription subscription : subscriptions) {
                subscription.unsubscribe();
            }
        }
    }

    @OnClick(R.id.reset_password_button)
    public void resetPasswordClicked() {
        String emailAddress = email.getText().toString();
        // The request is bound to this fragment's lifecycle before subscribing, and the
        // subscription is kept so onDestroy can cancel it.
        subscriptions.add(AppObservable.bindSupportFragment(this, serverApi.resetPassword(emailAddress))
                .subscribe(onResetPassword(), onResetPasswordError()));
    }

    private Action1<PasswordResetResponse> onResetPassword() {
        return new Action1<PasswordResetResponse>() {
            @Override
            public void call(PasswordResetResponse passwordResetResponse) {

                // A response that arrives but is not valid is treated the same as an unknown
                // email.
                if (passwordResetResponse.isValid()) {
                    dialogDisplayer.display(getActivity(), getString(R.string.reset_password_dialog_title), getString(R.string.reset_password_sent));
                    // Posted only on success, after the confirmation dialog has been requested.
                    bus.post(new PasswordResetSentEvent());
                }
                else {
                    displayEmailNotFoundError();

                }
            }
        };
    }

    private Action1<Throwable> onResetPasswordError() {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Any error from the request is shown to the user as an unknown email, and the
                // throwable is logged.
                displayEmailNotFoundError();
                Ln.e(throwable, "reset password didn't work");

            }
        };
    }
    
    /**
     * The message takes the email currently in the field, so it reflects the field at display time
     * rather than when the request was sent.
     */
    private void displayEmailNotFoundError(){
        dialogDisplayer.display(getActivity(),
        										getString(R.string.reset_password_dialog_title),
            									getString(R.string.reset_password_cant_find_email,email.getText()));
    }

    /**
     * Empty marker event; its type alone carries the meaning.
     */
    public static class PasswordResetSentEvent {}
}
