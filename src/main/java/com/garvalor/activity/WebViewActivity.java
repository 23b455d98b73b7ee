/*
 * Shows one URL, passed through intent extras, in a WebView below a custom action bar that carries
 * a title and a back button. newIntent and populateIntent write the title, URL and authentication
 * flag; onCreate reads them back through the private getters, configures the WebView and loads the
 * page either directly or through AuthenticatedWebViewLoader. Any load error hides the WebView and
 * shows a dialog whose OK button finishes the activity.
 */
package com.garvalor.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvalor.R;
import com.garvalor.services.AuthenticatedWebViewLoader;
import com.garvalor.ui.DialogDisplayer;
import com.garvalor.utils.ActionBarUtils;

import javax.inject.Inject;

public class WebViewActivity extends BGBaseActivity {

    public static final String TITLE_KEY = "TITLE_KEY";

    public static final String URL_KEY = "URL_KEY";

    /**
     * The stored key is "REQUIRES_AUTH", not the constant's name, so readers and writers must both
     * go through this constant.
     */
    public static final String REQUIRES_AUTH_KEY = "REQUIRES_AUTH";

    @InjectView(R.id.webview)
    WebView webView;

    @Inject
    AuthenticatedWebViewLoader authenticatedWebViewLoader;

    @Inject
    DialogDisplayer dialogDisplayer;

    public static Intent newIntent(Context ctx, String title, String url, boolean requiresAuthentication) {
        Intent intent = new Intent(ctx, WebViewActivity.class);
        populateIntent(intent, title, url, requiresAuthentication);
        return intent;
    }

    /**
     * Writes the three extras that onCreate and the private getters read back; a null title or url
     * is stored as given and later read back as null.
     */
    public static void populateIntent(Intent intent, String title, String url, boolean requiresAuthentication) {
        intent.putExtra(TITLE_KEY, title);
        intent.putExtra(URL_KEY, url);
        intent.putExtra(REQUIRES_AUTH_KEY, requiresAuthentication);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing flag defaults to false, so an intent built without populateIntent loads its
        // URL without authentication.
        boolean requiresAuth = getIntent().getBooleanExtra(REQUIRES_AUTH_KEY, false);

        ActionBarUtils.hideLogoAndTitle(getSupportActionBar());
        // The custom view must be installed before setActionBarTitle, which looks up R.id.title
        // inside it.
        getSupportActionBar().setCustomView(getCustomActionBarLayout());
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        setActionBarTitle();
        bindBackButton(R.id.webview_back_button);

        // The layout holding R.id.webview must be set before webView is dereferenced in the
        // settings calls below.
        setContentView(R.layout.webview);

        webView.getSettings().setJavaScriptEnabled(true);
        // Overview mode together with a wide viewport scales the page to fit the screen width;
        // built-in zoom controls let the user zoom back in.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                handleLoadingError();
            }
        });

        if (requiresAuth) {
            authenticatedWebViewLoader.load(webView, getUrl());
        } else {
            webView.loadUrl(getUrl());
        }
    }

    /**
     * Overridable, but any replacement layout must still contain R.id.title and
     * R.id.webview_back_button, which this class looks up by id.
     */
    protected int getCustomActionBarLayout() {
        return R.layout.webview_action_bar;
    }

    private void setActionBarTitle() {
        TextView titleField = (TextView) ButterKnife.findById(getSupportActionBar().getCustomView(), R.id.title);
        titleField.setText(getTitleArg());
    }

    private void handleLoadingError() {
        // Hiding the WebView keeps a partly loaded or error page from showing behind the dialog.
        webView.setVisibility(View.INVISIBLE);
        dialogDisplayer.displayWithCustomAction(
                this,
                getString(R.string.something_went_wrong),
                getString(R.string.webview_something_went_wrong_msg),
                getString(R.string.OK),
                false,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finish();
                    }
                }
        );
    }

    private String getTitleArg() {
        return getIntent().getStringExtra(TITLE_KEY);
    }

    private String getUrl() {
        return getIntent().getStringExtra(URL_KEY);
    }
}
