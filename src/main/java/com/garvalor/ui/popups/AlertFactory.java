package com.garvalor.ui.popups;

import android.content.Context;

import com.garvalor.R;
import com.garvalor.net.Tracker;
import com.garvalor.presenters.idp.AuthenticationPresenter;
import com.garvalor.presenters.idp.EmailSupportClickListener;
import com.garvalor.services.CSIDPhoneCaller;
import com.garvalor.utils.Strings;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.functions.Action0;

/**
 * Builds the alerts of the enrollment and authentication flows.
 */
@Singleton
public class AlertFactory {

    /**
     * Holds no state, so a single shared instance serves every caller.
     */
    @Inject
    public AlertFactory() {
    }

    /**
     * Asks to change the account's email to the typed one; Update runs updateAction.
     */
    public Alert createNewEmailAlert(Context context, String email, Action0 updateAction) {
        // The typed email is a format argument of the message. Cancel has no action, so cancelling
        // only closes the alert.
        return new Alert(context.getString(R.string.popup_new_email_title),
                context.getString(R.string.popup_new_email_message, email),
                R.string.popup_update, R.string.popup_cancel, updateAction, null, null);
    }

    /**
     * A server answer is specific when it carries both a title and a message to show.
     */
    public boolean isSpecificError(String title, String message) {
        // Both parts must pass Strings.notEmpty; a title alone or a message alone is not enough.
        return Strings.notEmpty(title) && Strings.notEmpty(message);
    }

    /**
     * The server's own title and message when it gave both, else a generic error that offers to
     * contact support.
     */
    public Alert createResponseMessageOrContactUsAlert(String title, String message, final EmailSupportClickListener listener) {
        if (isSpecificError(title, message)) {
            // Only an OK button, with no action attached.
            return new Alert(title, message);
        }
        // Contact us is the positive button here; Cancel and closing the alert run nothing.
        return new Alert(R.string.popup_generic_error_title, R.string.popup_generic_error_message,
                R.string.popup_contact_us, R.string.popup_cancel, contactUs(listener), null);
    }

    /**
     * Unexpected failure: Try again runs retryAction, Contact us asks the listener to contact
     * support.
     */
    public Alert createContactUsAlert(EmailSupportClickListener listener, Action0 retryAction) {
        // Contact us is the negative button here. A back press or an outside tap therefore also
        // contacts support.
        return new Alert(R.string.popup_generic_error_title, R.string.popup_contact_us_message,
                R.string.popup_try_again, R.string.popup_contact_us, retryAction, contactUs(listener));
    }

    /**
     * Try again runs tryAgain; Cancel (or closing the alert) ends the authentication.
     */
    public Alert createRetryAuthenticationAlert(int titleId, int bodyId, Action0 tryAgain, AuthenticationPresenter.Listener listener) {
        // Closing the alert by back press or outside tap also ends the authentication.
        return new Alert(titleId, bodyId, R.string.popup_try_again, R.string.popup_cancel, tryAgain, authCanceled(listener));
    }

    /**
     * Too many failed answers: Call phones member services (and is tracked); either way the
     * authentication ends.
     */
    public Alert createLockedAccountAlert(final Context context, final AuthenticationPresenter.Listener listener,
                                          final CSIDPhoneCaller csidPhoneCaller, final Tracker tracker) {
        return new Alert(R.string.popup_account_locked_title, R.string.popup_account_locked_message,
                R.string.popup_call, R.string.popup_cancel, new Action0() {
            @Override
            public void call() {
                // The call is tracked before the dialer opens. The authentication ends only after
                // the call is started.
                tracker.trackAuthenticationAccountLockedCallSupport();
                csidPhoneCaller.callMemberServices(context);
                listener.onAuthCanceled();
            }
        }, authCanceled(listener));
    }

    /**
     * The credit bureau locked the identity check: OK (or closing the alert) ends the
     * authentication.
     */
    public Alert createTULockedAccountAlert(AuthenticationPresenter.Listener listener) {
        // One action for both answers. Positive id 0 shows OK, and negative id 0 leaves out
        // Cancel, so either OK or closing ends the authentication.
        Action0 canceled = authCanceled(listener);
        return new Alert(R.string.popup_account_locked_title, R.string.popup_tu_account_locked_message,
                0, 0, canceled, canceled);
    }

    /**
     * The listener is called only when the button is pressed, not when the alert is built.
     */
    private Action0 contactUs(final EmailSupportClickListener listener) {
        return new Action0() {
            @Override
            public void call() {
                listener.onContactUsClicked();
            }
        };
    }

    private Action0 authCanceled(final AuthenticationPresenter.Listener listener) {
        return new Action0() {
            @Override
            public void call() {
                listener.onAuthCanceled();
            }
        };
    }
}
