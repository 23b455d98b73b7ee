package com.normezo.view.base;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.normezo.R;
import com.normezo.sdk.NormeZo;
import com.normezo.sdk.NormeZoAdvancedListener.NormeZoEventResult;
import com.normezo.sdk.NormeZoAdvancedListener.NormeZoEventSubResult;
import com.normezo.sdk.NormeZoAdvancedListener.NormeZoEventTypes;
import com.normezo.sdk.NormeZoGeneralCons;
import com.normezo.view.pages.NormeZoPageBuilder;

import java.io.File;

/**
 * Shows the page of the event type in the intent made by NormeZo.generateIntentForPage and reports
 * what the user did with it: the first option rates the app, sends positive feedback or shares the
 * app; the second writes feedback to the support address; the third postpones; back dismisses.
 */
public class NormeZoActivity extends Activity implements View.OnClickListener {

    private NormeZoEventTypes eventType;
    private Bundle params;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        params = getIntent().getBundleExtra(NormeZoGeneralCons.INTENT_BUNDLE_PARAM);
        // Missing params or an unknown type close the page before eventType is set, leaving it
        // null for onBackPressed.
        if (params == null || !NormeZoEventTypes.isValidType(params.getInt(NormeZoGeneralCons.INTENT_EVENT_TYPE_PARAM))) {
            finish();
            return;
        }
        eventType = NormeZoEventTypes.getById(params.getInt(NormeZoGeneralCons.INTENT_EVENT_TYPE_PARAM));
        setContentView(NormeZoPageBuilder.build(this, eventType, this));
        // Reported only on first creation, so a page recreated from saved state is not counted as
        // displayed again.
        if (savedInstanceState == null) {
            NormeZo.reportEventResult(eventType, NormeZoEventResult.DISPLAYED);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Option 1 rates on rate pages, sends positive feedback on feedback pages and shares on
        // every other type.
        if (id == R.id.normeZoOption1Btn) {
            if (eventType == NormeZoEventTypes.REQUEST_FOR_RATE_EVENT) {
                rate();
            } else if (eventType == NormeZoEventTypes.FEEDBACK_EVENT) {
                sendFeedback(R.string.tap_reason_feedback_send_email_positive_feedback, NormeZoEventSubResult.POSITIVE);
            } else {
                share();
            }
        } else if (id == R.id.normeZoOption2Btn) {
            if (eventType == NormeZoEventTypes.REQUEST_FOR_RATE_EVENT || eventType == NormeZoEventTypes.FEEDBACK_EVENT) {
                // Option 2 is negative feedback on rate and feedback pages, general feedback
                // elsewhere.
                sendFeedback(R.string.tap_reason_feedback_send_email_negative_feedback, NormeZoEventSubResult.NEGATIVE);
            } else {
                sendFeedback(R.string.tap_reason_feedback_send_email_general_feedback, NormeZoEventSubResult.NONE);
            }
        } else if (id == R.id.normeZoOption3Btn) {
            NormeZo.reportEventResult(eventType, NormeZoEventResult.POSTPONED);
        }
        // Every click closes the page; a click on a view without a listed id closes it without
        // reporting a result.
        finish();
    }

    @Override
    public void onBackPressed() {
        // eventType is null when onCreate finished early, and then there is nothing to report.
        if (eventType != null) {
            NormeZo.reportEventResult(eventType, NormeZoEventResult.DISMISSED_BY_BACK_BUTTON);
        }
        super.onBackPressed();
    }

    private void rate() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(NormeZo.getConf().getGooglePlayIntentUri(this))));
            // Reported only once startActivity returns; a missing store app is reported as an
            // error instead.
            NormeZo.reportEventResult(eventType, NormeZoEventResult.POSITIVE, NormeZoEventSubResult.TRIGGERED_ACTION_RESULT_OK);
        } catch (ActivityNotFoundException e) {
            NormeZo.reportEventResult(eventType, NormeZoEventResult.ERROR, NormeZoEventSubResult.ERROR_OPENING_APPSTORE);
        }
    }

    private void sendFeedback(int subjectResId, NormeZoEventSubResult subResult) {
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", NormeZo.getConf().getSupportEmail(), null));
        mail.putExtra(Intent.EXTRA_SUBJECT, getString(subjectResId, NormeZo.getConf().getAppName()));
        try {
            startActivity(Intent.createChooser(mail, getString(R.string.tap_reason_feedback_send_mail_using_app)));
            NormeZo.reportEventResult(eventType, NormeZoEventResult.FEEDBACK, subResult);
        } catch (ActivityNotFoundException e) {
            NormeZo.reportEventResult(eventType, NormeZoEventResult.ERROR, NormeZoEventSubResult.ERROR_ACTIVITY_NOT_FOUND);
        }
    }

    /**
     * Shares the prepared message (or the app's store link) with the chosen app, with the prepared
     * image when there is one.
     */
    private void share() {
        String text = params.getString(NormeZoGeneralCons.INTENT_TEXT_TO_SHARE_PARAM);
        // A missing or empty message falls back to the store link.
        if (TextUtils.isEmpty(text)) {
            text = NormeZo.getConf().getGooglePlayIntentUri(this);
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text);
        String packageName = params.getString(NormeZoGeneralCons.INTENT_APP_PACKAGE_NAME_PARAM);
        if (!TextUtils.isEmpty(packageName)) {
            // Limits the share to that app; if it is not installed, startActivity throws and the
            // ERROR_APP_PACKAGE_DOESNT_EXIST result is reported.
            send.setPackage(packageName);
        }
        String imagePath = params.getString(NormeZoGeneralCons.INTENT_IMG_TO_SHARE_PARAM);
        if (imagePath != null && new File(imagePath).exists()) {
            // The image type replaces text/plain while the text extra stays attached; an image
            // path that does not exist is ignored.
            send.setType("image/*");
            send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
        }
        try {
            startActivity(send);
            NormeZo.reportEventResult(eventType, NormeZoEventResult.POSITIVE, NormeZoEventSubResult.TRIGGERED_ACTION_RESULT_OK);
        } catch (ActivityNotFoundException e) {
            NormeZo.reportEventResult(eventType, NormeZoEventResult.ERROR, NormeZoEventSubResult.ERROR_APP_PACKAGE_DOESNT_EXIST);
        }
    }
}
