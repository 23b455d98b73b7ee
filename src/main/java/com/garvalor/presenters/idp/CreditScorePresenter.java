/*
 * Drives the credit score screen. refreshScreen fetches the score from the server and turns any
 * error into an unsuccessful response. updateView then fills the view according to the response's
 * action and success flag, and stores in ctaAction what the single call-to-action button should
 * do. ctaClicked runs the last stored action, which either starts free enrollment or retries the
 * fetch. The presenter is registered on the event bus only while a view is attached, and an inner
 * PagerAdapter shows one TextView page per score factor.
 */
package com.garvalor.presenters.idp;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvalor.R;
import com.garvalor.activity.idp.EnrollmentMode;
import com.garvalor.adapters.CreditScoreHistoryAdapter;
import com.garvalor.net.ServerApi;
import com.garvalor.net.Tracker;
import com.garvalor.net.TrackingEvent;
import com.garvalor.net.dto.CreditScoreAction;
import com.garvalor.net.dto.CreditScoreResponse;
import com.garvalor.ui.DialogDisplayer;
import com.garvalor.ui.idp.CreditScoreView;
import com.garvalor.utils.IntentFactory;
import com.garvalor.utils.Presenter;
import com.garvalor.utils.guava.JavaSucks;
import com.squareup.otto.Bus;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Because one shared instance outlives individual views, state such as ctaAction carries over
 * between takeView and dropView.
 */
@Singleton
public class CreditScorePresenter extends Presenter<CreditScoreView> {

    private Logger log = LoggerFactory.getLogger(CreditScorePresenter.class);

    /**
     * The pattern gives an abbreviated month name and the day of month without a leading zero;
     * callers uppercase the result before display.
     */
    private DateTimeFormatter dateFormatter = DateTimeFormat.forPattern("MMM d");

    private final IntentFactory intentFactory;
    private ServerApi serverApi;
    private Bus bus;
    private DialogDisplayer dialogDisplayer;
    private Tracker tracker;

    /**
     * Set by updateView to either the enrollment or the retry action; it is null until the first
     * NEEDS_SETUP or failed response. A later SCORE response hides the button but leaves this
     * value in place.
     */
    private Action0 ctaAction;

    @Inject
    public CreditScorePresenter(IntentFactory intentFactory, ServerApi serverApi, Bus bus, DialogDisplayer dialogDisplayer, Tracker tracker) {
        this.intentFactory = intentFactory;
        this.serverApi = serverApi;
        this.bus = bus;
        this.dialogDisplayer = dialogDisplayer;
        this.tracker = tracker;
    }

    @Override
    public void takeView(CreditScoreView view) {
        super.takeView(view);
        // Registration happens after the view is attached, and dropView unregisters before
        // releasing the view, so the bus only reaches this presenter while a view exists.
        bus.register(this);
    }

    @Override
    public void dropView(CreditScoreView view) {
        bus.unregister(this);
        super.dropView(view);
    }

    /**
     * A view must be attached, since getView() is dereferenced immediately and again in every
     * callback below.
     */
    public void refreshScreen() {
        getView().showProgress();

        safeObserve(serverApi.getCreditScore())
            .onErrorReturn(new Func1<Throwable, CreditScoreResponse>() {
                @Override
                public CreditScoreResponse call(Throwable throwable) {
                    return CreditScoreResponse.unsuccessful();
                }
            })
            .doOnNext(new Action1<CreditScoreResponse>() {
                @Override
                public void call(CreditScoreResponse creditScoreResponse) {
                    handleResponse(creditScoreResponse);
                }
            })
            .finallyDo(new Action0() {
                @Override
                public void call() {
                    getView().hideProgress();
                }
            })
            .subscribe();
    }

    private void handleResponse(CreditScoreResponse response) {
        // Only unsuccessful responses are tracked, always with the fixed reason "server-error";
        // the view is updated in every case.
        if (!response.successful) {
            tracker.recordEvent(TrackingEvent.CREDIT_SCORE_ERROR, JavaSucks.hashMapOf("credit-score-error", "server-error"));
        }
        updateView(response);
    }

    public void ctaClicked() {
        // Before any response has stored an action, a click does nothing.
        if (ctaAction != null) {
            ctaAction.call();
        }
    }

    private void updateView(CreditScoreResponse response) {
        log.debug("Updating credit score view");

        // The three checks are independent ifs, not else-ifs. A response that is both NEEDS_SETUP
        // and unsuccessful runs both blocks, and the later one overwrites the CTA texts and
        // replaces ctaAction with retry.
        if (response.action == CreditScoreAction.SCORE) {
            // For a SCORE response, currentScore and its score and date must be non-null, or these
            // calls throw.
            getView().setCreditScore(response.currentScore.score.toString());
            getView().setScoreDate(dateFormatter.print(new DateTime(response.currentScore.date)).toUpperCase());
            getView().setScoreRing(getScoreRingResource(response.currentScore.score));
            getView().setFactorsPagerAdapter(new FactorsPagerAdapter(response.currentScore.factors));
            getView().setScoreHistoryAdapter(new CreditScoreHistoryAdapter(getView().getNiceContext(), response.historicScores));

            getView().setCreditScoreMissingVisibility(false);

            hideCTA();
        }
        if (response.action == CreditScoreAction.NEEDS_SETUP) {
            getView().setCreditScore("");
            getView().setCreditScoreMissingVisibility(true);
            // No score exists yet, so today's date is shown in place of a score date.
            getView().setScoreDate(dateFormatter.print(DateTime.now()).toUpperCase());
            getView().setScoreRing(getScoreRingResource(0));

            showCTA();

            getView().setCtaText(getView().getNiceContext().getString(R.string.credit_score_free_cta_button));
            getView().setCtaHint(getView().getNiceContext().getString(R.string.credit_score_free_cta_hint));
            ctaAction = enrollAction();
        }
        // The missing-score label is hidden here, so the retry hint is the only explanation shown
        // for the failure.
        if (!response.successful) {
            getView().setCreditScore("");
            getView().setCreditScoreMissingVisibility(false);
            getView().setScoreDate("");
            getView().setScoreRing(getScoreRingResource(0));

            showCTA();

            getView().setCtaHint(getView().getNiceContext().getString(R.string.could_not_load_credit_score));
            getView().setCtaText(getView().getNiceContext().getString(R.string.try_again));
            ctaAction = refreshScreenAction();
        }
    }

    private Action0 enrollAction() {
        return new Action0() {
            @Override
            public void call() {
                tracker.recordEvent(TrackingEvent.CREDIT_SCORE_GET_FREE_CREDIT_SCORE_TAPPED);
                // The view's context must be an Activity, or this cast throws a
                // ClassCastException.
                Intent intent = intentFactory.createEnrollmentIntent((Activity) getView().getNiceContext());
                intent.putExtra("enrollmentMode", EnrollmentMode.Free);
                getView().getNiceContext().startActivity(intent);
            }
        };
    }

    private Action0 refreshScreenAction() {
        return new Action0() {
            @Override
            public void call() {
                refreshScreen();
            }
        };
    }

    private void hideCTA() {
        // The factors pager and the CTA are always toggled together, so exactly one of them is
        // visible.
        getView().setFactorsVisibility(true);
        getView().setCtaVisibility(false);
    }

    private void showCTA() {
        getView().setFactorsVisibility(false);
        getView().setCtaVisibility(true);
    }

    // Maps a score to its gauge drawable; 0 means no score available
    private int getScoreRingResource(int score) {
        // Each bound is inclusive. For example, 409 maps to gauge_1, 410 to gauge_2, 650 to
        // gauge_4 because it falls between 630 and 739, and 740 or above to gauge_5. A negative
        // score satisfies score <= 409 and also gets gauge_1.
        return score == 0 ? R.drawable.score_gauge_0 :
               score <= 409 ? R.drawable.score_gauge_1 :
               score <= 519 ? R.drawable.score_gauge_2 :
               score <= 629 ? R.drawable.score_gauge_3 :
               score <= 739 ? R.drawable.score_gauge_4 :
               R.drawable.score_gauge_5;
    }

    private void showGenericError(String reasonForTracking) {
        // The title and message come from the activity's string resources; tracking and dialog
        // display are delegated to showError.
        Activity activity = (Activity) getView().getNiceContext();
        String title = activity.getString(R.string.something_went_wrong);
        String message = activity.getString(R.string.credit_score_something_went_wrong_msg);
        showError(title, message, reasonForTracking);
    }

    private void showError(String title, String message, String reasonForTracking) {
        tracker.recordEvent(TrackingEvent.CREDIT_SCORE_ERROR, JavaSucks.hashMapOf("credit-score-error", reasonForTracking));
        final Activity activity = (Activity) getView().getNiceContext();
        // Tapping OK finishes the whole activity, leaving the screen rather than offering a retry.
        dialogDisplayer.displayWithCustomAction(activity, title, message, activity.getString(R.string.OK), false, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    activity.finish();
                }
            });
    }

    /**
     * Creates one page per factor string on demand and removes it when the pager discards it; the
     * list is read directly, so getCount follows its current size.
     */
    private class FactorsPagerAdapter extends PagerAdapter {
        private final List<String> factors;

        public FactorsPagerAdapter(List<String> factors) {
            this.factors = factors;
        }

        @Override
        public int getCount() {
            return factors.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself as its key, so a plain identity
            // comparison is enough.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TextView factorView = new TextView(getView().getNiceContext());
            factorView.setText(factors.get(position));
            factorView.setTextColor(getView().getNiceContext().getResources().getColor(R.color.white));
            factorView.setTextSize(12f);
            factorView.setGravity(Gravity.CENTER_HORIZONTAL);
            // Padding is applied only on the left and right, so the text stays centred
            // horizontally without any vertical offset.
            int padding = getView().getResources().getDimensionPixelSize(R.dimen.score_factor_padding);
            factorView.setPadding(padding, 0, padding, 0);
            container.addView(factorView);
            return factorView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The cast matches the TextView that instantiateItem returned for this position.
            container.removeView((TextView) object);
        }
    }
}
