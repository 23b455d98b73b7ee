package com.garvalor.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.garvalor.R;

/**
 * Shows a provider's downtime announcement full screen; the button closes the hosting activity and
 * returns to the screen that opened it.
 */
public class DowntimeAnnouncementFragment extends BGBaseFragment {

    private static final String MESSAGE_KEY = "MESSAGE_KEY";

    @InjectView(R.id.downtime_message) TextView messageTextView;

    /**
     * The message may be null; the fragment then shows a general downtime text.
     */
    public static DowntimeAnnouncementFragment newInstance(String message) {
        DowntimeAnnouncementFragment fragment = new DowntimeAnnouncementFragment();
        Bundle args = new Bundle();
        // Kept in the arguments rather than a field, so the message survives the fragment being
        // recreated.
        args.putString(MESSAGE_KEY, message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_downtime_announcement, container, false);
        ButterKnife.inject(this, rootView);
        String message = getArguments().getString(MESSAGE_KEY);
        // TextUtils.isEmpty covers both the null message newInstance allows and an empty one, so
        // either shows the general text.
        if (TextUtils.isEmpty(message)) {
            messageTextView.setText(R.string.frag2_downtime_default_message);
        } else {
            messageTextView.setText(message);
        }
        return rootView;
    }

    @OnClick(R.id.downtime_ok_button)
    public void okClicked() {
        // Finishing the activity, not popping this fragment, is what returns the user to the
        // screen before.
        getActivity().finish();
    }
}
