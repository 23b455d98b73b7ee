/*
 * Event carrying an account id in a public field, compared and hashed by that id alone.
 */
package com.garvalor.events;

public class NewCardAddedEvent {
    public long accountId;

    public NewCardAddedEvent(long accountId) {
        this.accountId = accountId;
    }

    @Override public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final NewCardAddedEvent that = (NewCardAddedEvent) o;

        if (accountId != that.accountId) {
            return false;
        }

        return true;
    }

    @Override public int hashCode() {
        // Folds the high 32 bits into the low ones. For example, id 4294967297 (2^32 + 1) XORed
        // with its upper half 1 gives 2^32, which truncates to int 0.
        return (int) (accountId ^ (accountId >>> 32));
    }

    @Override public String toString() {
        return "NewCardAddedEvent{" +
                "accountId=" + accountId +
                '}';
    }
}
