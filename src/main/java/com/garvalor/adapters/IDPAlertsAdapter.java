package com.garvalor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garvalor.Injector;
import com.garvalor.R;
import com.garvalor.db.dao.IdAlertDao;
import com.garvalor.db.model.IdAlert;
import com.garvalor.net.dto.AlertStatus;
import com.garvalor.net.dto.TransactionStatus;
import com.garvalor.ui.TxnRowStylerFactory;
import com.garvalor.ui.TxnRowViewHolder;
import com.garvalor.utils.DateFormatter;
import com.j256.ormlite.stmt.PreparedQuery;

import java.util.List;

import javax.inject.Inject;

/**
 * Lists identity protection alerts from one fixed prepared query (inbox or all), drawn as
 * transaction rows, and runs the query again whenever the data is marked changed.
 */
public class IDPAlertsAdapter extends BaseAdapter {

    @Inject IdAlertDao dao;
    @Inject DateFormatter dateFormatter;
    @Inject TxnRowStylerFactory txnRowStylerFactory;

    private final Context context;
    private final PreparedQuery<IdAlert> query;
    private List<IdAlert> alerts;

    public IDPAlertsAdapter(Context context, PreparedQuery<IdAlert> query) {
        // Fields must be injected before fetchAlerts, which reads dao.
        Injector.inject(this);

        this.context = context;
        this.query = query;

        fetchAlerts();
    }

    private void fetchAlerts() {
        // Runs the query again and replaces the whole list; no order or content is kept from the
        // last run.
        alerts = dao.query(query);
    }

    @Override
    public void notifyDataSetChanged() {
        // The alerts are refetched before super, so the list reads the new count.
        fetchAlerts();
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return alerts.size();
    }

    @Override
    public IdAlert getItem(int position) {
        return alerts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The alert's database id, though hasStableIds is not overridden.
        return getItem(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder is made only for new rows, so everything below must be set on every bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.txn_list_row, parent, false);
            convertView.setTag(new TxnRowViewHolder(context, convertView));
        }

        TxnRowViewHolder txnRowViewHolder = (TxnRowViewHolder) convertView.getTag();
        IdAlert alert = getItem(position);

        txnRowViewHolder.setDescription(alert.getTitle());
        txnRowViewHolder.setDate(dateFormatter.formatPrettyDate(alert.getDate()));

        // Only CHECKED gets checked styling; every other alert status is styled as unchecked.
        TransactionStatus statusForStyle = alert.getStatus() == AlertStatus.CHECKED
                ? TransactionStatus.CHECKED : TransactionStatus.UNCHECKED;
        // A new styler on each bind applies the base style for the mapped status.
        txnRowStylerFactory.newInstance(txnRowViewHolder).setStyleForStatus(statusForStyle);
        txnRowViewHolder.setLabel(context.getString(R.string.identity_alert_row_label));
        txnRowViewHolder.setCategoryImage(R.drawable.pmid_item_icon);

        // Set after the styler, so for unchecked alerts these are the last label and marker values
        // applied.
        if (alert.getStatus() != AlertStatus.CHECKED) {
            txnRowViewHolder.setLabelBackground(R.drawable.shape_txn_label_background_red);
            txnRowViewHolder.setLeftMarkerColor(context.getResources().getColor(R.color.id_alert_row_red));
        }

        return convertView;
    }
}
