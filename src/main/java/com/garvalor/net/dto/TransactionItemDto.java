/*
 * Holds one transaction as exchanged with Gson, with short JSON keys given by SerializedName and
 * defaults for status and recurrence. Identity rests on id: equals and hashCode use only it, while
 * the comparators and compareTo sort by date, newest first. Several getters derive values instead
 * of returning raw fields: nullable flags fall back to false, the bucket comes from the status
 * through TxnBucket, and the rise delta compares the amount with last month's amount.
 */
package com.garvalor.net.dto;

import com.google.gson.annotations.SerializedName;

import java.util.Comparator;
import java.util.Date;

public class TransactionItemDto implements Comparable<TransactionItemDto> {
    private static final String LOCATION_ONLINE = "Online";
    private static final String LOCATION_UNKNOWN = "";

    /**
     * Compares t2 against t1, so later dates sort first; items with the same date compare as 0,
     * and a null date throws NullPointerException.
     */
    public static final Comparator<? super TransactionItemDto> DATE_COMPERATOR = new Comparator<TransactionItemDto>() {
        @Override
        public int compare(TransactionItemDto t1, TransactionItemDto t2) {
            return t2.getDate().compareTo(t1.getDate());
        }
    };

    /**
     * Same newest-first order, with ties broken by id in descending order: two items on the same
     * day with ids 7 and 9 sort as 9, then 7.
     */
    public static final Comparator<? super TransactionItemDto> DATE_ID_COMPERATOR = new Comparator<TransactionItemDto>() {
        @Override
        public int compare(TransactionItemDto t1, TransactionItemDto t2) {
            int c = t2.getDate().compareTo(t1.getDate());

            if (c == 0) {
                c = t2.getId().compareTo(t1.getId());
            }

            return c;
        }
    };

    /**
     * Fields with SerializedName are read and written under the short key; address and id have
     * none and use their field names.
     */
    @SerializedName("a")
    private double amount;
    private AddressDto address;
    @SerializedName("f")
    private Boolean financial;
    @SerializedName("fs")
    private Boolean firstSeen;
    @SerializedName("rn")
    private Boolean recurringNew;
    @SerializedName("rra")
    private Double recurringRisingLastMonthAmount;
    @SerializedName("ai")
    private Long accountId;
    @SerializedName("se")
    private Long section;
    @SerializedName("da")
    private Date date;
    private Long id;
    @SerializedName("u")
    private String url;
    @SerializedName("de")
    private String description;
    @SerializedName("od")
    private String originalDescription;
    @SerializedName("cc")
    private Integer commentsCount;
    @SerializedName("c")
    private Category category;
    @SerializedName("scid")
    private Long subcategoryId;
    @SerializedName("mn")
    private String merchantName;
    @SerializedName("o")
    private Boolean online;

    @SerializedName("abd")
    private ActionBoxItem actionBoxItem;

    /**
     * The class has a no-argument constructor, so Gson can build through it and a JSON object
     * without "s" or "r" keeps these defaults.
     */
    @SerializedName("s")
    private TransactionStatus status = TransactionStatus.getDefault();

    @SerializedName("r")
    private Recurrence recurrence = Recurrence.NOT_RECURRING;

    @SerializedName("cli")
    private String clusterId;

    @SerializedName("ctd")
    private ChargeTypeData chargeTypeData;

    @SerializedName("di")
    private DisputeItem disputeItem;

    public TransactionItemDto() {
    }

    public TransactionItemDto(Long id) {
        this.id = id;
    }


    public void setId(Long id) {
        this.id = id;
    }

    public TransactionStatus getStatus() {
        return status;
    }

    public void setStatus(TransactionStatus status) {
        this.status = status;
    }

    /**
     * Returns the raw Boolean, so it is null when never set, unlike getFinancial and
     * getRecurringNew, which fall back to false.
     */
    public Boolean isOnline() {
        return online;
    }

    public Recurrence getRecurrence() {
        return recurrence;
    }

    public void setRecurrence(Recurrence recurrence) {
        this.recurrence = recurrence;
    }

    public void setOnline(Boolean online) {
        this.online = online;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns the description unchanged, the same value getDescription gives.
     */
    public String getPrettifiedDescription() {
       return description;
    }

    public void setDescription(String description) {
        this.description = description;
   }

    public String getOriginalDescription() { return originalDescription; }

    public void setOriginalDescription(String originalDescription) {this.originalDescription = originalDescription; }

    
    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public Long getAccountId() {
        return accountId;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public AddressDto getAddress() {
        return address;
    }

    public void setAddress(AddressDto address) {
        this.address = address;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ChargeTypeData getChargeTypeData() {
        return chargeTypeData;
    }

    public void setChargeTypeData(ChargeTypeData chargeTypeData) {
        this.chargeTypeData = chargeTypeData;
    }

    public ActionBoxItem getActionBoxItem() {
        return actionBoxItem;
    }

    public void setActionBoxItem(ActionBoxItem actionBoxItem) {
        this.actionBoxItem = actionBoxItem;
    }

    public String getClusterId() {
        return clusterId;
    }

    public void setClusterId(String clusterId) {
        this.clusterId = clusterId;
    }

    public Long getId() {
        return id;
    }

    /**
     * getBucketFor returns the first bucket in declaration order that holds the status, so ALERT
     * maps to FLAGS and never to NOT_OK; a null status gives null.
     */
    public TxnBucket getBucket() {
        return TxnBucket.getBucketFor(status);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TransactionItemDto item = (TransactionItemDto) o;

        // Two items are equal only when their ids match; id must be non-null here and in hashCode,
        // or a NullPointerException follows.
        return id.equals(item.getId());
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public int compareTo(TransactionItemDto o) {
        // Orders by date only, newest first, while equals uses id; use DATE_ID_COMPERATOR where
        // items with the same date must stay distinct in a sorted order.
        return o.getDate().compareTo(date);
    }


    public boolean isResolved() {
        // False when there is no ActionBoxItem; otherwise it takes that item's own resolved state.
        return actionBoxItem != null && actionBoxItem.isResolved();
    }

    public Integer getCommentsCount() {
        return commentsCount;
    }

    public void setCommentsCount(Integer commentsCount) {
        this.commentsCount = commentsCount;
    }

    @Override
    public String toString() {
        return "TransactionItem{" +
                "id=" + id +
                '}';
    }

    public Boolean getRecurringNew() {
        return (recurringNew == null) ? false : recurringNew;
    }

    /**
     * A null flag gives false, and financial transactions always report false: financial true with
     * firstSeen true yields false.
     */
    public Boolean getFirstSeen() {
        if (firstSeen == null)
            return false;
        return getFinancial() ? false : firstSeen;
    }

    public Boolean getFinancial() {
        return (financial == null) ? false : financial;
    }

    public void setRecurringNew(Boolean recurringNew) {
        this.recurringNew = recurringNew;
    }

    public Double getRecurringRisingLastMonthAmount() {
        return recurringRisingLastMonthAmount;
    }

    public boolean isRising() {
        // True only when last month's amount is set and greater than zero; the current amount is
        // not consulted.
        return recurringRisingLastMonthAmount != null && recurringRisingLastMonthAmount > 0;
    }

    public void setRecurringRisingLastMonthAmount(Double recurringRisingAmount) {
        this.recurringRisingLastMonthAmount = recurringRisingAmount;
    }

    /**
     * Gives (amount - lastMonth) / amount: amount 120 and last month 100 give 20/120, about 0.167.
     * A null last-month amount or a zero amount returns 0 instead of dividing by zero.
     */
    public Double getRisingRelativeDelta() {
        if (recurringRisingLastMonthAmount != null && amount != 0)
            return (amount - recurringRisingLastMonthAmount) / amount;
        else
            return (double) 0;
    }

    public void setFirstSeen(Boolean isFirstSeen) {
        this.firstSeen = isFirstSeen;
    }

    public void setFinancial(Boolean financial) {
        this.financial = financial;
    }

    public Long getSection() {
        return section;
    }

    public void setSection(Long section) {
        this.section = section;
    }

    /**
     * Writes the same field as setChargeTypeData.
     */
    public void setChargeTypeItem(ChargeTypeData chargeTypeItem) {
        this.chargeTypeData = chargeTypeItem;
    }

    public void setDisputeItem(DisputeItem disputeItem) {
        this.disputeItem = disputeItem;
    }

    public DisputeItem getDisputeItem() {
        return disputeItem;
    }

    public Long getSubcategoryId() {
        return subcategoryId;
    }

    public void setSubcategoryId(Long subcategoryId) {
        this.subcategoryId = subcategoryId;
    }

}
