/*
 * Shows the action box for one transaction. The fragment loads the transaction by the id stored in
 * its arguments and sets the approve and flag icons from its status. It shows a reason section for
 * followed-up, suspicious or resolved-flag transactions and hides the section otherwise. The
 * approve button checks the transaction through TxnController and posts TxnCheckedFromActionBox on
 * the bus, and the flag button opens the unsure dialog for it. Create the fragment through
 * newInstance so the id argument exists before onCreate runs.
 */
package com.garvalor.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.garvalor.R;
import com.garvalor.db.dao.ActionType;
import com.garvalor.db.dao.TxnController;
import com.garvalor.db.model.Transaction;
import com.garvalor.events.TxnCheckedFromActionBox;
import com.garvalor.net.dto.UnrecognizedReason;
import com.garvalor.ui.ActionBoxReasonSectionView;
import com.garvalor.ui.ActionBoxReasonSectionView.ActionBoxReasonSectionType;
import com.garvalor.ui.ImageAwareImageButton;
import com.garvalor.ui.UnsureDialogPresenterCallback;
import com.garvalor.ui.UnsureDialogPresenterFactory;

import javax.inject.Inject;

public class ActionBoxFragment extends BGBaseFragment {

    /**
     * Argument key used by both newInstance and onCreate; the two must match.
     */
    private static final String TXN_ID_ARG_NAME = "txn";

    @Inject
    TxnController txnController;

    @Inject
    UnsureDialogPresenterFactory unsureDialogPresenterFactory;

    @InjectView(R.id.action_box_ok_button)
    ImageAwareImageButton okButton;

    @InjectView(R.id.action_box_unsure_button)
    ImageAwareImageButton unsureButton;

    @InjectView(R.id.action_box_reason_section)
    ActionBoxReasonSectionView reasonSection;


    private View rootView;
    private Transaction txn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when no arguments were set, which would throw here; a missing key
        // yields 0.
        long txnId = getArguments().getLong(TXN_ID_ARG_NAME);
        txn = txnController.queryForId(txnId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_action_box, container, false);
        // Must come before setStateAccordingToTxn, which uses the injected buttons and reason
        // section.
        ButterKnife.inject(this, rootView);

        setStateAccordingToTxn();

        return rootView;
    }

    private void setStateAccordingToTxn() {
        okButton.setImageResource(txn.getStatus().isChecked() ? R.drawable.icon_approve_checked : R.drawable.icon_approve);
        unsureButton.setImageResource(txn.getStatus().isUnrecognized() ? R.drawable.icon_flag_checked : R.drawable.icon_flag);

        // The order of the checks sets priority: a followed-up transaction shows the follow-up
        // section even if it is also suspicious or a resolved flag, so an unrecognized and
        // resolved one gets the UNSURE type with the follow-up label.
        if (txn.getStatus().isUnrecognized()) {
            showReasonSectionWith(ActionBoxReasonSectionType.UNSURE, getString(R.string.followup), calcReasonText(txn));
        } else if (txn.getStatus().isSuspicious()) {
            showReasonSectionWith(ActionBoxReasonSectionType.UNSURE, txn.getLabel(), txn.getSystemReason());
        } else if (txn.isResolvedFlag()) {
            showReasonSectionWith(ActionBoxReasonSectionType.FLAG, getString(R.string.resolved), getString(R.string.you_marked_as_resolved));
        } else {
            hideReasonSection();
        }
    }

    private void showReasonSectionWith(ActionBoxReasonSectionType type, String labelText, String reasonText) {
        // Showing a reason tints the whole box grey, and hideReasonSection resets it to
        // transparent, so the two methods must change the background together.
        rootView.setBackgroundColor(getResources().getColor(R.color.bg_txn_footer_transparent_grey));
        reasonSection.setup(type, labelText, reasonText);
        reasonSection.setVisibility(View.VISIBLE);
    }

    private void hideReasonSection() {
        rootView.setBackgroundColor(Color.TRANSPARENT);
        reasonSection.setVisibility(View.GONE);
    }

    private String calcReasonText(Transaction txn) {
        UnrecognizedReason unrecognizedReason = txn.getUnrecognizedReason();
        // A null reason gives the marked-for-follow-up text and ASKED_A_FRIEND gives the
        // asked-someone text; any other reason yields null as the reason text passed to the
        // section.
        String reason = unrecognizedReason == null ? getString(R.string.you_marked_for_followup) :
                unrecognizedReason == UnrecognizedReason.ASKED_A_FRIEND ? getString(R.string.you_asked_someone_about_this) :
                        null;
        return reason;
    }

    @OnClick(R.id.action_box_ok_button)
    public void okClicked() {
        txnController.checkTxnAndTrackIt(txn, ActionType.IN_DETAILS);
        bus.post(new TxnCheckedFromActionBox());
    }

    @OnClick(R.id.action_box_unsure_button)
    public void unsureClicked() {
        unsureDialogPresenterFactory.create(getActivity()).present(txn, new UnsureDialogPresenterCallback(txnController, new UnsureDialogPresenterCallback.UnsureDialogPresenterCallbackDelegate() {
        }));
    }

    /**
     * Stores only the id, not the transaction; onCreate loads the transaction again through
     * TxnController.
     */
    public static ActionBoxFragment newInstance(Transaction txn) {
        Bundle args = new Bundle();
        args.putLong(TXN_ID_ARG_NAME, txn.getId());
        ActionBoxFragment newFrag = new ActionBoxFragment();
        newFrag.setArguments(args);
        return newFrag;
    }
}
