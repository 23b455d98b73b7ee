package com.garvalor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garvalor.R;
import com.garvalor.db.model.YodleeAccount;
import com.garvalor.ui.BoidemAccountRowHolder;

import java.util.List;

/**
 * One row per account of the accounts panel (Boidem); ids are the accounts' database ids.
 */
public class BoidemAdapter extends BaseAdapter {

    private final Context context;
    private List<YodleeAccount> accounts;

    public BoidemAdapter(Context context, List<YodleeAccount> accounts) {
        this.context = context;
        this.accounts = accounts;
    }

    /**
     * Replaces the rows; the caller notifies the list.
     */
    public void setAccounts(List<YodleeAccount> accounts) {
        // The list is kept by reference, not copied. It must not be null, since getCount calls
        // size on it.
        this.accounts = accounts;
    }

    @Override
    public int getCount() {
        return accounts.size();
    }

    @Override
    public YodleeAccount getItem(int position) {
        return accounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // hasStableIds returns true, which holds only while every account's id is unique and
        // fixed.
        return getItem(position).getId();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder is made only for new rows; setAccount must reset everything a previous
        // account set on a recycled row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.boidem_account_row, parent, false);
            convertView.setTag(new BoidemAccountRowHolder(convertView));
        }
        ((BoidemAccountRowHolder) convertView.getTag()).setAccount(getItem(position));
        return convertView;
    }
}
