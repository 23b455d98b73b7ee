/*
 * A fragment for step two of three in the flow. It inflates the security-questions layout, and on
 * every resume it sets the title and step indicator in the shared action bar's custom view.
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
import com.garvalor.fragments.BGBaseFragment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PMIDSecurityQuestionsFragment extends BGBaseFragment {

    Logger log = LoggerFactory.getLogger(PMIDSecurityQuestionsFragment.class);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.frag_pmid_sec_questions, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeated on each resume, because PMIDResetPasswordFragment writes other text into the
        // same action bar views.
        setupActionBar();
    }

    private void setupActionBar() {
        ActionBar actionBar = getBGActivity().getSupportActionBar();
        // The custom view must hold title and progress_title. If either is missing, findById
        // returns null and the following setText throws.
        TextView title = ButterKnife.findById(actionBar.getCustomView(), R.id.title);
        title.setText(R.string.security_questions);

        TextView progressTitle = ButterKnife.findById(actionBar.getCustomView(), R.id.progress_title);
        progressTitle.setText(R.string.step_2_of_3);
    }
}
