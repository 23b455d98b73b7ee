package com.garvalor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.garvalor.net.dto.ProviderDetails;

import java.util.Collections;
import java.util.List;

/**
 * The choices of a provider login field of type OPTIONS. Each shows its display value; the item
 * is the option itself, whose value goes to the server. An option without a display value shows
 * the spinner's prompt as a hint.
 */
public class EnterCredentialsSpinnerAdapter extends BaseAdapter {

    private final Context context;
    private final Spinner spinner;
    private final List<ProviderDetails.FormFieldOption> options;

    public EnterCredentialsSpinnerAdapter(Context context, Spinner spinner,
                                          List<ProviderDetails.FormFieldOption> options) {
        this.context = context;
        this.spinner = spinner;
        // A null option list gives an empty spinner.
        this.options = options == null ? Collections.<ProviderDetails.FormFieldOption>emptyList() : options;
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public ProviderDetails.FormFieldOption getItem(int position) {
        return options.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, android.R.layout.simple_spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
    }

    private View bind(int position, View convertView, ViewGroup parent, int layoutId) {
        // The cast relies on the layout's root being a TextView; both platform layouts used here
        // are.
        TextView textView = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(layoutId, parent, false));
        textView.setText(getItem(position).displayValue);
        // A TextView shows its hint only while its text is empty. The prompt is read on each bind,
        // so a later change of prompt shows.
        textView.setHint(spinner.getPrompt());
        return textView;
    }
}
