/*
 * Shows past charges for the cluster id passed in the intent. The title is filled with the
 * cluster's total from TxnDao, formatted as currency. The list fragment for that cluster is placed
 * in fragment_container. Transaction click events from the bus go to a click handler, which is
 * told whether a details panel is on screen.
 */
package com.garvalor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.garvalor.R;
import com.garvalor.db.dao.TxnDao;
import com.garvalor.db.model.ModelUtils;
import com.garvalor.events.TxnClickedEvent;
import com.garvalor.fragments.FragmentFactory;
import com.garvalor.logic.DetailsPanelOpeningClickHandler;
import com.garvalor.logic.DetailsPanelOpeningClickHandlerFactory;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PastChargesActivity extends BGBaseActivity {

  public static final String CLUSTER_ID_EXTRA_ARG = "CLUSTER_ID_EXTRA_ARG";

  private static final Logger log = LoggerFactory.getLogger(PastChargesActivity.class);

  @Inject TxnDao txnDao;
  @Inject FragmentFactory fragmentFactory;
  @Inject DetailsPanelOpeningClickHandlerFactory clickHandlerFactory;

  @InjectView(R.id.title) TextView title;
  @InjectView(R.id.details_fragment_container)
  @Optional
  View txnDetailsContainer;

  private DetailsPanelOpeningClickHandler clickHandler;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Null when the extra is missing; it is passed on unchanged to the DAO and the fragment
    // factory.
    final String clusterId = getIntent().getStringExtra(CLUSTER_ID_EXTRA_ARG);
    log.debug("Starting PastChargesActivity with clusterId: {}", clusterId);

    setCustomActionBarLayout(R.layout.txn_list_with_title_action_bar);
    final double total = txnDao.getTotalAmountForCluster(clusterId);
    title.setText(getString(R.string.past_charges_total, ModelUtils.currencyFormat(total)));

    setContentView(R.layout.txn_list);
    replaceFragment(fragmentFactory.createPastChargesTxnListFragment(clusterId), false, R.id.fragment_container);
    // The visibility check runs after setContentView, so it tests the content layout just set.
    clickHandler = clickHandlerFactory.createTxnHandler(this, isTxnDetailsContainerVisible());
  }

  @OnClick(R.id.back_button)
  public void backButtonPressed(){
    finish();
  }

  @Subscribe
  public void txnClicked(TxnClickedEvent event) {
    clickHandler.txnClicked(event);
  }

  private boolean isTxnDetailsContainerVisible() {
    // False when the layout has no details_fragment_container (the field stays null) or when it is
    // present but not VISIBLE.
    return txnDetailsContainer != null
          && txnDetailsContainer.getVisibility() == View.VISIBLE;

  }
}
