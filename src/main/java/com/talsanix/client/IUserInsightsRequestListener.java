package com.talsanix.client;

import com.talsanix.client.entities.UserData;

/**
 * Callback interface implemented by apps using the Placer SDK to receive
 * requested user data.
 */
public interface IUserInsightsRequestListener {

	/**
	 * Called when the requested user data is available.
	 * 
	 * @param userData
	 *            the requested user data
	 */
	public void onSuccess(UserData userData);

}
