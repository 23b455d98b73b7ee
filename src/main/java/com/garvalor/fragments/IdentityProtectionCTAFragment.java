/*
 * Shows one identity-protection call-to-action whose layout, title, button action and tracking are
 * all chosen from a view type stored in the fragment's arguments. newInstance writes the type's
 * enum name into the arguments, and getType reads it back on each use. onCreateView picks the
 * layout and binds views, then onViewCreated fills the text, wires the optional button and records
 * a shown event. Titles and bodies mostly come from membership texts in the injected preferences,
 * so the injected fields must be set by the time onViewCreated runs.
 */
package com.garvalor.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.garvalor.R;
import com.garvalor.activity.MainActivity;
import com.garvalor.net.Tracker;
import com.garvalor.net.TrackingEvent;
import com.garvalor.services.ExperianPhoneCaller;
import com.garvalor.ui.IdentityProtectionCTAViewType;
import com.garvalor.utils.BGPreferences;
import com.garvalor.utils.IntentFactory;
import com.garvalor.utils.guava.JavaSucks;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IdentityProtectionCTAFragment extends BGBaseFragment {

    private static final Logger log = LoggerFactory.getLogger(IdentityProtectionCTAFragment.class);
    /**
     * Arguments key under which newInstance stores the view type's enum name and getType reads it
     * back.
     */
    private static final String TYPE_KEY = "TYPE_KEY";
    @InjectView(R.id.cta_title) TextView title;
    /**
     * Marked optional, so the view injector leaves these null when the chosen layout has no such
     * view; onViewCreated checks them before use.
     */
    @InjectView(R.id.cta_body) @Optional TextView body;
    @InjectView(R.id.cta_button) @Optional Button button;

    @Inject BGPreferences prefs;
    @Inject ExperianPhoneCaller phoneCaller;
    @Inject IntentFactory intentFactory;
    @Inject Tracker tracker;

    public static IdentityProtectionCTAFragment newInstance(IdentityProtectionCTAViewType type) {
        IdentityProtectionCTAFragment fragment = new IdentityProtectionCTAFragment();
        Bundle args = new Bundle();
        // The name is stored as a string so it fits in a plain Bundle; getType turns it back into
        // the enum with valueOf.
        args.putString(TYPE_KEY, type.name());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout depends on the type, so the arguments must already hold TYPE_KEY; a fragment
        // made without newInstance has no arguments and getType fails here.
        View rootView = inflater.inflate(getLayoutByType(getType()), container, false);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The title is a required view, so it is never null here, unlike body and button.
        title.setText(calcTitle());
        if (body!=null)
            body.setText(calcBody());
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleButtonClick();
                }
            });
        }
        // Runs on every view creation, so each time the view is recreated the shown event is
        // recorded again.
        trackCTAShown();
    }

    private void trackCTAShown() {
        // Only the three renewal-related types record an event; every other type falls through the
        // switch without tracking.
        switch (getType()) {
            case PMIDExpired:
            case PMIDExpiring:
            case PMIDCanceled:
                tracker.recordEvent(TrackingEvent.RENEWAL_CTA_SHOWN, JavaSucks.mapOf("renewal-displayed-location", "idp"));
                break;
        }
    }

    private void handleButtonClick() {
        // LoginPMID records its tap here, while the renewal and call-center paths record inside
        // renew and callCenter; PMIDActive matches no case, so a click does nothing for it.
        switch (getType()) {
            case PMIDExpired:
            case PMIDExpiring:
            case PMIDCanceled:
                renew();
                break;
            case LoginPMID:
                tracker.recordEvent(TrackingEvent.PMID_LOGIN_TAPPED, JavaSucks.mapOf("location", "protection-center"));
                connectPMID();
                break;
            case PMIDRhinoBoot:
                callCenter();
                break;
        }
    }

    private void callCenter() {
        tracker.recordEvent(TrackingEvent.RHINO_CALL_CENTER_TAPPED, JavaSucks.mapOf("location", "Protection Center"));
        phoneCaller.callCenter(getActivity());
    }

    private void renew() {
        tracker.recordEvent(TrackingEvent.RENEWAL_TAPPED, JavaSucks.mapOf("renewalLocation", "pc"));
        getActivity().startActivity(intentFactory.createRenewalIntent(getActivity()));
    }

    private void connectPMID() {
        // The connect request travels as a boolean extra on a new MainActivity intent rather than
        // as a direct call.
        Intent i = new Intent(getActivity(), MainActivity.class).putExtra("mainActivity.openConnectToPMID", true);
        getActivity().startActivity(i);
    }

    private String calcTitle() {
        String s;
        // LoginPMID and PMIDActive use fixed strings; every other type, the renewal ones and
        // PMIDRhinoBoot included, takes its title from the membership texts in preferences.
        switch (getType()) {
            case LoginPMID:
                s = "Have a ProtectMyID account?";
                break;
            case PMIDActive:
                s = "Your ProtectMyID membership is active.";
                break;
            default:
                s = prefs.getExperianMembershipInfo().getTexts().getIdProtectionCTATitle();
                break;
        }
        return s;
    }

    private String calcBody() {
        // The body text is the same for every type; it is only set when the layout has a body
        // view.
        return prefs.getExperianMembershipInfo().getTexts().getIdProtectionCTABody();
    }

    private int getLayoutByType(IdentityProtectionCTAViewType type) {
        // i stays 0 if the type matches none of the six cases.
        int i = 0;
        switch (type) {
            case PMIDExpired:
                i = R.layout.id_protection_cta_expired;
                break;
            case PMIDExpiring:
                i = R.layout.id_protection_cta_expiring;
                break;
            case PMIDCanceled:
                i = R.layout.id_protection_cta_canceled;
                break;
            case LoginPMID:
                i = R.layout.id_protection_cta_login;
                break;
            case PMIDRhinoBoot:
                i = R.layout.id_protection_cta_rhinoboot;
                break;
            case PMIDActive:
                i = R.layout.id_protection_cta_active;
                break;
        }
        return i;
    }

    private IdentityProtectionCTAViewType getType() {
        // valueOf throws IllegalArgumentException if the stored name is not a constant of the
        // enum.
        return IdentityProtectionCTAViewType.valueOf(getArguments().getString(TYPE_KEY));
    }
}
