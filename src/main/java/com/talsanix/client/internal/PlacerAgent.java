package com.talsanix.client.internal;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.SystemClock;

import com.android.pvolley.VolleyError;
import com.android.pvolley.toolbox.RequestFuture;
import com.talsanix.android.gcm.GCMRegistrar;
import com.talsanix.client.IPlacer;
import com.talsanix.client.IPlacerDebug;
import com.talsanix.client.PersistentData;
import com.talsanix.client.Placer;
import com.talsanix.client.PlacerConfiguration;
import com.talsanix.client.PlacerConstants;
import com.talsanix.client.PlacerDebugApi;
import com.talsanix.client.PlacerLogger;
import com.talsanix.client.PlacerReceiver;
import com.talsanix.client.PlacerService;
import com.talsanix.client.PlatformUtils;
import com.talsanix.client.comm.BlockingRequest;
import com.talsanix.client.comm.Endpoints;
import com.talsanix.client.comm.EventsResponse;
import com.talsanix.client.comm.GsonObjectRequest;
import com.talsanix.client.comm.NetwrokRequestQuque;
import com.talsanix.client.comm.PlacesResponse;
import com.talsanix.client.entities.Event;
import com.talsanix.client.entities.Place;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;

/**
 * The live SDK behind Placer while it is active: it logs in, listens to the enabled monitors and
 * locations, runs the monitor timer, and answers the data calls. Places and events calls and
 * sendPlaceUpdate wait for the server, so they must not be made on the main thread.
 */
public class PlacerAgent implements IPlacer, PlacerConfiguration.IConfigChangeListener {
	private Context mContext;
	private final PersistentData mPersistentData;
	private final PlacerReceiver mMonitorReceiver = new PlacerReceiver();
	private boolean mMonitorReceiverRegistered = false;
	private boolean mActive = true;
	private IPlacerDebug mDebugApi = null;

	public PlacerAgent(Context applicationContext) {
		mContext = applicationContext;
		mPersistentData = PersistentData.getPersistentData(applicationContext);
		PlacerLogger.setPrintLogs(mPersistentData.getLogsToggle());
		PlacerService.restoreSession(mPersistentData);
		mPersistentData.setActive(true);
		PlacerConfiguration.getInstace().registserForConfigChanges(this);
		applyConfiguration();
		PlacerService.start(mContext, PlacerConstants.INTENT_ACTION_LOGIN);
	}

	@Override
	public Context getContext() {
		return mContext;
	}

	@Override
	public void setContext(Context context) {
		mContext = context;
	}

	@Override
	public synchronized void onConfigChange() {
		if (mActive) {
			applyConfiguration();
		}
	}

	/**
	 * Listens to the broadcasts and locations of the enabled monitors, (re)starts the monitor
	 * timer and, with push on, has the device registered for push.
	 */
	private void applyConfiguration() {
		PlacerConfiguration config = PlacerConfiguration.getInstace();
		unregisterMonitorReceiver();
		Set<String> actions = config.getBroadcastActions();
		if (actions != null) {
			IntentFilter filter = new IntentFilter();
			for (String action : actions) {
				filter.addAction(action);
			}
			if (Build.VERSION.SDK_INT >= 33) {
				mContext.registerReceiver(mMonitorReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
			} else {
				mContext.registerReceiver(mMonitorReceiver, filter);
			}
			mMonitorReceiverRegistered = true;
		}
		if (config.isMonitorGeoData()) {
			PlacerReceiver.registerForUpdates(mContext);
		} else {
			PlacerReceiver.unregisterLocationUpdates(mContext);
		}
		AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
		long first = SystemClock.elapsedRealtime() + PlacerConstants.TIMER_MONITOR_TRIGGER;
		if (config.isInexactTimersEnabled()) {
			am.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, first, PlacerConstants.TIMER_MONITOR_TRIGGER, timerIntent());
		} else {
			am.setRepeating(AlarmManager.ELAPSED_REALTIME, first, PlacerConstants.TIMER_MONITOR_TRIGGER, timerIntent());
		}
		if (config.isPushEnabled() && mPersistentData.getGCMRegistrationId() == null) {
			GCMRegistrar.register(mContext);
		}
	}

	private void unregisterMonitorReceiver() {
		if (mMonitorReceiverRegistered) {
			mContext.unregisterReceiver(mMonitorReceiver);
			mMonitorReceiverRegistered = false;
		}
	}

	private PendingIntent timerIntent() {
		Intent intent = new Intent(mContext, PlacerService.class).setAction(PlacerService.INTENT_ACTION_RUN_TIMER_MONITORS);
		int flags = PendingIntent.FLAG_UPDATE_CURRENT;
		if (Build.VERSION.SDK_INT >= 23) {
			flags |= PendingIntent.FLAG_IMMUTABLE;
		}
		return PendingIntent.getService(mContext, 0, intent, flags);
	}

	/**
	 * Stops listening and the timer; the user, its token and the stored monitors are kept.
	 */
	public synchronized void deactivate() {
		mActive = false;
		unregisterMonitorReceiver();
		PlacerReceiver.unregisterLocationUpdates(mContext);
		((AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE)).cancel(timerIntent());
		mContext.stopService(new Intent(mContext, PlacerService.class));
		mPersistentData.setActive(false);
	}

	/**
	 * Sends the place's name and type; true once the server has stored them.
	 */
	public boolean sendPlaceUpdate(Place place) {
		RequestFuture<PlacesResponse> future = RequestFuture.newFuture();
		NetwrokRequestQuque.add(new GsonObjectRequest<Place, PlacesResponse>(1, Endpoints.PLACES_UPDATE(place.getId()),
				true, place, Place.class, PlacesResponse.class, future, future));
		try {
			PlacesResponse response = future.get();
			return response != null && response.isResultSuccess();
		} catch (InterruptedException e) {
			return false;
		} catch (ExecutionException e) {
			Placer.getReporter().reportEvent(PlatformUtils.volleyErrorToString("sendPlaceUpdate():", (VolleyError) e.getCause()));
			return false;
		}
	}

	/**
	 * Places visited between from and to (either may be null), skipping the first offset. limit
	 * and minVisits below 0 mean no limit; namedOnly keeps the places the user has named; type,
	 * when not null, keeps the places of that type. Null when the server cannot be reached;
	 * PlacerError when it answers with an error.
	 */
	public List<Place> getPlaces(Date from, Date to, int offset, int limit, int minVisits, boolean namedOnly, String type) {
		Map<String, String> params = rangeParams(from, to, offset);
		if (limit >= 0) {
			params.put("limit", String.valueOf(limit));
		}
		if (minVisits >= 0) {
			params.put("min_visits", String.valueOf(minVisits));
		}
		if (namedOnly) {
			params.put("named_only", "true");
		}
		if (type != null) {
			params.put("type", type);
		}
		PlacesResponse response = new BlockingRequest<PlacesResponse>().performRequest(mContext, Endpoints.PLACES_GET,
				PlacesResponse.class, params);
		if (response == null) {
			return null;
		}
		response.checkHeader();
		return response.getData();
	}

	/**
	 * Stays between from and to, of one place or (placeId null) of all, skipping the first offset.
	 */
	public List<Event> getEventsForPlace(String placeId, Date from, Date to, int offset) {
		Map<String, String> params = rangeParams(from, to, offset);
		if (placeId != null) {
			params.put("place_id", placeId);
		}
		EventsResponse response = new BlockingRequest<EventsResponse>().performRequest(mContext, Endpoints.EVENTS_GET,
				EventsResponse.class, params);
		if (response == null) {
			return null;
		}
		response.checkHeader();
		return response.getData();
	}

	private static Map<String, String> rangeParams(Date from, Date to, int offset) {
		Map<String, String> params = new LinkedHashMap<String, String>();
		if (from != null) {
			params.put("from", String.valueOf(from.getTime()));
		}
		if (to != null) {
			params.put("to", String.valueOf(to.getTime()));
		}
		if (offset > 0) {
			params.put("offset", String.valueOf(offset));
		}
		return params;
	}

	public void setUserId(String userId) {
		mPersistentData.setUserId(userId);
		mPersistentData.setIsUserUpdateRequired(true);
		PlacerService.start(mContext, PlacerConstants.INTENT_ACTION_SEND_USER_UPDATE);
	}

	/**
	 * The info goes to the server in a user update and is reported as an info_update monitor.
	 */
	public void sendUserInfo(Map<String, String> userInfo) {
		mPersistentData.setIsUserUpdateRequired(true);
		Intent intent = new Intent(mContext, PlacerService.class);
		intent.setAction(PlacerConstants.INTENT_ACTION_SEND_USER_MONITOR);
		intent.putExtra(PlacerConstants.EXTRA_KEY_USER_DATA, new HashMap<String, String>(userInfo));
		mContext.startService(intent);
	}

	/**
	 * The user is about to look at places and events: what was collected goes to the server, unless
	 * a report succeeded in the last minutes.
	 */
	public void reportMonitorsBeforeUserView() {
		long sinceLastReport = System.currentTimeMillis() - mPersistentData.getLastSuccessfulReportTimeToServer();
		if (sinceLastReport > PlacerConstants.MAX_INTERVAL_BETWEEN_REPORTS_ON_USERVIEW_MSEC) {
			PlacerService.start(mContext, PlacerConstants.INTENT_ACTION_LOGIN_AND_SEND_MONITORS);
		}
	}

	public synchronized IPlacerDebug getDebugApi() {
		if (mDebugApi == null) {
			mDebugApi = new PlacerDebugApi(this);
		}
		return mDebugApi;
	}
}
