package com.garvalor.activity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The id of the account whose credentials are to be entered again, as AddCardActivity carries it
 * in its intent and saved state.
 */
public class AccountToRetry implements Parcelable {

    /**
     * May be null; writeValue and readValue carry a null id through the parcel as null.
     */
    private final Long accountId;

    public AccountToRetry(Long accountId) {
        this.accountId = accountId;
    }

    public Long getAccountId() {
        return accountId;
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps a null id, unlike writeLong.
        dest.writeValue(accountId);
    }

    public static final Parcelable.Creator<AccountToRetry> CREATOR = new Parcelable.Creator<AccountToRetry>() {
        @Override
        public AccountToRetry createFromParcel(Parcel source) {
            // Reads back exactly what writeValue wrote. Long's class loader is enough for a boxed
            // long or a null.
            return new AccountToRetry((Long) source.readValue(Long.class.getClassLoader()));
        }

        @Override
        public AccountToRetry[] newArray(int size) {
            return new AccountToRetry[size];
        }
    };
}
