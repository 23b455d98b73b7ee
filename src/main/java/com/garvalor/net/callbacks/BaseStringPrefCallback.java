package com.garvalor.net.callbacks;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class BaseStringPrefCallback {
    /**
     * Sets the summary of the preference view to the given summary
     *
     * @param prefView View of the preference
     * @param summary  The new summary value
     */
    protected void setSummary(View prefView, String summary) {
        // The view must contain a child with the platform summary id and it must be a TextView;
        // otherwise the cast fails or the lookup yields null and setText throws.
        TextView summaryView = (TextView) ButterKnife.findById(prefView, android.R.id.summary);
        summaryView.setText(summary);
    }
}
