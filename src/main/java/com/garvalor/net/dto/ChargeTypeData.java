/*
 * Mutable pair of a TransactionChargeType and a FeeType, set in the constructor and replaceable
 * through setters. Neither value is checked for null.
 */
package com.garvalor.net.dto;

public class ChargeTypeData {
	private TransactionChargeType chargeType;
	private FeeType feeType;
	
	public ChargeTypeData(TransactionChargeType chargeType, FeeType feeType) {
		super();
		this.chargeType = chargeType;
		this.feeType = feeType;
	}
	
	public TransactionChargeType getChargeType() {
		return chargeType;
	}
	public void setChargeType(TransactionChargeType chargeType) {
		this.chargeType = chargeType;
	}
	public FeeType getFeeType() {
		return feeType;
	}
	public void setFeeType(FeeType feeType) {
		this.feeType = feeType;
	}

}
