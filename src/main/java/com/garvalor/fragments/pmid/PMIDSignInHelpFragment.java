/*
 * Shows a static sign-in help screen and, each time it resumes, sets the action bar's custom title
 * and step label.
 */
package com.garvalor.fragments.pmid;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvalor.R;
import com.garvalor.activity.BGBaseActivity;
import com.garvalor.fragments.BGBaseFragment;

public class PMIDSignInHelpFragment extends BGBaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_pmid_sign_in_help, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        setupActionBar();
    }

    private void setupActionBar() {
        // The host activity must be a BGBaseActivity whose action bar has a custom view containing
        // title and progress_title views; otherwise the cast or the text update fails.
        ActionBar ab = ((BGBaseActivity) getActivity()).getSupportActionBar();
        ((TextView)ButterKnife.findById(ab.getCustomView(), R.id.title)).setText(R.string.pmid_sign_in_help);
        ((TextView)ButterKnife.findById(ab.getCustomView(), R.id.progress_title)).setText(R.string.step_1_of_3);
    }
}
