package com.garvalor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvalor.R;
import com.garvalor.events.TxnCheckedFromActionBox;
import com.garvalor.fragments.FragmentFactory;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

/**
 * A transaction's details on their own screen, where the list has no room for them beside it.
 * Approving the transaction from its action box closes the screen.
 */
public class TxnDetailsActivity extends BGBaseActivity {

    /**
     * This is the same key string as ReportChargeActivity.TXN_ID_EXTRA.
     */
    public static final String TXN_ID_EXTRA = "txnId";

    @Inject FragmentFactory fragmentFactory;

    public static Intent newIntent(Context context, long txnId) {
        return new Intent(context, TxnDetailsActivity.class).putExtra(TXN_ID_EXTRA, txnId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCustomActionBarLayout(R.layout.title_with_back_action_bar);
        ((TextView) ButterKnife.findById(getSupportActionBar().getCustomView(), R.id.title)).setText(R.string.txn_details_title);
        bindBackButton(R.id.back_button);

        setContentView(R.layout.act_with_frag_container);
        // A missing TXN_ID_EXTRA gives id 0, so launch through newIntent.
        long txnId = getIntent().getLongExtra(TXN_ID_EXTRA, 0);
        replaceFragment(fragmentFactory.createTxnDetailsFragment(txnId), false, R.id.fragment_container);
    }

    /**
     * Any TxnCheckedFromActionBox event closes the screen, because its transaction is never
     * compared with the one shown.
     */
    @Subscribe
    public void txnChecked(TxnCheckedFromActionBox event) {
        finish();
    }
}
