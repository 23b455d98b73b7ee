/*
 * Request payload holding a transaction id, an address and an online flag. The fields are final
 * and the class has no getters.
 */
package com.garvalor.net.dto;

public class ChangeTxnAddressRequest {
	
	private final Long txnId;
	private final String address;
	private final boolean online;
	
	public ChangeTxnAddressRequest(Long txnId, String address, boolean online) {
		super();
		this.txnId = txnId;
		this.address = address;
		this.online = online;
	}

}
