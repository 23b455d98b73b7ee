package com.garvalor.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.SearchView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.garvalor.R;
import com.garvalor.db.dao.TxnController;
import com.garvalor.db.model.Transaction;
import com.garvalor.net.ServerApi;
import com.garvalor.net.Tracker;
import com.garvalor.net.TrackingEvent;

import java.util.List;

import javax.inject.Inject;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Sets where a transaction happened: typing suggests places from the server, and a picked
 * suggestion, the submitted text or "online" is saved through TxnController.updateTxnAddress,
 * which posts TxnAddressUpdatedEvent once the server has stored it.
 */
public class EditLocationDialog extends BGBaseDialogFragment implements SearchView.OnQueryTextListener {

    private static final String TXN_ID_ARG = "txnId";

    @Inject ServerApi serverApi;
    @Inject TxnController txnController;
    @Inject Tracker tracker;

    @InjectView(R.id.search_view) SearchView searchView;
    @InjectView(R.id.results_list) ListView suggestionsList;

    private ArrayAdapter<String> suggestionsAdapter;
    private long txnId;
    /**
     * The text the latest suggestion request was made for; answers for older text are dropped.
     */
    private String lastQuery = "";

    public static EditLocationDialog newInstance(long txnId) {
        EditLocationDialog dialog = new EditLocationDialog();
        Bundle args = new Bundle();
        args.putLong(TXN_ID_ARG, txnId);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate, so a recreated dialog keeps the same transaction from its arguments.
        txnId = getArguments().getLong(TXN_ID_ARG);
        setStyle(STYLE_NORMAL, R.style.bg_Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dlg_edit_location, container, false);
        ButterKnife.inject(this, rootView);
        getDialog().setTitle(R.string.edit_location_title);
        suggestionsAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
        suggestionsList.setAdapter(suggestionsAdapter);
        searchView.setIconifiedByDefault(false);
        searchView.setQueryHint(getString(R.string.edit_location_hint));
        searchView.setOnQueryTextListener(this);
        return rootView;
    }

    @Override
    public boolean onQueryTextChange(final String text) {
        // Set before any request starts, so an answer that arrives after further typing finds a
        // different lastQuery and is dropped.
        lastQuery = text;
        // Blank text clears the list without a server call, and lastQuery has already moved on, so
        // late answers for earlier text are dropped too.
        if (text.trim().isEmpty()) {
            suggestionsAdapter.clear();
            return true;
        }
        prepareCallOn(serverApi.getLocationSuggestions(text))
                .onNextAction(new Action1<List<String>>() {
                    @Override
                    public void call(List<String> suggestions) {
                        if (text.equals(lastQuery)) {
                            suggestionsAdapter.clear();
                            suggestionsAdapter.addAll(suggestions);
                        }
                    }
                }).call();
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Only non-blank text is saved, trimmed; a blank submit is consumed and does nothing.
        if (!query.trim().isEmpty()) {
            saveLocation(query.trim(), false);
        }
        return true;
    }

    @OnItemClick(R.id.results_list)
    void suggestionClicked(int position) {
        saveLocation(suggestionsAdapter.getItem(position), false);
    }

    @OnClick(R.id.mark_online_button)
    void markOnlineClicked() {
        // No location with online set; saveLocation sends no address in that case.
        saveLocation(null, true);
    }

    /**
     * An online transaction has no address, so none is sent with it.
     */
    private void saveLocation(String location, boolean online) {
        tracker.recordEvent(online ? TrackingEvent.TRANSACTION_MARKED_ONLINE : TrackingEvent.NEW_ADDRESS_SUBMITTED);
        Transaction txn = txnController.queryForId(txnId);
        // Cancelable is false, so the user cannot dismiss the progress dialog while the update
        // runs; both outcomes dismiss it.
        pd = ProgressDialog.show(getActivity(), null, getString(R.string.updating_location), true, false);
        prepareCallOn(txnController.updateTxnAddress(txn, location, online))
                .onCompleted(new Action0() {
                    @Override
                    public void call() {
                        dismissProgressDialog();
                        // Allowing state loss, because completion can arrive after the activity
                        // has saved its state.
                        dismissAllowingStateLoss();
                    }
                })
                .onErrorAction(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissProgressDialog();
                        // On error the dialog stays open with the same text, so the user can try
                        // again.
                        negativeToast(R.string.update_location_error);
                    }
                }).call();
    }
}
