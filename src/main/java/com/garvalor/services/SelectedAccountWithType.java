/*
 * Describes which account is selected: all accounts, one regular account with its id, or the
 * add-card entry. It is an immutable value with equality, and it is Parcelable so it can be passed
 * between Android components.
 */
package com.garvalor.services;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectedAccountWithType implements Parcelable {
    private final AccountType accountType;
    /**
     * Only regular() sets this field. allAccounts() and addCard() leave it null.
     */
    private final Long activeAccount;

    public static SelectedAccountWithType allAccounts() {
        return new SelectedAccountWithType(AccountType.ALL_ACCOUNTS, null);
    }

    public static SelectedAccountWithType regular(Long id) {
        return new SelectedAccountWithType(AccountType.REGULAR, id);
    }

    public static SelectedAccountWithType addCard() {
        return new SelectedAccountWithType(AccountType.ADD_CARD, null);
    }

    public SelectedAccountWithType(AccountType accountType, Long activeAccount) {
        this.accountType = accountType;
        this.activeAccount = activeAccount;
    }

    public AccountType getAccountType() {
        return accountType;
    }

    public Long getActiveAccount() {
        return activeAccount;
    }

    public boolean isAllAccounts() {
        return accountType == AccountType.ALL_ACCOUNTS;
    }

    public boolean isAddCard() {
        return accountType == AccountType.ADD_CARD;
    }

    public boolean isRegularAccount() {
        return accountType == AccountType.REGULAR;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SelectedAccountWithType that = (SelectedAccountWithType) o;

        if (accountType != that.accountType) return false;
        // The ids are compared in a null-safe way. Two all-accounts selections are equal because
        // both ids are null, and regular(42) equals another regular(42).
        return !(activeAccount != null ? !activeAccount.equals(that.activeAccount) : that.activeAccount != null);
    }

    @Override
    public int hashCode() {
        // This uses the same two fields as equals, so equal objects always get equal hash codes.
        int result = accountType != null ? accountType.hashCode() : 0;
        result = 31 * result + (activeAccount != null ? activeAccount.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SelectedAccountWithType{" +
                "accountType=" + accountType +
                ", activeAccount=" + activeAccount +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The enum is written as its ordinal, with -1 standing for a null type. Reordering the
        // AccountType constants would therefore change how a parcel written earlier is read back.
        dest.writeInt(this.accountType == null ? -1 : this.accountType.ordinal());
        // writeValue handles a null Long, which allAccounts() and addCard() rely on.
        dest.writeValue(this.activeAccount);
    }

    private SelectedAccountWithType(Parcel in) {
        // The fields must be read in the same order writeToParcel wrote them: the type ordinal
        // first, then the account id.
        int tmpAccountType = in.readInt();
        this.accountType = tmpAccountType == -1 ? null : AccountType.values()[tmpAccountType];
        this.activeAccount = (Long) in.readValue(Long.class.getClassLoader());
    }

    /**
     * Android finds this creator through the public static field named CREATOR when it rebuilds
     * the object from a parcel.
     */
    public static Parcelable.Creator<SelectedAccountWithType> CREATOR = new Parcelable.Creator<SelectedAccountWithType>() {
        public SelectedAccountWithType createFromParcel(Parcel source) {
            return new SelectedAccountWithType(source);
        }

        public SelectedAccountWithType[] newArray(int size) {
            return new SelectedAccountWithType[size];
        }
    };
}
