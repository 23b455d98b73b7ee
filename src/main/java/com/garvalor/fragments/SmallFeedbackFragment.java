package com.garvalor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvalor.R;
import com.garvalor.utils.IntentFactory;

import javax.inject.Inject;

/**
 * A small send-feedback button placed inside another screen; a tap opens the feedback email.
 */
public class SmallFeedbackFragment extends BGBaseFragment {

    @Inject IntentFactory intentFactory;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_small_feedback, container, false);
        // Injecting here also connects feedbackClicked to the button.
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @OnClick(R.id.small_feedback_button)
    public void feedbackClicked() {
        // Starts the activity from this fragment. The intent comes from IntentFactory, so every
        // feedback entry point builds the same one.
        startActivity(intentFactory.createFeedbackEmailIntent());
    }
}
