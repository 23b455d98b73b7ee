/*
 * Retrofit callback for an email update sent to the server. A call that succeeds at the transport
 * level is still checked with isValid on the response body. An invalid body and a RetrofitError
 * both go to handleUpdateFailure, which restores the previous summary and shows a toast. The toast
 * has a specific message for USERNAME_ALREADY_IN_USE and a generic save-failure message otherwise.
 * Only a valid response writes the new email to the StringPreference, updates the summary, shows a
 * confirmation and records UPDATED_EMAIL with the tracker.
 */
package com.garvalor.net.callbacks;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.garvalor.R;
import com.garvalor.net.Tracker;
import com.garvalor.net.TrackingEvent;
import com.garvalor.net.dto.UpdateUserDetailsReason;
import com.garvalor.net.dto.UpdateUsernameResponseDto;

import info.metadude.android.typedpreferences.StringPreference;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class UpdateEmailCallback extends BaseStringPrefCallback implements Callback<UpdateUsernameResponseDto> {
    private Context context;
    private Tracker tracker;
    private StringPreference userEmailPref;

    private final View prefView;
    private final String title;
    private final String previousValue;
    private final String newValue;

    public UpdateEmailCallback(Context context, Tracker tracker, StringPreference userEmailPref, View prefView, String title, String previousValue, String newValue) {
        this.context = context;
        this.tracker = tracker;
        this.userEmailPref = userEmailPref;

        this.prefView = prefView;
        this.title = title;
        this.previousValue = previousValue;
        this.newValue = newValue;
    }

    @Override
    public void success(UpdateUsernameResponseDto responseObj, Response response) {
        // A successful HTTP call does not mean the server accepted the email. The DTO is passed
        // along so that its reason can choose the error text.
        if (!responseObj.isValid()) {
            handleUpdateFailure(responseObj);
        } else {
            userEmailPref.set(newValue);
            setSummary(prefView, newValue);
            Toast.makeText(context, String.format(context.getString(R.string.setting_saved_successfuly), title), Toast.LENGTH_SHORT).show();
            tracker.recordEvent(TrackingEvent.UPDATED_EMAIL);
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        // There is no response body here, so null is passed. The override lookup then returns null
        // and the generic message is used.
        handleUpdateFailure(null);
    }

    private void handleUpdateFailure(UpdateUsernameResponseDto responseObj) {
        setSummary(prefView, previousValue);

        String message = getUpdateUsernameErrorMessageOverride(responseObj);

        // isEmpty is true for both null and "", so either case falls back to the generic text
        // formatted with the setting title.
        if (TextUtils.isEmpty(message)) {
            message = String.format(context.getString(R.string.failed_to_save_setting_to_server), title);
        }
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Returns the "username already exists" string only when a response is present and its reason
     * is USERNAME_ALREADY_IN_USE; otherwise it returns null.
     */
    private String getUpdateUsernameErrorMessageOverride(UpdateUsernameResponseDto responseObj) {
        String messageOverride = null;

        if (responseObj != null && responseObj.getReason() == UpdateUserDetailsReason.USERNAME_ALREADY_IN_USE) {
            messageOverride = context.getString(R.string.username_already_exists_error);
        }

        return messageOverride;
    }
}
