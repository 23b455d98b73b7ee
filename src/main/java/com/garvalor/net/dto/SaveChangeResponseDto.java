/*
 * Reports a saved transaction change: the changed TransactionItemDto and the other affected
 * transactions, on top of the status and message inherited from ServiceResponseDto. The factories
 * success, failure and failedResponse build the usual outcomes, and failedResponse builds on
 * failure before setting the message.
 */
package com.garvalor.net.dto;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SaveChangeResponseDto extends ServiceResponseDto{

	private TransactionItemDto changedTransaction;
	/**
	 * Final and created in the constructor, so it is never null and can only grow through addAll.
	 */
	private final List<TransactionItemDto> affectedTransactions;

	public SaveChangeResponseDto(final TransactionItemDto changedTransaction) {
		this.affectedTransactions = new ArrayList<TransactionItemDto>();
		this.changedTransaction = changedTransaction;
	}

	public TransactionItemDto getChangedTransaction() {
		return changedTransaction;
	}

	public void setChangedTransaction(final TransactionItemDto changedTransaction) {
		this.changedTransaction = changedTransaction;
	}

	public List<TransactionItemDto> getAffectedTransactions() {
		return this.affectedTransactions;
	}

	/**
	 * Appends to the existing list instead of replacing it, so two calls with [a] leave [a, a]; a
	 * null argument throws NullPointerException.
	 */
	public void setAffectedTransactions(final List<TransactionItemDto> transactions) {
		this.affectedTransactions.addAll(transactions);
	}

	/**
	 * A null affectedTransactions throws NullPointerException from addAll.
	 */
	public static SaveChangeResponseDto success(final TransactionItemDto changedTransaction,
			Collection<TransactionItemDto> affectedTransactions) {
		final SaveChangeResponseDto response = new SaveChangeResponseDto(changedTransaction);
		response.setSuccessful(true);
		response.affectedTransactions.addAll(affectedTransactions);
		return response;
	}

	public static SaveChangeResponseDto failure() {
		// Leaves changedTransaction null and affectedTransactions empty.
		final SaveChangeResponseDto response = new SaveChangeResponseDto(null);
		response.setSuccessful(false);
		return response;
	}

	public static SaveChangeResponseDto failedResponse(String message) {
		final SaveChangeResponseDto response = failure();
		response.setMessage(message);
		return response;
	}
}
