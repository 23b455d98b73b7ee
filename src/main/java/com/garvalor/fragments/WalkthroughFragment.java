package com.garvalor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.garvalor.R;
import com.garvalor.events.ExperianSignInClickedEvent;
import com.garvalor.events.GooglePlusSignInClickedEvent;
import com.garvalor.net.Tracker;
import com.garvalor.net.TrackingEvent;
import com.garvalor.utils.Utils;

import javax.inject.Inject;

/**
 * The first screen of a signed-out user: a looping tutorial video over the sign-in choices. Each
 * choice is only posted on the bus; MainActivity decides what it opens.
 */
public class WalkthroughFragment extends BGBaseFragment {

    @InjectView(R.id.walkthrough_video) VideoView videoView;

    @Inject Tracker tracker;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Recorded on every view creation, including when the fragment comes back from the back
        // stack or is recreated.
        tracker.recordEvent(TrackingEvent.WELCOME_SCREEN_DISPLAYED);
        View rootView = inflater.inflate(R.layout.frag_walkthrough, container, false);
        ButterKnife.inject(this, rootView);
        // The video is prepared here, and onResume starts it.
        Utils.initRepeatingVideo(getActivity(), videoView, R.raw.tutorial);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts on each resume, and onPause pauses it, so the video only plays while the screen
        // is in front.
        videoView.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        videoView.pause();
    }

    @OnClick(R.id.walkthrough_login_button)
    public void loginClicked() {
        // Only posted. The subscriber decides which screen opens.
        bus.post(new WalkthroughLoginTappedEvent());
    }

    @OnClick(R.id.walkthrough_sign_up_button)
    public void signUpClicked() {
        tracker.recordEvent(TrackingEvent.SIGNUP_WITH_EMAIL_TAPPED);
        bus.post(new WalkthroughSignUpTappedEvent());
    }

    @OnClick(R.id.walkthrough_google_plus_button)
    public void googlePlusClicked() {
        tracker.recordEvent(TrackingEvent.GPLUS_TAPPED);
        bus.post(new GooglePlusSignInClickedEvent());
    }

    @OnClick(R.id.walkthrough_pmid_button)
    public void pmidClicked() {
        tracker.recordEvent(TrackingEvent.PMID_LOGIN_TAPPED_FROM_WELCOME);
        bus.post(new ExperianSignInClickedEvent());
    }

    /**
     * These events carry no data. Subscribers tell them apart by class alone.
     */
    public static class WalkthroughLoginTappedEvent {
    }

    public static class WalkthroughSignUpTappedEvent {
    }
}
