/*
 * Builds Intents for sending email, opening URLs and launching app screens. Email intents get a
 * footer built from the user's email preference, the app version, the plan name and the country
 * code, and are wrapped in a chooser. Intents for screens use the Activity or Context the caller
 * passes, not the injected one.
 */
package com.garvalor.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.garvalor.Injector;
import com.garvalor.R;
import com.garvalor.activity.ExperianRenewActivity;
import com.garvalor.activity.InboxActivity;
import com.garvalor.activity.SubscribeAndUpgradeActivity;
import com.garvalor.activity.WebViewActivity;
import com.garvalor.activity.idp.EnrollmentActivity;
import com.garvalor.model.IDPMembershipModel;
import com.garvalor.preferences.UserEmail;

import info.metadude.android.typedpreferences.StringPreference;

import javax.inject.Inject;

public class IntentFactory {

    @Inject
    Context context;
    @Inject
    CountryCodeFinder countryCodeFinder;
    @Inject
    IDPMembershipModel membershipModel;
    @Inject
    @UserEmail
    StringPreference userEmail;

    @Inject
    public IntentFactory() {
        Injector.inject(this);
    }

    public Intent createFeedbackEmailIntent() {
        return createEmailIntent(
            context.getString(R.string.send_feedback_recipient),
            context.getString(R.string.send_feedback_body),
            context.getString(R.string.send_feedback_subject),
            context.getString(R.string.send_with)
        );
    }

    /**
     * Pairing ACTION_SENDTO with a mailto Uri limits the handlers to email apps. The footer is
     * appended straight after the body with no separator, and the chooser makes the user pick an
     * app each time.
     */
    public Intent createEmailIntent(String recepient, String emailBody, String subject, String chooserTitle) {
        Uri recepientAddress = Uri.fromParts("mailto", recepient, null);
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, recepientAddress);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, emailBody + emailFooter());
        return Intent.createChooser(emailIntent, chooserTitle);
    }

    public Intent createEmailToSupportIntent(String emailBody, String subject, String chooserTitle) {
        return createEmailIntent(
            context.getString(R.string.support_at_garvalor_email),
            emailBody,
            subject,
            chooserTitle
        );
    }

    /**
     * The url is parsed as given, so any scheme opens with ACTION_VIEW, not only store links.
     */
    public Intent createPlayStoreIntent(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    /**
     * The footer resource is a format string whose placeholders are filled in this order: user
     * email, version, plan text, country code. It is recomputed on every call, so it reflects the
     * current preference and plan.
     */
    String emailFooter() {
        return String.format(
            context.getString(R.string.support_email_footer),
            userEmail.get(),
            Utils.versionCodeAndName(),
            getPlanNameForFooter(),
            countryCodeFinder.getCountryCode()
        );
    }

    /**
     * Free members get an empty string. Others get the plan's short name followed by ", ", so the
     * separator appears only when there is a name.
     */
    private String getPlanNameForFooter() {
        return membershipModel.isFree()
            ? ""
            : membershipModel.getCurrentPlanShortName() + ", ";
    }

    public Intent createGenericEmailToSupportIntent() {
        return createEmailToSupportIntent(
            context.getString(R.string.help_mail_body),
            context.getString(R.string.help_mail_subject),
            context.getString(R.string.send_with)
        );
    }

    /**
     * The parameter shadows the injected context field, so these intents are built from the
     * caller's Activity.
     */
    public Intent createAllAccountsInboxIntent(Activity context) {
        return new Intent(context, InboxActivity.class);
    }

    public Intent createRenewalIntent(Activity context) {
        return new Intent(context, ExperianRenewActivity.class);
    }

    /**
     * title and url are string resource ids, resolved through the given context.
     */
    public Intent createGenericWebViewIntent(Context context, int title, int url, boolean requiresAuthentication) {
        return WebViewActivity.newIntent(context, context.getString(title), context.getString(url),
            requiresAuthentication);
    }

    public Intent createSubscribeAndUpgradeIntent(Activity context) {
        return new Intent(context, SubscribeAndUpgradeActivity.class);
    }

    public Intent createEnrollmentIntent(Activity context) {
        return new Intent(context, EnrollmentActivity.class);
    }
}
