/*
 * A fragment for step three of three in the flow. It inflates the reset-password layout, and on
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

public class PMIDResetPasswordFragment extends BGBaseFragment {

    Logger log = LoggerFactory.getLogger(PMIDResetPasswordFragment.class);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        // Attaching it here as well would add it to the container twice.
        return inflater.inflate(R.layout.frag_pmid_reset_password, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, not only on creation, because other steps such as
        // PMIDSecurityQuestionsFragment write their own text into the same action bar views.
        setupActionBar();
    }

    private void setupActionBar() {
        ActionBar actionBar = getBGActivity().getSupportActionBar();
        // The action bar's custom view must contain both title and progress_title. If either is
        // missing, findById returns null and the setText call throws.
        TextView title = ButterKnife.findById(actionBar.getCustomView(), R.id.title);
        title.setText(R.string.new_password);

        TextView progressTitle = ButterKnife.findById(actionBar.getCustomView(), R.id.progress_title);
        progressTitle.setText(R.string.step_3_of_3);
    }
}
