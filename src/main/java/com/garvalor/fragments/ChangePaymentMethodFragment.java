package com.garvalor.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.garvalor.R;
import com.garvalor.factories.FieldHolderFactory;
import com.garvalor.net.Tracker;
import com.garvalor.net.TrackingEvent;
import com.garvalor.services.PaymentResult;
import com.garvalor.services.PaymentService;
import com.garvalor.ui.DialogDisplayer;
import com.garvalor.utils.guava.JavaSucks;
import com.paymentkit.views.FieldHolder;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Action1;

/**
 * Replaces the card the subscription is paid with, in two steps like the payment screen: the card
 * is exchanged for a token, then the token becomes the membership's new payment source.
 */
public class ChangePaymentMethodFragment extends BGBaseFragment {

    @InjectView(R.id.card_view_holder) LinearLayout cardViewHolder;

    @Inject FieldHolderFactory fieldHolderFactory;
    @Inject PaymentService paymentService;
    @Inject DialogDisplayer dialogDisplayer;
    @Inject Tracker tracker;

    FieldHolder cardView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_change_payment_method, container, false);
        ButterKnife.inject(this, rootView);

        cardView = fieldHolderFactory.createFieldHolder(getActivity());
        cardViewHolder.addView(cardView);
        return rootView;
    }

    @OnClick(R.id.update_payment_method_button)
    public void updateClicked() {
        // No token is requested unless the card fields pass validation.
        if (!cardView.isFieldsValid()) {
            tracker.recordEvent(TrackingEvent.UPDATE_PAYMENT_METHOD_ERROR);
            // Each failure records the general error event followed by one naming the cause (card
            // details, system or card processing).
            tracker.recordEvent(TrackingEvent.UPDATE_PAYMENT_METHOD_ERROR_CARD_DETAILS);

            dialogDisplayer.display(getActivity(),
                                    R.string.incorrect_credit_card_title,
                                    R.string.incorrect_credit_card_message);
        } else {
            changePaymentMethod();
        }
    }

    private void changePaymentMethod() {
        // The dialog stays up across both steps; finallyDo of the second step or the token error
        // dismisses it.
        showProgressDialogWith(R.string.frag2_updating_payment_method);
        // Integer.valueOf throws NumberFormatException for a month or year that isn't a number.
        // This runs only after isFieldsValid passed.
        Observable<String> observable = paymentService.getCardToken(cardView.getCardNumber(),
                                                                    Integer.valueOf(cardView.getExprMonth()),
                                                                    Integer.valueOf(cardView.getExprYear()),
                                                                    cardView.getCVV());
        // This first call has no finallyDo, because after a token comes back the progress dialog
        // has to stay up through changeWithToken.
        prepareCallOn(observable)
            .onNextAction(new Action1<String>() {
                @Override
                public void call(String cardToken) {
                    // The token is passed straight on and never stored.
                    changeWithToken(cardToken);
                }
            })
            .onErrorAction(new Action1<Throwable>() {
                @Override
                public void call(Throwable e) {
                    dismissProgressDialog();
                    tracker.recordEvent(TrackingEvent.UPDATE_PAYMENT_METHOD_ERROR);
                    tracker.recordEvent(TrackingEvent.UPDATE_PAYMENT_METHOD_ERROR_SYSTEM, JavaSucks.hashMapOf("billing-error", e.getLocalizedMessage()));

                    // A token failure shows the exception's own message. A failure of the second
                    // step shows a general message instead.
                    handleError(getString(R.string.could_not_process_credit_card_title), e.getLocalizedMessage());
                }
            })
            .call();
    }

    private void changeWithToken(String cardToken) {
        prepareCallOn(paymentService.changePaymentMethod(cardToken))
            .onNextAction(new Action1<PaymentResult>() {
                @Override
                public void call(PaymentResult result) {
                    handleResult(result);
                }
            })
            .onErrorAction(new Action1<Throwable>() {
                @Override
                public void call(Throwable e) {
                    tracker.recordEvent(TrackingEvent.UPDATE_PAYMENT_METHOD_ERROR);
                    tracker.recordEvent(TrackingEvent.UPDATE_PAYMENT_METHOD_ERROR_SYSTEM, JavaSucks.hashMapOf("billing-error", e.getLocalizedMessage()));

                    // A system error here shows the general payment message, not the exception's
                    // text.
                    handleError(getString(R.string.could_not_process_credit_card_title), getString(R.string.payment_general_error_message));
                }
            })
            .finallyDo(dismissProgressDialogAction())
            .call();
    }

    private void handleResult(PaymentResult result) {
        // A result that isn't successful means the payment processor refused the card. The
        // result's own title and message are shown.
        if (result.isSuccessful()) {
            tracker.recordEvent(TrackingEvent.UPDATED_PAYMENT_METHOD);
            dialogDisplayer.displayWithCustomAction(
                getActivity(),
                result.getResultTitle(),
                result.getResultMessage(),
                getString(R.string.continue_button_text),
                false,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Back to the subscription screen, which reads the new card on resume.
                        getActivity().finish();
                    }
                });
        } else {
            tracker.recordEvent(TrackingEvent.UPDATE_PAYMENT_METHOD_ERROR);
            tracker.recordEvent(TrackingEvent.UPDATE_PAYMENT_METHOD_ERROR_CARD_PROCESSING, JavaSucks.hashMapOf("billing-error", result.getResultMessage()));

            handleError(result.getResultTitle(), result.getResultMessage());
        }
    }

    /**
     * Every failure dialog offers to contact support with a prefilled subject and body.
     */
    private void handleError(String title, String message) {
        dialogDisplayer.displayMessageWithContactSupportAction(
            getActivity(),
            title,
            message,
            getString(R.string.OK),
            getString(R.string.payment_failed_help_mail_subject),
            getString(R.string.payment_failed_help_mail_body),
            getString(R.string.send_with));
    }
}
