package com.garvalor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvalor.R;
import com.garvalor.factories.ClickListenerFactory;
import com.garvalor.preferences.UserEmail;
import com.garvalor.utils.BGPreferences;

import info.metadude.android.typedpreferences.StringPreference;

import javax.inject.Inject;

/**
 * The account part of the settings screen: the display name and the email, each a row whose
 * summary shows the stored value. A tap opens the edit dialog; the callbacks write the new value to
 * the row only once the server has accepted it.
 */
public class SettingsAccountSectionFragment extends BGBaseFragment {

    @InjectView(R.id.display_name_pref) View displayNamePref;
    @InjectView(R.id.email_pref) View emailPref;

    @Inject ClickListenerFactory clickListenerFactory;
    @Inject BGPreferences prefs;
    @Inject @UserEmail StringPreference userEmail;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injecting binds both rows before onResume fills them in.
        View rootView = inflater.inflate(R.layout.frag_settings_account_section, container, false);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    /**
     * Summaries and listeners are set again on every resume: the email listener keeps the address
     * it was built with, so a fresh one picks up an email changed since.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Both summaries are read from storage on each resume, so a value saved while this screen
        // was away shows when it returns.
        setSummary(displayNamePref, prefs.getDisplayName());
        setSummary(emailPref, userEmail.get());
        // Each listener gets its row view, so the callback can write the accepted value into that
        // row's summary.
        displayNamePref.setOnClickListener(clickListenerFactory.createDisplayNameClickListener(getActivity(), displayNamePref));
        emailPref.setOnClickListener(clickListenerFactory.createEmailClickListener(getActivity(), emailPref));
    }

    /**
     * The row must hold a TextView with id android.R.id.summary. Otherwise the cast or the setText
     * call fails.
     */
    private void setSummary(View prefView, String summary) {
        ((TextView) ButterKnife.findById(prefView, android.R.id.summary)).setText(summary);
    }
}
