/*
 * Immutable event carrying a single boolean about the logged-in user. Its value equality makes two
 * events holding the same flag compare and hash alike.
 */
package com.garvalor.events;

public class LoginSuccessEvent {

    private final boolean isExperianUser;

    public LoginSuccessEvent(final boolean isExperianUser) {
        this.isExperianUser = isExperianUser;
    }

    public boolean isExperianUser() {
        return isExperianUser;
    }

    @Override public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Comparing exact classes means a subclass instance never equals this one, even when it
        // holds the same flag.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final LoginSuccessEvent that = (LoginSuccessEvent) o;

        if (isExperianUser != that.isExperianUser) {
            return false;
        }

        return true;
    }

    @Override public int hashCode() {
        // True hashes to 1 and false to 0.
        return (isExperianUser ? 1 : 0);
    }

    @Override public String toString() {
        return "LoginSuccessEvent{" +
                "isExperianUser=" + isExperianUser +
                '}';
    }
}
