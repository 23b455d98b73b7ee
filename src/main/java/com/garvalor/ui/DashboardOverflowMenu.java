/*
 * Shows an overflow popup for the dashboard's current account and runs its actions: setting a due
 * date, renaming, removing, and opening the subscription, settings, feedback and help screens.
 * openPopupUnder inflates the layout and lets ButterKnife bind the buttons and clicks. It then
 * enables or hides buttons by account type, provider type and membership before
 * OverflowMenuPresenter shows the popup. A rename goes through AccountController's observable and,
 * on completion, announces itself with AccountOptionsUpdateInfoEvent on the bus. A removal calls
 * AccountController and then waits on the bus for RemoveAccountServerResponseEvent; a
 * ProgressDialog held in pd covers either operation until its callback dismisses it.
 */
package com.garvalor.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.garvalor.Injector;
import com.garvalor.R;
import com.garvalor.activity.MySubscriptionActivity;
import com.garvalor.activity.SettingsActivity;
import com.garvalor.db.dao.AccountController;
import com.garvalor.db.dao.AccountDao;
import com.garvalor.db.model.YodleeAccount;
import com.garvalor.events.net.RemoveAccountServerResponseEvent;
import com.garvalor.fragments.FragmentFactory;
import com.garvalor.fragments.SetDueDateDialogFragment;
import com.garvalor.logic.ExperianUserModel;
import com.garvalor.model.IDPMembershipModel;
import com.garvalor.net.Tracker;
import com.garvalor.net.TrackingEvent;
import com.garvalor.net.dto.ProviderType;
import com.garvalor.preferences.ActiveAccountModel;
import com.garvalor.services.AccountType;
import com.garvalor.utils.IntentFactory;
import com.garvalor.utils.Strings;
import com.garvalor.utils.Utils;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Popup overflow menu for the dashboard's active account. Each public entry point calls init
 * first, which injects dependencies and captures the active account id, so those fields are
 * unset before that. The bus is registered only while a removal is pending.
 */
public class DashboardOverflowMenu {

    @Inject
    OverflowMenuPresenter overflowMenuPresenter;

    @Inject
    Bus bus;

    @InjectView(R.id.overflow_edit_account_name)
    Button editAccountNameBtn;

    @InjectView(R.id.overflow_remove_account)
    Button removeAccountBtn;

    @InjectView(R.id.overflow_mysubscription)
    Button mySubscriptionBtn;

    @InjectView(R.id.overflow_set_due_date)
    Button setDueDateBtn;

    @Inject
    ExperianUserModel experianUserModel;

    @Inject
    IDPMembershipModel idpMembershipModel;

    @Inject
    Tracker tracker;

    @Inject
    FragmentFactory fragmentFactory;

    @Inject
    AccountController accountController;

    @Inject
    AccountDao accountDao;

    @Inject
    Context context;

    @Inject
    ActiveAccountModel activeAccount;

    @Inject
    IntentFactory intentFactory;

    /**
     * Read from ActiveAccountModel in init and then used by every action; it is null when no
     * account is active.
     */
    private Long accountId;

    /**
     * Guards the bus so that register and unregister each run at most once per pending removal.
     */
    private boolean registered;

    private FragmentActivity activity;
    ViewGroup popupLayout;
    private PopupWindow popupWindow;

    DialogInterface.OnClickListener removeCardDialogClickListener;
    AlertDialog editCardNameDialog;
    LinearLayout editCardNameDialogView;
    AlertDialog removeCardDialog;
    /**
     * Shared by rename and removal; because pd is overwritten on each show, hideProgressDialog
     * dismisses whichever dialog was shown last.
     */
    ProgressDialog pd;

    /**
     * Posted when the server reports a failed removal for this menu's account; it carries no data.
     */
    public static class AccountOptionsErrorRemoveAccount {}
    /**
     * Posted after a rename completes, carrying the account object that was passed to the
     * controller's renameAccount rather than any value its observable emitted.
     */
    public static class AccountOptionsUpdateInfoEvent {
        private YodleeAccount account;

        public AccountOptionsUpdateInfoEvent(YodleeAccount account) {
            this.account = account;
        }

        public YodleeAccount getAccount() {
            return account;
        }
    }

    public void openPopupUnder(View view, FragmentActivity activity) {
        init(activity);
        // The layout is inflated with a null parent, so the root's layout params from XML are not
        // applied; ButterKnife.inject then binds four buttons and seven click handlers.
        popupLayout = (ViewGroup) this.activity.getLayoutInflater().inflate(R.layout.dashboard_overflow_menu, null);
        ButterKnife.inject(this, popupLayout);

        // These checks read injected fields and bound buttons, so they must come after both init
        // and ButterKnife.inject.
        disableAccountButtonsIfNeeded();
        hideMySubscriptionIfPMIDUser();
        disableSetDueDateIfNeeded();

        // The returned window is kept because each click handler dismisses it before acting.
        popupWindow = overflowMenuPresenter.showPopupWindowUnder(view, popupLayout);
    }

    private void disableSetDueDateIfNeeded() {
        setDueDateBtn.setEnabled(isDueDateEnabled());
    }

    /**
     * Only credit card accounts allow a due date; a null accountId, a missing row, or any other
     * provider type yields false.
     */
    private boolean isDueDateEnabled() {
        boolean dueDateEnabled = false;
        if(accountId != null) {
            YodleeAccount account = accountDao.queryForId(accountId);
            if(account != null && account.getProviderType() == ProviderType.CREDIT_CARD) {
                dueDateEnabled = true;
            }
        }
        return dueDateEnabled;
    }

    private void hideMySubscriptionIfPMIDUser() {
        // The button is hidden for Experian users or when the membership is free; otherwise it
        // keeps the visibility set in the layout.
        if(experianUserModel.isExperianUser() || idpMembershipModel.isFree()) {
            mySubscriptionBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Injects dependencies and keeps the activity; bus registration happens in removeAccount.
     */
    private void init(FragmentActivity activity) {
        Injector.inject(this);
        this.activity = activity;
        // Captured once for each call, so later actions target the account that was active when
        // the menu was opened.
        accountId = activeAccount.getId();
    }

    private void disableAccountButtonsIfNeeded() {
        // Non-regular accounts cannot be renamed or removed; when no account is active, both
        // buttons stay enabled.
        if (activeAccount.get() != null &&
                activeAccount.get().getAccountType() != AccountType.REGULAR) {
            editAccountNameBtn.setEnabled(false);
            removeAccountBtn.setEnabled(false);
        }
    }

    @OnClick(R.id.overflow_set_due_date)
    public void setDueDateClicked() {
        // Dismisses the popup before showing the dialog so the dialog is not left under it.
        popupWindow.dismiss();
        SetDueDateDialogFragment dialog = fragmentFactory.createSetDueDateDialogFragment(accountId);
        dialog.show(activity.getSupportFragmentManager(), "dueDateDialog");
    }

    @OnClick(R.id.overflow_edit_account_name)
    public void editCardNameClicked() {
        popupWindow.dismiss();
        showEditCardNameDialog();
    }

    @OnClick(R.id.overflow_remove_account)
    public void removeCardClicked() {
        popupWindow.dismiss();
        internalRemoveAccount();
    }

    @OnClick(R.id.overflow_settings)
    public void settingsClicked() {
        popupWindow.dismiss();
        activity.startActivity(new Intent(activity, SettingsActivity.class));
        tracker.recordEvent(TrackingEvent.SETTINGS_TAPPED);
    }

    @OnClick(R.id.overflow_mysubscription)
    public void mySubscriptionClicked() {
        popupWindow.dismiss();
        activity.startActivity(new Intent(activity, MySubscriptionActivity.class));
    }

    @OnClick(R.id.overflow_send_feedback)
    public void sendFeedbackClicked() {
        popupWindow.dismiss();
        Intent emailIntent = intentFactory.createFeedbackEmailIntent();
        activity.startActivity(emailIntent);
    }

    @OnClick(R.id.overflow_help)
    public void helpClicked() {
        popupWindow.dismiss();
        Intent emailIntent = intentFactory.createGenericEmailToSupportIntent();
        activity.startActivity(emailIntent);
    }

    private String getString(int resId) {
        return activity.getString(resId);
    }

    /**
     * Entry point for removal without the popup; init sets the activity and accountId that the
     * dialog and the removal read.
     */
    void removeAccount(FragmentActivity activity) {
        init(activity);
        internalRemoveAccount();
    }

    private void internalRemoveAccount() {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activity);
        // One listener serves both buttons; only the positive (delete) button starts the removal,
        // and cancel just lets the dialog close.
        removeCardDialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int buttonType) {
                if (buttonType == DialogInterface.BUTTON_POSITIVE) {
                    removeAccount();
                }
            }
        };
        // The title inserts the account's name into remove_confirmation; show builds and displays
        // the dialog in one step.
        removeCardDialog = alertBuilder
                .setTitle(context.getString(R.string.remove_confirmation, getAccountName()))
                .setMessage(context.getString(R.string.sure_you_want_to_remove_card))
                .setPositiveButton(context.getString(R.string.delete_all_caps), removeCardDialogClickListener)
                .setNegativeButton(context.getString(R.string.cancel_all_caps), removeCardDialogClickListener).show();
        // The message view is looked up after show because it exists only once the dialog has been
        // built; its text is then centered.
        TextView messageText = (TextView) removeCardDialog.findViewById(android.R.id.message);
        messageText.setGravity(Gravity.CENTER);
    }

    private String getAccountName() {
        // Falls back to the card string when the stored pretty name is empty, so an account with
        // no name shows the card label in the title.
        return Strings.defaultIfEmpty(accountDao.getAccountPrettyNameById(accountId), getString(R.string.card));
    }

    public void showEditCardNameDialog() {
        // The account is read when the dialog opens and captured by the OK listener, so the rename
        // applies to this object.
        final YodleeAccount account = accountDao.queryForId(accountId);
        editCardNameDialogView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dlg_input_text, null);
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activity);
        alertBuilder.setView(editCardNameDialogView);
        final EditText editCardNameText = Utils.findViewById(editCardNameDialogView, R.id.editText);
        editCardNameText.setText(account.getPrettyName());
        // Puts the cursor after the current name so that typing appends to it.
        editCardNameText.setSelection(editCardNameText.getText().length());
        // There is only an OK button; cancelling with the back key closes the dialog without
        // renaming.
        alertBuilder
                .setCancelable(true)
                .setPositiveButton(context.getString(R.string.OK),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int id) {
                                renameAccount(editCardNameText, account);
                            }
                        });

        editCardNameDialog = alertBuilder.create();
        editCardNameDialog.show();
    }

    private void renameAccount(EditText editCardNameText, YodleeAccount account) {
        // Indeterminate and not cancelable, so the user waits until onError or onComplete
        // dismisses it.
        pd = ProgressDialog.show(activity, context.getString(R.string.renaming_card),
                context.getString(R.string.almost_there), true, false);

        String newCardName = editCardNameText.getText().toString();

        // onNext ignores emitted values; the update event is posted only on completion, and an
        // error shows a toast instead.
        accountController
                .renameAccount(account, newCardName)
                .subscribe(getOnNext(), getOnError(), getOnComplete(account));
    }

    private Action1<Throwable> getOnError() {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                DashboardOverflowMenu.this.hideProgressDialog();
                if (activity != null) {
                    Toast.makeText(activity, "Error renaming account, try again later",
                            Toast.LENGTH_LONG).show();
                }
            }
        };
    }

    private Action1<YodleeAccount> getOnNext() {
        return new Action1<YodleeAccount>() {
            @Override
            public void call(YodleeAccount yodleeAccount) {
            }
        };
    }

    private Action0 getOnComplete(final YodleeAccount account) {
        return new Action0() {
            @Override
            public void call() {
                // The event is posted before the dialog is dismissed and hands subscribers the
                // account that was passed to the rename.
                bus.post(new AccountOptionsUpdateInfoEvent(account));
                DashboardOverflowMenu.this.hideProgressDialog();
            }
        };
    }

    protected void hideProgressDialog() {
        if (pd != null) {
            pd.dismiss();
        }
    }

    private void removeAccount() {
        // The progress dialog stays up until onRemoveAccountResponse receives the response for
        // this account.
        pd = ProgressDialog.show(activity, context.getString(R.string.removing_card),
                context.getString(R.string.almost_there), true, false);

        YodleeAccount account = accountDao.queryForId(accountId);
        // Registers before sending the request so the menu is already listening when the response
        // is posted; the flag stops a repeated confirm from registering a second time.
        if (!registered) {
            bus.register(this);
            registered = true;
        }
        accountController.removeAccount(account);
    }


    /**
     * Bus events for other accounts are ignored. The menu is registered only while its removal is
     * pending and unregisters when its response arrives. A failure is reposted as
     * AccountOptionsErrorRemoveAccount.
     */
    @Subscribe
    public void onRemoveAccountResponse(RemoveAccountServerResponseEvent serverResponseEvent) {
        // The boxed ids are compared with equals; for example, a response for account 7 while
        // accountId is 8 leaves the dialog up and the menu registered.
        if (serverResponseEvent.getAccount().getId().equals(accountId)) {
            if (registered) {
                bus.unregister(this);
                registered = false;
            }
            hideProgressDialog();
            // On both success and failure the bus is unregistered and the dialog closed; only a
            // failure posts the error event.
            if (!serverResponseEvent.isSuccessful()) {
                bus.post(new AccountOptionsErrorRemoveAccount());
            }
        }
    }
}
