/*
 * Runs the membership checkout screen, with monthly and yearly offer buttons showing prices, a
 * preview text for the selected offer, a card entry view and a buy button that charges the card.
 * Plans come from the membership model in onCreate and can be replaced by a promo code event, and
 * whichever offer button is selected decides which plan is shown and paid for. Paying is two
 * chained asynchronous calls: the card fields are first turned into a token, then the chosen plan
 * is paid with that token. A progress dialog covers both calls, and every outcome is sent to the
 * tracker and shown in a dialog.
 */
package com.garvalor.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.garvalor.R;
import com.garvalor.activity.WebViewActivity;
import com.garvalor.db.model.ModelUtils;
import com.garvalor.events.PaymentScreenPaymentCompletedEvent;
import com.garvalor.events.PromoCodeAppliedEvent;
import com.garvalor.factories.FieldHolderFactory;
import com.garvalor.model.IDPMembershipModel;
import com.garvalor.model.PlanPeriod;
import com.garvalor.net.Tracker;
import com.garvalor.net.TrackingEvent;
import com.garvalor.net.dto.IDPMembershipPlan;
import com.garvalor.net.dto.PricingPlanItem;
import com.garvalor.services.PaymentResult;
import com.garvalor.services.PaymentService;
import com.garvalor.ui.ActionBarDisplayer;
import com.garvalor.ui.DialogDisplayer;
import com.garvalor.ui.OfferButton;
import com.garvalor.utils.guava.JavaSucks;
import com.github.kevinsawicki.wishlist.Keyboard;
import com.paymentkit.views.FieldHolder;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.functions.Action1;

public class PaymentFragment extends BGBaseFragment {

    Logger log = LoggerFactory.getLogger(PaymentFragment.class);

    @InjectView(R.id.promo_code_button) LinearLayout promoCodeButton;
    @InjectView(R.id.monthly_button) OfferButton monthlyButton;
    @InjectView(R.id.yearly_button) OfferButton yearlyButton;
    @InjectView(R.id.preview_text_label) TextView previewTextLabel;
    @InjectView(R.id.card_view_holder) LinearLayout cardViewHolder;

    @Inject FragmentFactory     fragmentFactory;
    @Inject FieldHolderFactory  fieldHolderFactory;
    @Inject IDPMembershipModel  idpMembershipModel;
    @Inject PaymentService      paymentService;
    @Inject DialogDisplayer     dialogDisplayer;
    @Inject DialogFragmentDisplayer dialogFragmentDisplayer;
    @Inject ActionBarDisplayer  actionBarDisplayer;
    @Inject Tracker tracker;

    /**
     * Current monthly and yearly plans; set from the model in onCreate, overwritten by
     * promoCodeApplied, and read by setPrices, updatePreviewText and the payment calls.
     */
    private PricingPlanItem monthlyPlan;
    private PricingPlanItem yearlyPlan;

    /**
     * Note that this now is fixed in the code.
     */
    private IDPMembershipPlan membershipPlan;
    /**
     * Null until a promo code event arrives; sent with the payment and used as the promo-applied
     * flag when a subscription is tracked.
     */
    private String promoCode;


    /**
     * Card entry view built in onCreateView; its validity gates buyClicked and its fields feed the
     * token request.
     */
    FieldHolder cardView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        membershipPlan = IDPMembershipPlan.BIG;

        // The plans must be loaded here, before onCreateView, because setupOfferButtons and
        // selectDefaultPeriod read them while the view is built.
        monthlyPlan = idpMembershipModel.getMonthlyPricingPlan();
        yearlyPlan = idpMembershipModel.getYearlyPricingPlan();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The action bar is set up on every resume rather than once, so the custom bar is put back
        // each time this fragment returns to the foreground.
        showPaymentActionBar();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_payment, container, false);

        // Views must be bound before the lines below, which use cardViewHolder, the offer buttons
        // and the preview label.
        ButterKnife.inject(this, rootView);

        cardView = fieldHolderFactory.createFieldHolder(getActivity());
        cardViewHolder.addView(cardView);

        setupOfferButtons();
        // Prices are set before the default period is marked, and marking the period also fills
        // the preview text from the selected plan.
        selectDefaultPeriod();
        setupCardValidityListener();

        return rootView;
    }

    public static PaymentFragment newInstance() {
        return new PaymentFragment();
    }


    @OnClick(R.id.promo_code_button)
    public void promoCodeButtonClicked() {
        tracker.recordEvent(TrackingEvent.BILLING_PROMO_CODE_REDEEM_TAPPED);

        PromoCodeFragment dialog = fragmentFactory.createPromoCodeFragment();
        dialogFragmentDisplayer.show(dialog, this);
    }

    /**
     * Handles the PromoCodeAppliedEvent from the Otto bus; the event carries both replacement
     * plans, so prices and preview are redrawn from them while the button selection is kept.
     */
    @Subscribe
    public void promoCodeApplied(PromoCodeAppliedEvent event) {
        promoCode = event.getPromoCode();
        monthlyPlan = event.getMonthlyPlan();
        yearlyPlan = event.getYearlyPlan();

        setPrices();
        updatePreviewText();

        // INVISIBLE hides the button but keeps its space in the layout; with the button hidden, a
        // second code can't be entered from this screen.
        promoCodeButton.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.monthly_button)
    public void monthlyButtonClicked() {
        tracker.recordEvent(TrackingEvent.BILLING_MONTHLY_TAPPED);
        markSelected(PlanPeriod.MONTHLY);
    }

    @OnClick(R.id.yearly_button)
    public void yearlyButtonClicked() {
        tracker.recordEvent(TrackingEvent.BILLING_ANNUAL_TAPPED);
        markSelected(PlanPeriod.YEARLY);
    }

    @OnClick(R.id.buy_button)
    public void buyClicked() {
        // An incomplete or invalid card stops here: two error events are tracked and a dialog is
        // shown, and no payment call is made.
        if (!cardView.isFieldsValid()) {
            tracker.recordEvent(TrackingEvent.BILLING_ERROR);
            tracker.recordEvent(TrackingEvent.BILLING_ERROR_CARD_DETAILS);

            dialogDisplayer.display(getActivity(),
                                    R.string.incorrect_credit_card_title,
                                    R.string.incorrect_credit_card_message);
        } else {
            // The boolean says whether the yearly offer is selected, which matches the plan that
            // getCurrentPlan picks.
            tracker.trackBuyTapped(getCurrentPlan(), yearlyButton.isSelected());
            processPayment();
        }
    }

    @OnClick(R.id.termsLink)
    public void paymentTermsClicked() {
        Intent intent = WebViewActivity.newIntent(getActivity(),
                                                  getString(R.string.terms_and_conditions_title),
                                                  "/services/v1/idp/terms-and-conditions",
                                                  true);
        startActivity(intent);
    }

    private void showPaymentActionBar() {
        View customView = actionBarDisplayer.showCustomViewWithBackButton(
            getBGActivity(),
            R.layout.payment_action_bar,
            R.id.payment_back_button,
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hides any soft keyboard the card fields may have opened before leaving the
                    // screen.
                    Keyboard.hideSoftInput(cardViewHolder);
                    getActivity().onBackPressed();
                }
            });

        setPaymentActionBarLogo(customView);
        setPaymentActionBarSslButton(customView);
    }

    private void setPaymentActionBarLogo(View customView) {
        TextView label = (TextView) customView.findViewById(R.id.plan_label);
        label.setText(idpMembershipModel.getIDPCopy().idpSectionHeaderLabelBigPlanName);
    }

    private void setPaymentActionBarSslButton(View customView) {
        View sslButton = customView.findViewById(R.id.paymentSslButton);
        sslButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSslDetailsClicked();
            }
        });
    }

    private void showSslDetailsClicked() {
        dialogDisplayer.display(
            getActivity(),
            R.string.connection_secured_title,
            R.string.connection_secured_msg
        );
    }

    private void selectDefaultPeriod() {
        PlanPeriod defaultPeriod = idpMembershipModel.getDefaultPlanPeriod();
        // If the model's default period is neither MONTHLY nor YEARLY, neither button ends up
        // selected and getCurrentPlan falls back to the yearly plan.
        markSelected(defaultPeriod);
    }

    private void setupCardValidityListener() {
        // The listener only records a tracking event; buyClicked still checks validity on its own.
        cardView.setOnCardValidListener(new FieldHolder.OnCardValidListener() {
            @Override
            public void cardIsValid() {
                tracker.recordEvent(TrackingEvent.BILLING_CREDIT_CARD_DETAILS_FILLED);
            }
        });
    }

    /**
     * Marks either monthly or yearly button as selected.
     * Also updates preview text.
     */
    private void markSelected(PlanPeriod period) {
        // Both buttons are set from the same period, so at most one is selected at a time.
        monthlyButton.setSelected(period == PlanPeriod.MONTHLY);
        yearlyButton.setSelected(period == PlanPeriod.YEARLY);

        updatePreviewText();
    }

    private void setupOfferButtons() {
        monthlyButton.setTitle("MONTHLY");
        yearlyButton.setTitle("ANNUAL");

        setPrices();
    }

    private void setPrices() {
        // Called both when the view is created and after a promo code, so it reads whichever plans
        // the fields hold at that moment.
        setMonthlyPrice(monthlyPlan.getAmountInCents());
        setYearlyPrice(yearlyPlan.getAmountInCents());

        monthlyButton.setSavingsText(monthlyPlan.getPromoText());
        yearlyButton.setSavingsText(yearlyPlan.getPromoText());
    }

    private void setMonthlyPrice(Integer priceInCents) {
        // The cast happens before the division, so cents are kept: 999 becomes 9.99, whereas
        // integer division would give 9.
        String formattedPrice = ModelUtils.currencyFormatWithDollars((double) priceInCents/100);
        monthlyButton.setPrice(formattedPrice);
    }

    private void setYearlyPrice(Integer priceInCents) {
        String formattedPrice = ModelUtils.currencyFormatWithDollars((double) priceInCents/100);
        yearlyButton.setPrice(formattedPrice);
    }

    private void updatePreviewText() {
        PricingPlanItem currentPlan = getCurrentPlan();
        // The title is wrapped in a green font tag and the text follows it directly, so title
        // "Save" and text " today" produce "<font color=#6DB61E>Save</font> today"; Html.fromHtml
        // then turns the tag into styled text.
        String previewHtml = String.format("<font color=#6DB61E>%s</font>%s", currentPlan.getPreviewTitle(), currentPlan.getPreviewText());

        previewTextLabel.setText(Html.fromHtml(previewHtml));
    }


    private void processPayment() {
        // The dialog stays up through both calls: the token error path dismisses it, and on token
        // success it is dismissed by payWithToken's finallyDo.
        showProgressDialogWith(R.string.processing_payment_dialog_msg);
        // Integer.valueOf expects the expiry month and year as whole-number text and throws
        // NumberFormatException otherwise.
        Observable<String> observable = paymentService.getCardToken(cardView.getCardNumber(),
                                                                    Integer.valueOf(cardView.getExprMonth()),
                                                                    Integer.valueOf(cardView.getExprYear()),
                                                                    cardView.getCVV());

        prepareCallOn(observable)
            .onNextAction(new Action1<String>() {
                @Override
                public void call(String cardToken) {
                    payWithToken(cardToken);
                }
            })
            .onErrorAction(new Action1<Throwable>() {
                @Override
                public void call(Throwable e) {
                    dismissProgressDialog();

                    String title = getString(R.string.could_not_process_credit_card_title);
                    // Here the user sees the exception's own localized message, while the payment
                    // error path shows a fixed string.
                    String message = e.getLocalizedMessage();

                    tracker.recordEvent(TrackingEvent.BILLING_ERROR);
                    tracker.recordEvent(TrackingEvent.BILLING_ERROR_SYSTEM, JavaSucks.hashMapOf("billing-error", message));

                    handlePaymentError(title, message);
                }
            })
            .call();
    }

    private void payWithToken(String cardToken) {
        PricingPlanItem plan = getCurrentPlan();

        // The plan is read at this moment, so the selection at the time the token arrives decides
        // what is charged; promoCode may be null.
        Observable<PaymentResult> observable = paymentService.pay(cardToken, plan.getPlanId(), promoCode);

        prepareCallOn(observable)
            .onNextAction(new Action1<PaymentResult>() {
                @Override
                public void call(PaymentResult result) {
                    handlePaymentResult(result);
                }
            })
            .onErrorAction(new Action1<Throwable>() {
                @Override
                public void call(Throwable e) {
                    tracker.recordEvent(TrackingEvent.BILLING_ERROR);
                    tracker.recordEvent(TrackingEvent.BILLING_ERROR_SYSTEM, JavaSucks.hashMapOf("billing-error", e.getLocalizedMessage()));

                    String title = getString(R.string.could_not_process_credit_card_title);
                    // In this path the exception message goes only to tracking, and the dialog
                    // shows a general error text.
                    String message = getString(R.string.payment_general_error_message);

                    handlePaymentError(title, message);
                }
            })
            .finallyDo(dismissProgressDialogAction())
            .call();
    }


    private void handlePaymentResult(PaymentResult paymentResult) {
        // A result that is not successful still means the call completed, so it is tracked as a
        // card processing error and shown with the result's own title and message.
        if (paymentResult.isSuccessful()) {
            tracker.trackSubscribedToPlan(getCurrentPlan(), yearlyButton.isSelected(), promoCode != null);

            handlePaymentSuccess(paymentResult);
        } else {
            tracker.recordEvent(TrackingEvent.BILLING_ERROR);
            tracker.recordEvent(TrackingEvent.BILLING_ERROR_CARD_PROCESSING, JavaSucks.hashMapOf("billing-error", paymentResult.getResultMessage()));

            handlePaymentError(paymentResult.getResultTitle(), paymentResult.getResultMessage());
        }
    }

    private void handlePaymentSuccess(PaymentResult paymentResult) {
        // The success dialog shows the result's title and message with a continue button, and only
        // a tap on that button posts PaymentScreenPaymentCompletedEvent on the bus.
        dialogDisplayer.displayWithCustomAction(
            getActivity(),
            paymentResult.getResultTitle(),
            paymentResult.getResultMessage(),
            getString(R.string.continue_button_text),
            false,
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int i) {
                    bus.post(new PaymentScreenPaymentCompletedEvent());
                }
            }
        );
    }

    /**
     * Every failure path ends here, in a dialog with OK plus a contact-support action that is
     * given the subject, body and chooser title for the email it offers.
     */
    private void handlePaymentError(String title, String message) {
        String okButtonText = getString(R.string.OK);
        String contactSupportEmailSubject = getString(R.string.payment_failed_help_mail_subject);
        String contactSupportEmailBody = getString(R.string.payment_failed_help_mail_body);
        String contactSupportEmailChooserTitle = getString(R.string.send_with);

        dialogDisplayer.displayMessageWithContactSupportAction(
            getActivity(),
            title,
            message,
            okButtonText,
            contactSupportEmailSubject,
            contactSupportEmailBody,
            contactSupportEmailChooserTitle
        );
    }


    private PricingPlanItem getCurrentPlan() {
        // Any state where monthly is not selected, including neither button being selected, yields
        // the yearly plan.
        return monthlyButton.isSelected() ? monthlyPlan : yearlyPlan;
    }
}
