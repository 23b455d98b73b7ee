/*
 * Shows the active account's transactions in the selected categories and within the timeline
 * filter stored in preferences, with one recycled txn_list_row per item. fetchTxns loads the data,
 * and notifyDataSetChanged calls it again before notifying; subclasses override it to run a
 * different query. Rows in the PENDING section are disabled.
 */
package com.garvalor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garvalor.Injector;
import com.garvalor.R;
import com.garvalor.db.dao.TxnDao;
import com.garvalor.db.model.Transaction;
import com.garvalor.model.CategoryOrSubcategory;
import com.garvalor.net.dto.TransactionSection;
import com.garvalor.net.dto.TransactionStatus;
import com.garvalor.preferences.ActiveAccountModel;
import com.garvalor.services.CategoryHelper;
import com.garvalor.ui.TxnRowStylerFactory;
import com.garvalor.ui.TxnRowViewHolder;
import com.garvalor.utils.BGPreferences;
import com.garvalor.utils.DateFormatter;
import com.garvalor.utils.guava.Lists;

import java.util.List;

import javax.inject.Inject;

public class SATxnListAdapter extends BaseAdapter implements SATxnListAdapterInterface {
  @Inject BGPreferences prefs;
  @Inject ActiveAccountModel activeAccount;
  @Inject Context context;
  @Inject TxnDao txnDao;
  @Inject CategoryHelper categoryHelper;
  @Inject DateFormatter dateFormatter;
  @Inject TxnRowStylerFactory txnRowStylerFactory;

  /**
   * Stays null until fetchTxns runs; the no-argument constructor does not fetch, so a caller or
   * subclass must fetch before the adapter is used.
   */
  List<Transaction> txns;

  /**
   * Holds zero or one category; see setSelectedCategory.
   */
  private List<CategoryOrSubcategory> selectedCategories = Lists.newArrayList();

  public SATxnListAdapter() {
    Injector.inject(this);
  }

  public SATxnListAdapter(CategoryOrSubcategory selected) {
    Injector.inject(this);
    // Field initializers have already run at this point, so selectedCategories exists before it is
    // filled.
    setSelectedCategory(selected);
    fetchTxns();
  }

  @Override public void fetchTxns() {
    txns =
        txnDao.getTxnsInCategoriesForTimelineFilter(selectedCategories, activeAccount.getId(),
            prefs.getTimelineFilter(), "date");
  }

  @Override public int getCount() {
    return txns.size();
  }

  @Override public Transaction getItem(int position) {
    return txns.get(position);
  }

  @Override public long getItemId(int position) {
    return getItem(position).getId();
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    View view = convertView;
    if (view == null) {
      view = LayoutInflater.from(context).inflate(R.layout.txn_list_row, parent, false);
      // The holder is made once per inflated view and kept in its tag, so a recycled convertView
      // reuses it.
      view.setTag(new TxnRowViewHolder(context, view));
    }

    TxnRowViewHolder txnViewHolder = (TxnRowViewHolder) view.getTag();

    Transaction txn = txns.get(position);

    // Description, amount, date, icon, style and marker are all set on every call, so a recycled
    // row keeps none of these from the item it showed before.
    txnViewHolder.setDescription(txn.getPrettyDescription());
    txnViewHolder.setAmount(txn.getPrettyAmount());
    txnViewHolder.setDate(dateFormatter.formatPrettyDate(txn.getDate()));

    categoryHelper.drawIconInto(txn, txnViewHolder.getCategoryImage());

    txnRowStylerFactory.newInstance(txnViewHolder).setStyleForStatus(TransactionStatus.UNCHECKED);

    txnViewHolder.hideLeftMarker();

    return view;
  }

  @Override public boolean isEnabled(int position) {
    // Pending transactions are still shown but are disabled.
    return txns.get(position).getSection() != TransactionSection.PENDING;
  }

  @Override public void notifyDataSetChanged() {
    fetchTxns();
    super.notifyDataSetChanged();
  }

  public void setSelectedCategory(CategoryOrSubcategory selectedCategory) {
    // This replaces the selection instead of adding to it; a null argument leaves none selected,
    // and the next fetchTxns then queries with an empty list.
    selectedCategories.clear();
    if (selectedCategory != null) {
      selectedCategories.add(selectedCategory);
    }
  }

  /**
   * Returns the live list itself, so a caller's changes affect the next fetch.
   */
  List<CategoryOrSubcategory> getSelectedCategories() {
    return selectedCategories;
  }

}
