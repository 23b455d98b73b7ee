/*
 * Lets the user pick a merchant for a transaction from server results. The dialog starts with the
 * transaction id and current merchant name, shows that name in the search view, asks the server
 * for suggestions for the transaction, and refreshes the list as the query text changes. Selecting
 * a row posts a MerchantNameUpdatedEvent with the chosen merchant and dismisses the dialog. The id
 * and name survive recreation through the saved instance state.
 */
package com.garvalor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SearchView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnItemClick;

import com.garvalor.R;
import com.garvalor.adapters.MerchantsListAdapter;
import com.garvalor.db.dao.TxnController;
import com.garvalor.events.MerchantNameUpdatedEvent;
import com.garvalor.net.ServerApi;
import com.garvalor.net.dto.MerchantDto;
import com.garvalor.utils.guava.Function;

import java.util.List;

import javax.inject.Inject;

public class MerchantSearchDialog extends BGBaseDialogFragment
        implements SearchView.OnCloseListener, SearchView.OnQueryTextListener{

    @InjectView(R.id.search_view)
    SearchView searchView;
    @InjectView(R.id.results_list)
    ListView merchantsList;
    @Inject ServerApi serverApi;
    @Inject TxnController txnController;
    /**
     * Created in onCreateView; both server callbacks write into it, replacing its merchant list
     * each time.
     */
    MerchantsListAdapter adapter;
    private String merchantName;
    /**
     * Boxed so it can stay null when the no-argument constructor is used and no state was saved;
     * it is passed to both server calls as is.
     */
    private Long txnId = null;
    private static final String TXN_ID_SAVED_PARAM = "txnId";
    private static final String MERCHANT_NAME_SAVED_PARAM = "merchantName";

    public MerchantSearchDialog() {
    }

    /**
     * txnId and merchantName are set here, and kept in the saved state for the no-arg constructor
     * that recreates the dialog.
     */
    public MerchantSearchDialog(Long id, String name) {
        txnId=id;
        merchantName=name;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.bg_Dialog);
        // Restores the values the two-argument constructor set, since a recreated dialog comes
        // from the no-argument constructor and would otherwise hold null for both.
        if (savedInstanceState != null) {
            txnId = (Long) savedInstanceState.getSerializable(TXN_ID_SAVED_PARAM);
            merchantName = savedInstanceState.getString(MERCHANT_NAME_SAVED_PARAM);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(TXN_ID_SAVED_PARAM, txnId);
        outState.putString(MERCHANT_NAME_SAVED_PARAM, merchantName);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_searchview_and_list, container, false);
        ButterKnife.inject(this, rootView);
        // The listeners are attached only after this call, so putting the current name in the box
        // does not trigger onQueryTextChange or a search request.
        searchView.setQuery(merchantName, true);
        adapter = new MerchantsListAdapter(getActivity());
        merchantsList.setAdapter(adapter);
        searchView.setOnCloseListener(this);
        searchView.setOnQueryTextListener(this);
        searchView.setIconifiedByDefault(false);
        populateAutoSuggest();
        return rootView;
    }

    private void populateAutoSuggest(){
        // The entered text is set before the request, so the adapter already has the name while
        // suggestions for the transaction load.
        adapter.setEnteredText(merchantName);
        serverApi.searchMerchantByTxn(txnId,
        new Function<List<MerchantDto>, Void>(){
            @Override
            public Void apply(List<MerchantDto> merchants) {
                adapter.setMerchants(merchants);
                return null;
            }
        });
    }

    @OnItemClick(R.id.results_list)
    void onItemClick( int position ) {
        // The position comes from the list click, so it indexes the merchants that the latest
        // server callback put in the adapter.
        MerchantDto merchant = adapter.getItem(position);
        bus.post(new MerchantNameUpdatedEvent(merchant));
        dismiss();
    }

    @Override
    public boolean onClose() {
        // Returning false lets the search view handle the close itself.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returns false so submitting falls back to the search view's default handling; results
        // come only from text changes.
        return false;
    }

    @Override
    public boolean onQueryTextChange(final String text) {
        // Each text change sends a search with the current text, 10 and the transaction id; each
        // reply replaces the list and records the text it was requested for.
        serverApi.searchMerchants(text,
                                  10,
                                  txnId,
        new Function<List<MerchantDto>, Void>(){
            @Override
            public Void apply(List<MerchantDto> merchants) {
                adapter.setMerchants(merchants);
                adapter.setEnteredText(text);
                return null;
            }
        });
        // Returns true to mark the change as handled by this listener.
        return true;
    }
}
