/*
 * Shows the pending transactions list in a fragment. When an action bar is present, it installs a
 * custom action bar layout whose title shows the pending count for the active account. The up
 * button closes the screen.
 */
package com.garvalor.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.garvalor.R;
import com.garvalor.fragments.PendingTxnListFragment;
import com.garvalor.logic.TxnStatsModel;
import com.garvalor.preferences.ActiveAccountModel;

import javax.inject.Inject;

public class PendingTxnListActivity extends BGBaseActivity {

  @Inject PendingTxnListFragment pendingTxnListFragment;
  @Inject TxnStatsModel txnStatsModel;
  @Inject ActiveAccountModel activeAccount;

  @InjectView(R.id.pending_title)
  @Optional
  TextView titleTextView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    final ActionBar actionBar = getSupportActionBar();
    // The custom layout and the title update both happen only when an action bar exists.
    if (actionBar != null) {
      setCustomActionBarLayout(R.layout.action_bar_pending_activity);
      updateTitleText();
    }

    setContentView(R.layout.act_pending_list);
    replaceFragment(pendingTxnListFragment, false, R.id.fragment_container);
  }

  @OnClick(R.id.up_button)
  @Optional
  public void onUpButtonClicked() {
    finish();
  }

  private void updateTitleText() {
    // The count for the active account id is formatted into the pending_activity_title_with_count
    // string.
    titleTextView.setText(String.format(getString(R.string.pending_activity_title_with_count),
        txnStatsModel.getAccountNumPending(activeAccount.getId())));
  }
}
