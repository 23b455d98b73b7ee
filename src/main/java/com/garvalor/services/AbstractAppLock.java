/*
 * Defines the common contract for an app lock with an enable switch, password checks and a forced
 * lock. Subclasses supply the password logic and inherit the timeout and the exempt-activity list.
 */
package com.garvalor.services;

public abstract class AbstractAppLock {

	public static final int DEFAULT_TIMEOUT = 15;

	/**
	 * Measured in seconds, judging by setOneTimeTimeout, and starts at DEFAULT_TIMEOUT (15).
	 */
	protected int lockTimeOut = DEFAULT_TIMEOUT;

	protected String[] appLockDisabledActivities = {};

	public abstract boolean isPasswordLocked();

	public abstract void disable();

	public abstract void enable();

	public abstract boolean setPassword(String newPassword);

	public abstract boolean verifyPassword(String password);

	public void setOneTimeTimeout(int seconds) {
		this.lockTimeOut = seconds;
	}

	public void setDisabledActivities(String[] activities) {
		// Keeps the given array reference as is; nothing here copies it.
		this.appLockDisabledActivities = activities;
	}

	public abstract void forcePasswordLock();
}
