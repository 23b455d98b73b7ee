/*
 * Runs a process-wide analytics and rules SDK from one shared instance. Initialization checks
 * keys, permissions and a manifest activity, then creates two single-thread scheduled executors, a
 * record writer and the screen map. Activity and fragment register and unregister calls keep
 * screenStates current, queue enter and leave records, and install window and layout hooks.
 * activeCount starts a session on the first activity, which schedules a repeating 30-second rules
 * download, and ends it on the last, which schedules a report after 15 seconds and a release of
 * rules and storage after 10 minutes. Event results, custom events and purchases are checked and
 * queued as records.
 */
package com.normezo.sdk;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

final class NormeZoManager {
	/**
	 * Created eagerly when the class loads, so getInstance returns this same object on every call.
	 */
	private static NormeZoManager instance = new NormeZoManager();

	/**
	 * Set by a throw during initialize; most entry points check it first and return after logging.
	 */
	private boolean initFailed = false;
	/**
	 * Becomes true only once every check in initialize has passed; a second initialize then
	 * returns at once.
	 */
	private boolean initialized = false;
	private String apiKey;
	private String authKey;
	private WeakReference<Context> contextRef;
	/**
	 * Static and filled from the caller's context in initialize; createActivityIntent reads it, so
	 * it is null until initialize gets past the context lookup.
	 */
	static String packageName = null;
	/**
	 * Keyed by SdkUtils.describe of an activity or a fragment. An entry exists from registration
	 * until unregistration, which is how double activity registration is detected. Created in
	 * initialize, so register calls need initialize first.
	 */
	private Map<String, ObservedEntry> screenStates;
	private ResultHolder<Activity> activityRecord;
	private ResultHolder<NormeZoFragment> fragmentRecord;
	/**
	 * Number of activities registered and not yet unregistered. startSession acts only while it is
	 * 0, and endSession only once it has dropped back to 0.
	 */
	private int activeCount;
	private SessionRecord sessionManager;
	/**
	 * The pending ReportSender task. Every new send cancels the previous one first, so at most one
	 * is tracked here.
	 */
	private Future<ReportSender> reportFuture;
	private ScheduledThreadPoolExecutor mainExecutor;
	private ScheduledThreadPoolExecutor backgroundExecutor;
	private NormeZoConfiguration configuration;
	private RuleEventDispatcher rules;
	private DbRecordWriter dispatcher;
	/**
	 * Repeating rules-loading task. It is set and cancelled under scheduleLock and cleared once
	 * rules load or the session ends.
	 */
	private Future<Runnable> scheduledRulesFuture;
	/**
	 * Ten-minute release timer armed by endSession and cancelled by startSession when an activity
	 * comes back before it fires.
	 */
	private Future<Runnable> inactivityFuture;
	/**
	 * Guards activityRecord and fragmentRecord. It is created in initialize, so the record getters
	 * and setters need initialize to have run.
	 */
	private Object recordLock;
	/**
	 * Serializes setting and cancelling scheduledRulesFuture between the UI thread and the
	 * background loader.
	 */
	private Object scheduleLock;
	/**
	 * True from the first activity registration until endSession; volatile because getActive can
	 * be read from other threads.
	 */
	private volatile boolean active;
	private SdkStorage sdkStorage;
	/**
	 * Guards lazy creation, flushing and release of sdkStorage.
	 */
	private Object storageLock;
	/**
	 * Set from outside through setPendingLocale. A resumed session that already holds rules
	 * restarts them with the current locale while this is set.
	 */
	private volatile boolean pendingLocale;
	/**
	 * Unlike the other locks, created at construction, so getConfiguration2 works before
	 * initialize. It also guards parsing of page settings.
	 */
	private Object configLock = new Object();

	static NormeZoManager getInstance() {
		return instance;
	}

	/**
	 * Checks the arguments, the INTERNET and ACCESS_NETWORK_STATE permissions, and the
	 * NormeZoActivity declaration before it marks the manager as initialized. Any failure sets
	 * initFailed, which makes every later call log an error and return. A failed attempt never
	 * sets initialized, so init can be called again.
	 */
	void initialize(String apiKey, String authKey, WeakReference<Context> contextRef, String appName) {
		try {
			// A repeat call after success keeps the first keys and context.
			if (initialized) {
				Logger2.error("The service is already initialized, no need to initialize twice");
				return;
			}

			if (apiKey == null || apiKey.length() == 0) {
				throw new IllegalArgumentException("NormeZo - Please use valid API KEY");
			}

			if (authKey == null || authKey.length() == 0) {
				throw new IllegalArgumentException("NormeZo - Please use valid AUTH KEY");
			}

			if (contextRef == null) {
				throw new IllegalArgumentException("NormeZo - Please use not null application context");
			}

			// If the weak reference is already cleared, get() returns null and the call throws
			// NullPointerException, which the catch turns into initFailed.
			packageName = contextRef.get().getPackageName();

			if (contextRef.get().getPackageManager().checkPermission(Manifest.permission.INTERNET, packageName) == PackageManager.PERMISSION_DENIED) {
				throw new IllegalStateException("Please add the required permission in your manifest file. Missing Permission is " + Manifest.permission.INTERNET);
			}

			if (contextRef.get().getPackageManager().checkPermission(Manifest.permission.ACCESS_NETWORK_STATE, packageName) == PackageManager.PERMISSION_DENIED) {
				throw new IllegalStateException("Please add the required permission in your manifest file. Missing Permission is " + Manifest.permission.ACCESS_NETWORK_STATE);
			}

			// Resolving an explicit component checks that the manifest declares NormeZoActivity;
			// an empty result means it is not declared.
			Intent intent = new Intent();
			intent.setClassName(packageName, "com.normezo.view.base.NormeZoActivity");
			List<ResolveInfo> info = contextRef.get().getPackageManager().queryIntentActivities(intent, 0);

			if (info == null || info.isEmpty()) {
				throw new IllegalStateException("Please define " + "com.normezo.view.base.NormeZoActivity"
						+ " in your manifest file according to the Integration guide.");
			}

			// From here on initialized is already true. A throw in the steps below still reaches
			// the catch and sets initFailed, which later calls check first.
			initialized = true;
			initFailed = false;
			// Keeps the application context rather than the passed one, so no activity stays
			// reachable through this singleton.
			this.contextRef = new WeakReference<Context>(contextRef.get().getApplicationContext());
			// Each executor has one thread, so tasks on the same executor run one at a time in the
			// order they were submitted.
			mainExecutor = new ScheduledThreadPoolExecutor(1);
			backgroundExecutor = new ScheduledThreadPoolExecutor(1);
			screenStates = new HashMap<String, ObservedEntry>(2);
			activeCount = 0;
			sessionManager = new SessionRecord();
			this.apiKey = apiKey;
			this.authKey = authKey;
			rules = null;
			inactivityFuture = null;

			// Runs before the record writer is created and before any record is queued.
			DatabaseManager.init(this.contextRef);

			dispatcher = new DbRecordWriter();
			recordLock = new Object();
			active = false;
			storageLock = new Object();
			// initialized is already true here, so getConfiguration2 logs nothing. It creates the
			// configuration if none exists.
			getConfiguration2().setAppName(appName);
			scheduleLock = new Object();

		} catch (Throwable e) {
			initFailed = true;
			Logger2.error("Failed to initialize Tap Reason sdk", e);
		}
	}

	@SuppressLint("NewApi")
	@SuppressWarnings(value = { "rawtypes", "unchecked" })
	void registerActivity(Activity activity) {
		try {
			if (initFailed) {
				Logger2.error("Errors occured while performing the NormeZo.init() method. "
						+ "Please check the error log that occurs during NormeZo.init() method in your Application.onCreate() method.");
				return;
			}

			if (activity == null) {
				Logger2.error("NormeZo - Please use not null Activity");
				return;
			}

			if (!initialized) {
				Logger2.error("Please call NormeZo.init(...) in your Application.onCreate() before trying to register NormeZo for "
						+ activity.getClass().getName());
				return;
			}

			// This description is the key for screenStates. The same activity registered twice
			// returns at the next check, so activeCount is not raised twice.
			String description = SdkUtils.describe(activity);

			if (screenStates.get(description) != null) {
				// Double registration
				return;
			}

			if (getConfiguration2().isLoggingEnabled()) {
				Logger2.debug("[REGISTER ACTIVITY] - " + activity.getClass().getName());
			}

			boolean dispatchEvents = shouldInvokeEvents(activity);
			long timeStamp = SdkUtils.now();

			// The current record and the active flag are set before startSession, so a dispatcher
			// built by the rules loader can see this activity.
			setActivityRecord(new ResultHolder<Activity>(activity, dispatchEvents, timeStamp, description));
			active = true;

			// Runs before the increment because startSession returns while activeCount > 0. With
			// two activities the first sees 0 and starts a session, and the second sees 1 and
			// skips it.
			startSession();

			++activeCount;

			// Floating windows get entry type 3 and other windows type 1; fragment entries use 2.
			int type = activity.getWindow().isFloating() ? 3 : 1;
			ObservedEntry newEntry = new ObservedEntry(getActivityRecord().getClassInfo(), (byte) type, description);
			screenStates.put(description, newEntry);

			boolean report = shouldCollectAnalytics(activity);
			// Events run for this screen only when neither opt-out annotation is present.
			boolean shouldExecuteEvents = report & dispatchEvents;

			newEntry.applyRowId(timeStamp, activity.getResources().getConfiguration().orientation, shouldExecuteEvents);

			if (getRules() != null) {
				getRules().attachActivity(getActivityRecord());
			}

			if (report) {
				// Register queues a byte-8 binder and unregister a byte-9 binder for the same
				// entry.
				addEventHandler(new ObservedEntryBinder(newEntry, (byte) 8));

				WindowCallbackWrapper wrapper;

				// Wrapper class is picked by API level: below 11, exactly 11, or 12 and above. It
				// is stored as the entry's secondary cleanup so unregister can run it.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
					wrapper = new WindowCallbackWrapper(getActivityRecord().getClassInfo(), activity);
				} else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.HONEYCOMB) {
					wrapper = new WindowCallbackApi11(getActivityRecord().getClassInfo(), activity);
				} else {
					wrapper = new WindowCallbackApi12(getActivityRecord().getClassInfo(), activity);
				}

				newEntry.setSecondaryCleanup(wrapper);
				activity.getWindow().setCallback(wrapper);

				// The layout listener is added only to a live observer. When it is not live, no
				// primary cleanup is stored, and unregister then sees null.
				if (activity.getWindow().getDecorView().getViewTreeObserver().isAlive()) {
					LayoutListener layoutListener;

					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
						layoutListener = new LegacyLayoutListener(getActivityRecord().getClassInfo(), activity);
					} else {
						layoutListener = new ViewTreeLayoutListener(getActivityRecord().getClassInfo(), activity);
					}

					newEntry.setPrimaryCleanup(layoutListener);
					activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
				}
			}
		} catch (Throwable e) {
			Logger2.error("Registering activity failed", e);
		}
	}

	void unregisterActivity(Activity activity) {
		try {
			if (initFailed) {
				Logger2.error("Errors occured while performing the NormeZo.init() method. "
						+ "Please check the error log that occurs during NormeZo.init() method in your Application.onCreate() method.");
				return;
			}

			if (activity == null) {
				Logger2.error("NormeZo - Please use not null Activity");
				return;
			}

			if (!initialized) {
				Logger2.error("Please call NormeZo.init(...) in your Application.onCreate() before trying to unRegister NormeZo for "
						+ activity.getClass().getName());
				return;
			}

			try {
				// The original callback is restored before the registration lookup, so it happens
				// even for activities that were never registered. When the wrapper holds no
				// callback, or the restore throws, the activity itself becomes the callback.
				if (activity.getWindow().getCallback() != null && activity.getWindow().getCallback() instanceof WindowCallbackWrapper) {
					WindowCallbackWrapper wrapper = (WindowCallbackWrapper) activity.getWindow().getCallback();
					activity.getWindow().setCallback(wrapper.getWrappedCallback());
					if (activity.getWindow().getCallback() == null) {
						activity.getWindow().setCallback(activity);
					}
				} else {
					activity.getWindow().setCallback(activity);
				}
			} catch (Throwable e) {
				activity.getWindow().setCallback(activity);
				Logger2.error(e);
			}

			String description = SdkUtils.describe(activity);
			ObservedEntry registered = screenStates.get(description);

			if (registered == null) {
				Logger2.error("You didn't register " + activity.getClass().getName() + ". Please do it at onStart method, before calling unregister");
				return;
			}

			if (getConfiguration2().isLoggingEnabled()) {
				Logger2.debug("[UNREGISTER ACTIVITY] - " + activity.getClass().getName());
			}

			// Recomputed from the same annotation as in registration, so cleanups and the leave
			// record occur only where hooks were installed.
			boolean report = shouldCollectAnalytics(activity);
			long timeStamp = SdkUtils.now();
			registered.setTimestampAndState(timeStamp, activity.getResources().getConfiguration().orientation);

			if (report) {
				addEventHandler(new ObservedEntryBinder(registered, (byte) 9));

				// The primary cleanup is null when the observer was not live at registration, and
				// then detaching is skipped.
				LayoutListener layoutListener = (LayoutListener) registered.getPrimaryCleanup();
				if (layoutListener != null && activity.getWindow().getDecorView().getViewTreeObserver().isAlive()) {
					layoutListener.detach(activity.getWindow().getDecorView().getViewTreeObserver());
				}

				registered.runCleanups();
			}

			// Built with the entry's row id so it can be compared with the current record. The
			// current record is cleared only when ResultHolder.equals matches, so leaving an older
			// activity after a newer one registered keeps the newer one current.
			ResultHolder<Activity> rec = new ResultHolder<Activity>(activity, true, registered.getRowId(), description);

			if (getActivityRecord() != null) {
				if (getActivityRecord().equals(rec)) {
					setActivityRecord(null);
				}
			}

			if (getRules() != null) {
				getRules().removeActivity(rec, registered.getTimestamp());
			}

			screenStates.remove(description);
			// When the count reaches 0 or below, the session ends and the count is clamped back to
			// 0.
			--activeCount;

			if (activeCount <= 0) {
				endSession();
				activeCount = 0;
			}
		} catch (Throwable e) {
			Logger2.error("Unregister activity failed", e);
		}
	}

	void registerFragment(NormeZoFragment fragment, Activity activity) {
		try {
			if (initFailed) {
				Logger2.error("Errors occured while performing the NormeZo.init() method. Please check the error log that occurs during NormeZo.init() method in your Application.onCreate() method.");
				return;
			}

			if (activity == null) {
				Logger2.error("NormeZo - Please use not null Activity");
				return;
			}

			if (fragment == null) {
				Logger2.error("NormeZo - Please use not null NormeZoFragment");
				return;
			}

			if (!initialized) {
				Logger2.error("Please call NormeZo.init(...) in your Application.onCreate() before trying to register NormeZo for "
						+ fragment.getClass().getName());
				return;
			}

			long timeStamp = SdkUtils.now();

			// Carries the descriptions of both the fragment and its host activity.
			ResultHolder<NormeZoFragment> fragmentResultHolder = new ResultHolder<NormeZoFragment>(fragment, true, timeStamp,
					SdkUtils.describe(fragment), SdkUtils.describe(activity));

			setFragmentRecord(fragmentResultHolder);

			// Unlike activities, an existing entry is reused rather than rejected. Repeated
			// registration re-applies the row id and queues another enter record. Fragments never
			// change activeCount or the session.
			ObservedEntry registered = screenStates.get(fragmentResultHolder.getTag());

			if (registered == null) {
				registered = new ObservedEntry(fragmentResultHolder.getClassInfo(), (byte) 2, fragmentResultHolder.getTag());
				screenStates.put(fragmentResultHolder.getTag(), registered);
			}

			registered.applyRowId(timeStamp, activity.getResources().getConfiguration().orientation, true);
			// Links the entry to the host activity's class.
			registered.setLinked(new ClassInfo(activity.getClass()));

			addEventHandler(new ObservedEntryBinder(registered, (byte) 8));

			if (getRules() != null) {
				getRules().attachFragment(fragmentResultHolder);
			}
		} catch (Throwable e) {
			Logger2.error("Registering fragment failed", e);
		}
	}

	void unregisterFragment(NormeZoFragment fragment, Activity activity) {
		try {
			if (initFailed) {
				Logger2.error("Errors occured while performing the NormeZo.init() method. Please check the error log that occurs during NormeZo.init() method in your Application.onCreate() method.");
				return;
			}

			if (fragment == null) {
				Logger2.error("NormeZo - Please use not null NormeZoFragment");
				return;
			}

			if (activity == null) {
				Logger2.error("NormeZo - Please use not null Activity");
				return;
			}

			if (!initialized) {
				Logger2.error("Please call NormeZo.init(...) in your Application.onCreate() before trying to unRegister NormeZo for "
						+ fragment.getClass().getName());
				return;
			}

			String activityIdentifier = SdkUtils.describe(activity);
			ObservedEntry activityEntry = screenStates.get(activityIdentifier);

			// The host activity must still be registered, so a fragment has to be unregistered
			// before its activity.
			if (activityEntry == null) {
				Logger2.error("Please register the activity with NormeZo before unregistering it's fragment of type " + fragment.getClass().getName());
				return;
			}

			String fragmentIdentifier = SdkUtils.describe(fragment);
			ObservedEntry entry = screenStates.get(fragmentIdentifier);

			if (entry == null) {
				Logger2.error("You didn't register " + fragment.getClass().getName() + ". Please do it at onStart method, before calling unregister");
				return;
			}

			long timeStamp = SdkUtils.now();
			entry.setTimestampAndState(timeStamp, activity.getResources().getConfiguration().orientation);

			addEventHandler(new ObservedEntryBinder(entry, (byte) 9));

			ResultHolder<NormeZoFragment> rec = new ResultHolder<NormeZoFragment>(fragment, true, entry.getRowId(), fragmentIdentifier,
					SdkUtils.describe(activity));

			// Same rule as for activities: the current fragment record is cleared only when it
			// equals the one being removed.
			if (getFragmentRecord() != null) {
				if (getFragmentRecord().equals(rec)) {
					setFragmentRecord(null);
				}
			}

			if (getRules() != null) {
				getRules().removeFragment(rec, entry.getTimestamp());
			}

			// The fragment is removed only after its leave record and rules update are queued.
			screenStates.remove(fragmentIdentifier);
		} catch (Throwable e) {
			Logger2.error("Unregister fragment failed", e);
		}
	}

	/**
	 * Uses NONE as the sub-result.
	 */
	void reportEventResult(final NormeZoAdvancedListener.NormeZoEventTypes eventType, final NormeZoAdvancedListener.NormeZoEventResult result) {
		reportEventResult(eventType, result, NormeZoAdvancedListener.NormeZoEventSubResult.NONE);
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	void reportEventResult(final NormeZoAdvancedListener.NormeZoEventTypes eventType, final NormeZoAdvancedListener.NormeZoEventResult result,
			final NormeZoAdvancedListener.NormeZoEventSubResult subResult) {
		try {
			if (eventType == null) {
				Logger2.error("Please use not null NormeZoEventTypes", null);
				return;
			}

			if (result == null) {
				Logger2.error("Please use not null NormeZoEventResult", null);
				return;
			}

			// Work goes to mainExecutor, which is null before initialize. The submit then throws,
			// and the outer catch logs it. This method does not check initFailed or initialized.
			mainExecutor.submit(new Runnable() {
				@Override
				public void run() {
					try {
						// Listeners and rules are notified only when updateResult returns true.
						// Any pending report is then replaced by an immediate byte-3 ReportSender,
						// and the cancel interrupts it if it is running.
						boolean res = EventRecord.updateResult(eventType, result, subResult);
						if (res) {
							NormeZoOnEventResultListener listener = getConfiguration2().getOnEventResultListener();
							if (listener != null) {
								listener.onEventResult(eventType, result);
							}
							if (getRules() != null) {
								getRules().onEventFinished(eventType, result);
							}

							NormeZoManager.this.cancelReportFuture(true);
							NormeZoManager.this.setReportFuture((Future) NormeZoManager.this.backgroundExecutor.submit(new ReportSender((byte) 3,
									NormeZoManager.this.contextRef)));
						}
					} catch (Throwable e) {
						Logger2.error(e);
					}
				}
			});

		} catch (Throwable e) {
			Logger2.error("Report Event Result failed with error:", e);
		}
	}

	void reportCustomEvent(NormeZoCustomEvent.NormeZoCustomEventType customEventType) {
		// Falls back to "NA" when there is no current activity. Errors reading the record are
		// ignored, so the report still goes out with "NA".
		String screen = "NA";
		try {
			if (getActivityRecord() != null) {
				screen = getActivityRecord().getClassInfo().getName();
			}
		} catch (Throwable e) {
		}

		reportCustomEvent(customEventType, screen);
	}

	void reportCustomEvent(NormeZoCustomEvent.NormeZoCustomEventType customEventType, Activity activity) {
		try {
			if (activity == null) {
				Logger2.error("NormeZo - Please use not null Activity");
				return;
			}

			reportCustomEvent(customEventType, activity.getClass().getName());
		} catch (Throwable e) {
			Logger2.error("Report Custom Event failed with error:", e);
		}
	}

	private void reportCustomEvent(final NormeZoCustomEvent.NormeZoCustomEventType customEventType, final String activityClass) {
		try {
			// Checks initialized before initFailed, the reverse of the register methods, so a
			// failed init that left initialized false logs the "call init" message.
			if (!initialized) {
				Logger2.error("Please call NormeZo.init(...) in your Application.onCreate() before trying to report custom event");
				return;
			}

			if (initFailed) {
				Logger2.error("Errors occured while performing the NormeZo.init() method. "
						+ "Please check the error log that occurs during NormeZo.init() method in your Application.onCreate() method.");
				return;
			}

			if (customEventType == null) {
				Logger2.error("NormeZo - Please use not null NormeZoCustomEventType");
				return;
			}

			// The enum constant's name() becomes the event name.
			CustomEventRecord customEventRecord = new CustomEventRecord(new ClassInfo(activityClass), SdkUtils.now(), customEventType.name());

			addEventHandler(customEventRecord);
		} catch (Throwable e) {
			Logger2.error("Report Custom Event failed with error:", e);
		}
	}

	void reportCustomEventResult(final String customEventName, final NormeZoCustomEvent.NormeZoCustomEventResult customEventResult) {
		String screen = "NA";
		try {
			if (getActivityRecord() != null) {
				screen = getActivityRecord().getClassInfo().getName();
			}
		} catch (Throwable e) {
		}

		reportCustomEventResult(customEventName, customEventResult, screen);
	}

	void reportCustomEventResult(final String customEventName, final NormeZoCustomEvent.NormeZoCustomEventResult customEventResult, Activity activity) {
		try {
			if (activity == null) {
				Logger2.error("NormeZo - Please use not null Activity");
				return;
			}

			reportCustomEventResult(customEventName, customEventResult, activity.getClass().getName());
		} catch (Throwable e) {
			Logger2.error("Report Custom Event failed with error:", e);
		}
	}

	private void reportCustomEventResult(final String customEventName, final NormeZoCustomEvent.NormeZoCustomEventResult customEventResult,
			final String activityClass) {
		try {
			if (!initialized) {
				Logger2.error("Please call NormeZo.init(...) in your Application.onCreate() before trying to report custom event");
				return;
			}

			if (initFailed) {
				Logger2.error("Errors occured while performing the NormeZo.init() method. "
						+ "Please check the error log that occurs during NormeZo.init() method in your Application.onCreate() method.");
				return;
			}

			// TextUtils.isEmpty rejects both null and "".
			if (TextUtils.isEmpty(customEventName)) {
				Logger2.error("NormeZo - Please use not null custom event name");
				return;
			}

			if (customEventResult == null) {
				Logger2.error("NormeZo - Please use not null NormeZoCustomEventResult");
				return;
			}

			CustomEventRecord customEventRecord = new CustomEventRecord(new ClassInfo(activityClass), SdkUtils.now(), customEventName, customEventResult);

			addEventHandler(customEventRecord);
		} catch (Throwable e) {
			Logger2.error("Report Custom Event failed with error:", e);
		}
	}

	/**
	 * Every record goes through dispatcher.enqueue. The dispatcher is created in initialize, so
	 * calling this earlier throws.
	 */
	void addEventHandler(DbRecord r) {
		dispatcher.enqueue(r);
	}

	String getSessionId() {
		// Returns null until initialize has created the session manager.
		if (getSessionManager() == null) {
			return null;
		}
		return getSessionManager().getSessionId();
	}

	@SuppressLint("NewApi")
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void startSession() {

		// Only the transition from zero activities starts or resumes a session.
		if (activeCount > 0) {
			return;
		}

		// Order matters here. The writer is paused, the pending report and inactivity timer are
		// cancelled so a session that just ended cannot release rules or storage after resuming,
		// and cancelled tasks are purged from both queues.
		dispatcher.setPaused(true);
		cancelReportFuture(true);
		cancelInactivityTimer();
		purgeExecutors();

		// True when SessionRecord begins a new session rather than resuming one; persisting is
		// queued on mainExecutor.
		final boolean newSession = getSessionManager().startSession();

		mainExecutor.submit(new Runnable() {
			@Override
			public void run() {
				NormeZoManager.this.getSessionManager().persist();
			}
		});

		// On a resumed session with a pending locale and rules held, rules restart with the
		// current locale. If no rules are held, the flag stays set for a later session.
		if (!newSession && pendingLocale) {
			if (getRules() != null) {
				setPendingLocale(false);
				String localeString = contextRef.get().getResources().getConfiguration().locale.toString();
				getRules().start2(localeString);
			}
		}

		// For a new session the session is inserted, then a byte-2 report is sent. Both run on
		// mainExecutor, so the insert comes first. The pending locale is cleared because rules
		// reload below.
		if (newSession) {
			mainExecutor.submit(new Runnable() {
				@Override
				public void run() {
					EventStore.insert(getSessionManager());
					NormeZoManager.this.setReportFuture((Future) NormeZoManager.this.backgroundExecutor.submit(new ReportSender((byte) 2,
							NormeZoManager.this.contextRef)));
				}
			});

			setPendingLocale(false);
		}

		// The loader runs at once and then every 30000 ms. It repeats until a load succeeds, the
		// thread is interrupted, the context is gone, or endSession cancels it.
		if (newSession || getRules() == null) {
			synchronized (scheduleLock) {
				setRulesFuture((Future) backgroundExecutor.scheduleAtFixedRate(new Runnable() {
					@Override
					public void run() {
						try {
							// Thread.interrupted clears the flag as it reads it. The task cancels
							// itself without interrupting.
							if (Thread.interrupted()) {
								cancelRulesFuture(false);
								return;
							}

							if (NormeZoManager.this.contextRef.get() == null) {
								cancelRulesFuture(false);
								return;
							}

							// Each run resets and drops the current dispatcher before loading, so
							// rules held from before are replaced by what this run loads.
							NormeZoManager.this.releaseRules();

							// When offline nothing loads, and the task runs again after 30 seconds
							// with no rules held.
							if (NetworkUtils.isConnected(NormeZoManager.this.contextRef.get())) {
								loadRulesFromServer();
							}

						} catch (Throwable e) {
							Logger2.error(e);
						}
					}

					private void loadRulesFromServer() {
						HttpExecutor executor = null;
						try {
							// -1 when no token is stored or the context is gone.
							long token = loadUserToken();
							String localeString = NormeZoManager.this.contextRef.get().getResources().getConfiguration().locale.toString();
							AppUserRulesRequest request = new AppUserRulesRequest(token, NormeZoManager.this
									.getUserId(), NormeZoManager.this.contextRef.get(),
									localeString);

							if (Thread.interrupted()) {
								cancelRulesFuture(false);
								return;
							}

							if (NormeZoManager.this.getConfiguration2().isLoggingEnabled()) {
								Logger2.debug("[LOAD RULES FROM SERVER]");
							}

							executor = new HttpExecutor();
							final HttpResult result = executor.execute(request);

							// On success the JSON settles every stored type. A missing or null key
							// deletes the stored record of that type, and present data replaces
							// it. Both the body and no-body cases mark the session enabled.
							if (result != null && result.isSuccess()) {
								if (result.hasBody()) {
									JSONObject json = result.getJson();

									if (Logger2.isVerbose()) {
										Logger2.verbose(json == null ? null : json.toString());
									}

									setSessionActive(true);

									if (json != null) {
										if (!json.isNull("token")) {
											long newToken = json.getLong("token");
											// A server token is saved only when non-zero and
											// different. With 5 stored, 5 changes nothing, 7 is
											// saved and 0 is ignored.
											if (newToken != 0 && newToken != token) {
												saveUserToken(newToken);
											}
										}

										if (!json.isNull("D")) {
											// A missing "D" turns feedback monitoring off, but a
											// missing "F" or "E" leaves the earlier value in
											// place.
											int monitorFeedback = json
													.optInt("D");
											NormeZoManager.this.getConfiguration2().setMonitorUserFeedback(
													SdkUtils.intToBool(monitorFeedback));
										} else {
											NormeZoManager.this.getConfiguration2().setMonitorUserFeedback(false);
										}

										if (!json.isNull("F")) {
											int reportMask = json
													.optInt("F");
											NormeZoManager.this.getConfiguration2().setAnalyticsReportToSendMask(
													reportMask);
										}

										if (!json.isNull("E")) {
											String supportEmail = json
													.optString("E");
											NormeZoManager.this.getConfiguration2().setRemoteSupportEmail(
													supportEmail);
										}

										if (json.isNull("A")) {
											StoredRecord.deleteByType((byte) 2);
										} else {
											JSONArray ruleArray = json
													.getJSONArray("A");
											processRuleArray(ruleArray, localeString);
										}

										JSONArray eventsArray = null;
										if (json.isNull("C")) {
											StoredRecord.deleteByType((byte) 4);
										} else {
											eventsArray = json.getJSONArray("C");

											if (eventsArray == null || eventsArray.length() == 0) {
												StoredRecord.deleteByType((byte) 4);
											} else {
												// recordStart is queued on mainExecutor while the
												// events array is stored on this thread.
												mainExecutor.submit(new Runnable() {
													@Override
													public void run() {
														EventStore.recordStart();
													}
												});
												StoredRecord.store(eventsArray.toString(),
														(byte) 4, localeString);
											}
										}

										// Missing or empty rules delete both types 1 and 3, so
										// sub-rules are never kept without rules.
										if (json.isNull("rules")) {
											StoredRecord.deleteByType((byte) 1);
											StoredRecord.deleteByType((byte) 3);
										} else {
											JSONArray ruleArray = json.getJSONArray("rules");

											if (ruleArray == null || ruleArray.length() == 0) {
												StoredRecord.deleteByType((byte) 1);
												StoredRecord.deleteByType((byte) 3);
											} else {
												JSONArray subRuleArray = null;
												if (json.isNull("B")) {
													StoredRecord.deleteByType((byte) 3);
												} else {
													subRuleArray = json.getJSONArray("B");
													if (subRuleArray != null && subRuleArray.length() != 0) {
														StoredRecord.store(subRuleArray.toString(), (byte) 3,
																localeString);
													} else {
														StoredRecord.deleteByType((byte) 3);
													}
												}

												// A RuleEventDispatcher that already exists is kept.
												// The new rule array is only stored, so held rules
												// change only after releaseRules or a reset.
												if (NormeZoManager.this.getRules() == null) {
													NormeZoManager.this.setRules(new RuleEventDispatcher(ruleArray, NormeZoManager.this
															.getActivityRecord(), NormeZoManager.this.getFragmentRecord(),
															subRuleArray, getSessionId()));
												}

												StoredRecord.store(ruleArray.toString(), (byte) 1,
														localeString);
											}
										}
									}
								} else {
									setSessionActive(true);
								}

								// Any successful response stops the repeating task, with or
								// without a body.
								cancelRulesFuture(false);

								if (NormeZoManager.this.getConfiguration2().isLoggingEnabled()) {
									Logger2.debug("[RULES LOADED SUCCESSFULLY]");
								}
							} else {
								// On failure cached rules, sub-rules and pages are used only when
								// all three exist and are fresh for the current locale. Otherwise
								// the session is disabled, all four types are deleted, and the
								// task keeps retrying every 30 seconds.
								StoredRecord rulesRecord = StoredRecord.loadByType((byte) 1);
								StoredRecord subRulesRecord = StoredRecord.loadByType((byte) 3);
								StoredRecord pagesRecord = StoredRecord.loadByType((byte) 2);

								if ((rulesRecord == null)
										|| !rulesRecord.isFresh(localeString)
										|| (subRulesRecord == null)
										|| !subRulesRecord.isFresh(localeString)
										|| (pagesRecord == null)
										|| !pagesRecord.isFresh(localeString)) {
									setSessionActive(false);
									StoredRecord.deleteByType((byte) 1);
									StoredRecord.deleteByType((byte) 3);
									StoredRecord.deleteByType((byte) 2);
									StoredRecord.deleteByType((byte) 4);
								} else {
									if (NormeZoManager.this.getRules() == null) {
										// Cached records hold the JSON array text in their key,
										// which is parsed back into arrays here.
										NormeZoManager.this.setRules(new RuleEventDispatcher(new JSONArray(rulesRecord.getKey()),
												NormeZoManager.this.getActivityRecord(), NormeZoManager.this.getFragmentRecord(),
												new JSONArray(subRulesRecord.getKey()), getSessionId()));
									}

									setSessionActive(true);

									JSONArray pagesArray = new JSONArray(pagesRecord.getKey());
									processRuleArray(pagesArray, localeString);

									cancelRulesFuture(false);
									if (NormeZoManager.this.getConfiguration2().isLoggingEnabled()) {
										Logger2.debug("[RULES LOADED SUCCESSFULLY]");
									}
								}
							}
						} catch (Throwable e) {
							// A throw leaves the future scheduled, so the next period tries again.
							// The HTTP executor is closed either way in the finally block.
							Logger2.error(e);
						} finally {
							if (executor != null) {
								executor.close();
							}
						}
					}

					private void processRuleArray(JSONArray pagesArray, String localeString) {
						try {
							// A null or empty array deletes the stored pages.
							if (pagesArray == null || pagesArray.length() == 0) {
								StoredRecord.deleteByType((byte) 2);
								return;
							}

							// Held across the whole loop so configuration reads through
							// getConfiguration2 cannot interleave with parsing.
							synchronized (configLock) {
								boolean success = true;
								JSONObject cur;

								// An element needs "A", "id" and "B". An unknown event type is
								// warned about and skipped without failing the batch. Elements
								// missing a key, or null, fail it.
								for (int i = 0; i < pagesArray.length(); i++) {
									cur = pagesArray.getJSONObject(i);

									if (cur != null && cur.has("A") &&
											cur.has("id") && cur.has("B")) {
										int typeId = cur.getInt("A");

										if (!NormeZoAdvancedListener.NormeZoEventTypes.isValidType(typeId)) {
											Logger2.warning(cur.toString(), new Throwable());
											continue;
										}

										NormeZoConfiguration.NormeZoPageConf page = NormeZoManager.this.getConfiguration2()
												.getUiConfByEventType(NormeZoAdvancedListener.NormeZoEventTypes.getById(typeId));

										// A null page counts as success, and any parse returning
										// false makes success false.
										success &= (page == null) || page.parseFromJson(cur);

									} else if (cur != null) {
										Logger2.warning(cur.toString(), new Throwable());
										success = false;
									} else {
										success = false;
									}
								}

								// Stored only when every element succeeded. For [valid, missing
								// "B"] the first page is already applied to the configuration but
								// nothing is stored.
								if (success) {
									StoredRecord.store(pagesArray.toString(), (byte) 2, localeString);
								}
							}
						} catch (Throwable e) {
							Logger2.error(e);
						}
					}

				}, 0, 30000L, TimeUnit.MILLISECONDS));
			}
		}
	}

	/**
	 * Synchronized on this, the same monitor as setReportFuture. With flag true a running sender
	 * is interrupted.
	 */
	private synchronized void cancelReportFuture(boolean flag) {
		try {
			if (getReportFuture() != null) {
				getReportFuture().cancel(flag);
				setReportFuture(null);
			}
		} catch (Throwable e) {
			Logger2.error(e);
		}
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void cancelInactivityTimer() {
		// Interrupts the timer task if it is already running; its interruption check then skips
		// the release.
		if (getInactivityFuture() != null) {
			getInactivityFuture().cancel(true);
			setInactivityFuture(null);
		}
	}

	@SuppressLint("NewApi")
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void endSession() {
		// Only runs once no activity remains registered.
		if (activeCount > 0) {
			return;
		}

		// Order matters here. The session is marked inactive, the rules loader is cancelled with
		// interruption, the writer is unpaused, queues are purged, queued rule work is cleared,
		// and the session is paused and then flushed on mainExecutor.
		active = false;
		cancelRulesFuture(true);
		dispatcher.setPaused(false);
		purgeExecutors();

		if (getRules() != null) {
			getRules().clearQueue();
		}

		getSessionManager().pause();

		mainExecutor.submit(new Runnable() {
			@Override
			public void run() {
				NormeZoManager.this.getSessionManager().flush();
			}
		});

		cancelReportFuture(true);

		// Any pending report is replaced by a byte-1 ReportSender delayed 15000 ms.
		setReportFuture((Future) backgroundExecutor.schedule(new ReportSender((byte) 1, contextRef), 15000L,
				TimeUnit.MILLISECONDS));

		// After 600000 ms, or 10 minutes, with no new session, rules and storage are released.
		// startSession cancels this timer when an activity returns sooner.
		setInactivityFuture((Future) mainExecutor.schedule(new Runnable() {
			@Override
			public void run() {
				try {
					if (Thread.interrupted()) {
						return;
					}
					NormeZoManager.this.releaseRules();
					NormeZoManager.this.releaseSdkStorage();
					NormeZoManager.this.setInactivityFuture(null);
				} catch (Throwable e) {
					Logger2.error(e);
				}
			}
		}, 600000L, TimeUnit.MILLISECONDS));
	}

	private void cancelRulesFuture(boolean flag) {
		// Uses the same lock as the scheduling in startSession, so the future is never cancelled
		// while being replaced.
		synchronized (scheduleLock) {
			if (getRulesFuture() != null) {
				getRulesFuture().cancel(flag);
				setRulesFuture(null);
			}
		}
	}

	@SuppressLint("CommitPrefEdits")
	String getUserId() {
		String result = "";
		if (contextRef.get() == null) {
			return result;
		}

		SharedPreferences preferences = contextRef.get().getSharedPreferences("NormeZoSharedPreferences", Context.MODE_PRIVATE);
		result = preferences.getString("NormeZoUserIdParam", null);

		if (result == null || result.length() == 0) {
			result = generateUserId();
		}

		return result;
	}

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	private synchronized String generateUserId() {
		String result = "";
		if (contextRef.get() == null) {
			return result;
		}

		SharedPreferences preferences = contextRef.get().getSharedPreferences("NormeZoSharedPreferences", Context.MODE_PRIVATE);
		// Re-reads under the lock so two threads racing past getUserId's check do not both
		// generate and store different ids.
		result = preferences.getString("NormeZoUserIdParam", null);

		if (result == null || result.length() == 0) {
			IdCollector idCollector;

			// SerialCollector is used from API 9 upward and NoopCollector below it.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
				idCollector = new SerialCollector(contextRef.get());
			} else {
				idCollector = new NoopCollector(contextRef.get());
			}

			result = idCollector.generateId();
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("NormeZoUserIdParam", result);
			// commit writes synchronously, so the id is on disk before it is returned.
			editor.commit();
		}

		return result;
	}

	@SuppressLint("CommitPrefEdits")
	private void saveUserToken(long token) {
		// A gone context drops the token without saving.
		if (contextRef.get() == null) {
			return;
		}

		SharedPreferences preferences = contextRef.get().getSharedPreferences("NormeZoSharedPreferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putLong("NormeZoUserToken", token);
		editor.commit();
	}

	private long loadUserToken() {
		if (contextRef.get() == null) {
			return -1;
		}

		SharedPreferences preferences = contextRef.get().getSharedPreferences("NormeZoSharedPreferences", Context.MODE_PRIVATE);

		// -1 marks "no token", both here and when the context is gone.
		return preferences.contains("NormeZoUserToken") ? preferences.getLong("NormeZoUserToken", -1) :
				-1;
	}

	/**
	 * Synchronized on this, like the report, rules and inactivity accessors.
	 */
	synchronized String getApiKey() {
		return apiKey;
	}

	synchronized String getAuthKey() {
		return authKey;
	}

	private Future<ReportSender> getReportFuture() {
		return reportFuture;
	}

	private synchronized void setReportFuture(Future<ReportSender> task) {
		this.reportFuture = task;
	}

	private synchronized RuleEventDispatcher getRules() {
		return rules;
	}

	private synchronized void setRules(RuleEventDispatcher rules) {
		this.rules = rules;
	}

	private Future<Runnable> getRulesFuture() {
		return scheduledRulesFuture;
	}

	private void setRulesFuture(Future<Runnable> task) {
		this.scheduledRulesFuture = task;
	}

	SessionRecord getSessionManager() {
		return sessionManager;
	}

	private synchronized Future<Runnable> getInactivityFuture() {
		return inactivityFuture;
	}

	private synchronized void setInactivityFuture(Future<Runnable> inactivityFuture) {
		this.inactivityFuture = inactivityFuture;
	}

	/**
	 * Created lazily under storageLock and recreated after releaseSdkStorage. Returns null on any
	 * failure, such as a cleared context.
	 */
	SdkStorage getSdkStorage() {
		try {
			synchronized (storageLock) {
				if (sdkStorage == null) {
					sdkStorage = new SdkStorage(getContextRef().get());
				}
				return sdkStorage;
			}
		} catch (Throwable e) {
			Logger2.error(e);
			return null;
		}
	}

	private void setSdkStorage(SdkStorage sdkStorage) {
		this.sdkStorage = sdkStorage;
	}

	/**
	 * False when the activity class carries the "don't invoke events" annotation.
	 */
	private boolean shouldInvokeEvents(Activity activity) {
		return !activity.getClass().isAnnotationPresent(
				NormeZoAnnotations.NormeZoDontInvokeEventsForListener.class);
	}

	/**
	 * False when the activity class carries the "don't collect analytics" annotation.
	 */
	private boolean shouldCollectAnalytics(Activity activity) {
		return !activity.getClass().isAnnotationPresent(
				NormeZoAnnotations.NormeZoDontCollectAnalyticsOnListener.class);
	}

	WeakReference<Context> getContextRef() {
		return contextRef;
	}

	/**
	 * recordLock is created in initialize, so this getter and the record setters need initialize
	 * first.
	 */
	ResultHolder<Activity> getActivityRecord() {
		synchronized (recordLock) {
			return activityRecord;
		}
	}

	private void setActivityRecord(ResultHolder<Activity> activityRecord) {
		synchronized (recordLock) {
			this.activityRecord = activityRecord;
		}
	}

	ResultHolder<NormeZoFragment> getFragmentRecord() {
		synchronized (recordLock) {
			return fragmentRecord;
		}
	}

	private void setFragmentRecord(ResultHolder<NormeZoFragment> fragmentRecord) {
		synchronized (recordLock) {
			this.fragmentRecord = fragmentRecord;
		}
	}

	final NormeZoConfiguration getConfiguration2() {
		// Logs when init is missing or failed but still returns a usable configuration.
		if (!initialized) {
			Logger2.error("Please call NormeZo.init() method before getting configuration");
		}

		if (initFailed) {
			Logger2.error("Errors occured while performing the NormeZo.init() method. Please check the error log that occurs during NormeZo.init() method in your Application.onCreate() method.");
		}

		synchronized (configLock) {
			if (configuration == null) {
				configuration = new NormeZoConfiguration();
			}

			return configuration;
		}
	}

	boolean getActive() {
		return active;
	}

	void setPendingLocale(boolean pendingLocale) {
		this.pendingLocale = pendingLocale;
	}

	/**
	 * The dispatcher is reset before the reference is dropped.
	 */
	private void releaseRules() {
		if (getRules() != null) {
			getRules().reset();
			setRules(null);
		}
	}

	private void setSessionActive(final boolean sessionActive) {
		// Posted to mainExecutor so it runs after session persist and insert tasks queued earlier.
		mainExecutor.submit(new Runnable() {
			@Override
			public void run() {
				NormeZoManager.this.getSessionManager().setEnabled(sessionActive);
			}
		});
	}

	void reportInAppPurchase(JSONObject object, String packageName, String signature) {
		// Missing JSON fields become "" and 0 through optString and optLong, and the SKU and
		// timestamp checks below then reject them.
		if (object == null) {
			Logger2.error("Please use not null purchase data json");
			return;
		}

		reportInAppPurchase(object.optString("productId"), packageName, object.optLong("purchaseTime"), object.optInt("purchaseState"),
				signature);
	}

	void reportInAppPurchase(final String productSku, final String packageName, final long purchaseTimestamp, final int purchaseState,
			final String signature) {
		if (initFailed) {
			Logger2.error("Errors occured while performing the NormeZo.init() method. Please check the error log that occurs during NormeZo.init() method in your Application.onCreate() method.");
			return;
		}

		if (!initialized) {
			Logger2.error("Please call NormeZo.init(...) in your Application.onCreate() before trying to report in app billing event");
			return;
		}

		// The trim check also rejects whitespace-only SKUs.
		if (TextUtils.isEmpty(productSku) || productSku.trim().length() == 0) {
			Logger2.error("Please use not null/empty product SKU value");
			return;
		}

		// Zero or negative purchase times are rejected.
		if (purchaseTimestamp <= 0) {
			Logger2.error("Please use valid purchaseTimestamp value");
			return;
		}

		if (!StoredRecord2.isValidType(purchaseState)) {
			Logger2.error("Please use valid purchaseState value");
			return;
		}

		StoredRecord2 rec = new StoredRecord2(SdkUtils.now(), productSku, signature, packageName, purchaseTimestamp, purchaseState);
		addEventHandler(rec);

	}

	Intent createActivityIntent(NormeZoAdvancedListener.NormeZoEventTypes eventType, Bundle extras) {
		Intent intent = new Intent();
		// Uses the static packageName from initialize, so calling this earlier gives an intent
		// with a null package. eventType must not be null, since getId is called on it, and a
		// caller's extras bundle is modified in place.
		intent.setClassName(packageName, "com.normezo.view.base.NormeZoActivity");
		// FLAG_ACTIVITY_CLEAR_TOP reuses an existing NormeZoActivity instead of stacking
		// another. A null extras bundle is replaced so the event type id is always sent.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		if (extras == null) {
			extras = new Bundle();
		}

		extras.putInt("TR_INTENT_EVENT_TYPE_PARAM", eventType.getId());
		intent.putExtra("TR_INTENT_BUNDLE_PARAM", extras);

		return intent;
	}

	String getSdkVersion() {
		return "NormeZo - Release version: " + "1.0.19";
	}

	private void purgeExecutors() {
		try {
			// purge removes cancelled tasks still waiting in each queue, so they no longer hold
			// their runnables.
			backgroundExecutor.purge();
			mainExecutor.purge();
		} catch (Exception e) {
			Logger2.error(e);
		}
	}

	private void releaseSdkStorage() {
		// Closing and clearing mean the next getSdkStorage opens a fresh one. storageLock is
		// reentrant, so the nested getSdkStorage call does not block.
		synchronized (storageLock) {
			if (sdkStorage != null) {
				getSdkStorage().close();
				setSdkStorage(null);
			}
		}
	}

	void flushSdkStorage() {
		synchronized (storageLock) {
			// Flushes only storage that already exists and never creates it.
			if (sdkStorage != null) {
				getSdkStorage().flush();
			}
		}
	}

	String getHashedUserId() {
		// Returns "" when there is no user id or when hashing throws.
		String result = "";

		try {
			String userId = getUserId();

			if (!TextUtils.isEmpty(userId)) {
				result = SdkUtils.encrypt(userId);
			}
		} catch (Throwable e) {
			Logger2.error(e);
		}

		return result;
	}

	/**
	 * Returns null when no rules are held or building the requests throws.
	 */
	synchronized List<UserPotentialRule> getRuleItems() {
		List<UserPotentialRule> result = null;

		try {
			if (getRules() != null) {
				result = getRules().buildRequests();
			}
		} catch (Throwable t) {
			Logger2.error(t);
		}

		return result;
	}
}
