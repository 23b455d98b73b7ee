package com.garvalor.logic;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.garvalor.Injector;
import com.garvalor.R;
import com.garvalor.activity.TxnDetailsActivity;
import com.garvalor.events.TxnClickedEvent;
import com.garvalor.fragments.FragmentFactory;
import com.garvalor.fragments.FragmentReplacer;

import javax.inject.Inject;

/**
 * Opens the details of a clicked transaction: beside the list in the two-panel layout, in their
 * own activity otherwise.
 */
public class DetailsPanelOpeningClickHandler {

    @Inject
    FragmentReplacer fragmentReplacer;
    @Inject
    FragmentFactory fragmentFactory;

    private FragmentActivity activity;
    private boolean isInTwoPanelMode;

    public DetailsPanelOpeningClickHandler(FragmentActivity activity, boolean isInTwoPanelMode) {
        Injector.inject(this);
        this.activity = activity;
        this.isInTwoPanelMode = isInTwoPanelMode;
    }

    public void txnClicked(TxnClickedEvent event) {
        long txnId = event.getId();
        // The mode is fixed at construction, so a layout change needs a new handler.
        if (isInTwoPanelMode) {
            // Each click replaces whatever details fragment is in details_fragment_container, so
            // only one transaction shows there at a time.
            fragmentReplacer.replaceFragment(
                    activity,
                    fragmentFactory.createTxnDetailsFragment(txnId),
                    R.id.details_fragment_container,
                    false);
        } else {
            // Only the transaction id is passed to the details activity.
            Intent intent = TxnDetailsActivity.newIntent(activity, txnId);
            activity.startActivity(intent);
        }
    }
}
