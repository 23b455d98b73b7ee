package com.garvalor.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.garvalor.R;
import com.garvalor.activity.ChangePaymentMethodActivity;
import com.garvalor.events.CancelSubscriptionTappedEvent;
import com.garvalor.model.IDPMembershipModel;
import com.garvalor.net.ServerApi;
import com.garvalor.net.Tracker;
import com.garvalor.net.TrackingEvent;
import com.garvalor.net.dto.PaymentInfoResponse;
import com.garvalor.net.dto.PremiumMembershipResponse;
import com.garvalor.ui.DialogDisplayer;
import com.garvalor.utils.BGPreferences;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

import rx.functions.Action1;

/**
 * The paying member's subscription: the plan, the date it is paid until and the card it is paid
 * with, read from the server each time the screen shows. The card can be changed here; cancelling
 * is confirmed in the overflow menu, which posts CancelSubscriptionTappedEvent.
 */
public class MySubscriptionFragment extends BGBaseFragment {

    @InjectView(R.id.subscription_plan_name) TextView planNameTextView;
    @InjectView(R.id.subscription_paid_until) TextView paidUntilTextView;
    @InjectView(R.id.subscription_payment_method) TextView paymentMethodTextView;

    @Inject ServerApi serverApi;
    @Inject IDPMembershipModel idpMembershipModel;
    @Inject BGPreferences prefs;
    @Inject DialogDisplayer dialogDisplayer;
    @Inject Tracker tracker;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_my_subscription, container, false);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    /**
     * Read again on every resume, so a card changed on the change-payment screen shows on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        showMembership();
        fetchPaymentInfo();
    }

    private void showMembership() {
        planNameTextView.setText(idpMembershipModel.getCurrentPlanName());
        paidUntilTextView.setText(getString(R.string.frag2_subscription_paid_until, idpMembershipModel.getPayedUntilDate()));
    }

    private void fetchPaymentInfo() {
        // The loading text goes up first, so the card from a previous resume does not show while
        // the new one is read.
        paymentMethodTextView.setText(R.string.frag2_loading_payment_method);
        prepareCallOn(serverApi.getPaymentInfo())
                .onNextAction(new Action1<PaymentInfoResponse>() {
                    @Override
                    public void call(PaymentInfoResponse paymentInfo) {
                        paymentMethodTextView.setText(getString(R.string.frag2_subscription_payment_method,
                                paymentInfo.getCardType(), paymentInfo.getLastFourDigits(), paymentInfo.getExpirationDate()));
                    }
                })
                .onErrorAction(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the row says so instead of keeping the loading text.
                        paymentMethodTextView.setText(R.string.frag2_payment_method_unavailable);
                    }
                })
                .call();
    }

    @OnClick(R.id.change_payment_method_button)
    public void changePaymentMethodClicked() {
        startActivity(new Intent(getActivity(), ChangePaymentMethodActivity.class));
    }

    @Subscribe
    public void cancelSubscriptionTapped(CancelSubscriptionTappedEvent event) {
        // Runs for every CancelSubscriptionTappedEvent while this fragment is on the bus; the
        // confirmation has already happened in the menu.
        showProgressDialogWith(R.string.frag2_cancelling_subscription);
        // The progress dialog is dismissed in finallyDo, after success and error alike.
        prepareCallOn(serverApi.unsubscribeFromPremium())
                .onNextAction(new Action1<PremiumMembershipResponse>() {
                    @Override
                    public void call(PremiumMembershipResponse response) {
                        handleUnsubscribeResponse(response);
                    }
                })
                .onErrorAction(showErrorAction(R.string.frag2_cancel_subscription_failed))
                .finallyDo(dismissProgressDialogAction())
                .call();
    }

    private void handleUnsubscribeResponse(PremiumMembershipResponse response) {
        // Only a successful response changes stored membership, tracking, or closes the screen.
        if (response.isSuccessful()) {
            // Storing the new membership posts IDPMembershipUpdatedEvent, so every screen that
            // shows the membership follows.
            prefs.setIDPMembershipInfo(response.getMembershipInfo());
            // Tracked only after the cancellation has succeeded and been stored.
            tracker.recordEvent(TrackingEvent.MY_SUBSCRIPTION_CANCELLED);
            dialogDisplayer.displayWithCustomAction(getActivity(), response.getMessageTitle(), response.getMessage(),
                    getString(R.string.OK), false, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Nothing is left to show once the subscription is gone.
                            getActivity().finish();
                        }
                    });
        } else {
            // On failure the server's own title and message are shown and the screen stays open.
            dialogDisplayer.display(getActivity(), response.getMessageTitle(), response.getMessage());
        }
    }
}
