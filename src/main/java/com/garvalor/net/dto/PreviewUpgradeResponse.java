/*
 * Holds the result of an upgrade preview: a success flag plus a message and its title, set once by
 * the constructor with no setters.
 */
package com.garvalor.net.dto;

public class PreviewUpgradeResponse {

	private boolean successful;
	private String message;
	private String messageTitle;

	public PreviewUpgradeResponse(boolean successful, String message, String messageTitle) {
		this.successful = successful;
		this.message = message;
		this.messageTitle = messageTitle;
	}

	public boolean isSuccessful() {
		return successful;
	}

	public String getMessage() {
		return message;
	}

	public String getMessageTitle() {
		return messageTitle;
	}
}
