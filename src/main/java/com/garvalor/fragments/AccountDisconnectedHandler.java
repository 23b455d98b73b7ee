/*
 * Decides whether a YodleeAccount needs reconnecting and sends the user down the matching repair
 * path. Three item states count as disconnected. For invalid credentials it opens the add-card
 * flow for that account. For MFA invalid credentials it first asks the server to refresh the MFA
 * item, then opens the fix-MFA flow with the returned item, questions and timeout. For a locked
 * account it sends the user to the provider's URL, optionally after a confirmation dialog. All UI
 * work runs through the fragment passed in.
 */
package com.garvalor.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.garvalor.Injector;
import com.garvalor.R;
import com.garvalor.activity.AddCardActivity;
import com.garvalor.db.model.YodleeAccount;
import com.garvalor.net.ServerApi;
import com.garvalor.net.dto.AddAccountResponse;
import com.garvalor.net.dto.ItemState;
import com.garvalor.ui.DialogDisplayer;

import javax.inject.Inject;

import rx.functions.Action1;

public class AccountDisconnectedHandler {

    @Inject
    DialogDisplayer dialogDisplayer;

    @Inject
    ServerApi serverApi;

    /**
     * Injects its own fields on construction, so a handler built with new can be used at once
     * without a caller injecting it.
     */
    public AccountDisconnectedHandler() {
        Injector.inject(this);
    }

    /**
     * Must stay in step with fixAccount, which has a repair branch for exactly these three states.
     */
    public boolean isAccountDisconnected(YodleeAccount account) {
        return (account.getState() == ItemState.INVALID_CREDENTIALS) ||
                (account.getState() == ItemState.MFA_INVALID_CREDENTIALS) ||
                (account.getState() == ItemState.ACCOUNT_LOCKED);
    }

    /**
     * An account in any other state falls through every branch, and nothing happens.
     */
    public void fixAccount(YodleeAccount account, final BGBaseFragment fragment, boolean dialogWhenNeeded) {
        if (account.getState() == ItemState.INVALID_CREDENTIALS) {
            fragment.startActivity(AddCardActivity.getInvalidCredentialsIntent(fragment.getActivity(), account.getId()));
        } else if (account.getState() == ItemState.MFA_INVALID_CREDENTIALS) {
            // The dialog is closed by the action given to finallyDo, not by the onNext action, so
            // starting the funnel does not have to close it.
            fragment.showProgressDialogWith(R.string.almost_there);
            fragment.prepareCallOn(serverApi.refreshMfaItem(account.getItemId()))
                    .onNextAction(startFunnelInFixMfaState(fragment))
                    .finallyDo(fragment.dismissProgressDialogAction())
                    .call();
        } else if (account.getState() == ItemState.ACCOUNT_LOCKED) {
            // With dialogWhenNeeded false, the provider URL opens at once with no confirmation.
            if (dialogWhenNeeded)
                displayOpenProviderUrlDialog(account, fragment);
            else
                openProviderUrl(account, fragment);
        }
    }

    private void displayOpenProviderUrlDialog(YodleeAccount account, BGBaseFragment fragment) {
        final String message = fragment.getString(R.string.error_message_account_locked_dashboard);
        dialogDisplayer.displayWithCustomActionAndCancelCaption(fragment.getContext(),
                fragment.getString(R.string.error_message_account_locked_title), message,
                fragment.getString(R.string.error_message_account_locked_action_caption), getOpenProviderUrlAction(account, fragment),
                fragment.getString(R.string.error_message_account_locked_cancel_caption));
    }

    private DialogInterface.OnClickListener getOpenProviderUrlAction(final YodleeAccount account, final BGBaseFragment fragment) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog is closed before the view intent starts.
                dialog.dismiss();
                openProviderUrl(account, fragment);
            }
        };
    }

    private void openProviderUrl(YodleeAccount account, BGBaseFragment fragment) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        // The provider URL is used as given; ACTION_VIEW lets the system pick an app that can
        // handle it.
        i.setData(Uri.parse(account.getProviderUrl()));
        fragment.startActivity(i);
    }

    private Action1<AddAccountResponse> startFunnelInFixMfaState(final BGBaseFragment fragment) {
        return new Action1<AddAccountResponse>() {

            @Override
            public void call(AddAccountResponse addAccountResponse) {
                Intent intent = AddCardActivity.getFixMfaIntent(fragment.getActivity(),
                        addAccountResponse.getItem(),
                        addAccountResponse.getQuestions(),
                        addAccountResponse.getTimeout());
                fragment.startActivity(intent);
            }
        };
    }
}
