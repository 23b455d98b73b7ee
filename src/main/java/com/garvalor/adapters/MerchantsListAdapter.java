/*
 * Backs a merchant picker list with the merchants passed to setMerchants, plus one extra leading
 * row offering the typed text as a new name when setEnteredText has stored non-empty text.
 * getItem, getItemId, getItemViewType and getView all decide through isAddMerchantRow and
 * getMerchant, which read the same enteredText field, so they agree on what each position means.
 * The two kinds of row use separate layouts and view types, and merchant rows cache their two
 * TextViews in a ViewHolder tag.
 */
package com.garvalor.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvalor.R;
import com.garvalor.net.dto.MerchantDto;
import com.garvalor.utils.Utils;
import com.garvalor.utils.guava.Lists;

import java.util.List;

/**
 * Merchant choices for a typed name. When a name was typed, position 0 is the "use this name" row,
 * and later positions are shifted by one, so position 3 shows merchants[2].
 */
public class MerchantsListAdapter extends BaseAdapter {
    /**
     * View type ids returned by getItemViewType; they stay within 0 to getViewTypeCount() - 1.
     */
    public static final int SELECT_MERCHANT_VIEW_TYPE = 0;
    public static final int ADD_MERCHANT_VIEW_TYPE = 1;

    private Context context;
    /**
     * Starts as an empty list so getCount works before setMerchants is ever called.
     */
    private List<MerchantDto> merchants = Lists.newArrayList();
    private LayoutInflater inflater;

    public MerchantsListAdapter(Context context) {
        this.context = context;
    }

    public void setMerchants(List<MerchantDto> merchants) {
        // The caller's list is held by reference, so later changes to it show here after the next
        // notifyDataSetChanged.
        this.merchants = merchants;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int additionalCells = 0;

        // TextUtils.isEmpty counts both null and "" as empty, so there is no extra row before
        // setEnteredText is called. Example: 3 merchants with "cafe" typed gives 4 rows, and with
        // no text 3 rows.
        if (!TextUtils.isEmpty(enteredText)) {
            additionalCells++;
        }

        return merchants.size() + additionalCells;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public MerchantDto getItem(int position) {
        // For the extra row, a fresh MerchantDto is built from the typed text on each call instead
        // of being looked up in merchants.
        return isAddMerchantRow(position) ? new MerchantDto(enteredText) : getMerchant(position);
    }

    @Override
    public long getItemId(int position) {
        // The "use name" row reports -1. Merchant rows need a mapping id of digits only, or
        // Long.parseLong throws.
        return isAddMerchantRow(position) ? -1 : Long.parseLong(getMerchant(position).getMappingId());
    }

    @Override
    public int getViewTypeCount() {
        // One view type per layout, so the list recycles add-row views and merchant-row views
        // separately.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return isAddMerchantRow(position) ? ADD_MERCHANT_VIEW_TYPE : SELECT_MERCHANT_VIEW_TYPE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Fetched on every call, before either helper runs, because both helpers inflate through
        // this field.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        return isAddMerchantRow(position) ?
                getAddMerchantView(parent, convertView) :
                getSelectMerchantView(position, parent, convertView);
    }

    private View getAddMerchantView(ViewGroup parent, View view) {
        // A recycled view only arrives here when it had the add-row view type, so a non-null view
        // already has this layout.
        if (view == null) {
            view = inflater.inflate(R.layout.list_item_add_merchant, parent, false);
        }

        TextView merchantName = Utils.findViewById(view, R.id.add_merchant_text_view);
        // Example: typed text Joe's shows as Use name 'Joe's'.
        merchantName.setText(String.format("Use name '%s'", enteredText));

        return view;
    }

    private View getSelectMerchantView(int position, ViewGroup parent, View view) {
        if (view == null) {
            view = inflater.inflate(R.layout.list_item_generic, parent, false);

            // Stored as the view's tag so later binds of a recycled row skip the findViewById
            // lookups.
            ViewHolder vh = new ViewHolder();
            vh.merchantName = Utils.findViewById(view, R.id.big_text);
            vh.merchantCategory = Utils.findViewById(view, R.id.small_text);

            view.setTag(vh);
        }

        ViewHolder vh = (ViewHolder) view.getTag();

        // getView routes position 0 to the add row whenever text is present, so the minus-one
        // shift in getMerchant never produces index -1 here.
        MerchantDto merchantDetails = getMerchant(position);
        vh.merchantName.setText(merchantDetails.getName());
        vh.merchantCategory.setText(merchantDetails.getCategory());

        return view;
    }

    /* merchants[0] corresponds to position 1, or to position 0 when no name was typed */
    private MerchantDto getMerchant(int position) {
        return merchants.get(TextUtils.isEmpty(enteredText) ? position : position - 1);
    }

    private boolean isAddMerchantRow(int position) {
        // True only for position 0, and only while text is present.
        return position == 0 && !TextUtils.isEmpty(enteredText);
    }

    /**
     * Read by getCount, getItem, isAddMerchantRow, getMerchant and the add row's label; null until
     * setEnteredText is called.
     */
    private String enteredText;

    public void setEnteredText(String enteredText) {
        // Non-empty text adds the leading row and moves every merchant down one position, while
        // empty or null text removes it.
        this.enteredText = enteredText;
    }

    static class ViewHolder {
        TextView merchantName;
        TextView merchantCategory;
    }
}
