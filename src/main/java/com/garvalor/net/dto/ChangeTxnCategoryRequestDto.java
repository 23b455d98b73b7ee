/*
 * Request to change a transaction's category: the transaction id, the new Category, an optional
 * subcategory id, and whether the change applies to that single transaction.
 */
package com.garvalor.net.dto;

public class ChangeTxnCategoryRequestDto {
	private long txnId;
	private Category category;
	private Long subcategoryId;
	private boolean applyToSingleTxn;
	
	public ChangeTxnCategoryRequestDto(long txnId, Category category, Long subcategoryId, boolean applyToSingleTxn) {
		this.txnId = txnId;
		this.category = category;
		this.subcategoryId = subcategoryId;
		this.applyToSingleTxn = applyToSingleTxn;
	}

	/**
	 * Compares primitives by value and the enum by identity, and subcategoryId with a null-safe
	 * equals. Two requests that both have a null subcategory therefore match.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		ChangeTxnCategoryRequestDto that = (ChangeTxnCategoryRequestDto) o;
		if (applyToSingleTxn != that.applyToSingleTxn) return false;
		if (txnId != that.txnId) return false;
		if (category != that.category) return false;
		return !(subcategoryId != null ? !subcategoryId.equals(that.subcategoryId) : that.subcategoryId != null);
	}

	/**
	 * Folds the long id into an int by XORing its high and low halves, as Long.hashCode does. It
	 * then mixes in the other fields with factor 31, a null counting as 0 and the flag as 1 or 0.
	 */
	@Override
	public int hashCode() {
		int result = (int) (txnId ^ (txnId >>> 32));
		result = 31 * result + (category != null ? category.hashCode() : 0);
		result = 31 * result + (subcategoryId != null ? subcategoryId.hashCode() : 0);
		result = 31 * result + (applyToSingleTxn ? 1 : 0);
		return result;
	}
}
