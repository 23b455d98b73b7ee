package com.garvalor.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garvalor.R;
import com.garvalor.model.cyberagent.CyberAgentModel;
import com.garvalor.ui.CyberItemRowViewHolder;

/**
 * The monitored items of one cyber agent tab, one row each with an overflow menu to edit or
 * delete it. Rows read the model on every bind, so notifyDataSetChanged shows its current items.
 */
public class CyberAgentAdapter extends BaseAdapter {

    private final CyberAgentModel model;

    public CyberAgentAdapter(CyberAgentModel model) {
        this.model = model;
    }

    @Override
    public int getCount() {
        return model.getItemCount();
    }

    @Override
    public Object getItem(int position) {
        return model.getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, not item identities.
        return position;
    }

    /**
     * Rows are inflated with the list's context, so the overflow popup opens on its screen.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CyberItemRowViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cyber_item_row, parent, false);
            holder = new CyberItemRowViewHolder(convertView, position);
            convertView.setTag(holder);
        } else {
            holder = (CyberItemRowViewHolder) convertView.getTag();
            // The holder keeps its row's position for the overflow menu. A recycled row must get
            // the new one, or the menu would act on the old item.
            holder.updatePosition(position);
        }

        holder.setText(model.getItemTextAt(position));
        // Set on every bind, since recycled rows carry the previous values.
        holder.setEditEnabled(model.isEditable());
        // A source the user cannot change shows plain rows with no menu.
        if (!model.isEnabled()) {
            holder.setDisabled();
        }
        return convertView;
    }
}
