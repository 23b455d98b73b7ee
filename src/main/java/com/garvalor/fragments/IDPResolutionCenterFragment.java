/*
 * Shows an identity-protection resolution screen whose content depends on an
 * IDPResolutionScreenType taken from the fragment's arguments. newInstance stores the type's
 * toString() under SCREEN_TYPE. onCreateView inflates the layout, binds the views, parses the type
 * back with valueOf, and then sets the headline text, the plans section and the lost-wallet swap
 * in that order. The call button dials member services and tracks the call by screen type. The
 * learn-more button opens a help page chosen by type.
 */
package com.garvalor.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.garvalor.R;
import com.garvalor.activity.IDPResolutionScreenType;
import com.garvalor.activity.WebViewActivity;
import com.garvalor.net.Tracker;
import com.garvalor.net.TrackingEvent;
import com.garvalor.services.CSIDPhoneCaller;

import javax.inject.Inject;

public class IDPResolutionCenterFragment extends BGBaseFragment {
	public static final String SCREEN_TYPE = "SCREEN_TYPE";

	@InjectView(R.id.text1) TextView text1;
	@InjectView(R.id.plans_section)View plansSection;
	@InjectView(R.id.regular_content)View regularContext;
	@InjectView(R.id.lost_wallet_section)View lostWalletSection;

	@Inject
	CSIDPhoneCaller csidPhoneCaller;
	@Inject
	Tracker tracker;

	/**
	 * Set in onCreateView; both click handlers and all the view helpers read it.
	 */
	private IDPResolutionScreenType screenType;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.frag_idp_resolution_center, container, false);
		ButterKnife.inject(this, rootView);

		// Throws if there are no arguments or if the stored string is not a constant name, so the
		// fragment has to be created through newInstance.
		screenType = IDPResolutionScreenType.valueOf(getArguments().getString(SCREEN_TYPE));

		setText1();
		showPlansSectionIfNeeded();
		replaceWithLostWalletIfNeeded();

		return rootView;
	}

	private void replaceWithLostWalletIfNeeded() {
		if (screenType == IDPResolutionScreenType.LOST_WALLET_RESOLUTION_TYPE) {
			// Runs after the headline and plans section are set, so those views are still updated
			// even when the regular content is hidden.
			regularContext.setVisibility(View.GONE);
			lostWalletSection.setVisibility(View.VISIBLE);
		}
	}

	private void showPlansSectionIfNeeded() {
		// Only switches the section to visible; for other types it keeps the visibility set in the
		// layout.
		if (screenType == IDPResolutionScreenType.CREDIT
                || screenType == IDPResolutionScreenType.RESTORATION_RESOLUTION_TYPE) {
			plansSection.setVisibility(View.VISIBLE);
		}
	}

	private void setText1() {
		text1.setText(getText1Content());
	}

	/**
	 * Every type other than CYBER, SSN and RESTORATION_RESOLUTION_TYPE falls through to the credit
	 * text, including LOST_WALLET_RESOLUTION_TYPE.
	 */
	private int getText1Content() {
		return screenType == IDPResolutionScreenType.CYBER ? R.string.support_center_cyber_text1 :
				screenType == IDPResolutionScreenType.SSN ? R.string.support_center_ssn_text1 :
                screenType == IDPResolutionScreenType.RESTORATION_RESOLUTION_TYPE ? R.string.support_center_restoration_text1 :
                        R.string.support_center_credit_text1;
	}

	@OnClick(R.id.call_button) public void callButtonPressed() {
		csidPhoneCaller.callMemberServices(getActivity());
		tracker.trackedCallCSIDCallCenter(screenType.toString());
	}

	@OnClick(R.id.learn_more_button) public void learnMoreTapped() {
		Intent i = WebViewActivity.newIntent(getActivity(), "Help Center", getLearnMoreUrl(), true);
		startActivity(i);
		tracker.recordEvent(TrackingEvent.ID_ALERT_LEARN_MORE_TAPPED);
	}

	private String getLearnMoreUrl() {
		// SSN gets the ssntrace page; every other type, CREDIT and RESTORATION_RESOLUTION_TYPE
		// included, gets cyberagent.
		return screenType == IDPResolutionScreenType.SSN ? "/services/idp/helpcenter/ssntrace" : "/services/idp/helpcenter/cyberagent";
	}

	public static IDPResolutionCenterFragment newInstance(IDPResolutionScreenType intentScreenType) {
		IDPResolutionCenterFragment frag = new IDPResolutionCenterFragment();
		Bundle args = new Bundle();
		args.putString(SCREEN_TYPE, intentScreenType.toString());
		frag.setArguments(args);
		return frag;
	}
}
