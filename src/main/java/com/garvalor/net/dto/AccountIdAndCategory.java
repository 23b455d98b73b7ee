/*
 * Value key that pairs an account id with either a Category or a subcategory id. Each constructor
 * sets one of the two and leaves the other null. equals and hashCode use all three fields, so
 * instances can serve as map keys or set members.
 */
package com.garvalor.net.dto;

public class AccountIdAndCategory {
    private Long accountId;
    private Category category;
    private Long subcategoryId;

    public AccountIdAndCategory(Long accountId, Category category) {
        this.accountId = accountId;
        this.category = category;
    }

    public AccountIdAndCategory(Long accountId, Long subcategoryId) {
        this.accountId = accountId;
        this.category = null;
        this.subcategoryId = subcategoryId;
    }

    public Long getAccountId() {
        return accountId;
    }

    public Category getCategory() {
        return category;
    }

    public Long getSubcategoryId() {
        return subcategoryId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof AccountIdAndCategory)) {
            return false;
        }

        AccountIdAndCategory that = (AccountIdAndCategory) o;

        if (accountId != null ? !accountId.equals(that.accountId) : that.accountId != null) {
            return false;
        }
        // The category is compared by reference with != rather than with equals.
        if (category != that.category) {
            return false;
        }
        if (subcategoryId != null ? !subcategoryId.equals(that.subcategoryId) : that.subcategoryId != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = accountId != null ? accountId.hashCode() : 0;
        // Uses the usual multiply-by-31 fold, with null counted as 0. Example: accountId 5,
        // category null, subcategoryId 7 gives 5, then 31*5+0 = 155, then 31*155+7 = 4812.
        result = 31 * result + (category != null ? category.hashCode() : 0);
        result = 31 * result + (subcategoryId != null ? subcategoryId.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "AccountIdAndCategory{" +
                "accountId=" + accountId +
                ", category=" + category +
                ", subcategoryId=" + subcategoryId +
                '}';
    }
}
