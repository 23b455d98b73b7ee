/*
 * Lists the notification kinds, each bound to a fixed int id from 1 to 11 in declaration order,
 * read back through getId.
 */
package com.garvalor.net.dto;

public enum NotificationType {
	NEW_CHARGES(1),
	CONNECTING_CARD(2),
	QUESTIONABLE_CHARGES(3),
	BILL_DUE_DATE(4),
	ITEMS_NEED_FIXING(5),
	PMID_ALERT(6),
	PMID_EXPIRED_RENEWAL(7),
	PMID_EXPIRING_RENEWAL(8),
	FETCH_ID_ALERTS(9),
	ID_ALERT(10),
	CREDIT_SCORE(11),
	;
	private final int id;

	private NotificationType (int id){
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
