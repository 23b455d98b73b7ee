/*
 * Shows a full-window announcement whose text comes from the intent's "message" extra, passed to a
 * DowntimeAnnouncementFragment placed in the fragment container.
 */
package com.garvalor.activity;

import android.os.Bundle;
import android.view.WindowManager;

import com.garvalor.R;
import com.garvalor.fragments.DowntimeAnnouncementFragment;

public class DowntimeAnnouncementActivity extends BGBaseActivity {

    public static final String EXTRA_MESSAGE = "message";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_downtime_announcement);

        WindowManager.LayoutParams windowLayout = getWindow().getAttributes();
        windowLayout.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowLayout.height = WindowManager.LayoutParams.MATCH_PARENT;

        // A missing extra yields null, which is passed to the fragment as is.
        String message = getIntent().getStringExtra(EXTRA_MESSAGE);
        DowntimeAnnouncementFragment downtimeAnnouncementFragment = DowntimeAnnouncementFragment.newInstance(message);
        this.replaceFragment(downtimeAnnouncementFragment, false, R.id.fragment_container);
    }
}
