package com.garvalor.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvalor.R;
import com.garvalor.fragments.ReportChargeFragment;

/**
 * Reporting (flagging or disputing) the charge given by its id under "txnId"; the fragment closes
 * the screen once the report is sent.
 */
public class ReportChargeActivity extends BGBaseActivity {

    /**
     * This is the same key string as TxnDetailsActivity.TXN_ID_EXTRA.
     */
    public static final String TXN_ID_EXTRA = "txnId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCustomActionBarLayout(R.layout.title_with_back_action_bar);
        ((TextView) ButterKnife.findById(getSupportActionBar().getCustomView(), R.id.title)).setText(R.string.report_charge_title);
        bindBackButton(R.id.back_button);

        setContentView(R.layout.act_with_frag_container);
        // A missing TXN_ID_EXTRA gives id 0, so callers must put the charge id as a long.
        long txnId = getIntent().getLongExtra(TXN_ID_EXTRA, 0);
        replaceFragment(ReportChargeFragment.newInstance(txnId), false, R.id.fragment_container);
    }
}
