package com.garvalor.activity;

/**
 * Shows a page of further information from the credit bureau, given like any WebViewActivity
 * page by its title, URL and auth flag extras.
 */
public class ExperianExtraInfoBrowserActivity extends WebViewActivity {
}
