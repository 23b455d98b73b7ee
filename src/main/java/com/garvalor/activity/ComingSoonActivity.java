/*
 * Shows a coming-soon page in a web view that is loaded through the injected authenticated loader.
 * Each resume installs a page client, shows a progress dialog and then starts the load. The dialog
 * closes when the page finishes or fails, and a failure also ends the activity. The get-started
 * button ends the activity, and long presses on the page are swallowed.
 */
package com.garvalor.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.garvalor.R;
import com.garvalor.services.AuthenticatedWebViewLoader;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ComingSoonActivity extends BGBaseActivity {

    @Inject AuthenticatedWebViewLoader authenticatedWebViewLoader;
    @InjectView(R.id.web_view) WebView webView;
    Logger log = LoggerFactory.getLogger(ComingSoonActivity.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coming_soon_activity);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The client is set before the load starts so that this load's finish and error callbacks
        // reach it; a new one replaces the old on every resume.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                dismissProgressDialog();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                log.error("Error when showing coming soon activity. errorCode: {}, description: {}, url: {}", errorCode, description, failingUrl);
                dismissProgressDialog();
                // Once loading fails the screen closes rather than staying on a blank page.
                finish();
            }
        });

        showProgressDialogWith(R.string.almost_there);
        authenticatedWebViewLoader.load(webView, getUrl());
    }

    @OnClick(R.id.get_started_button)
    public void getStartedButtonClicked() {
        finish();
    }

    @OnLongClick(R.id.web_view)
    public boolean webViewLongClick() {
        // Returning true consumes the press, so the web view's default long-press handling, such
        // as text selection, does not run.
        return true;
    }

    private String getUrl() {
        return "/services/v1/comingsoon/android";
    }
}
