/*
 * Shows identity alerts loaded from the database as transaction-style rows. The constructor
 * injects its dependencies and then runs the given query through the DAO; the resulting list is
 * the adapter's only data, and notifyDataSetChanged re-runs the query before notifying observers,
 * so calling it is how the list refreshes. Each row uses the txn_list_row layout with a
 * TxnRowViewHolder: it is filled with the alert's type and formatted date, the AlertStatus is
 * mapped to a TransactionStatus for the styler, and a non-CHECKED alert also gets a red label
 * background and marker.
 */
package com.garvalor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garvalor.Injector;
import com.garvalor.R;
import com.garvalor.db.dao.ExperianAlertsDao;
import com.garvalor.db.model.ExperianAlert;
import com.garvalor.net.dto.AlertStatus;
import com.garvalor.net.dto.TransactionStatus;
import com.garvalor.ui.TxnRowStylerFactory;
import com.garvalor.ui.TxnRowViewHolder;
import com.garvalor.utils.DateFormatter;
import com.j256.ormlite.stmt.PreparedQuery;

import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PMIDAlertsAdapter extends BaseAdapter {
    private static final Logger log = LoggerFactory.getLogger(PMIDAlertsAdapter.class);

    /**
     * These three are set by Injector.inject in the constructor and are null before that call.
     */
    @Inject ExperianAlertsDao dao;
    @Inject DateFormatter dateFormatter;
    @Inject TxnRowStylerFactory txnRowStylerFactory;

    private final Context context;
    private final PreparedQuery<ExperianAlert> query;
    private List<ExperianAlert> alerts;

    public PMIDAlertsAdapter(Context context, PreparedQuery<ExperianAlert> query) {
        // Must come before fetchAlerts, which uses dao.
        Injector.inject(this);

        this.context = context;
        this.query = query;

        fetchAlerts();
    }

    private void fetchAlerts() {
        // Replaces the whole list with a fresh result. The same query object is kept, so each
        // refresh repeats the same query.
        alerts = dao.query(query);
    }

    @Override
    public void notifyDataSetChanged() {
        // Reloads first so that getCount and getView already see the new rows when observers react
        // to the superclass notification.
        fetchAlerts();
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return alerts.size();
    }

    @Override
    public ExperianAlert getItem(int position) {
        return alerts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the alert's own id from the database.
        return getItem(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only one layout is used, so any recycled view already carries a TxnRowViewHolder tag.
        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            convertView = layoutInflater.inflate(R.layout.txn_list_row, parent, false);
            TxnRowViewHolder txnRowViewHolder = new TxnRowViewHolder(context, convertView);
            convertView.setTag(txnRowViewHolder);
        }

        TxnRowViewHolder txnRowViewHolder = (TxnRowViewHolder) convertView.getTag();
        ExperianAlert alert = getItem(position);

        txnRowViewHolder.setDescription(alert.getType());
        txnRowViewHolder.setDate(dateFormatter.formatPrettyDate(alert.getDate()));

        // Only CHECKED maps to CHECKED; every other AlertStatus value is styled as UNCHECKED.
        TransactionStatus statusForStyle = getStatusForStyle(alert.getStatus());

        txnRowStylerFactory.newInstance(txnRowViewHolder).setStyleForStatus(statusForStyle);
        txnRowViewHolder.setLabel(context.getString(R.string.identity_alert_row_label));
        txnRowViewHolder.setCategoryImage(R.drawable.pmid_item_icon);

        // Runs after the styler, so for alerts that are not CHECKED these red settings are the
        // last values applied to the label and marker.
        if (alert.getStatus() != AlertStatus.CHECKED) {
            txnRowViewHolder.setLabelBackground(R.drawable.shape_txn_label_background_red);
            txnRowViewHolder.setLeftMarkerColor(context.getResources().getColor(R.color.id_alert_row_red));
        }

        return convertView;
    }

    private TransactionStatus getStatusForStyle(AlertStatus status) {
        return status == AlertStatus.CHECKED ? TransactionStatus.CHECKED : TransactionStatus.UNCHECKED;
    }
}
