/*
 * Sends a pending user update to the server. init stores the Context and PersistentData and must
 * run before handleUserUpdate, which returns early unless PersistentData reports that an update is
 * required. The body is a hand-built JSON object sent as raw text through GsonObjectRequest. The
 * asynchronous listeners clear the flag on success or keep it set on failure, so a later call
 * retries.
 */
package com.talsanix.client;

import android.content.Context;

import com.android.pvolley.Response;
import com.android.pvolley.VolleyError;
import com.talsanix.client.comm.Endpoints;
import com.talsanix.client.comm.GsonObjectRequest;
import com.talsanix.client.comm.NetwrokRequestQuque;
import com.talsanix.client.comm.StringRequest;
import com.talsanix.client.comm.UserUpdateResponse;
import com.talsanix.client.entities.UserData;

import org.json.JSONException;
import org.json.JSONObject;

public class UserUpdateHandler {
	private static final String TAG = "UserUpdateHandler";
	private PersistentData mPersistentData = null;
	private Context mContext = null;
	private boolean mIsInitialized = false;
	
	public UserUpdateHandler() {
	}
	
	/**
	 * Throws IllegalArgumentException on a null Context or PersistentData; calling it again simply
	 * replaces both.
	 */
	public void init(Context c, IPlacer placerInstnace, PersistentData persData) {
		if (c == null || persData == null) { 
			throw new IllegalArgumentException("Cannot pass null parameter to init()"); 
		}
		this.mContext = c;
		this.mPersistentData = persData;
		this.mIsInitialized = true;
	}
	
	/**
	 * Convenience form that passes a null UserData on to PlatformUtils.getUserInfo.
	 */
	public void handleUserUpdate() {
		handleUserUpdate(null);
	}
	
	public void handleUserUpdate(UserData ud) {
		if (!mIsInitialized) {
			throw new IllegalStateException("Init must be called first!");
		}
		// Nothing to do unless a user update is pending
		if (!mPersistentData.isUserUpdateRequired()) {
			return;
		}
		
		// With no connectivity only a log line is written and the flag stays set, so the next call
		// tries again.
		if (!PlatformUtils.hasInternet(mContext)) {
			PlacerLogger.i(TAG, "Cannot send /user/update request due to no internet access.");
		} else {
			// Fire off a /user/update request
			String gcm_reg_id= mPersistentData.getGCMRegistrationId();
			JSONObject dataParams = new JSONObject();
			try {
				dataParams.put("notifications_key", gcm_reg_id);
				dataParams.put("device_info", PlatformUtils.getDeviceInfo(mContext, false));
				dataParams.put("user_info", PlatformUtils.getUserInfo(mPersistentData.getUserId(), ud));
			} catch (JSONException e) {
				// A JSON failure abandons this attempt with the flag still set.
				PlacerLogger.e(e);
				return;
			}
			// Needs an access token set through GsonObjectRequest.setAccessToken; without one the
			// update waits for a later call.
			if (GsonObjectRequest.isServerCommuncationAvaible()) {
				StringRequest ur = new StringRequest(dataParams.toString());
				// runGsonOnRequest is false, so the body is the JSON text returned by
				// StringRequest.toString rather than a Gson encoding of the wrapper.
				GsonObjectRequest<StringRequest, UserUpdateResponse> r = new GsonObjectRequest<StringRequest, UserUpdateResponse>(
					1, // POST
					Endpoints.USER_UPDATE, 
					false, 
					ur, 
					StringRequest.class, 
					UserUpdateResponse.class, 
					new Response.Listener<UserUpdateResponse>() {
						@Override
						public void onResponse(UserUpdateResponse response) {
							mPersistentData.setIsUserUpdateRequired(false);
						}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						PlacerLogger.e(TAG, "Failed to send users/update to server");
						mPersistentData.setIsUserUpdateRequired(true); // keep it dirty
						Placer.getReporter().reportEvent(PlatformUtils.volleyErrorToString("handleUserUpdate():", error));
						
					}
				});
				NetwrokRequestQuque.add(r);
			} else {
				PlacerLogger.e("Can't update user info. no access token");
			}
		}
	}
}
