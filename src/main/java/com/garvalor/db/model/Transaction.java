/*
 * Persists a transaction in the txns table through ORMLite, with each column name kept as a
 * constant that can be reused in queries. Instances come from the server item DTO, where the
 * address, dispute and action-box sub-objects are flattened into columns, or from a field copy of
 * another instance. The boolean helpers turn status values and nullable fields into plain answers,
 * treating null as false. Equality and hashing depend on id alone. markResolved only changes
 * fields in memory, so the caller must save the row afterwards.
 */
package com.garvalor.db.model;

import android.text.TextUtils;

import com.garvalor.net.dto.ActionBoxItem;
import com.garvalor.net.dto.Category;
import com.garvalor.net.dto.DisputeItem;
import com.garvalor.net.dto.TransactionItemDto;
import com.garvalor.net.dto.TransactionSection;
import com.garvalor.net.dto.TransactionStatus;
import com.garvalor.net.dto.UnrecognizedReason;
import com.garvalor.utils.DateUtils;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * Extending BaseDaoEnabled lets an instance create, update or refresh its own row once a DAO has
 * been set on it.
 */
@DatabaseTable(tableName = Transaction.TABLE_NAME)
public class Transaction extends BaseDaoEnabled<Transaction, Long> {
    public static final String TABLE_NAME = "txns";

    public static final String ID = "id";
    public static final String DESCRIPTION = "description";
    public static final String AMOUNT = "amount";
    public static final String DATE = "date";
    public static final String STATUS = "status";
    public static final String SECTION = "section";
    public static final String ORIGINAL_DESC = "original_desc";
    public static final String CLUSTER_ID = "cluster_id";
    public static final String ACCOUNT_ID = "account_id";
    public static final String CREATED_AT = "created_at";
    public static final String CATEGORY = "category";
    public static final String MERCHANT_NAME = "merchant_name";
    /**
     * Unlike the other column names, this one is private, so it can only be used inside this
     * class.
     */
    private static final String URL = "url";
    public static final String IS_ONLINE = "is_online";
    public static final String RECURRING_TXN_GROUP_ID = "recurring_txn_group_id";
    public static final String FINANCIAL = "financial";
    public static final String HAS_OPEN_INIT_DISPUTE = "has_open_init_dispute";
    public static final String SUBCATEGORY_ID = "subcategory_id";
    public static final String STREET_ADDRESS = "street_address";
    public static final String CITY = "city";
    public static final String STATE = "state";
    public static final String UNSTRUCTURED_ADDRESS = "unstructured_address";

    /**
     * id = true makes this a primary key that is supplied rather than generated, so every row
     * needs an id before it is created; the DTO constructor takes it from the server item.
     */
    @DatabaseField(columnName = ID, id = true)
    Long id;
    @DatabaseField(columnName = DESCRIPTION)
    String description;
    @DatabaseField(columnName = MERCHANT_NAME)
    private String merchantName;
    @DatabaseField(columnName = AMOUNT)
    Double amount;
    @DatabaseField(columnName = DATE)
    Date date;
    @DatabaseField(columnName = STATUS)
    TransactionStatus status;
    @DatabaseField(columnName = SECTION)
    TransactionSection section;
    @DatabaseField(columnName = ORIGINAL_DESC)
    String originalDescription;
    @DatabaseField(columnName = CLUSTER_ID)
    String clusterId;
    @DatabaseField(columnName = ACCOUNT_ID)
    Long accountId;
    /**
     * The initializer runs for every constructor, so a new object always starts with a creation
     * time; the copy constructor has no assignment for it and keeps that initializer value.
     */
    @DatabaseField(columnName = CREATED_AT)
    Date createdAt = new Date();
    @DatabaseField(columnName = CATEGORY)
    Category category;
    /**
     * A nullable Boolean, so the column can hold null; isOnline() reads null as false.
     */
    @DatabaseField(columnName = IS_ONLINE)
    private Boolean online;
    @DatabaseField(columnName = URL)
    private String url;
    @DatabaseField(columnName = FINANCIAL)
    Boolean financial;
    @DatabaseField(columnName = HAS_OPEN_INIT_DISPUTE)
    Boolean hasOpenInitiatedDispute;
    /**
     * Indexed, so lookups of all transactions in one recurring group do not scan the whole table.
     */
    @DatabaseField(columnName = RECURRING_TXN_GROUP_ID, index = true)
    Long recurringTxnGroupId;
    @DatabaseField(columnName = SUBCATEGORY_ID)
    Long subcategoryId;
    @DatabaseField(columnName = STREET_ADDRESS)
    String streetAddress;
    @DatabaseField(columnName = CITY)
    String city;
    @DatabaseField(columnName = STATE)
    String state;
    @DatabaseField(columnName = UNSTRUCTURED_ADDRESS)
    String unstructuredAddress;

    // ActionBox content.
    @DatabaseField(columnName = "free_text")
    String freeText;
    @DatabaseField(columnName = "user_flag_reason")
    String userFlagReason;
    @DatabaseField(columnName = "unrecognized_reason")
    UnrecognizedReason unrecognizedReason;
    @DatabaseField(columnName = "system_reason")
    String systemReason;
    @DatabaseField(columnName = "system_restore")
    Date systemReasonDate;
    @DatabaseField(columnName = "user_flag_reason_date")
    Date userFlagReasonDate;
    @DatabaseField(columnName = "unrecognized_reason_date")
    Date unrecognizedReasonDate;
    /**
     * A primitive, so it is false when no action box was supplied and is never null in the column.
     */
    @DatabaseField(columnName = "is_resolved")
    boolean isResolved;
    @DatabaseField(columnName = "resolved_date")
    Date resolvedDate;
    @DatabaseField(columnName = "label")
    String label;
    @DatabaseField(columnName = "needs_help_cancel")
    boolean needsHelpCancel;

    /**
     * ORMLite needs a no-argument constructor so it can build rows read from the database before
     * filling their fields.
     */
    public Transaction() {
    }

    /**
     * Field-by-field copy. Dates are shared references, not cloned. createdAt
     * gets the time of this call.
     */
    public Transaction(Transaction txn) {
        id = txn.id;
        description = txn.description;
        amount = txn.amount;
        date = txn.date;
        status = txn.status;
        section = txn.section;
        originalDescription = txn.originalDescription;
        clusterId = txn.clusterId;
        accountId = txn.accountId;
        category = txn.category;
        url = txn.url;
        online = txn.online;
        merchantName = txn.merchantName;
        recurringTxnGroupId = txn.recurringTxnGroupId;
        financial = txn.financial;
        hasOpenInitiatedDispute = txn.hasOpenInitiatedDispute;
        streetAddress = txn.streetAddress;
        city = txn.city;
        state = txn.state;
        unstructuredAddress = txn.unstructuredAddress;

        // ActionBox content.
        freeText = txn.freeText;
        userFlagReason = txn.userFlagReason;
        unrecognizedReason = txn.unrecognizedReason;
        systemReason = txn.systemReason;
        systemReasonDate = txn.systemReasonDate;
        userFlagReasonDate= txn.userFlagReasonDate;
        unrecognizedReasonDate = txn.unrecognizedReasonDate;
        isResolved = txn.isResolved;
        resolvedDate = txn.resolvedDate;
        label = txn.label;
        needsHelpCancel = txn.needsHelpCancel;
        subcategoryId = txn.subcategoryId;
    }

    /**
     * Unlike the copy constructor, this one never sets url or recurringTxnGroupId, so both stay
     * null and must be set separately.
     */
    public Transaction(TransactionItemDto txnItem) {
        id = txnItem.getId();
        amount = txnItem.getAmount();
        date = txnItem.getDate();
        description = txnItem.getDescription();
        status = txnItem.getStatus();
        // The server value is turned into the enum through TransactionSection.fromOrdinal, so its
        // meaning depends on the order of the enum's constants.
        section = TransactionSection.fromOrdinal(txnItem.getSection());
        originalDescription = txnItem.getOriginalDescription();
        clusterId = txnItem.getClusterId();
        accountId = txnItem.getAccountId();
        category = txnItem.getCategory();
        merchantName = txnItem.getMerchantName();
        // With no address, all four address columns stay null instead of being cleared to empty
        // strings.
        if (txnItem.getAddress() != null) {
            streetAddress =  txnItem.getAddress().getStreetAddress();
            city = txnItem.getAddress().getCity();
            state = txnItem.getAddress().getState();
            unstructuredAddress = txnItem.getAddress().getUnstructuredAddress();
        }
        online = txnItem.isOnline();
        financial = txnItem.getFinancial();
        DisputeItem disputeItem = txnItem.getDisputeItem();
        // The flag is set only when a dispute item exists; with none it stays null, which
        // hasOpenInitiatedDispute() reports as false. For example, a dispute whose state is
        // "INITIATED" gives true, and any other state gives false.
        if (disputeItem != null) {
            hasOpenInitiatedDispute = disputeItem.getState().equals("INITIATED");
        }
        subcategoryId = txnItem.getSubcategoryId();
        // Called last, so the action-box fields are filled after everything else and do not depend
        // on the order of the steps above.
        initActionBox(txnItem.getActionBoxItem());
    }

    /**
     * With a null item every action-box field keeps its default: null for the objects and false
     * for isResolved and needsHelpCancel.
     */
    private void initActionBox(ActionBoxItem actionBoxItem) {
        if (actionBoxItem != null) {
            freeText = actionBoxItem.getFreeText();
            userFlagReason = actionBoxItem.getUserFlagReason();
            unrecognizedReason = actionBoxItem.getUnrecognizedReason();
            systemReason = actionBoxItem.getSystemReason();
            systemReasonDate = actionBoxItem.getSystemReasonDate();
            userFlagReasonDate = actionBoxItem.getUserFlagReasonDate();
            unrecognizedReasonDate = actionBoxItem.getUnrecognizedReasonDate();
            isResolved = actionBoxItem.isResolved();
            resolvedDate = actionBoxItem.getResolvedDate();
            label = actionBoxItem.getLabel();
            needsHelpCancel = actionBoxItem.isNeedsHelpCancel();
        }
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Prefers the merchant name and falls back to the raw description when the name is null or
     * empty. For example, merchantName "" and description "POS 1234" give "POS 1234".
     */
    public String getPrettyDescription() {
        return merchantName != null && !merchantName.isEmpty()? merchantName : description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public TransactionStatus getStatus() {
        return status;
    }

    public void setStatus(TransactionStatus status) {
        this.status = status;
    }

    public TransactionSection getSection() {
        return section;
    }

    public void setSection(TransactionSection section) {
        this.section = section;
    }

    public String getFreeText() {
        return freeText;
    }

    public void setFreeText(String freeText) {
        this.freeText = freeText;
    }

    public String getUserFlagReason() {
        return userFlagReason;
    }

    public void setUserFlagReason(String userFlagReason) {
        this.userFlagReason = userFlagReason;
    }

    public UnrecognizedReason getUnrecognizedReason() {
        return unrecognizedReason;
    }

    public void setUnrecognizedReason(UnrecognizedReason unrecognizedReason) {
        this.unrecognizedReason = unrecognizedReason;
    }

    public String getSystemReason() {
        return systemReason;
    }

    public void setSystemReason(String systemReason) {
        this.systemReason = systemReason;
    }

    public Date getSystemReasonDate() {
        return systemReasonDate;
    }

    public void setSystemReasonDate(Date systemReasonDate) {
        this.systemReasonDate = systemReasonDate;
    }

    public Date getUserFlagReasonDate() {
        return userFlagReasonDate;
    }

    public void setUserFlagReasonDate(Date userFlagReasonDate) {
        this.userFlagReasonDate = userFlagReasonDate;
    }

    public Date getUnrecognizedReasonDate() {
        return unrecognizedReasonDate;
    }

    public void setUnrecognizedReasonDate(Date unrecognizedReasonDate) {
        this.unrecognizedReasonDate = unrecognizedReasonDate;
    }

    public boolean isResolved() {
        return isResolved;
    }

    public void setResolved(boolean resolved) {
        isResolved = resolved;
    }

    public Date getResolvedDate() {
        return resolvedDate;
    }

    public void setResolvedDate(Date resolvedDate) {
        this.resolvedDate = resolvedDate;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isNeedsHelpCancel() {
        return needsHelpCancel;
    }

    public void setNeedsHelpCancel(boolean needsHelpCancel) {
        this.needsHelpCancel = needsHelpCancel;
    }

    /**
     * Formatting is left entirely to ModelUtils.currencyFormat, which receives the boxed amount as
     * it is.
     */
    public String getPrettyAmount() {
        return ModelUtils.currencyFormat(amount);
    }

    /**
     * Uses the shared DateUtils.monthFormatter on the transaction date, not on createdAt.
     */
    public String getMonth() {
        return DateUtils.monthFormatter.format(date);
    }

    public String getOriginalDescription() {
        return originalDescription;
    }

    public void setOriginalDescription(String originalDescription) {
        this.originalDescription = originalDescription;
    }

    public String getClusterId() {
        return clusterId;
    }

    public void setClusterId(String clusterId) {
        this.clusterId = clusterId;
    }

    public Long getAccountId() {
        return accountId;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public void setFinancial(Boolean financial) {
        this.financial = financial;
    }

    public void setHasOpenInitiatedDispute(Boolean hasOpenInitiatedDispute) {
        this.hasOpenInitiatedDispute = hasOpenInitiatedDispute;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    /**
     * A missing category gives an empty string, so callers can show the result without a null
     * check.
     */
    public String getPrettyCategory() {
        return category == null ? "" : category.getPrettyName();
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    /**
     * Boolean.TRUE.equals(online) handles null, so a null column reads as not online.
     */
    public boolean isOnline() {
        return Boolean.TRUE.equals(online);
    }

    public void setOnline(Boolean online) {
        this.online = online;
    }

    /**
     * TextUtils.isEmpty counts both null and "" as empty, so this is true only for a string with
     * at least one character.
     */
    private boolean notEmpty(String city) {
        return !TextUtils.isEmpty(city);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns the group id itself, not a group object, despite the shorter accessor name.
     */
    public Long getRecurringTxnGroup() {
        return recurringTxnGroupId;
    }

    public void setRecurringTxnGroup(Long recurringTxnGroupId) {
        this.recurringTxnGroupId = recurringTxnGroupId;
    }

    /**
     * Both the ALERT and SYSTEM_ALERT statuses count as flagged; every other status, and null,
     * does not.
     */
    public boolean isFlagged() {
        return (status == TransactionStatus.ALERT) || (status == TransactionStatus.SYSTEM_ALERT);
    }

    public boolean isChecked() {
        return status == TransactionStatus.CHECKED;
    }

    /**
     * isResolved counts only on a flagged transaction. A CHECKED transaction with isResolved true
     * still gives false.
     */
    public boolean isResolvedFlag() {
        return isFlagged() && isResolved;
    }

    /**
     * Null and false both give false, so only an explicit true makes a transaction financial.
     */
    public boolean isFinancial() {
        return financial != null && financial.equals(true);
    }

    public boolean hasOpenInitiatedDispute() {
        return hasOpenInitiatedDispute != null && hasOpenInitiatedDispute.equals(true);
    }

    /**
     * Sets the resolved flag, stamps resolvedDate with the current time and moves the transaction
     * to the READ section. Nothing is written to the database; call update() or save through a DAO
     * afterwards.
     */
    public void markResolved() {
        setResolved(true);
        setResolvedDate(new Date());
        setSection(TransactionSection.READ);
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public Long getSubcategoryId() {
        return subcategoryId;
    }

    public void setSubcategoryId(Long subcategoryId) {
        this.subcategoryId = subcategoryId;
    }

    public String getStreetAddress() {
        return streetAddress;
    }

    public void setStreetAddress(String streetAddress) {
        this.streetAddress = streetAddress;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getUnstructuredAddress() {
        return unstructuredAddress;
    }

    public void setUnstructuredAddress(String unstructuredAddress) {
        this.unstructuredAddress = unstructuredAddress;
    }

    /**
     * Only id is compared, so two objects with the same id are equal even if every other field
     * differs. Two objects whose ids are both null are also equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Transaction that = (Transaction) o;

        // Reads as "ids equal, or both null". With ids 5 and 5 it gives true; with 5 and null it
        // gives false; with null and null it gives true.
        return !(id != null ? !id.equals(that.id) : that.id != null);

    }

    @Override
    public int hashCode() {
        // Kept in line with equals: it hashes only the id and uses 0 when the id is null, so equal
        // objects always hash alike.
        return id != null ? id.hashCode() : 0;
    }

    /**
     * Delegates to the copy constructor, so the copy shares the same Date objects as this
     * instance.
     */
    public Transaction copy() {
        return new Transaction(this);
    }

    @Override
    public String toString() {
        // Prints only a subset of the fields; address, merchant and action-box values are left
        // out.
        return "Transaction{" +
                "id=" + id +
                ", description='" + description + '\'' +
                ", amount=" + amount +
                ", date=" + date +
                ", status=" + status +
                ", section=" + section +
                ", accountId=" + accountId +
                ", createdAt=" + createdAt +
                ", subcategory=" + subcategoryId+
                '}';
    }
}
