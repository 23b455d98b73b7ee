/*
 * Narrows the transaction list to one location, querying TxnStatsModel with the online, unknown
 * and city-and-state filters instead of by category.
 */
package com.garvalor.adapters;

import com.garvalor.logic.TxnStatsModel;
import com.garvalor.model.CityAndState;

import javax.inject.Inject;

public class SALocationsTxnListAdapter extends SATxnListAdapter {
  @Inject TxnStatsModel statsModel;

  private final boolean online;
  private final boolean unknown;
  private final CityAndState cityAndState;

  public SALocationsTxnListAdapter(boolean online, boolean unknown, CityAndState cityAndState) {
    this.online = online;
    this.unknown = unknown;
    this.cityAndState = cityAndState;
    // This runs after the filter fields are set because fetchTxns reads them; the inherited
    // notifyDataSetChanged also calls this override.
    fetchTxns();
  }

  @Override public void fetchTxns() {
    txns = statsModel.getSpentTxnsForLocationAndTimelineFilter(activeAccount.getId(),
        online, unknown, cityAndState, prefs.getTimelineFilter());
  }
}
