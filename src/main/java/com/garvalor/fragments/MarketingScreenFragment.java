/*
 * Shows a plan-selection web page whose path depends on a MarketingScreenType read from the
 * fragment arguments, loaded through AuthenticatedWebViewLoader, with a native plan button and an
 * action bar label that scrolls the page to its plan table. onResume hides the button, fetches
 * user state with a retry dialog and sets up the action bar. The page load, button label and
 * button visibility follow only once an IDPMembershipUpdatedEvent arrives on the bus. The web view
 * client sends mail and store links to intents, records impressions per screen type, and on a load
 * error blanks the page and offers a retry.
 */
package com.garvalor.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.garvalor.R;
import com.garvalor.activity.MarketingScreenType;
import com.garvalor.controllers.UserStateController;
import com.garvalor.events.IDPMembershipUpdatedEvent;
import com.garvalor.events.MarketingScreenBigPlanSelectedEvent;
import com.garvalor.model.IDPMembershipModel;
import com.garvalor.net.Tracker;
import com.garvalor.net.TrackingEvent;
import com.garvalor.net.dto.IDPCopy;
import com.garvalor.services.AuthenticatedWebViewLoader;
import com.garvalor.ui.ActionBarDisplayer;
import com.garvalor.ui.DialogDisplayer;
import com.garvalor.utils.BGPreferences;
import com.garvalor.utils.IntentFactory;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class MarketingScreenFragment extends BGBaseFragment {

    /**
     * Argument key whose value must be the name of a MarketingScreenType constant; onCreate passes
     * it to valueOf.
     */
    public static final String MARKETING_SCREEN_TYPE = "MARKETING_SCREEN_TYPE";

    /**
     * Relative paths handed to AuthenticatedWebViewLoader; loadRelevantScreenVersion picks one of
     * the four per screen type.
     */
    public final String regularMarketingScreenUrl = "/services/v2/idp/plan-selection";
    public final String upFrontMarketingScreenUrl = "/services/v2/idp/plan-selection/signup";
    public final String cardLimitingMarketingScreenUrl = "/services/v2/idp/plan-selection/mini";
    public final String creditScoreMarketingScreenUrl = "/services/v2/idp/plan-selection/creditscore";

    @InjectView(R.id.big_plan_button)
    Button bigPlanButton;
    @InjectView(R.id.web_view)
    WebView webView;

    @Inject
    BGPreferences prefs;
    @Inject
    UserStateController userStateController;
    @Inject
    IDPMembershipModel membershipModel;
    @Inject
    DialogDisplayer dialogDisplayer;
    @Inject
    ActionBarDisplayer actionBarDisplayer;
    @Inject
    AuthenticatedWebViewLoader authenticatedWebViewLoader;
    @Inject
    IntentFactory intentFactory;
    @Inject
    Tracker tracker;

    /**
     * Set once in onCreate and read both when choosing the page path and when recording
     * impressions.
     */
    private MarketingScreenType marketingScreenType;
    /**
     * Label inside the custom action bar view; it is looked up again each time displayActionBar
     * runs in onResume.
     */
    private View viewPlansLabel;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enum.valueOf needs the exact constant name: "SIGN_UP" gives MarketingScreenType.SIGN_UP,
        // while an unknown name throws IllegalArgumentException and a missing one throws
        // NullPointerException.
        marketingScreenType = MarketingScreenType.valueOf(getArguments().getString(MARKETING_SCREEN_TYPE));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hidden on every resume; it becomes visible again only after a membership update arrives
        // and plans are not hidden.
        bigPlanButton.setVisibility(View.GONE);
        updateUserStatus();
        displayActionBar();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_marketing_screen, container, false);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    /**
     * Runs when the bus delivers an IDPMembershipUpdatedEvent and is the only path that first
     * loads the page and sets the button label and visibility, so without such an event the web
     * view stays empty.
     */
    @Subscribe
    public void idpMembershipInfoUpdated (IDPMembershipUpdatedEvent event) {
        loadWebView();
        setButtonsLabels();
        setButtonsVisibility();
    }

    private void updateUserStatus() {
            // Waits for the user state while showing a progress message; on failure the positive
            // button retries by calling this method again and cancel leaves the screen through
            // back navigation, and no success callback is passed.
            userStateController.fetchUserStateBlocking(getActivity(), getString(R.string.almost_there),
                getString(R.string.user_status_try_again_title), getString(R.string.user_status_try_again_message),
                /* Positive click */
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        updateUserStatus();
                    }
                }, /* Cancel */
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        getActivity().onBackPressed();
                    }
                }, null /* Success */);
    }

    private void loadWebView() {
        // JavaScript is needed by scrollToPlans, which calls a page function through a javascript:
        // URL.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the web view from navigating: mailto links open a support
                // email instead and market links start the Play Store intent, while any other URL
                // returns false so the web view loads it itself.
                if (url.startsWith("mailto:")) {
                    tracker.recordEvent(TrackingEvent.MARKETING_SCREEN_CONTACT_US_TAPPED);
                    startSupportEmailIntent();
                } else if (url.startsWith("market://")) {
                    startActivity(intentFactory.createPlayStoreIntent(url));
                } else {
                    return false;
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The general impression is recorded for every finished page, plus one extra event
                // for a signup, card-limiting or credit-score screen; the regular screen records
                // only the general one.
                tracker.recordEvent(TrackingEvent.MARKETING_SCREEN_IMPRESSION);
                if (marketingScreenType == MarketingScreenType.SIGN_UP) {
                    tracker.recordEvent(TrackingEvent.MARKETING_SCREEN_SIGNUP_IMPRESSION);
                }
                if (marketingScreenType == MarketingScreenType.CARD_LIMITING) {
                    tracker.recordEvent(TrackingEvent.MARKETING_SCREEN_CARD_LIMITING_IMPRESSION);
                }
                if (marketingScreenType == MarketingScreenType.CREDIT_SCORE) {
                    tracker.recordEvent(TrackingEvent.MARKETING_SCREEN_CREDITSCORE_IMPRESSION);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Any reported load error leads to the blank page and the retry dialog.
                handleWebviewLoadingError();
            }
        });

        loadRelevantScreenVersion();
    }

    private void loadRelevantScreenVersion() {
        // Any type other than the three named ones falls through to the regular plan-selection
        // path.
        if (marketingScreenType == MarketingScreenType.CARD_LIMITING) {
            authenticatedWebViewLoader.load(webView, cardLimitingMarketingScreenUrl);
        } else if (marketingScreenType == MarketingScreenType.SIGN_UP) {
            authenticatedWebViewLoader.load(webView, upFrontMarketingScreenUrl);

        } else if (marketingScreenType == MarketingScreenType.CREDIT_SCORE) {
            authenticatedWebViewLoader.load(webView, creditScoreMarketingScreenUrl);

        } else {
            authenticatedWebViewLoader.load(webView, regularMarketingScreenUrl);
        }
    }

    private void setButtonsVisibility() {
        // Only ever shows the button and label; they are hidden again only by onResume hiding the
        // button and displayActionBar making the label invisible.
        if (showPlans()) {
            bigPlanButton.setVisibility(View.VISIBLE);
            viewPlansLabel.setVisibility(View.VISIBLE);

        }
    }

    @OnClick(R.id.big_plan_button)
    public void bigPlanButtonClicked() {
        tracker.recordEvent(TrackingEvent.MARKETING_SCREEN_ULTIMATE_TAPPED);
        // bus comes from BGBaseFragment; whoever subscribes to this event decides what selecting
        // the big plan does.
        bus.post(new MarketingScreenBigPlanSelectedEvent());
    }


    private void displayActionBar() {
        View customView = actionBarDisplayer
                .showCustomViewWithBackButton(getBGActivity(), R.layout.marketing_screen_action_bar,
                                              R.id.back_button, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getActivity().onBackPressed();
                            }
                        });

        // The label starts invisible and is revealed only by setButtonsVisibility; tapping it
        // scrolls the page to the plan table.
        viewPlansLabel = customView.findViewById(R.id.view_plans_label);
        viewPlansLabel.setVisibility(View.INVISIBLE);
        viewPlansLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scrollToPlans();
            }
        });
    }


    private void scrollToPlans() {
        // Calls a function that the loaded page must define, so it has effect only after a
        // plan-selection page has loaded with JavaScript enabled.
        webView.loadUrl("javascript:scrollToPlanTable()");
    }

    private void startSupportEmailIntent() {
        Intent emailToSupportIntent = intentFactory.createEmailToSupportIntent(getString(R.string.marketing_screen_help_mail_body),
                getString(R.string.marketing_screen_help_mail_subject),
                getString(R.string.send_with));
        startActivity(emailToSupportIntent);
    }


    private void setButtonsLabels() {
        IDPCopy idpCopyModel = membershipModel.getIDPCopy();
        // Button text comes from the copy held by the membership model, with the title and
        // subtitle on two lines.
        bigPlanButton.setText(getButtonString(idpCopyModel.planSelectionBigPlanTitle, idpCopyModel.planSelectionBigPlanSubtitle));
    }

    private SpannableString getButtonString(String title, String subtitle) {
        SpannableString buttonText = new SpannableString(title + "\n" + subtitle);
        // The span covers only the subtitle: for title "Ultimate" (8 chars) and subtitle "Best
        // value" (10), the text has 19 chars and the span runs from index 9 to 19, so the subtitle
        // shrinks to 86% while the title and the newline at index 8 keep full size.
        buttonText.setSpan(new RelativeSizeSpan(.86f), title.length() + 1, title.length() + subtitle.length() + 1, 0);
        return buttonText;
    }

    private void handleWebviewLoadingError() {

        // Hides the failed page and replaces it with a blank one before asking to retry; the retry
        // reloads the page for this screen type and shows the web view again.
        webView.setVisibility(View.INVISIBLE);
        webView.loadUrl("about:blank");
        dialogDisplayer.displayWithCustomActionAndCancel(
                getActivity(),
                getString(R.string.something_went_wrong),
                getString(R.string.marketing_screen_loading_error_msg),
                getString(R.string.try_again),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        loadRelevantScreenVersion();
                        webView.setVisibility(View.VISIBLE);
                    }
                });
    }

    private boolean isSubscribed() {
        return !membershipModel.isFree();
    }

    /**
     * Plans are shown unless the membership model says pricing plans are hidden.
     */
    private boolean showPlans() {
        return !membershipModel.hidePricingPlans();
    }
}
