package com.talsanix.client;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.android.pvolley.Response;
import com.android.pvolley.VolleyError;
import com.talsanix.android.Store.IMonitorStore;
import com.talsanix.android.Store.MonitorStore;
import com.talsanix.client.comm.CreateUserRequest;
import com.talsanix.client.comm.CreateUserResponse;
import com.talsanix.client.comm.Endpoints;
import com.talsanix.client.comm.GsonObjectRequest;
import com.talsanix.client.comm.LoginRequest;
import com.talsanix.client.comm.LoginResponse;
import com.talsanix.client.comm.MonitorRequest;
import com.talsanix.client.comm.MonitorResponse;
import com.talsanix.client.comm.NetwrokRequestQuque;
import com.talsanix.client.comm.ServerError;
import com.talsanix.client.entities.MonitorJsonEnvelope;
import com.talsanix.client.entities.MonitorType;
import com.talsanix.client.entities.UserData;
import com.talsanix.client.internal.ParserProvider;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * Does the SDK's background work, one intent at a time: logging in (creating the user on the
 * server first if needed), user updates, recording monitors, running the timer monitors and
 * sending the stored monitors to the server. Server calls go through the request queue and finish
 * after onHandleIntent returns.
 */
public class PlacerService extends IntentService {
	private static final String TAG = "PlacerService";

	/** Sent by GCMIntentService when the device gets a new registration id. */
	public static final String INTENT_ACTION_USER_UPDATE = "com.talsanix.action.USER_UPDATE";
	/** Sent by the repeating alarm and by IPlacerDebug.RunTimerMonitors(). */
	public static final String INTENT_ACTION_RUN_TIMER_MONITORS = "com.talsanix.action.RUN_TIMER_MONITORS";

	private static final String NOTIFICATION_CHANNEL = "placer";
	private static final int NOTIFICATION_ID = 0x504c;

	public PlacerService() {
		super("PlacerService");
	}

	public static void loginNow(Context c) {
		login(c.getApplicationContext(), null);
	}

	public static void notiyPushRecived(Context c, String notificationId) {
		Intent intent = new Intent(c, PlacerService.class);
		intent.setAction(PlacerConstants.INTENT_ACTION_PUSH_RECIVED);
		intent.putExtra(PlacerConstants.EXTRA_KEY_NOTIFICATION_ID, notificationId);
		c.startService(intent);
	}

	public static void refreshForground(Context c) {
		start(c, PlacerConstants.INTENT_ACTION_REFRESH_NOTIFICATION);
	}

	public static void start(Context c, String action) {
		c.startService(new Intent(c, PlacerService.class).setAction(action));
	}

	/**
	 * Gives the requests the access token kept from an earlier login in this or a former process.
	 */
	public static void restoreSession(PersistentData pd) {
		if (!GsonObjectRequest.isServerCommuncationAvaible()) {
			GsonObjectRequest.setAccessToken(pd.getAccessToken());
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent == null || intent.getAction() == null) {
			return;
		}
		Context c = getApplicationContext();
		PersistentData pd = PersistentData.getPersistentData(c);
		restoreSession(pd);
		String action = intent.getAction();
		PlacerLogger.d(TAG, "onHandleIntent: " + action);
		if (PlacerConstants.INTENT_ACTION_LOGIN.equals(action)) {
			login(c, null);
		} else if (PlacerConstants.INTENT_ACTION_LOGIN_AND_SEND_MONITORS.equals(action)) {
			reportWhenLoggedIn(c);
		} else if (PlacerConstants.INTENT_ACTION_SEND_USER_UPDATE.equals(action) || INTENT_ACTION_USER_UPDATE.equals(action)) {
			// Set again here: the answer to an earlier update may have cleared it meanwhile.
			pd.setIsUserUpdateRequired(true);
			userUpdate(c, null);
		} else if (PlacerConstants.INTENT_ACTION_SEND_USER_MONITOR.equals(action)) {
			UserData ud = new UserData(pd.getUserId(),
					(Map<String, String>) intent.getSerializableExtra(PlacerConstants.EXTRA_KEY_USER_DATA));
			try {
				storeMonitor(c, MonitorType.InfoUpdate, new JSONObject(ParserProvider.getGson().toJson(ud, UserData.class)));
			} catch (JSONException e) {
				PlacerLogger.e(e);
			}
			pd.setIsUserUpdateRequired(true);
			userUpdate(c, ud);
		} else if (PlacerConstants.INTENT_ACTION_PUSH_RECIVED.equals(action)) {
			try {
				storeMonitor(c, MonitorType.PushRecived, new JSONObject().put("notification_id",
						intent.getStringExtra(PlacerConstants.EXTRA_KEY_NOTIFICATION_ID)));
			} catch (JSONException e) {
				PlacerLogger.e(e);
			}
		} else if (INTENT_ACTION_RUN_TIMER_MONITORS.equals(action)) {
			if (pd.isActive()) {
				runTimerMonitors(c);
				if (isReportDue(c, pd)) {
					reportWhenLoggedIn(c);
				}
			}
		} else if (PlacerConstants.INTENT_ACTION_REFRESH_NOTIFICATION.equals(action)) {
			refreshNotification();
		}
	}

	/**
	 * Stores a monitor of an enabled type; a type with a handler gets the next serial number of
	 * that handler. A null value stores nothing.
	 */
	public static void storeMonitor(Context c, MonitorType type, JSONObject value) {
		if (value == null || !PlacerConfiguration.getInstace().getEnabledMonitors().contains(type)) {
			return;
		}
		PersistentData pd = PersistentData.getPersistentData(c);
		int serial = 0;
		int sessionSerial = 0;
		if (type.getHandler() != null) {
			pd.increaseRunningMonitorSerialNum(type);
			serial = pd.getRunningMonitorSerialNum(type);
			sessionSerial = serial - pd.getDeltaFromRunningSerial(type);
		}
		MonitorStore.getMonitorStore(c).insert(
				new MonitorJsonEnvelope(System.currentTimeMillis(), type, value, sessionSerial, serial, null));
	}

	private static void runTimerMonitors(Context c) {
		for (MonitorType type : PlacerConfiguration.getInstace().getEnabledMonitors()) {
			if (type.getActions() == null && type.getHandler() != null) {
				try {
					storeMonitor(c, type, type.getHandler().collect(c, null));
				} catch (JSONException | RuntimeException e) {
					PlacerLogger.e(e);
				}
			}
		}
	}

	private static boolean isReportDue(Context c, PersistentData pd) {
		long sinceLastReport = System.currentTimeMillis() - pd.getLastSuccessfulReportTimeToServer();
		return PlacerConstants.ALWAYS_REPORT_TO_SERVER
				|| sinceLastReport > PlacerConstants.MAX_INTERVAL_BETWEEN_REPORTS_MSEC
				|| (sinceLastReport > PlacerConstants.MAX_INTERVAL_BETWEEN_LOCATION_REPORTS_MSEC
						&& MonitorStore.getMonitorStore(c).getNumOfStoredLocationMonitors() > 0);
	}

	private static boolean isLoggedIn(PersistentData pd) {
		return GsonObjectRequest.isServerCommuncationAvaible()
				&& System.currentTimeMillis() - pd.getAccessTokenTimestamp() < PlacerConstants.MAX_ACCESS_TOKEN_AGE;
	}

	private static void reportWhenLoggedIn(final Context c) {
		if (isLoggedIn(PersistentData.getPersistentData(c))) {
			reportMonitors(c);
		} else {
			login(c, new Runnable() {
				@Override
				public void run() {
					reportMonitors(c);
				}
			});
		}
	}

	private static void userUpdate(Context c, UserData ud) {
		UserUpdateHandler handler = new UserUpdateHandler();
		handler.init(c, null, PersistentData.getPersistentData(c));
		handler.handleUserUpdate(ud);
	}

	/**
	 * The error_code of the server's error body, or 0.
	 */
	private static int serverErrorCode(VolleyError error) {
		if (error.networkResponse == null || error.networkResponse.data == null) {
			return 0;
		}
		try {
			ServerError se = ParserProvider.getGson().fromJson(new String(error.networkResponse.data), ServerError.class);
			return se == null ? 0 : se.getErrorCode();
		} catch (RuntimeException e) {
			return 0;
		}
	}

	/**
	 * Creates the user first when no private key is kept, logs in, keeps the access token, sends a
	 * pending user update and then runs onLoggedIn (may be null).
	 */
	private static void login(Context c, Runnable onLoggedIn) {
		if (PersistentData.getPersistentData(c).getPrivateKey() == null) {
			createUser(c, onLoggedIn);
		} else {
			sendLogin(c, onLoggedIn);
		}
	}

	private static void createUser(final Context c, final Runnable onLoggedIn) {
		final PersistentData pd = PersistentData.getPersistentData(c);
		CreateUserRequest body;
		try {
			body = new CreateUserRequest(pd.getDeviceId(c), pd.getApplicationKey(),
					PlatformUtils.getDeviceInfo(c, PlacerConstants.READ_ACCOUNTS_IF_POSSIBLE), pd.getGCMRegistrationId());
		} catch (JSONException e) {
			PlacerLogger.e(e);
			return;
		}
		NetwrokRequestQuque.add(new GsonObjectRequest<CreateUserRequest, CreateUserResponse>(1, Endpoints.USER_CREATE,
				true, body, CreateUserRequest.class, CreateUserResponse.class,
				new Response.Listener<CreateUserResponse>() {
					@Override
					public void onResponse(CreateUserResponse response) {
						pd.setPrivateKey(response.getPrivateKey());
						sendLogin(c, onLoggedIn);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						PlacerLogger.e(TAG, "Failed to create user");
						if (serverErrorCode(error) == Endpoints.SRV_ERR_CODE_USER_ALREADY_EXISTS) {
							// Another device holds this id: the next login creates the user under a new one.
							pd.generateNewDeviceId(c);
						}
						Placer.getReporter().reportEvent(PlatformUtils.volleyErrorToString("createUser():", error));
					}
				}));
	}

	private static void sendLogin(final Context c, final Runnable onLoggedIn) {
		final PersistentData pd = PersistentData.getPersistentData(c);
		LoginRequest body = new LoginRequest(pd.getApplicationKey(), pd.getDeviceId(c), pd.getPrivateKey(),
				pd.getGCMRegistrationId());
		NetwrokRequestQuque.add(new GsonObjectRequest<LoginRequest, LoginResponse>(1, Endpoints.USER_LOGIN, true, body,
				LoginRequest.class, LoginResponse.class, new Response.Listener<LoginResponse>() {
					@Override
					public void onResponse(LoginResponse response) {
						pd.setAccessToken(response.getAccessToken());
						userUpdate(c, null);
						if (onLoggedIn != null) {
							onLoggedIn.run();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						PlacerLogger.e(TAG, "Failed to login");
						int code = serverErrorCode(error);
						if (code == Endpoints.SRV_ERR_CODE_USER_NOT_EXISTS || code == Endpoints.SRV_ERR_CODE_INVALID_PRIVATE_KEY) {
							// The server does not know these credentials: the next login creates the user again.
							pd.setPrivateKey(null);
						}
						Placer.getReporter().reportEvent(PlatformUtils.volleyErrorToString("login():", error));
					}
				}));
	}

	/**
	 * Sends the stored monitors that are not already on their way. They are deleted once the
	 * server has them; on failure they stay stored for the next report.
	 */
	private static void reportMonitors(Context c) {
		final PersistentData pd = PersistentData.getPersistentData(c);
		final IMonitorStore store = MonitorStore.getMonitorStore(c);
		final List<MonitorJsonEnvelope> monitors = store.getStoredMonitorsAndEarmarkThem(true);
		if (monitors == null) {
			return;
		}
		JSONObject report = new JSONObject();
		try {
			JSONArray values = new JSONArray();
			for (MonitorJsonEnvelope monitor : monitors) {
				values.put(monitor.toJSON());
			}
			report.put("device_id", pd.getDeviceId(c));
			report.put("sdk_version", PlacerConstants.SDK_VERSION);
			report.put("monitors", values);
		} catch (JSONException e) {
			PlacerLogger.e(e);
			store.clearAllEarmarks();
			return;
		}
		final long attemptTime = System.currentTimeMillis();
		pd.setLastAttemptedReportTimeToServer(attemptTime);
		NetwrokRequestQuque.add(new GsonObjectRequest<MonitorRequest, MonitorResponse>(1, Endpoints.MONITOR_RPORT, false,
				new MonitorRequest(report.toString()), MonitorRequest.class, MonitorResponse.class,
				new Response.Listener<MonitorResponse>() {
					@Override
					public void onResponse(MonitorResponse response) {
						if (response.isResultSuccess()) {
							store.clearSet(monitors);
							pd.setLastSuccessfulReportTimeToServer(attemptTime);
						} else {
							store.clearAllEarmarks();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						store.clearAllEarmarks();
						Placer.getReporter().reportEvent(PlatformUtils.volleyErrorToString("reportMonitors():", error));
					}
				}));
	}

	/**
	 * Shows the ongoing notification while Placer is active and removes it otherwise.
	 */
	@SuppressWarnings("deprecation")
	private void refreshNotification() {
		NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		if (!Placer.isActive(this)) {
			nm.cancel(NOTIFICATION_ID);
			return;
		}
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= 26) {
			nm.createNotificationChannel(new NotificationChannel(NOTIFICATION_CHANNEL, "Placer", NotificationManager.IMPORTANCE_LOW));
			builder = new Notification.Builder(this, NOTIFICATION_CHANNEL);
		} else {
			builder = new Notification.Builder(this);
		}
		builder.setSmallIcon(android.R.drawable.ic_menu_mylocation)
				.setContentTitle("Placer")
				.setContentText("Location monitoring is on")
				.setOngoing(true);
		nm.notify(NOTIFICATION_ID, builder.getNotification());
	}
}
