/*
 * Mutable request pairing a transaction id with an ActionBoxItem. The no-argument constructor
 * leaves both null until the setters fill them.
 */
package com.garvalor.net.dto;

public class ChangeTxnStatusRequestDto {
	private Long txnId;
	private ActionBoxItem abItem;
	
	public ChangeTxnStatusRequestDto() {}

	public ChangeTxnStatusRequestDto(Long txnId, ActionBoxItem abItem) {
		this.txnId = txnId;
		this.abItem = abItem;
	}

	public Long getTxnId() {
		return txnId;
	}

	public void setTxnId(Long txnId) {
		this.txnId = txnId;
	}

	public ActionBoxItem getAbItem() {
		return abItem;
	}

	public void setAbItem(ActionBoxItem abItem) {
		this.abItem = abItem;
	}
}
