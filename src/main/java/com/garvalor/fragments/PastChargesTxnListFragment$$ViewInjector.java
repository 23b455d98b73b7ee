/*
 * Binds the fragment's list view from an inflated layout and clears it again. inject throws
 * through findRequiredView if R.id.txnListView is absent, and reset drops the reference.
 */
package com.garvalor.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.garvalor.R;
import com.garvalor.ui.TxnListView;

public class PastChargesTxnListFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.garvalor.fragments.PastChargesTxnListFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.txnListView, "field 'listView'");
        target.listView = (com.garvalor.ui.TxnListView) view;
    }

    public static void reset(com.garvalor.fragments.PastChargesTxnListFragment target) {
        target.listView = null;
    }
}
