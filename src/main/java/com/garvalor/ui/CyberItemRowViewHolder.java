/*
 * Holds one cyber item row and owns its overflow menu. The row shows a line of text, and the
 * overflow button opens the menu under itself. Position and edit-flag changes pass straight to the
 * menu, which uses them when the popup opens or an action is chosen.
 */
package com.garvalor.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.garvalor.R;

public class CyberItemRowViewHolder {


    @InjectView(R.id.cyber_item_text)
    TextView textView;

    @InjectView(R.id.cyber_item_overflow_button)
    ImageButton overflowButton;

    private View rowView;

    private CyberItemOverflowMenu itemOverflowMenu;

    public CyberItemRowViewHolder(View rowView, int position) {
        this.rowView = rowView;
        ButterKnife.inject(this,rowView);
        itemOverflowMenu = new CyberItemOverflowMenu(position);
    }

    public void setText(String text) {
        this.textView.setText(text);
    }

    @OnClick(R.id.cyber_item_overflow_button)
    public void itemOverflowClicked() {
        itemOverflowMenu.openPopupUnder(overflowButton,rowView.getContext());
    }

    public void updatePosition(int position) {
        itemOverflowMenu.updatePosition(position);
    }

    public void setEditEnabled(boolean editable) {
        itemOverflowMenu.setEditEnabled(editable);
    }

    /**
     * Turns the row into a plain entry with no menu. The overflow button leaves the layout,
     * padding is cleared, the text may wrap, and the background changes.
     */
    public void setDisabled() {
        overflowButton.setVisibility(View.GONE);

        textView.setPadding(0,0,0,0);

        textView.setSingleLine(false);

        rowView.setBackgroundColor(rowView.getContext().getResources().getColor(R.color.cyber_tab_background_color));
    }
}
