/*
 * Holds transaction counts by score (ok, unsure, alert) together with counts of users who are OK
 * and not OK. Equality, hashing and toString use only the three transaction counts, so two
 * instances with different user counts still compare equal.
 */
package com.garvalor.net.dto;

public class TxnScoreMetrics {
    private int ok;
    private int unsure;
    private int alert;

    /**
     * Only the setters fill these user counts; either constructor leaves them at 0.
     */
    private long numUsersOk;
    private long numUsersNotOk;

    public TxnScoreMetrics(int ok, int unsure, int alert) {
        this.ok = ok;
        this.unsure = unsure;
        this.alert = alert;
    }

    /**
     * Leaves every count at 0.
     */
    public TxnScoreMetrics() {
    }

    public int getOk() {
        return ok;
    }

    public void setOk(int ok) {
        this.ok = ok;
    }

    public int getUnsure() {
        return unsure;
    }

    public void setUnsure(int unsure) {
        this.unsure = unsure;
    }

    public int getAlert() {
        return alert;
    }

    public void setAlert(int alert) {
        this.alert = alert;
    }

    public long getNumUsersOk() {
        return numUsersOk;
    }

    public void setNumUsersOk(long numUsersOk) {
        this.numUsersOk = numUsersOk;
    }

    public long getNumUsersNotOk() {
        return numUsersNotOk;
    }

    public void setNumUsersNotOk(long numUsersNotOk) {
        this.numUsersNotOk = numUsersNotOk;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TxnScoreMetrics that = (TxnScoreMetrics) o;

        // Checks only the three transaction counts; numUsersOk and numUsersNotOk play no part.
        if (alert != that.alert) return false;
        if (ok != that.ok) return false;
        if (unsure != that.unsure) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the same three counts as equals: ok 1, unsure 2 and alert 3 give (1*31+2)*31+3 =
        // 1026.
        int result = ok;
        result = 31 * result + unsure;
        result = 31 * result + alert;
        return result;
    }

    @Override
    public String toString() {
        // Lists alert before ok and unsure and leaves out the user counts.
        return "TxnScoreMetrics{" +
                "alert=" + alert +
                ", ok=" + ok +
                ", unsure=" + unsure +
                '}';
    }

}
