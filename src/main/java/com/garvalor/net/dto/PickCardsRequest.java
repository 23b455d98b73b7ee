/*
 * Wraps the list of Long account ids a caller picked, with value equality over that list.
 */
package com.garvalor.net.dto;

import java.util.Collection;
import java.util.List;

public class PickCardsRequest {

	private List<Long> pickedAccounts;

	public PickCardsRequest() {

	}

	public PickCardsRequest(List<Long> pickedAccounts) {
		super();
		this.pickedAccounts = pickedAccounts;
	}

	/**
	 * Returns the stored List itself, typed as Collection, so changes made through it change this
	 * request; a null list is returned as null.
	 */
	public Collection<Long> getPickedAccounts() {
		return pickedAccounts;
	}

	public void setPickedAccounts(List<Long> pickedAccounts) {
		this.pickedAccounts = pickedAccounts;
	}

	/**
	 * Starts at 1 with prime 31, so a null list hashes to 31 and an empty list to 31*1 + 1 = 32.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((pickedAccounts == null) ? 0 : pickedAccounts.hashCode());
		return result;
	}

	/**
	 * Uses getClass rather than instanceof, so a subclass instance never equals a
	 * PickCardsRequest. Two null lists match, and otherwise List.equals compares the elements in
	 * order.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		PickCardsRequest other = (PickCardsRequest) obj;
		if (pickedAccounts == null) {
			if (other.pickedAccounts != null)
				return false;
		} else if (!pickedAccounts.equals(other.pickedAccounts))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "PickCardsRequest{pickedAccounts=" + pickedAccounts + "}";
	}

}
