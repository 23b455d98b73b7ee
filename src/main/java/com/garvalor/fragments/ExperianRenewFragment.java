/*
 * Shows a membership renewal screen and places the renewal order. onCreateView loads the stored
 * membership info, which supplies every price, offer code and text, and fills the offer buttons,
 * the card view, the footer links and the disclaimer. The monthly and yearly buttons act as a
 * pair, and isYearlySelected reads the choice from the yearly button's selected flag. Continue
 * opens a payment dialog. Order Now may collect a new card, sends the order through serverApi, and
 * the response handler either saves the new membership and closes the activity or shows a dialog
 * with the error.
 */
package com.garvalor.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.garvalor.R;
import com.garvalor.net.ServerApi;
import com.garvalor.net.Tracker;
import com.garvalor.net.TrackingEvent;
import com.garvalor.net.dto.ExperianCreateOrderRequest;
import com.garvalor.net.dto.ExperianCreateOrderResponse;
import com.garvalor.net.dto.ExperianMembershipInfo;
import com.garvalor.net.dto.ExperianUserState;
import com.garvalor.net.dto.NewCreditCardRequest;
import com.garvalor.services.ExperianPhoneCaller;
import com.garvalor.ui.DialogDisplayer;
import com.garvalor.ui.ExperianCreditCardView;
import com.garvalor.ui.OfferButton;
import com.garvalor.utils.BGPreferences;
import com.garvalor.utils.guava.JavaSucks;
import com.squareup.otto.Bus;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.functions.Action1;

public class ExperianRenewFragment extends BGBaseFragment {

    /**
     * Used only for debug logging of order outcomes.
     */
    private static Logger log = LoggerFactory.getLogger(ExperianRenewFragment.class);

    @InjectView(R.id.monthly_button)
    OfferButton monthlyButton;

    @InjectView(R.id.yearly_button)
    OfferButton yearlyButton;

    @InjectView(R.id.credit_card_info_view)
    ExperianCreditCardView experianCreditCardView;

    @InjectView(R.id.renew_footer)
    TextView renewFooter;

    @InjectView(R.id.renew_disclaimer)
    TextView renewDisclaimer;

    @Inject
    BGPreferences prefs;

    @Inject
    ServerApi serverApi;

    @Inject
    DialogDisplayer dialogDisplayer;

    @Inject
    Bus bus;

    @Inject
    Tracker tracker;

    @Inject
    ExperianPhoneCaller experianPhoneCaller;

    /**
     * Read once in onCreateView and never reassigned here; every offer, price and text lookup
     * below goes through it, so those methods need onCreateView to have run.
     */
    private ExperianMembershipInfo membership;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_experian_renew, container, false);
        // View fields are null until this call, so it must come before any use of them below.
        ButterKnife.inject(this, rootView);

        membership = prefs.getExperianMembershipInfo();
        // When no card is on file, the card view is left unpopulated.
        if (membership.getCreditCardInfo() != null) {
            experianCreditCardView.populateInfo(membership.getCreditCardInfo().getLastFourDigits(), membership.getCreditCardInfo().getExpirationDate());
        }

        experianCreditCardView.setOnCallCareCenterClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                experianPhoneCaller.callCenter(getActivity());
                tracker.recordEvent(TrackingEvent.RENEW_PMID_TAPPED_CALL_CARE_CENTER);
            }
        });

        // Needed so taps on the footer's link spans open their URLs instead of being ignored.
        renewFooter.setMovementMethod(LinkMovementMethod.getInstance());

        // initOfferButtons marks monthly as selected, so the screen starts on the monthly offer.
        initOfferButtons();
        populateFooterText();
        populateDisclaimerText();

        return rootView;
    }

    private void populateDisclaimerText() {
        renewDisclaimer.setText(membership.getTexts().getRenewDisclaimer());
    }


    private void populateFooterText() {
        // The footer string does not depend on the selection, so calling this again on a toggle
        // rebuilds the same links.
        renewFooter.setText(Html.fromHtml(getString(R.string.renew_footer_text)));
        stripUnderlines(renewFooter);
    }


    /**
     * removes underlines from the links in the text
     * @param textView TextView to be stripped of underlines
     */
    private void stripUnderlines(TextView textView) {
        // The cast only works when the TextView holds Spannable text; any other text type throws
        // ClassCastException here.
        Spannable s = (Spannable)textView.getText();
        URLSpan[] spans = s.getSpans(0, s.length(), URLSpan.class);
        // Each link span is swapped for one with the same URL over the same start and end, so the
        // link still works but is drawn without an underline.
        for (URLSpan span: spans) {
            int start = s.getSpanStart(span);
            int end = s.getSpanEnd(span);
            s.removeSpan(span);
            span = new URLSpanNoUnderline(span.getURL());
            s.setSpan(span, start, end, 0);
        }
        // Setting the text again makes the view draw with the replacement spans.
        textView.setText(s);
    }

    /**
     * Keeps URLSpan's colour and click handling; only the underline is switched off after the
     * parent class has styled the paint.
     */
    private class URLSpanNoUnderline extends URLSpan {
        public URLSpanNoUnderline(String url) {
            super(url);
        }
        @Override public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }


    /**
     * Returns "year" when the yearly button is selected and "month" otherwise.
     */
    private String getOfferRecurrence() {
        return isYearlySelected() ? "year" : "month";
    }


    /**
     * Price string of the selected offer, sent with the order-tapped tracking event.
     */
    private String getOfferPrice() {
        return isYearlySelected() ? membership.getOffers().getAnnual().getPrice() : membership.getOffers().getMonthly().getPrice();
    }


    private void initOfferButtons() {
        yearlyButton.setTitle(getString(R.string.pmid_renew_yearly_button_title));
        yearlyButton.setPrice(membership.getOffers().getAnnual().getPrice());
        yearlyButton.setSavingsText(membership.getTexts().getAnnualOfferSaving());
        // The yearly savings text is green and the monthly one grey, whichever button is selected.
        yearlyButton.setSavingsTextColorGreen();

        monthlyButton.setSelected(true);
        monthlyButton.setTitle(getString(R.string.pmid_renew_monthly_button_title));
        monthlyButton.setPrice(membership.getOffers().getMonthly().getPrice());
        monthlyButton.setSavingsText(membership.getTexts().getMonthlyOfferSaving());
        monthlyButton.setSavingsTextColorGrey();
    }


    @OnClick(R.id.yearly_button)
    public void onYearlyTapped() {
        // Tapping the already selected button changes nothing, so exactly one of the pair stays
        // selected.
        if (!isYearlySelected()) {
            yearlyButton.setSelected(true);
            monthlyButton.setSelected(false);
            populateFooterText();
        }
    }


    @OnClick(R.id.monthly_button)
    public void onMonthlyTapped() {
        // Checks the monthly flag directly, which gives the same answer as !isYearlySelected while
        // exactly one button is selected.
        if (!monthlyButton.isSelected()) {
            monthlyButton.setSelected(true);
            yearlyButton.setSelected(false);
            populateFooterText();
        }
    }


    @OnClick(R.id.continue_button)
    public void onContinueTapped() {
        tracker.recordEvent(TrackingEvent.RENEW_PMID_CONTINUE_TAPPED);

        // The dialog body is the annual or monthly payment text, matching the current selection;
        // only Order Now goes on to place an order.
        dialogDisplayer.displayWithCustomActionAndCancel(
                getActivity(),
                "Payment Information",
                isYearlySelected() ? membership.getTexts().getAnnualPaymentInfo() : membership.getTexts().getMonthlyPaymentInfo(),
                "Order Now",
                onOrderNowTapped(),
                onCancelTapped());
    }


    private DialogInterface.OnClickListener onCancelTapped() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel only records the event; the dialog itself handles dismissal.
                tracker.recordEvent(TrackingEvent.RENEW_PMID_CANCEL_TAPPED);
            }
        };
    }


    private DialogInterface.OnClickListener onOrderNowTapped() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                trackRenewOrderTapped();

                // Stays null unless the card view is in editing mode, so a new card is sent only
                // when the user is entering one.
                NewCreditCardRequest creditCardRequest = null;
                if (experianCreditCardView.isEditing()) {
                    boolean valid = validateFields();
                    if (!valid) {
                        // validateFields has already shown the error dialog, so returning here
                        // sends no request and shows no progress dialog.
                        return ;
                    }

                    String expirationDate = experianCreditCardView.getExpiration();
                    // Reads the first two characters as the month and everything after index 2 as
                    // a two-digit year, e.g. "07/26" gives month 7 and year 26 + 2000 = 2026.
                    Integer month = Integer.parseInt(expirationDate.substring(0, 2));
                    Integer year = Integer.parseInt(expirationDate.substring(3)) + 2000;

                    creditCardRequest = new NewCreditCardRequest(experianCreditCardView.getCreditCardNumber(), month, year);
                }

                // The offer code follows the current selection, e.g. the annual code when yearly
                // is selected.
                ExperianCreateOrderRequest createOrderRequest = new ExperianCreateOrderRequest(getOfferCode(), creditCardRequest);
                // Both the response and error handlers dismiss this progress dialog before showing
                // anything else.
                showProgressDialogWith(R.string.almost_there);
                prepareCallOn(serverApi.createExperianOrder(createOrderRequest))
                        .onNextAction(handleOrderResponse())
                        .onErrorAction(handleHardError())
                        .call();
            }
        };
    }


    /**
     * Records which package the user ordered ("annual" or "monthly") together with its price
     * string.
     */
    private void trackRenewOrderTapped() {
        tracker.recordEvent(
                TrackingEvent.PMID_RENEW_ORDER_TAPPED,
                JavaSucks.mapOf("packageName", isYearlySelected() ? "annual" : "monthly",
                                "price",       getOfferPrice()));
    }


    private String calcRenewSuccessMessageBody(boolean isAnnual) {
        // Fills the success text with "an annual" or "a monthly" to match the plan that was
        // ordered.
        return String.format(getString(R.string.renew_success_body), isAnnual ? "an annual" : "a monthly");
    }


    private boolean validateFields() {
        boolean valid = false;

        // The number is checked before the expiration date, so only the first failure is reported;
        // both dialogs use the same message body.
        if (!experianCreditCardView.isCreditCardNumberValid()) {
            dialogDisplayer.display(getActivity(), getString(R.string.INVALID_CREDIT_CARD_NUMBER_TITLE), getString(R.string.IINVALID_PAYMENT_MESSAGE));
        } else if (!experianCreditCardView.isExpirationDateValid()) {
            dialogDisplayer.display(getActivity(), getString(R.string.INVALID_EXPIRATION_DATE_TITLE), getString(R.string.IINVALID_PAYMENT_MESSAGE));
        } else {
            valid = true;
        }
        return valid;
    }


    /**
     * shows a generic error when the order call fails
     */
    private Action1<Throwable> handleHardError() {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Dismissing first keeps the progress dialog from covering the error dialog.
                dismissProgressDialog();
                dialogDisplayer.display(getActivity(), getString(R.string.renew_internal_error_title), getString(R.string.renew_internal_error_body));
                tracker.recordEvent(TrackingEvent.RENEW_PMID_ERROR);
            }
        };
    }


    /**
     * handles a response that got a valid response. could be success or a known failure.
     */
    private Action1<ExperianCreateOrderResponse> handleOrderResponse() {
        return new Action1<ExperianCreateOrderResponse>() {
            @Override
            public void call(ExperianCreateOrderResponse createOrderResponse) {
                dismissProgressDialog();
                // Success is judged by the response's flag, not by whether the call completed; a
                // completed call can still carry a failure with server-supplied text.
                if (createOrderResponse.getRenewalWorked()) {
                    log.debug("Renewal worked! got {}", createOrderResponse.getMembershipInfo());
                    // Only a non-null membership whose state is not INVALID_STATE is saved and
                    // confirmed; otherwise the progress dialog closes and nothing else is shown.
                    if (createOrderResponse.getMembershipInfo() != null && !(createOrderResponse.getMembershipInfo().getUserState() == ExperianUserState.INVALID_STATE)) {
                        prefs.setExperianMembershipInfo(createOrderResponse.getMembershipInfo());
                        tracker.trackRenewalComplete();
                        dialogDisplayer.displayWithCustomAction(getActivity(),
                                                                getString(R.string.renew_success_title),
                                                                calcRenewSuccessMessageBody(isYearlySelected()),
                                                                "Done",
                                                                false, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Done closes the hosting activity, leaving the renewal
                                        // screen.
                                        getActivity().finish();
                                    }
                                });

                    }
                } else {
                    log.debug("Renewal Failed :( {}, {}", createOrderResponse.getErrorTitle(), createOrderResponse.getErrorBody());
                    // The server's error title and body are shown exactly as received.
                    dialogDisplayer.display(getActivity(), createOrderResponse.getErrorTitle(), createOrderResponse.getErrorBody());
                    tracker.recordEvent(TrackingEvent.RENEW_PMID_ERROR);
                }
            }
        };
    }


    /**
     * Offer code for the selected plan, used in the order request.
     */
    private String getOfferCode() {
        return isYearlySelected() ? membership.getOffers().getAnnual().getOfferCode() : membership.getOffers().getMonthly().getOfferCode();
    }


    /**
     * The selection is stored only in the yearly button's selected flag; every price, code and
     * text choice in this class reads it through here.
     */
    private boolean isYearlySelected() {
        return yearlyButton.isSelected();
    }
}
