/*
 * Copies view references from the inflated layout into an IdAlertDetailsFragment's view fields,
 * and wires the two action buttons so that a click calls checkAlert or flagAlert on that fragment.
 * inject must run once the layout exists, and reset undoes every field assignment it made.
 */
package com.garvalor.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvalor.R;

public class IdAlertDetailsFragment$$ViewInjector {
    /**
     * Each lookup goes through findRequiredView, so a layout that lacks any of these ids fails
     * here with an error quoting the description string instead of leaving a null field. source is
     * the inflated root that the finder searches.
     */
    public static void inject(ButterKnife.Finder finder, final com.garvalor.fragments.IdAlertDetailsFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'titleTextView'");
        target.titleTextView = (TextView) view;
        view = finder.findRequiredView(source, R.id.date, "field 'dateTextView'");
        target.dateTextView = (TextView) view;
        view = finder.findRequiredView(source, R.id.headline, "field 'headlineTextView'");
        target.headlineTextView = (TextView) view;
        view = finder.findRequiredView(source, R.id.fields_container, "field 'fieldsContainer'");
        target.fieldsContainer = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.action_title, "field 'actionTitleTextView'");
        target.actionTitleTextView = (TextView) view;
        view = finder.findRequiredView(source, R.id.action_yes, "field 'yesButton' and method 'checkAlert'");
        target.yesButton = (Button) view;
        // The debouncing listener drops a click that comes in straight after another, so a quick
        // double tap starts only one checkAlert call. target is final so the anonymous listener
        // can capture it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                final android.view.View p0) {
                target.checkAlert();
            }
        });
        view = finder.findRequiredView(source, R.id.action_no, "field 'noButton' and method 'flagAlert'");
        target.noButton = (Button) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                final android.view.View p0) {
                target.flagAlert();
            }
        });
        view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
        target.webView = (WebView) view;
        view = finder.findRequiredView(source, R.id.reported_by, "field 'reportedByTextView'");
        target.reportedByTextView = (TextView) view;
        view = finder.findRequiredView(source, R.id.web_view_container, "field 'webViewContainer'");
        target.webViewContainer = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.top_image, "field 'topImage'");
        target.topImage = (ImageView) view;
    }

    /**
     * Nulls exactly the eleven fields that inject set, so the fragment keeps no reference to a
     * view hierarchy it no longer shows.
     */
    public static void reset(com.garvalor.fragments.IdAlertDetailsFragment target) {
        target.titleTextView = null;
        target.dateTextView = null;
        target.headlineTextView = null;
        target.fieldsContainer = null;
        target.actionTitleTextView = null;
        target.yesButton = null;
        target.noButton = null;
        target.webView = null;
        target.reportedByTextView = null;
        target.webViewContainer = null;
        target.topImage = null;
    }
}
