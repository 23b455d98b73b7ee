/*
 * Shows the action box for a transaction the user has flagged, offering to cancel the flag or mark
 * it resolved. newInstance stores only the transaction id in the arguments. onCreateView reloads
 * the transaction through TxnController, binds views with Butter Knife, and fills the reason
 * section and the cancel label. Each click handler branches on whether the transaction has an open
 * initiated dispute: if so, it runs the dispute call with an error message on failure; otherwise
 * it calls TxnController directly.
 */
package com.garvalor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.garvalor.R;
import com.garvalor.db.dao.ActionType;
import com.garvalor.db.dao.TxnController;
import com.garvalor.db.model.Transaction;
import com.garvalor.ui.ActionBoxReasonSectionView;
import com.garvalor.ui.UnsureDialogPresenter;

import javax.inject.Inject;

public class FlaggedActionBoxFragment extends BGBaseFragment {
    @Inject
    TxnController txnController;
    @Inject
    UnsureDialogPresenter unsureDialogPresenter;

    @InjectView(R.id.cancel_flag_btn) Button cancelFlagButton;
    @InjectView(R.id.mark_resolved_btn) Button markResolvedButton;
    @InjectView(R.id.action_box_reason_section) ActionBoxReasonSectionView reasonSection;

    public static final String TXN_ID_KEY = "TXN_ID_KEY";

    private Transaction txn;

    /**
     * Only the id is stored in the bundle; loadArgs looks the Transaction up again by that id when
     * the view is created.
     */
    public static FlaggedActionBoxFragment newInstance(Transaction txn) {
        FlaggedActionBoxFragment f = new FlaggedActionBoxFragment();

        Bundle args = new Bundle();
        args.putLong(TXN_ID_KEY, txn.getId());
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This must run before setStateAccordingToTxn, because every label and both click handlers
        // read txn.
        loadArgs();

        View rootView = inflater.inflate(R.layout.frag_action_box_flagged_txn, container, false);
        ButterKnife.inject(this, rootView);
        setStateAccordingToTxn();
        return rootView;
    }

    private void setStateAccordingToTxn() {
        reasonSection.setup(ActionBoxReasonSectionView.ActionBoxReasonSectionType.FLAG,
                getString(R.string.flagged_by_you),
                getReasonTextForTxn());

        // With an open initiated dispute, the same button cancels the inquiry instead of the flag,
        // matching the branch in cancelFlagClicked.
        cancelFlagButton.setText(txn.hasOpenInitiatedDispute() ? getString(R.string.cancel_inquiry) : getString(R.string.cancel_flag));
    }

    private String getReasonTextForTxn() {
        // Without a dispute, the user's flag reason is substituted into the you_flagged_this_as
        // format string.
        return txn.hasOpenInitiatedDispute() ? getString(R.string.you_opened_inquiry_w_merchant) : String.format(getString(R.string.you_flagged_this_as), txn.getUserFlagReason());
    }

    @OnClick(R.id.cancel_flag_btn)
    public void cancelFlagClicked() {
        if (txn.hasOpenInitiatedDispute()) {
            prepareCallOn(txnController.cancelOpenDispute(txn))
                    .onErrorAction(showErrorAction(R.string.cancel_flag_error_msg))
                    .call();
        } else {
            txnController.checkTxnAndTrackIt(txn, ActionType.IN_DETAILS);
        }

    }

    @OnClick(R.id.mark_resolved_btn)
    public void markResolvedClicked() {
        if (txn.hasOpenInitiatedDispute()) {
            prepareCallOn(txnController.resolveOpenDisputeOnTxn(txn))
                    .onErrorAction(showErrorAction(R.string.resolve_txn_error_msg))
                    .call();
        } else {
            txnController.resolveTxn(txn);
        }
    }

    private void loadArgs() {
        long txnId = getArguments().getLong(TXN_ID_KEY);
        txn = txnController.queryForId(txnId);
    }
}
