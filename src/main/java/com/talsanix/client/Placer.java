/*
 * Exposes the SDK as static calls backed by one PlacerAgent held in mAgent. The lifecycle state is
 * an SDK_STATE ordinal stored under "sdk_state" in the preferences file PersistentData uses;
 * activate, deactivate and freeze write it, and isActive and isPaused read it. Query and update
 * calls forward to the agent when there is one; otherwise checkAgent logs an error and the call
 * returns a fallback value.
 */
package com.talsanix.client;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.talsanix.client.entities.Event;
import com.talsanix.client.entities.Place;
import com.talsanix.client.entities.SDK_STATE;
import com.talsanix.client.internal.PlacerAgent;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class Placer {
	private static PlacerAgent mAgent = null;
	
	public static void activate(Context applicationContext) {
		updateState(applicationContext, SDK_STATE.ACTIVE);

	    // The state is written as ACTIVE even below API 9, but an agent is only created from API 9
	    // on, and only once.
	    if (Build.VERSION.SDK_INT >= 9) {
	    	if (mAgent == null) {
	            mAgent = new PlacerAgent(applicationContext); 
	    	}
	    }
    } 
	
	public static void deactivate(Context applicationContext) {
		updateState(applicationContext, SDK_STATE.DEACTIVATED);
		if (mAgent != null) {
			// The agent is shut down and dropped, so the next activate builds a fresh one.
			mAgent.deactivate();
			mAgent = null;
		}
    } 
	
    public static interface IEventReport {
    	public void reportEvent(String data);
    	public void reportException(Exception e);
    }
    
    /**
     * A no-op default, so getReporter returns an object until registerReporter replaces it.
     */
    private static IEventReport sReporter = new IEventReport() {    	
    	@Override
    	public void reportEvent(String data) {}

    	@Override
    	public void reportException(Exception e) {}
    };
	
	public static void registerReporter(IEventReport r) {
		sReporter = r;
	}
	
	public static IEventReport getReporter() {
		return sReporter;
	}
	
	public static boolean isActive(Context applicationContext) {
        SharedPreferences settings = applicationContext.getSharedPreferences(PersistentData.PREF_FILENAME, 0);
        // A missing entry reads as DEACTIVATED. Because the ordinal is stored, reordering
        // SDK_STATE changes the meaning of values already saved.
        int sdkState = settings.getInt("sdk_state", SDK_STATE.DEACTIVATED.ordinal());
		return sdkState == SDK_STATE.ACTIVE.ordinal();
	}
	
	public static boolean isPaused(Context applicationContext) {
        SharedPreferences settings = applicationContext.getSharedPreferences(PersistentData.PREF_FILENAME, 0);
        int sdkState = settings.getInt("sdk_state", SDK_STATE.DEACTIVATED.ordinal());
		return sdkState == SDK_STATE.PAUSED.ordinal();
	}
	
	public static void freeze(Context applicationContext) {
		updateState(applicationContext, SDK_STATE.PAUSED);
        // Only the service is stopped; mAgent is kept.
        applicationContext.stopService(new Intent(applicationContext, PlacerService.class));
	}
	
	private static void updateState(Context applicationContext,
			SDK_STATE state) {
		SharedPreferences settings = applicationContext.getSharedPreferences(PersistentData.PREF_FILENAME, 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("sdk_state", state.ordinal());
		// commit writes synchronously, so isActive and isPaused see the new state at once.
		editor.commit();
	}

	public static boolean sendPlaceUpdate(Place p) {
		checkAgent();
		if (mAgent != null)
			return mAgent.sendPlaceUpdate(p);
		
		// Without an agent the update counts as handled.
		return true;  // Return true if not active
	}
	
	public static List<Place> getPlaces(Date from, Date to) {
		checkAgent();
		if (mAgent != null)
			return mAgent.getPlaces(from, to, 0, -1, -1, false, null);
		
		// Null, not an empty list, when there is no agent.
		return null;
	}
	
	public static List<Event> getEvents(Date from, Date to) {
		checkAgent();
		if (mAgent != null)
			return mAgent.getEventsForPlace(null, from, to, 0);
		
		return null;
	}
	
	public static List<Event> getEventsForPlace(String placeId, Date from, Date to) {
		checkAgent();
		if (mAgent != null)
			return mAgent.getEventsForPlace(placeId, from, to, 0);
		
		return null;
	}
	
	public static void setUserId(String userId) {
		checkAgent();
		if (mAgent != null)
			mAgent.setUserId(userId);
	}
	
	public static void sendUserInfo(Map<String,String> userInfo) {
		checkAgent();
		if (mAgent != null)
			mAgent.sendUserInfo(userInfo);
	}
	
	public static void notifyUserViewData() {
		checkAgent();
		if (mAgent != null)
		    mAgent.reportMonitorsBeforeUserView();
	}
	
	public static IPlacerDebug getDebugApi(Context ctx) {
		if (mAgent == null) {
			PlacerLogger.e("Placer.getDebugApi() was called when agent was null");
			// mAgent can still be null afterwards below API 9.
			activate(ctx);
		}
		
		return mAgent != null ? mAgent.getDebugApi() : null;
	}

	public static String getVersion() { 
		return "PlacerSDK 1.99za";
	}
	
	public static void refreshNotification(Context ctx) {
		PlacerService.refreshForground(ctx);
	}

	private static void checkAgent() {
		if (mAgent == null) {
			Log.e("PlacerSDK", "Placer isn't active !!!!!!!!!");
		}
	}
}
