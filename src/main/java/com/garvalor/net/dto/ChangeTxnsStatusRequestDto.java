/*
 * Batch status change: a list of transaction ids and a map from id to ActionBoxItem. It has a
 * no-argument constructor with setters, value equality and hashing, and a readable toString.
 */
package com.garvalor.net.dto;

import java.util.List;
import java.util.Map;

public class ChangeTxnsStatusRequestDto {
	private List<Long> txnIds;
	private Map<Long,ActionBoxItem> abItems;

	public ChangeTxnsStatusRequestDto() {
	}

	public ChangeTxnsStatusRequestDto(List<Long> txnIds, Map<Long, ActionBoxItem> abItems) {
		this.txnIds = txnIds;
		this.abItems = abItems;
	}

	public List<Long> getTxnIds() {
		return txnIds;
	}

	public void setTxnIds(List<Long> txnIds) {
		this.txnIds = txnIds;
	}

	public Map<Long, ActionBoxItem> getAbItems() {
		return abItems;
	}

	public void setAbItems(Map<Long, ActionBoxItem> abItems) {
		this.abItems = abItems;
	}

	/**
	 * Delegates to List.equals and Map.equals, so the order of ids matters but the order of map
	 * entries does not. A null field matches only null.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		ChangeTxnsStatusRequestDto that = (ChangeTxnsStatusRequestDto) o;
		if (txnIds != null ? !txnIds.equals(that.txnIds) : that.txnIds != null) return false;
		return !(abItems != null ? !abItems.equals(that.abItems) : that.abItems != null);

	}

	/**
	 * Combines the list and map hash codes with factor 31, a null counting as 0. Both collections
	 * are stored by reference, so mutating them changes the hash.
	 */
	@Override
	public int hashCode() {
		int result = txnIds != null ? txnIds.hashCode() : 0;
		result = 31 * result + (abItems != null ? abItems.hashCode() : 0);
		return result;
	}

	/**
	 * Uses each collection's own toString. For example, ids 1 and 2 with no map print as
	 * ChangeTxnsStatusRequestDto{txnIds=[1, 2], abItems=null}.
	 */
	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("ChangeTxnsStatusRequestDto{");
		sb.append("txnIds=").append(txnIds);
		sb.append(", abItems=").append(abItems);
		sb.append('}');
		return sb.toString();
	}
}
