/*
 * Posts a runnable to run soon, or after a delay.
 */
package com.garvalor.services;

public interface BGHandler {

	void postDelayed(Runnable runnable, int timeout);

	void post(Runnable runnable);

}
