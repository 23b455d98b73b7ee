/*
 * Retrofit callback for a display-name update sent to the server. The constructor captures both
 * the old and the new value, because the callback runs later, when the request completes. On
 * success the new name is written to BGPreferences, shown as the preference row's summary, and
 * confirmed with a short toast. On failure the summary goes back to the previous value and a long
 * toast names the setting.
 */
package com.garvalor.net.callbacks;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.garvalor.R;
import com.garvalor.net.dto.ServiceResponseDto;
import com.garvalor.utils.BGPreferences;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class UpdateDisplayNameCallback extends BaseStringPrefCallback implements Callback<ServiceResponseDto> {
    private Context context;
    private BGPreferences prefs;
    private String previousValue;
    private String newValue;

    private View prefView;
    private String title;

    public UpdateDisplayNameCallback(Context context, BGPreferences prefs, View prefView, String title, String previousValue, String newValue) {
        this.context = context;
        this.prefs = prefs;
        this.prefView = prefView;
        this.title = title;

        this.previousValue = previousValue;
        this.newValue = newValue;
    }

    /**
     * Called to indicate the call succeeded.
     *
     * @param serviceResponseDto serviceResponseDto
     * @param response           response
     */
    @Override
    public void success(ServiceResponseDto serviceResponseDto, Response response) {
        // The local preference is written only here, after the server has accepted the change, so
        // a failed request leaves the stored name untouched.
        prefs.setDisplayName(newValue);
        setSummary(prefView, newValue);
        Toast.makeText(context, String.format(context.getString(R.string.setting_saved_successfuly), title), Toast.LENGTH_SHORT).show();
    }

    /**
     * Called to indicate the call failed.
     *
     * @param retrofitError retrofitError
     */
    @Override
    public void failure(RetrofitError retrofitError) {
        // Prefs are not written on this path, so resetting the summary to previousValue keeps the
        // row in line with the value that is still stored.
        setSummary(prefView, previousValue);
        String message = String.format(context.getString(R.string.failed_to_save_setting_to_server), title);
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
