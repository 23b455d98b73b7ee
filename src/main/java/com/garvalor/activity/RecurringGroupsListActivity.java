package com.garvalor.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvalor.R;
import com.garvalor.events.TxnClickedEvent;
import com.garvalor.fragments.RecurringGroupsListFragment;
import com.garvalor.logic.DetailsPanelOpeningClickHandler;
import com.garvalor.logic.DetailsPanelOpeningClickHandlerFactory;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

/**
 * The active account's recurring charge groups. A group's charges open over the list, and the
 * back button returns to the list before it closes the screen; a tapped charge opens its details.
 */
public class RecurringGroupsListActivity extends BGBaseActivity {

    @Inject DetailsPanelOpeningClickHandlerFactory clickHandlerFactory;

    private DetailsPanelOpeningClickHandler clickHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCustomActionBarLayout(R.layout.title_with_back_action_bar);
        ((TextView) ButterKnife.findById(getSupportActionBar().getCustomView(), R.id.title)).setText(R.string.recurring_groups_title);
        bindBackButton(R.id.back_button);

        setContentView(R.layout.act_with_frag_container);
        // The fragment manager brings the list back on recreation, so it is added only on first
        // start.
        if (savedInstanceState == null) {
            replaceFragment(new RecurringGroupsListFragment(), false, R.id.fragment_container);
        }
        // This screen has no room for details beside the list.
        clickHandler = clickHandlerFactory.createTxnHandler(this, false);
    }

    /**
     * Taps from the list come in over the bus and go to the handler made in onCreate.
     */
    @Subscribe
    public void txnClicked(TxnClickedEvent event) {
        clickHandler.txnClicked(event);
    }
}
