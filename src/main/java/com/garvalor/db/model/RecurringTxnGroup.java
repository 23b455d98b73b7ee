/*
 * Persists a group of recurring transactions in the recurring_txn_groups table through ORMLite,
 * holding description, amount, latest date and account id. Groups come from a DTO or from
 * ORMLite's no-argument constructor, with the id left to the database. calcGroupStatus loads the
 * group's transactions through a TxnController and reduces them to one status by a fixed priority,
 * and toId gives a Function for mapping groups to ids.
 */
package com.garvalor.db.model;

import com.garvalor.db.dao.TxnController;
import com.garvalor.net.dto.RecurringTxnGroupDto;
import com.garvalor.net.dto.TransactionStatus;
import com.garvalor.utils.guava.Function;
import com.garvalor.utils.guava.Sets;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;
import java.util.List;
import java.util.Set;

@DatabaseTable(tableName = "recurring_txn_groups")
public class RecurringTxnGroup extends BaseDaoEnabled<RecurringTxnGroup, Long> {

    public static final String GROUP_STATUS = "group_status";
    public static final String GROUP_DESCRIPTION = "group_description";
    public static final String GROUP_AMOUNT = "group_amount";
    public static final String GROUP_LATEST_DATE = "group_latest_date";
    public static final String GROUP_ACCOUNT_ID = "group_account_id";

    /**
     * The database generates the id on insert, yet allowGeneratedIdInsert lets an object that
     * already has an id keep it.
     */
    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true, columnName = "id")
    Long id;

    @DatabaseField(columnName = GROUP_DESCRIPTION)
    private String  groupDescription;

    @DatabaseField(columnName = GROUP_AMOUNT)
    private Double groupAmount;

    @DatabaseField(columnName = GROUP_LATEST_DATE)
    private Date groupLatestDate;

    /**
     * The owning account's id is stored as a plain column, with no foreign-key mapping declared
     * here.
     */
    @DatabaseField(columnName = GROUP_ACCOUNT_ID)
    private Long  accountId;

    public RecurringTxnGroup() {
    }

    /**
     * Copies every field except the id, so a row created from this object gets a generated key.
     */
    public RecurringTxnGroup(RecurringTxnGroupDto dto) {
        this.groupDescription = dto.getGroupDescription();
        this.groupAmount = dto.getGroupAmount();
        this.groupLatestDate = dto.getGroupLatestDate();
        this.accountId = dto.getAccountId();
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGroupDescription() {
        return groupDescription;
    }

    public void setGroupDescription(String groupDescription) {
        this.groupDescription = groupDescription;
    }

    public Double getGroupAmount() {
        return groupAmount;
    }

    public void setGroupAmount(Double groupAmount) {
        this.groupAmount = groupAmount;
    }

    public Date getGroupLatestDate() {
        return groupLatestDate;
    }

    public void setGroupLatestDate(Date groupLatestDate) {
        this.groupLatestDate = groupLatestDate;
    }

    public Long getAccountId() {
        return accountId;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    /**
     * Formats with the account-derived currency; a null amount fails while unboxing to double with
     * a NullPointerException.
     */
    public String getPrettyAmount() {
        return ModelUtils.currencyFormat(groupAmount);
    }

    /**
     * Returns a fresh anonymous Function on each call, for transforming lists of groups into their
     * ids.
     */
    public static Function<RecurringTxnGroup, Long> toId() {
        return new Function<RecurringTxnGroup, Long>() {
            @Override
            public Long apply(RecurringTxnGroup group) {
                return group.getId();
            }
        };
    }

    public TxnStatusAndResolved calcGroupStatus(TxnController txnController) {
        List<Transaction> txns = txnController.fetchTxnsInRecurrenceGroup(this.getId());
        Set<TransactionStatus> statuses = Sets.newHashSet();
        boolean containsResolved = false;
        // Resolved transactions only set the flag; their own status is never added, so a resolved
        // alert does not count as an alert.
        for (Transaction txn : txns) {
            if (txn.isResolvedFlag()) {
                containsResolved = true;
            } else {
                statuses.add(txn.getStatus());
            }
        }
        // Priority runs alert, unrecognized, suspicious, resolved, checked, then unchecked: one
        // resolved plus one checked transaction gives resolved, while one resolved plus one
        // suspicious gives suspicious. An empty group, or one with no resolved transaction and
        // none of the listed statuses, falls to UNCHECKED.
        if (statuses.contains(TransactionStatus.ALERT)) {
            return new TxnStatusAndResolved(TransactionStatus.ALERT);
        } else if (statuses.contains(TransactionStatus.UNRECOGNIZED)) {
            return new TxnStatusAndResolved(TransactionStatus.UNRECOGNIZED);
        } else if (statuses.contains(TransactionStatus.SUSPICIOUS)) {
            return new TxnStatusAndResolved(TransactionStatus.SUSPICIOUS);
        } else if (containsResolved) {
            return TxnStatusAndResolved.resolved();
        } else if (statuses.contains(TransactionStatus.CHECKED)) {
            return new TxnStatusAndResolved(TransactionStatus.CHECKED);
        } else {
            return new TxnStatusAndResolved(TransactionStatus.UNCHECKED);
        }
    }

    @Override
    public String toString() {
        return "RecurringTxnGroup{" +
                "id=" + id +
                ", groupDescription='" + groupDescription + '\'' +
                ", groupAmount=" + groupAmount +
                ", groupLatestDate=" + groupLatestDate +
                ", accountId=" + accountId +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RecurringTxnGroup that = (RecurringTxnGroup) o;
        // Compares all five persisted fields, treating matching nulls as equal; the amount
        // compares as Double, so 0.0 and -0.0 differ.
        return !(accountId != null ? !accountId.equals(that.accountId) : that.accountId != null) &&
                !(groupAmount != null ? !groupAmount.equals(that.groupAmount) : that.groupAmount != null) &&
                !(groupDescription != null ? !groupDescription.equals(that.groupDescription) : that.groupDescription != null) &&
                !(groupLatestDate != null ? !groupLatestDate.equals(that.groupLatestDate) : that.groupLatestDate != null) &&
                !(id != null ? !id.equals(that.id) : that.id != null);

    }

    @Override
    public int hashCode() {
        // Hashes the same five fields as equals, so equal groups hash alike.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (groupDescription != null ? groupDescription.hashCode() : 0);
        result = 31 * result + (groupAmount != null ? groupAmount.hashCode() : 0);
        result = 31 * result + (groupLatestDate != null ? groupLatestDate.hashCode() : 0);
        result = 31 * result + (accountId != null ? accountId.hashCode() : 0);
        return result;
    }
}
