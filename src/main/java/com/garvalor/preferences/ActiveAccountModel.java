package com.garvalor.preferences;

import android.content.SharedPreferences;

import com.garvalor.services.AccountType;
import com.garvalor.services.SelectedAccountWithType;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The account the dashboard and the lists show, kept in the app's preferences so it survives a
 * restart: all accounts, one regular account, or the add-card page. Nothing stored yet (a new
 * user) reads as the add-card page; AccountController leaves it once accounts are fetched.
 */
@Singleton
public class ActiveAccountModel {

    static final String ACTIVE_ACCOUNT_TYPE = "active_account_type";
    static final String ACTIVE_ACCOUNT_ID = "active_account_id";

    private final SharedPreferences prefs;

    @Inject
    public ActiveAccountModel(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public SelectedAccountWithType get() {
        // The add-card fallback depends on a missing type, not on a missing id.
        String type = prefs.getString(ACTIVE_ACCOUNT_TYPE, null);
        if (type == null) {
            return SelectedAccountWithType.addCard();
        }
        // The id is optional. Checking contains keeps an absent id as null rather than 0, which
        // getLong would return as its default.
        Long id = prefs.contains(ACTIVE_ACCOUNT_ID) ? prefs.getLong(ACTIVE_ACCOUNT_ID, 0) : null;
        // valueOf throws IllegalArgumentException when the stored name matches no AccountType
        // constant, for example after a constant is renamed.
        return new SelectedAccountWithType(AccountType.valueOf(type), id);
    }

    /**
     * A null selection forgets the stored one, so get() falls back to the add-card page.
     */
    public void set(SelectedAccountWithType selectedAccount) {
        SharedPreferences.Editor editor = prefs.edit();
        if (selectedAccount == null || selectedAccount.getAccountType() == null) {
            editor.remove(ACTIVE_ACCOUNT_TYPE);
        } else {
            // Stored with name() because get() reads it back with valueOf.
            editor.putString(ACTIVE_ACCOUNT_TYPE, selectedAccount.getAccountType().name());
        }
        if (selectedAccount == null || selectedAccount.getActiveAccount() == null) {
            editor.remove(ACTIVE_ACCOUNT_ID);
        } else {
            editor.putLong(ACTIVE_ACCOUNT_ID, selectedAccount.getActiveAccount());
        }
        // commit writes to disk before returning, so the selection is persisted when set()
        // returns.
        editor.commit();
    }

    /**
     * The id that the DAOs filter on: the regular account's id, or null (no filter) for all
     * accounts and for the add-card page.
     */
    public Long getId() {
        SelectedAccountWithType selectedAccount = get();
        return selectedAccount.isRegularAccount() ? selectedAccount.getActiveAccount() : null;
    }
}
