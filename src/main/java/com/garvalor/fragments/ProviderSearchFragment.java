package com.garvalor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SearchView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvalor.R;
import com.garvalor.adapters.PopularCardsAdapter;
import com.garvalor.adapters.ProviderSearchAdapter;
import com.garvalor.db.dao.AccountController;
import com.garvalor.db.model.AvailableAccount;
import com.garvalor.events.addcard.AccountPickedEvent;
import com.garvalor.events.addcard.ProviderSelectedEvent;
import com.garvalor.net.ServerApi;
import com.garvalor.net.dto.ProviderDetails;
import com.garvalor.net.dto.ServiceResponseDto;
import com.garvalor.utils.BGPreferences;
import com.garvalor.utils.IntentFactory;

import java.util.List;

import javax.inject.Inject;

import rx.functions.Action1;

/**
 * First step of adding a card. With an empty search box it lists the user's accounts not yet
 * picked and the popular providers; typing searches the server's providers. Picking a provider
 * posts ProviderSelectedEvent (the credentials step follows); picking an available account picks
 * it on the server and posts AccountPickedEvent.
 */
public class ProviderSearchFragment extends BGBaseFragment implements SearchView.OnQueryTextListener {

    @Inject ServerApi serverApi;
    @Inject AccountController accountController;
    @Inject BGPreferences prefs;
    @Inject IntentFactory intentFactory;
    @Inject InputMethodManager inputMethodManager;

    @InjectView(R.id.search_view) SearchView searchView;
    @InjectView(R.id.results_list) ListView resultsList;

    private PopularCardsAdapter popularCardsAdapter;
    private ProviderSearchAdapter providerSearchAdapter;
    /**
     * The text of the latest search; answers for older text are dropped.
     */
    private String lastQuery = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_searchview_and_list, container, false);
        ButterKnife.inject(this, rootView);

        // The popular list is built once per view, from the accounts not yet picked and the stored
        // popular providers.
        popularCardsAdapter = new PopularCardsAdapter(this, accountController.getNotPickedAccounts(), prefs.getPopularProviders());
        providerSearchAdapter = new ProviderSearchAdapter(getActivity(), intentFactory);
        resultsList.setAdapter(popularCardsAdapter);
        resultsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only search results are picked by row; the popular list's rows carry their own
                // click listeners.
                Object item = parent.getItemAtPosition(position);
                if (item instanceof ProviderDetails) {
                    ProviderDetails providerDetails = (ProviderDetails) item;
                    providerSelected(providerDetails.getId(), providerDetails.getName());
                }
            }
        });

        searchView.setIconifiedByDefault(false);
        searchView.setQueryHint(getString(R.string.provider_search_hint));
        searchView.setOnQueryTextListener(this);
        return rootView;
    }

    @Override
    public boolean onQueryTextChange(final String text) {
        lastQuery = text;
        // A blank or whitespace-only box goes back to the popular list with no server call.
        // lastQuery is still updated above, so late answers for earlier text are dropped.
        if (text.trim().isEmpty()) {
            resultsList.setAdapter(popularCardsAdapter);
            return true;
        }
        prepareCallOn(serverApi.searchProviders(text.trim(), 1))
                .onNextAction(new Action1<List<ProviderDetails>>() {
                    @Override
                    public void call(List<ProviderDetails> providers) {
                        // The untrimmed text is compared, so only an answer for the exact latest
                        // box content is shown. For example, typing "vis" then "visa" drops a late
                        // answer for "vis".
                        if (text.equals(lastQuery)) {
                            providerSearchAdapter.setQueryAndResults(text.trim(), providers);
                            // The adapter is set only when it changes, so a list already showing
                            // results is only refilled, not reset.
                            if (resultsList.getAdapter() != providerSearchAdapter) {
                                resultsList.setAdapter(providerSearchAdapter);
                            }
                        }
                    }
                })
                .onErrorAction(showErrorAction(R.string.provider_search_error))
                .call();
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting runs the same search as typing. Returning true keeps the SearchView from its
        // own submit handling.
        onQueryTextChange(query);
        return true;
    }

    public void focusOnSearchView() {
        searchView.requestFocus();
        // The focus goes to the search box's own text field inside the SearchView.
        View focused = searchView.findFocus();
        inputMethodManager.showSoftInput(focused != null ? focused : searchView, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Fills the search box and searches for the text.
     */
    public void setSearchString(String searchString) {
        // Passing false does not submit, but the text change still reaches onQueryTextChange,
        // which runs the search.
        searchView.setQuery(searchString, false);
    }

    public void providerSelected(Long providerId, String providerName) {
        bus.post(new ProviderSelectedEvent(providerId, providerName));
    }

    /**
     * The account exists on the server already, so picking it is enough to add it.
     */
    public void pickAccount(final AvailableAccount account) {
        prepareCallOn(accountController.pickAccount(account.getItemId(), account.getId()))
                .onNextAction(new Action1<ServiceResponseDto>() {
                    @Override
                    public void call(ServiceResponseDto response) {
                        // Reaching the card limit has its own message, and any other refusal gets
                        // the general one. A failed call also gets the general one, through
                        // onErrorAction.
                        if (response.isSuccessful()) {
                            bus.post(new AccountPickedEvent(account.getId()));
                        } else if (ServiceResponseDto.MAXIMUM_NUMBER_OF_CARDS_REACHED.equals(response.getMessage())) {
                            negativeToast(R.string.unable_to_add_card_error_msg);
                        } else {
                            negativeToast(R.string.failed_to_pick_account);
                        }
                    }
                })
                .onErrorAction(showErrorAction(R.string.failed_to_pick_account))
                .call();
    }
}
