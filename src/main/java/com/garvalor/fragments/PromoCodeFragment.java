/*
 * Shows a dialog where the user enters a promo code and redeems it against a fixed membership
 * plan. Typing enables the redeem button only while text is present. Redeeming logs an event,
 * shows a progress dialog and calls the payment service. The result goes to one of three paths: a
 * success dialog that posts PromoCodeAppliedEvent on the bus once the user continues, a failure
 * dialog with the server's title and message, or a generic error dialog offering support mail.
 * Each path closes the progress dialog first and logs its own tracking event.
 */
package com.garvalor.fragments;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.garvalor.R;
import com.garvalor.events.PromoCodeAppliedEvent;
import com.garvalor.net.Tracker;
import com.garvalor.net.TrackingEvent;
import com.garvalor.net.dto.ApplyPromoCodeResponse;
import com.garvalor.net.dto.IDPMembershipPlan;
import com.garvalor.net.dto.PricingPlanItem;
import com.garvalor.services.PaymentService;
import com.garvalor.ui.DialogDisplayer;
import com.garvalor.utils.guava.JavaSucks;
import com.squareup.otto.Bus;

import javax.inject.Inject;

import rx.functions.Action1;

public class PromoCodeFragment extends BGBaseDialogFragment {
    @Inject PaymentService paymentService;
    @Inject DialogDisplayer dialogDisplayer;
    @Inject Bus bus;
    @Inject Tracker tracker;
    @InjectView(R.id.promo_code_edit_text) EditText promoCodeEditView;
    @InjectView(R.id.redeem_promo_code_button) Button applyPromoCodeButton;

    /**
     * Set to BIG in onCreate and not changed anywhere in this class, so every request uses that
     * plan.
     */
    private IDPMembershipPlan selectedPlan;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Style 0 is the normal dialog style; the theme supplies the look.
        setStyle(0, R.style.bg_Dialog);
        selectedPlan = IDPMembershipPlan.BIG;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_promo_code, container, false);
        // Must run before any handler reads promoCodeEditView or applyPromoCodeButton, which are
        // null until then.
        ButterKnife.inject(this, v);

        return v;
    }

    @OnTextChanged(R.id.promo_code_edit_text)
    public void promoCodeTextChanged(CharSequence text) {
        // Empty or null text disables the button, so a blank code cannot be submitted from it.
        applyPromoCodeButton.setEnabled(!TextUtils.isEmpty(text));
    }

    @OnClick(R.id.redeem_promo_code_button)
    public void redeemCodeButtonClicked() {
        tracker.recordEvent(TrackingEvent.PROMO_CODE_ENTERED_CODE);

        final String promoCode = promoCodeEditView.getText().toString();
        // pd is not declared here and so comes from the base class.
        pd = ProgressDialog.show(getActivity(), null, getString(R.string.promo_code_processing_msg));

        // The call starts only when call() runs at the end of the chain, after both actions are
        // attached.
        this.<ApplyPromoCodeResponse>prepareCallOn(paymentService.applyPromoCode(selectedPlan, promoCode)).
                onNextAction(new Action1<ApplyPromoCodeResponse>() {
            @Override
            public void call(ApplyPromoCodeResponse applyPromoCodeResponse) {
                dismissProgressDialog();
                // A response can arrive with isSuccessful false; that is a rejected code and
                // differs from a thrown error.
                if (applyPromoCodeResponse.isSuccessful()) {
                    handleRedeemSuccess(applyPromoCodeResponse.getMessageTitle(),
                            applyPromoCodeResponse.getMessage(), promoCode, applyPromoCodeResponse.getMonthlyPlan(), applyPromoCodeResponse.getYearlyPlan());
                } else {
                    handleRedeemFailure(applyPromoCodeResponse.getMessageTitle(), applyPromoCodeResponse.getMessage());
                }
            }
        }).onErrorAction(new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                dismissProgressDialog();
                handleRedeemError();
            }
        }).call();
    }

    @OnClick(R.id.back_button)
    public void backButtonClicked() {
        dismiss();
    }

    private void handleRedeemSuccess(String messageTitle, String message, final String promoCode, final PricingPlanItem monthlyPlanItem, final PricingPlanItem yearlyPlanItem) {
        // The entered code is sent with the event under the key "bgpro-promo-code".
        tracker.recordEvent(TrackingEvent.PROMO_CODE_APPLIED, JavaSucks.hashMapOf("bgpro-promo-code", promoCode));

        String btnCaption = getString(R.string.continue_button_text);
        dialogDisplayer.displayWithCustomAction(getActivity(), messageTitle, message, btnCaption, false, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The event is posted only when the user taps continue, then the fragment closes;
                // leaving the dialog another way never posts it.
                bus.post(new PromoCodeAppliedEvent(promoCode, monthlyPlanItem, yearlyPlanItem));
                dismiss();
            }
        });
    }

    private void handleRedeemFailure(String messageTitle, String message) {
        // The server's title is logged as the reason, so reasons vary with the server's wording.
        tracker.recordEvent(TrackingEvent.PROMO_CODE_ERROR_INVALID, JavaSucks.hashMapOf("promo-code-invalid-reason", messageTitle));
        dialogDisplayer.display(getActivity(), messageTitle, message);
    }

    private void handleRedeemError() {
        tracker.recordEvent(TrackingEvent.PROMO_CODE_ERROR);

        String title = getString(R.string.something_went_wrong);
        String message = getString(R.string.could_not_redeem_code_error);
        String btnCaption = getString(R.string.OK);

        String helpMailSubject = getString(R.string.redeem_promo_code_failed_help_mail_subject);
        String helpMailBody = getString(R.string.redeem_promo_code_help_mail_body);
        String sendWith = getString(R.string.send_with);

        // Along with the message, the user can write to support using the prepared subject and
        // body.
        dialogDisplayer.displayMessageWithContactSupportAction(getActivity(), title, message, btnCaption, helpMailSubject, helpMailBody, sendWith);
    }

    public static PromoCodeFragment newInstance() {
        return new PromoCodeFragment();
    }
}
