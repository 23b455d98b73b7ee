/*
 * Shows an overflow popup menu with a cancel-subscription action. openPopupUnder inflates the menu
 * layout from the given activity, binds its click handler and has OverflowMenuPresenter show it
 * below or above the anchor. Clicking the action closes the popup and opens a confirmation dialog.
 * Confirming posts CancelSubscriptionTappedEvent on the bus. openPopupUnder must run before a
 * click, because it sets both the popup window and the activity that the handler uses.
 */
package com.garvalor.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvalor.R;
import com.garvalor.events.CancelSubscriptionTappedEvent;
import com.squareup.otto.Bus;

import javax.inject.Inject;

public class MySubscriptionOverflowMenu{
    private OverflowMenuPresenter overflowMenuPresenter;
    private PopupWindow popupWindow;
    private DialogDisplayer dialogDisplayer;
    private Bus bus;
    private Activity activity;

    /**
     * Root of the inflated menu layout; it is replaced on every openPopupUnder call.
     */
    ViewGroup popupLayout;

    @Inject
    public MySubscriptionOverflowMenu(OverflowMenuPresenter overflowMenuPresenter, DialogDisplayer dialogDisplayer, Bus bus) {
        this.overflowMenuPresenter = overflowMenuPresenter;
        this.dialogDisplayer = dialogDisplayer;
        this.bus = bus;
    }

    public void openPopupUnder(View anchor, Activity activity) {
        this.activity = activity;
        popupLayout = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.my_subscription_overflow_menu, null);
        // Binding attaches the click listener to the cancel action in the new layout, so each
        // opening wires its own layout.
        ButterKnife.inject(this, popupLayout);
        popupWindow = overflowMenuPresenter.showPopupWindowUnder(anchor, popupLayout);
    }

    @OnClick(R.id.cancel_subscription_action)
    public void onCancelSubscriptionClicked() {
        // The popup is dismissed first, so the dialog opens with no menu left on screen.
        popupWindow.dismiss();
        dialogDisplayer.displayWithCustomActionAndCancelCaption(
                activity,
                activity.getString(R.string.cancel_idp_dialog_title),
                activity.getString(R.string.cancel_idp_dialog_msg),
                activity.getString(R.string.cancel_idp_dialog_action),
                cancelSubscriptionClickListener(),
                activity.getString(R.string.cancel_idp_dialog_cancel));
    }

    /**
     * Only the confirming button posts the event; the cancel caption given above gets no listener
     * of its own here.
     */
    private DialogInterface.OnClickListener cancelSubscriptionClickListener() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                bus.post(new CancelSubscriptionTappedEvent());
            }
        };
    }
}
