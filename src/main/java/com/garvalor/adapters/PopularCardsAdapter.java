/*
 * Builds a sectioned list for picking a card provider on top of wishlist's
 * SectionMultiTypeAdapter. The constructor adds up to two sections, each a header followed by its
 * items and each only when its list is non-empty, and then always adds one search row at the end.
 * For each row type the adapter gives a layout and the ids of the child views to keep. update
 * fills those children by their index in that id list and sets click listeners that call back into
 * the ProviderSearchFragment. Header rows use the default branches, which pick the section header
 * layout and set its title from the string item.
 */
package com.garvalor.adapters;

import android.view.View;

import com.garvalor.R;
import com.garvalor.db.model.AvailableAccount;
import com.garvalor.db.model.AvailableCard;
import com.garvalor.db.model.PopularProvider;
import com.garvalor.fragments.ProviderSearchFragment;
import com.garvalor.utils.Provider;
import com.github.kevinsawicki.wishlist.SectionMultiTypeAdapter;

import java.util.List;

public class PopularCardsAdapter extends SectionMultiTypeAdapter {

    /**
     * The two header types have no case of their own and are handled by the default branch of each
     * switch.
     */
    public static final int TYPE_AVAILABLE_CARDS_SECTION_HEADER = 0;
    public static final int TYPE_AVAILABLE_CARDS = 1;
    public static final int TYPE_POPULAR_CARDS_SECTION_HEADER = 2;
    public static final int TYPE_POPULAR_CARDS = 3;
    public static final int TYPE_SEARCH_BTN = 4;

    private final ProviderSearchFragment fragment;

    public PopularCardsAdapter(ProviderSearchFragment fragment,
                               List<AvailableAccount> availableAccounts,
                               List<PopularProvider> popularProviders) {
        super(fragment.getActivity());
        this.fragment = fragment;

        if (!availableAccounts.isEmpty()) {
            // Adds one header row holding the given title, then one row of the item type per
            // account. Example: 2 accounts and 5 popular providers give 1 + 2 + 1 + 5 + 1 = 10
            // rows.
            addItems(TYPE_AVAILABLE_CARDS_SECTION_HEADER, fragment.getString(R.string.available_cards_section_header), TYPE_AVAILABLE_CARDS, availableAccounts.toArray());
        }
        if (!popularProviders.isEmpty()) {
            addItems(TYPE_POPULAR_CARDS_SECTION_HEADER, fragment.getString(R.string.popular_cards_section_header), TYPE_POPULAR_CARDS, popularProviders.toArray());
        }

        // Added even when both lists are empty, so the list always has at least the search row.
        addItem(TYPE_SEARCH_BTN, new SearchProvidersListItem());
    }

    @Override
    protected int getChildLayoutId(int type) {
        int layoutId;

        switch (type) {
            case TYPE_AVAILABLE_CARDS:
                layoutId = R.layout.list_item_available_cards;
                break;
            case TYPE_POPULAR_CARDS:
                layoutId = R.layout.list_item_top_providers;
                break;
            case TYPE_SEARCH_BTN:
                layoutId = R.layout.list_item_search_more_providers;
                break;
            default:
                // Reached by both header types, 0 and 2.
                layoutId = R.layout.all_section_header;
                break;
        }
        return layoutId;

    }

    @Override
    public int getViewTypeCount() {
        return 6;
    }

    @Override
    protected int[] getChildViewIds(int type) {
        // The order in each array sets the indexes used in update: for available cards 0 is the
        // account name, 1 the number, 2 the provider name and 3 the container; for popular cards 0
        // is the name, 1 the avatar and 2 the item; for search, 0 is the button.
        int[] backedIds;
        switch (type) {
            case TYPE_AVAILABLE_CARDS:
                backedIds = new int[]{R.id.available_cards_account_name, R.id.account_number_tv, R.id.provider_name_tv, R.id.available_card_container_v};
                break;
            case TYPE_POPULAR_CARDS:
                backedIds = new int[]{
                        R.id.popular_providers_provider_name,
                        R.id.popular_provider_avatar,
                        R.id.popular_provider_item
                };
                break;
            case TYPE_SEARCH_BTN:
                backedIds = new int[]{R.id.search_more_providers};
                break;
            default:
                backedIds = new int[]{R.id.all_section_header_title};
                break;
        }
        return backedIds;
    }

    @Override
    protected void update(int position, Object item, int type) {
        // Called on each bind with the row's item and type; textView, imageView, view and setText
        // select a child by its index in that type's getChildViewIds array.
        switch (type) {
            case TYPE_AVAILABLE_CARDS:
                styleAvailableAccountItem((AvailableAccount) item);
                break;
            case TYPE_POPULAR_CARDS:
                stylePopularProviderItem((PopularProvider) item);
                break;
            case TYPE_SEARCH_BTN:
                initSearchButton();
                break;
            default:
                // Only header rows reach this branch, and their items are the section title
                // strings passed to addItems.
                textView(0).setText((CharSequence) item);
        }
    }

    private void initSearchButton() {
        // A new listener is set on each bind and replaces the old one, so a recycled row never
        // keeps another row's handler.
        view(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.focusOnSearchView();
            }
        });
    }

    private void stylePopularProviderItem(final PopularProvider popularProvider) {
        setText(0, popularProvider.getName());
        // The provider id selects both the background colour resource and the logo image resource.
        imageView(1).setBackgroundResource(
                Provider.getFunnelColorResForProvider(
                        popularProvider.getId()
                )
        );
        imageView(1).setImageResource(
                Provider.getListLogoResourceByProviderId(
                        popularProvider.getId()
                )
        );

        view(2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A grouped provider puts its name into the search text instead of selecting a
                // single provider.
                if (popularProvider.isGrouped()) {
                    fragment.setSearchString(popularProvider.getName());
                } else {
                    fragment.providerSelected(popularProvider.getId(), popularProvider.getName());
                }
            }
        });
    }

    private void styleAvailableAccountItem(final AvailableAccount account) {
        setText(0, account.getPrettyName());
        setText(1, account.getAccountNumber());
        setText(2, account.getProviderName());

        // The whole container takes the click and passes the full account object to the fragment.
        view(3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.pickAccount(account);
            }
        });
    }

    /* Placeholder item backing the "search more providers" row. */
    public static class SearchProvidersListItem implements AvailableCard {

        /**
         * Returns a fixed title; update never reads the item for the search row, since that branch
         * only wires the button.
         */
        @Override
        public String getSectionTitle() {
            return "POPULAR CARDS";
        }
    }
}
