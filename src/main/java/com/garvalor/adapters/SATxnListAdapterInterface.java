/*
 * Reload hook implemented by the transaction list adapters.
 */
package com.garvalor.adapters;

public interface SATxnListAdapterInterface {
  void fetchTxns();
}
