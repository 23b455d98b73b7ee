/*
 * Response carrying a transaction sync payload: transactions, recurring groups, configurable
 * features, per-category settings, subcategories and deleted ids, plus budgets, a first-time flag
 * and a last-sync timestamp. The two constructors give different defaults. The no-arg one fills
 * empty lists and an empty map, sets the flag to false and lastSyncedAt to 0, and leaves
 * deletedTxnIds and userBudgets null. The full one leaves userBudgets and lastSyncedAt null.
 * firstTimeSawTxns is fixed at construction, and every other field has a setter.
 */
package com.garvalor.net.dto;

import com.garvalor.utils.guava.Lists;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllTxnsResponseDto {
    private UserBudgetsDto userBudgets;
    private List<TransactionItemDto> txns;
    private List<RecurringTxnGroupDto> recurringTxns;
    private List<ConfigurableFeatureDto> configurableFeatures;
    private Map<Category, Boolean> categorySettings;
    /**
     * Final and without a setter, so only a constructor can set it.
     */
    private final boolean firstTimeSawTxns;
    private Long lastSyncedAt;
    private List<SubcategoryDto> subcategories;
    private List<Long> deletedTxnIds;

    /**
     * lastSyncedAt stays null here, unlike the 0 set by the no-arg constructor, so getLastSyncedAt
     * callers must allow for null. userBudgets also stays null until setUserBudgets is called.
     */
    public AllTxnsResponseDto(List<TransactionItemDto> txns,
                              List<RecurringTxnGroupDto> recurringTxns, List<ConfigurableFeatureDto> configurableFeatures, Map<Category, Boolean> categorySettings, boolean firstTimeSawTxns,
                              List<SubcategoryDto> subcategories, List<Long> deletedTxnIds) {
        this.txns = txns;
        this.recurringTxns = recurringTxns;
        this.configurableFeatures = configurableFeatures;
        this.categorySettings = categorySettings;
        this.firstTimeSawTxns = firstTimeSawTxns;
        this.subcategories = subcategories;
        this.deletedTxnIds = deletedTxnIds;
    }

    public AllTxnsResponseDto() {
        this.txns = Lists.newArrayList();
        this.recurringTxns = Lists.newArrayList();
        this.configurableFeatures = Lists.newArrayList();
        this.categorySettings = new HashMap<>();
        this.firstTimeSawTxns = false;
        // 0L rather than null, so a default instance reports a timestamp of 0.
        this.lastSyncedAt = 0L;
        // deletedTxnIds is not set here and stays null, so getDeletedTxnIds on a default instance
        // returns null, not an empty list.
        this.subcategories = Lists.newArrayList();
    }

    public List<RecurringTxnGroupDto> getRecurringTxns() {
        return recurringTxns;
    }

    public void setRecurringTxns(List<RecurringTxnGroupDto> recurringTxns) {
        this.recurringTxns = recurringTxns;
    }

    public List<TransactionItemDto> getTxns() {
        return txns;
    }

    public void setTxns(List<TransactionItemDto> transactionItems) {
        this.txns = transactionItems;
    }

    public List<ConfigurableFeatureDto> getConfigurableFeatures() {
        return configurableFeatures;
    }

    public void setConfigurableFeatures(List<ConfigurableFeatureDto> configurableFeatures) {
        this.configurableFeatures = configurableFeatures;
    }

    public Map<Category, Boolean> getCategorySettings() {
        return categorySettings;
    }

    public void setCategorySettings(Map<Category, Boolean> categorySettings) {
        this.categorySettings = categorySettings;
    }

    @Override
    public String toString() {
        // Prints only the recurring groups, transactions, features and category settings; the
        // other fields are left out.
        return "AllTxnsResponseDto{" +
                "recurringTxns=" + recurringTxns +
                ", txns=" + txns +
                ", configurableFeatures=" + configurableFeatures +
                ", categorySettings=" + categorySettings +
                '}';
    }

    public boolean isFirstTimeSawTxns() {
        return firstTimeSawTxns;
    }

    public UserBudgetsDto getUserBudgets() {
        return userBudgets;
    }

    public void setUserBudgets(UserBudgetsDto userBudgets) {
        this.userBudgets = userBudgets;
    }

    public Long getLastSyncedAt() {
        return lastSyncedAt;
    }

    public void setLastSyncedAt(Long lastSyncedAt) {
        this.lastSyncedAt = lastSyncedAt;
    }

    public List<SubcategoryDto> getSubcategories() {
        return subcategories;
    }

    public void setSubcategories(List<SubcategoryDto> subcategories) {
        this.subcategories = subcategories;
    }

    public List<Long> getDeletedTxnIds() {
        return deletedTxnIds;
    }

    public void setDeletedTxnIds(List<Long> deletedTxnIds) {
        this.deletedTxnIds = deletedTxnIds;
    }
}
