/*
 * Wraps card tokenisation and premium subscription calls as RxJava Observables. A caller first
 * turns card details into a Stripe token with getCardToken, then passes that token to pay or
 * changePaymentMethod, which send it to the server through ServerApi. When the server reports
 * success, both store the returned membership info in BGPreferences. Both then map the reply to a
 * PaymentResult. applyPromoCode forwards a promo code check to the server unchanged.
 */
package com.garvalor.services;

import com.garvalor.net.ServerApi;
import com.garvalor.net.dto.ApplyPromoCodeRequest;
import com.garvalor.net.dto.ApplyPromoCodeResponse;
import com.garvalor.net.dto.IDPMembershipPlan;
import com.garvalor.net.dto.PremiumChangeSourceRequest;
import com.garvalor.net.dto.PremiumMembershipResponse;
import com.garvalor.net.dto.SubscriptionRequest;
import com.garvalor.utils.BGPreferences;
import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

@Singleton
public class PaymentService {

    Logger log = LoggerFactory.getLogger(PaymentService.class);


    /**
     * The card is built when this method is called, but no Stripe request is made until the
     * Observable is subscribed. Each subscription starts its own createToken call, so subscribing
     * twice asks Stripe for two tokens.
     */
    public Observable<String> getCardToken(String cardNumber, Integer expMonth, Integer expYear, String cvc) {

        final Card card = new Card(cardNumber, expMonth, expYear, cvc);

        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                // Either one value followed by onCompleted, or an error, is emitted.
                stripeClient.createToken(card, new TokenCallback() {
                    @Override
                    public void onError(Exception error) {
                        log.warn("stripe token could not be created", error);
                        // The error goes to the subscriber unchanged, after a warning is logged.
                        subscriber.onError(error);
                    }

                    @Override
                    public void onSuccess(Token token) {
                        log.info("stripe token created successfully");
                        // Only the token id string is emitted, not the Token object, because that
                        // id is what pay and changePaymentMethod expect.
                        subscriber.onNext(token.getId());
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    public Observable<ApplyPromoCodeResponse> applyPromoCode(IDPMembershipPlan plan, String promoCode) {
        ApplyPromoCodeRequest applyPromoCodeRequest = new ApplyPromoCodeRequest(plan, promoCode);
        // The server's Observable is returned as is, with no logging, caching or state change.
        return serverApi.applyPromoCode(applyPromoCodeRequest);
    }

    public Observable<PaymentResult> pay(String token, String planId, String promoCode) {
        SubscriptionRequest subscriptionRequest = createSubscriptionRequest(token, planId, promoCode);
        Observable<PremiumMembershipResponse> response = serverApi.subscribeToPremium(subscriptionRequest);
        // doOnNext runs before the map below, so the membership info is saved to preferences
        // before the subscriber sees the PaymentResult. A failed response leaves the stored info
        // untouched.
        Observable<PremiumMembershipResponse> onNextResponseHook = response.doOnNext(new Action1<PremiumMembershipResponse>() {
            @Override
            public void call(PremiumMembershipResponse premiumMembershipResponse) {
                log.debug("Got subscription response: {}", premiumMembershipResponse);
                if (premiumMembershipResponse.isSuccessful()) {
                    prefs.setIDPMembershipInfo(premiumMembershipResponse.getMembershipInfo());
                }
            }
        });
        // Errors from serverApi are not mapped. They reach the subscriber as onError, not as a
        // PaymentResult with the success flag false.
        return onNextResponseHook.map(new Func1<PremiumMembershipResponse, PaymentResult>() {
            @Override
            public PaymentResult call(PremiumMembershipResponse premiumMembershipResponse) {
                return new PaymentResult(premiumMembershipResponse.isSuccessful(),
                        premiumMembershipResponse.getMessageTitle(),
                        premiumMembershipResponse.getMessage());
            }
        });
    }


    public Observable<PaymentResult> changePaymentMethod(String token) {
        PremiumChangeSourceRequest premiumChangeSourceRequest = new PremiumChangeSourceRequest(token);
        Observable<PremiumMembershipResponse> response = serverApi.changePaymentMethod(premiumChangeSourceRequest);
        // This follows the same order as pay: the membership info is saved on success, then the
        // response is mapped. Only the request type and endpoint differ.
        Observable<PremiumMembershipResponse> onNextResponseHook = response.doOnNext(new Action1<PremiumMembershipResponse>() {
            @Override
            public void call(PremiumMembershipResponse premiumMembershipResponse) {
                log.debug("Got subscription response: {}", premiumMembershipResponse);
                if (premiumMembershipResponse.isSuccessful()) {
                    prefs.setIDPMembershipInfo(premiumMembershipResponse.getMembershipInfo());
                }
            }
        });
        return onNextResponseHook.map(new Func1<PremiumMembershipResponse, PaymentResult>() {
            @Override
            public PaymentResult call(PremiumMembershipResponse premiumMembershipResponse) {
                return new PaymentResult(premiumMembershipResponse.isSuccessful(),
                        premiumMembershipResponse.getMessageTitle(),
                        premiumMembershipResponse.getMessage());
            }
        });
    }

    @Inject
    public PaymentService(Stripe stripeClient, ServerApi serverApi, BGPreferences prefs) {
        this.stripeClient = stripeClient;
        this.serverApi = serverApi;
        this.prefs = prefs;
    }


    /**
     * Each value is copied as given, null included. For example, a null promoCode reaches the
     * server request as null.
     */
    private SubscriptionRequest createSubscriptionRequest(String token, String planId, String promoCode) {
        SubscriptionRequest subscriptionRequest = new SubscriptionRequest();
        subscriptionRequest.setStripeToken(token);
        subscriptionRequest.setPlanId(planId);
        subscriptionRequest.setPromoCode(promoCode);
        return subscriptionRequest;
    }

    private Stripe stripeClient;
    private ServerApi serverApi;
    private BGPreferences prefs;
}
