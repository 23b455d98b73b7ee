/*
 * Connects the dashboard card fragment's fields to the views in its inflated layout, and
 * disconnects them again. inject looks up each view by id through the Finder, casts it to the
 * field's declared type and stores it on the target. It also attaches click listeners that forward
 * to the fragment's refresh and reconnect handlers. reset nulls the same fields, so the fragment
 * stops pointing at views it no longer shows.
 */
package com.garvalor.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvalor.R;
import com.garvalor.ui.DashboardCardBackground;
import com.garvalor.utils.AutoResizeTextView;

public class DashboardCardFragment$$ViewInjector {
    /**
     * findRequiredView fails when the id is missing from source, and the quoted text names the
     * field, or the field and method, for that error. A layout view whose type does not match the
     * field's type fails at the cast.
     */
    public static void inject(ButterKnife.Finder finder, final DashboardCardFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.account_name, "field 'accountNameView'");
        target.accountNameView = (TextView) view;
        view = finder.findRequiredView(source, R.id.account_number, "field 'accountNumberView'");
        target.accountNumberView = (TextView) view;
        view = finder.findRequiredView(source, R.id.left_title, "field 'leftTitleView'");
        target.leftTitleView = (TextView) view;
        view = finder.findRequiredView(source, R.id.left_value, "field 'leftValueView'");
        target.leftValueView = (AutoResizeTextView) view;
        view = finder.findRequiredView(source, R.id.right_title, "field 'rightTitleView'");
        target.rightTitleView = (TextView) view;
        view = finder.findRequiredView(source, R.id.right_value, "field 'rightValueView'");
        target.rightValueView = (TextView) view;
        view = finder.findRequiredView(source, R.id.last_updated, "field 'lastUpdatedView'");
        target.lastUpdatedView = (TextView) view;
        view = finder.findRequiredView(source, R.id.apr_title, "field 'aprTitleView'");
        target.aprTitleView = (TextView) view;
        view = finder.findRequiredView(source, R.id.apr_value, "field 'aprValueView'");
        target.aprValueView = (TextView) view;
        // The refresh button is both stored in a field and given a listener, because the fragment
        // declares it as a field and also has an @OnClick handler for the same id.
        view = finder.findRequiredView(source, R.id.card_refresh_button, "field 'cardRefreshButton' and method 'onRefreshClicked'");
        target.cardRefreshButton = (ImageButton) view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not start the
        // refresh twice.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        // The listener calls through the captured final target, so the click
                        // reaches the fragment that was passed to inject.
                        target.onRefreshClicked();
                    }
                });
        // The two footers are stored as plain View with no cast, so any view type with these ids
        // fits.
        view = finder.findRequiredView(source, R.id.card_footer_normal, "field 'cardFooterNormal'");
        target.cardFooterNormal = view;
        view = finder.findRequiredView(source, R.id.card_footer_account_disconnected, "field 'cardFooterAccountDisconnected'");
        target.cardFooterAccountDisconnected = view;
        view = finder.findRequiredView(source, R.id.card_background, "field 'cardBackground'");
        target.cardBackground = (DashboardCardBackground) view;
        view = finder.findRequiredView(source, R.id.card_logo, "field 'cardLogo'");
        target.cardLogo = (ImageView) view;
        view = finder.findRequiredView(source, R.id.reconnect_button, "field 'reconnectButton' and method 'onReconnectClick'");
        target.reconnectButton = (Button) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onReconnectClick();
                    }
                });
    }

    /**
     * Nulls every field that inject set; the click listeners stay attached to the views
     * themselves.
     */
    public static void reset(DashboardCardFragment target) {
        target.accountNameView = null;
        target.accountNumberView = null;
        target.leftTitleView = null;
        target.leftValueView = null;
        target.rightTitleView = null;
        target.rightValueView = null;
        target.lastUpdatedView = null;
        target.aprTitleView = null;
        target.aprValueView = null;
        target.cardRefreshButton = null;
        target.cardFooterNormal = null;
        target.cardFooterAccountDisconnected = null;
        target.cardBackground = null;
        target.cardLogo = null;
        target.reconnectButton = null;
    }
}
