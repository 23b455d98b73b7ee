/*
 * Groups a set of transaction ids under one description, latest date, amount, status and account
 * id, as a mutable bean filled through setters.
 */
package com.garvalor.net.dto;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RecurringTxnGroupDto {

	private List<Long> txns;
	private String groupDescription;
	private Date groupLatestDate;
	/**
	 * Boxed, so an unset amount reads as null, and unboxing it into a double then throws
	 * NullPointerException.
	 */
	private Double groupAmount;
	private TransactionStatus groupStatus;
	private Long accountId;

	/**
	 * Starts txns as an empty ArrayList, so getTxns returns a usable list until setTxns is given
	 * null; all other fields start null.
	 */
	public RecurringTxnGroupDto() {
		this.txns = new ArrayList<Long>();
	}

	public List<Long> getTxns() {
		return txns;
	}

	/**
	 * Stores the caller's list reference without copying it, so later changes to that list show up
	 * here.
	 */
	public void setTxns(List<Long> txns) {
		this.txns = txns;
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

	public TransactionStatus getGroupStatus() {
		return groupStatus;
	}

	public void setGroupStatus(TransactionStatus groupStatus) {
		this.groupStatus = groupStatus;
	}

	/**
	 * Returns the stored Date object itself, so calling setTime on the result changes this DTO.
	 */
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
}
