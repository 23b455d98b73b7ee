/*
 * Binds recurring transaction groups from a cursor into transaction rows. For each group it fills
 * the description, amount, latest date, a category image, the transaction count, and a style and
 * label driven by the group status. Its collaborators are field-injected by Injector.inject in the
 * constructor, and refreshData runs the stored query again to swap in a fresh cursor.
 */
package com.garvalor.adapters;

import android.content.Context;
import android.database.Cursor;

import com.garvalor.Injector;
import com.garvalor.R;
import com.garvalor.db.dao.RecurringTxnGroupDao;
import com.garvalor.db.dao.TxnController;
import com.garvalor.db.model.RecurringTxnGroup;
import com.garvalor.db.model.Transaction;
import com.garvalor.db.model.TxnStatusAndResolved;
import com.garvalor.net.dto.TransactionStatus;
import com.garvalor.ui.TxnCategoryResource;
import com.garvalor.ui.TxnRowStyler;
import com.garvalor.ui.TxnRowStylerFactory;
import com.garvalor.ui.TxnRowViewHolder;
import com.garvalor.utils.DateFormatter;
import com.j256.ormlite.stmt.PreparedQuery;

import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RecurringTxnGroupListCursorAdapter extends AbstractTxnListCursorAdapter<RecurringTxnGroup> {

	private static final Logger log = LoggerFactory.getLogger(RecurringTxnGroupListCursorAdapter.class);
	@Inject TxnController txnController;
    @Inject TxnCategoryResource txnCategoryResource;
    @Inject TxnLabelResolver txnLabelResolver;
    @Inject TxnRowStylerFactory txnRowStylerFactory;
    @Inject RecurringTxnGroupDao recurringDao;
    @Inject DateFormatter dateFormatter;
    
	public RecurringTxnGroupListCursorAdapter(Context context, Cursor c, PreparedQuery<RecurringTxnGroup> query) {
		super(context, c, query);
		// Injection runs after the super constructor returns, so the injected fields are still
		// null during super(...).
		Injector.inject(this);
	}

	@Override
	void styleItem(RecurringTxnGroup txnGroup, TxnRowViewHolder txnRowViewHolder, Context context) {
		txnRowViewHolder.setDescription(txnGroup.getGroupDescription());
		txnRowViewHolder.setAmount(txnGroup.getPrettyAmount());
		
		txnRowViewHolder.setDate(String.format(
				context.getString(R.string.recurring_latest_date),
				dateFormatter.formatShortPrettyDate(txnGroup.getGroupLatestDate())));
		// The group's transactions are fetched for every styled row. The first one supplies the
		// category image, so the group is read at index 0, and the list size gives the count,
		// shown as (3) for three transactions.
		List<Transaction> txns = txnController.fetchTxnsInRecurrenceGroup(txnGroup.getId());
		txnRowViewHolder.setCategoryImage(txnCategoryResource.getCategoryImageResourceId(txns.get(0).getCategory()));
        txnRowViewHolder.setNumOfRecurringTxns(String.format("(%s)", txns.size()));
        
        // One calculation yields both the status and the resolved flag, which drive the row style
        // and the label.
        final TxnStatusAndResolved statusAndResolved = txnGroup.calcGroupStatus(txnController);
        
        final TransactionStatus groupStatus = statusAndResolved.getStatus();
        
        TxnRowStyler txnRowStyler = txnRowStylerFactory.newInstance(txnRowViewHolder);
        txnRowStyler.setStyleForStatus(groupStatus);
        
        txnRowViewHolder.setLabel(txnLabelResolver.getLabel(groupStatus, statusAndResolved.isResolved()));
	}

	public void refreshData() {
		// mQuery is run again through the DAO. The notify call afterwards makes the list redraw
		// from the new cursor.
		changeCursor(recurringDao.getCursor(mQuery));
		notifyDataSetChanged();
	}

}
