package com.garvalor.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import butterknife.ButterKnife;

import com.garvalor.R;
import com.garvalor.factories.ClickListenerFactory;
import com.garvalor.fragments.BGBaseFragment;
import com.garvalor.fragments.SettingsAccountSectionFragment;
import com.garvalor.services.LogoutService;
import com.garvalor.utils.BGPreferences;

import javax.inject.Inject;

/**
 * The settings: the account (display name, email), location tracking, the categories counted in
 * the total spent, new-charge notifications, the passcode, privacy and terms, and logging out.
 */
public class SettingsFragment extends BGBaseFragment {

    @Inject ClickListenerFactory clickListenerFactory;
    @Inject BGPreferences prefs;
    @Inject LogoutService logoutService;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_settings, container, false);

        // The account section is a child fragment restored on recreation, so it is added only
        // once.
        if (savedInstanceState == null) {
            replaceChildFragment(new SettingsAccountSectionFragment(), false, R.id.settings_account_section_container, false);
        }

        // The switch shows the stored value before the listener is set, so showing it records
        // nothing.
        CompoundButton geoSwitch = ButterKnife.findById(view, R.id.settings_geo_switch);
        geoSwitch.setChecked(prefs.isGeoEnabled());
        geoSwitch.setOnCheckedChangeListener(clickListenerFactory.createGeoPrefSwitchListener());

        // These listeners are handed the activity now, when the view is built.
        ButterKnife.findById(view, R.id.settings_included_categories)
                .setOnClickListener(clickListenerFactory.createIncludedCategoriesClickListener(getActivity()));
        ButterKnife.findById(view, R.id.settings_notifications)
                .setOnClickListener(clickListenerFactory.createStartActivityClickListener(getActivity(), NotificationsActivity.class));
        ButterKnife.findById(view, R.id.settings_passcode)
                .setOnClickListener(clickListenerFactory.createStartActivityClickListener(getActivity(), PasscodeSettingsActivity.class));
        // The anonymous listeners call getActivity() at click time instead.
        ButterKnife.findById(view, R.id.settings_privacy_and_terms).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrivacyAndTermWebViewActivity.startActivity(getActivity());
            }
        });
        // Logging out is left entirely to LogoutService with the host activity, and this fragment
        // does nothing after the call.
        ButterKnife.findById(view, R.id.settings_log_out).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoutService.logout(getActivity());
            }
        });
        return view;
    }
}
