/*
 * A per-row popup with edit and delete actions. The constructor records the row position and gets
 * the presenters injected. openPopupUnder inflates a fresh layout each time, binds its views,
 * applies the stored edit flag and shows the popup through the presenter. The handlers dismiss the
 * popup and pass the current position to the agent presenter.
 */
package com.garvalor.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.garvalor.Injector;
import com.garvalor.R;
import com.garvalor.presenters.idp.CyberAgentPresenter;

import javax.inject.Inject;

public class CyberItemOverflowMenu {

    ViewGroup popupLayout;

    @Inject
    CyberAgentPresenter cyberAgentPresenter;

    @Inject
    OverflowMenuPresenter overflowMenuPresenter;
    @InjectView(R.id.overflow_edit)
    Button editButton;

    private PopupWindow popupWindow;

    private int position;

    private boolean editEnabled;

    public CyberItemOverflowMenu(int position) {
        this.position=position;
        Injector.inject(this);
    }

    public void openPopupUnder(View anchor,Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        popupLayout = (ViewGroup)inflater.inflate(R.layout.cyber_item_overflow_menu,null);

        ButterKnife.inject(this,popupLayout);
        // editEnabled defaults to false, so the edit button stays disabled unless
        // setEditEnabled(true) ran before opening.
        setEditEnabled();

        popupWindow=overflowMenuPresenter.showPopupWindowUnder(anchor,popupLayout);
    }

    private void setEditEnabled() {
        editButton.setEnabled(editEnabled);
    }
    @OnClick(R.id.overflow_edit)
    public void overflowEditClicked() {
        // popupWindow is assigned only in openPopupUnder, so both handlers depend on the popup
        // having been opened first.
        popupWindow.dismiss();
        cyberAgentPresenter.onEditItem(position);
    }

    @OnClick(R.id.overflow_delete)
    public void overflowDeleteClicked() {
        popupWindow.dismiss();
        cyberAgentPresenter.onDeleteItem(position);
    }

    public void updatePosition(int position) {
        this.position=position;
    }

    public void setEditEnabled(boolean editable) {
        editEnabled=editable;
    }
}
