package com.garvalor.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvalor.Injector;
import com.garvalor.R;
import com.garvalor.db.model.ModelUtils;
import com.garvalor.db.model.YodleeAccount;
import com.garvalor.fragments.AccountDisconnectedHandler;
import com.garvalor.logic.TxnStatsModel;
import com.garvalor.utils.Provider;

import javax.inject.Inject;

/**
 * Holds the views of one account row of the accounts panel (Boidem) and fills them from an
 * account: provider logo, name, number, and this month's spend, or a disconnected notice.
 */
public class BoidemAccountRowHolder {

    @Inject TxnStatsModel txnStatsModel;
    @Inject AccountDisconnectedHandler accountDisconnectedHandler;

    private final ImageView logoView;
    private final TextView nameView;
    private final TextView numberView;
    private final TextView spentView;
    private final TextView disconnectedView;

    public BoidemAccountRowHolder(View rowView) {
        // The injected fields are filled here, and setAccount reads both, so the holder works only
        // after this line.
        Injector.inject(this);
        logoView = (ImageView) rowView.findViewById(R.id.boidem_account_logo);
        nameView = (TextView) rowView.findViewById(R.id.boidem_account_name);
        numberView = (TextView) rowView.findViewById(R.id.boidem_account_number);
        spentView = (TextView) rowView.findViewById(R.id.boidem_account_total_spent);
        disconnectedView = (TextView) rowView.findViewById(R.id.boidem_account_disconnected);
    }

    public void setAccount(YodleeAccount account) {
        // The logo is picked by the account's provider id.
        logoView.setImageResource(Provider.getMenuLogoResourceByProviderId(account.getProviderId()));
        nameView.setText(account.getPrettyName());
        numberView.setText(account.getAccountNumber());

        // A disconnected account shows the notice in place of its spend, which may be stale.
        boolean disconnected = accountDisconnectedHandler.isAccountDisconnected(account);
        // The notice and the spend always take opposite visibilities.
        disconnectedView.setVisibility(disconnected ? View.VISIBLE : View.GONE);
        spentView.setVisibility(disconnected ? View.GONE : View.VISIBLE);
        // The text is set even while the spend is hidden, so a reused row never keeps the figure
        // of the account it showed before. It is formatted without decimals.
        spentView.setText(ModelUtils.currencyFormatWithoutDecimal(
                txnStatsModel.getAccountTotalSpentThisMonth(account.getId())));
    }
}
