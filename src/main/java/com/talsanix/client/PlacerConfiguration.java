/*
 * Holds one process-wide, in-memory set of monitoring switches, one boolean per MonitorType plus
 * push and inexact-timer flags, and reports which monitors are on and which broadcast actions they
 * need. Callers get the shared object from getInstace, change switches through the setters, then
 * call commitChanges so registered listeners can react. The monitor flags live in a list whose
 * positions match MonitorType ordinals. Defaults are set once, in the constructor, on first
 * access.
 */
package com.talsanix.client;

import android.os.Build;

import com.talsanix.client.entities.MonitorType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PlacerConfiguration {
	/**
	 * Created lazily on the first getInstace call and then reused, so setter changes are seen by
	 * every later caller.
	 */
	private static PlacerConfiguration sInstance = null;

	private boolean mPushEnabled = false;
	private boolean mInexactTimerEnabled = true;
	/**
	 * The constructor argument only sets capacity, so the list is still empty here.
	 */
	private List<Boolean> mMonitors = new ArrayList<Boolean>(MonitorType.values().length);

	private Set<IConfigChangeListener> mConfigChangeListeners = new HashSet<IConfigChangeListener>();

	private PlacerConfiguration() {
		// By default all monitors are disabled
		while (mMonitors.size() < MonitorType.values().length) {
			// Grows the list to one entry per MonitorType so that the set(ordinal, value) calls
			// below and in the setters have a slot to write; on an empty ArrayList, set throws
			// IndexOutOfBoundsException.
			mMonitors.add(false);
		}
		// On devices up to KitKat app usage trail is enabled by default
		if (Build.VERSION.SDK_INT <= 19) {
			// API level 19 and below.
			mMonitors.set(MonitorType.AppUsageTrail.ordinal(), true);
		}

		// These monitor are enabled by default
		mMonitors.set(MonitorType.InstalledApps.ordinal(), true);
		mMonitors.set(MonitorType.InfoUpdate.ordinal(), true);
		mMonitors.set(MonitorType.GeoData.ordinal(), true);
		mMonitors.set(MonitorType.LocationProviderStatus.ordinal(), true);
		mMonitors.set(MonitorType.WifiData.ordinal(), true);
	}

	/**
	 * Only the first call runs the constructor and its defaults; later calls return the same
	 * object.
	 */
	public static PlacerConfiguration getInstace() {
		if (sInstance == null) {
			sInstance = new PlacerConfiguration();
		}
		return sInstance;
	}

	/**
	 * The setters change state without telling anyone, so listeners learn of changes only when
	 * this is called. HashSet iteration order is unspecified, and with no listeners nothing
	 * happens.
	 */
	public void commitChanges() {
		if (mConfigChangeListeners.size() > 0) {
			for (IConfigChangeListener l : mConfigChangeListeners) {
				l.onConfigChange();
			}
		}
	}

	/**
	 * A listener equal to one already held is not added again, so it is notified once per commit.
	 */
	public void registserForConfigChanges(IConfigChangeListener l) {
		if (!mConfigChangeListeners.contains(l)) {
			mConfigChangeListeners.add(l);
		}
	}

	/////////////////////////////////////////////////
	// INTERNAL

	public Set<MonitorType> getEnabledMonitors() {
		// Each index is turned back into a constant through values()[i]. For example, if index 3
		// holds true, the constant whose ordinal is 3 is added.
		Set<MonitorType> result = new HashSet<MonitorType>();
		for (int i = 0; i < mMonitors.size(); i++) {
			if (mMonitors.get(i)) {
				result.add(MonitorType.values()[i]);
			}
		}

		return result;
	}

	public Set<String> getBroadcastActions() {
		Set<String> result = new HashSet<String>();
		for (int i = 0; i < MonitorType.values().length; i++) {
			// A monitor whose getActions returns null contributes nothing, even when it is
			// enabled.
			if (mMonitors.get(i) && MonitorType.values()[i].getActions() != null) {
				for (String action : MonitorType.values()[i].getActions()) {
					if (!result.contains(action)) {
						result.add(action);
					}
				}
			}
		}

		// With no actions, callers get null rather than an empty set, so they must check for null.
		if (result.size() <= 0) {
			result = null;
		}
		return result;
	}

	/////////////////////////////////////////////////
	// PUBLIC API

	// General Monitors

	public boolean isMonitorAppInfo() {
		// The constructor fills every slot, so unboxing the Boolean here does not hit null.
		return mMonitors.get(MonitorType.AppInfo.ordinal());
	}

	public void setMonitorAppInfo(boolean monitorAppInfo) {
		mMonitors.set(MonitorType.AppInfo.ordinal(), monitorAppInfo);
	}

	public boolean isMonitorGeoData() {
		return mMonitors.get(MonitorType.GeoData.ordinal());
	}

	public void setMonitorGeoData(boolean monitorGeoData) {
		mMonitors.set(MonitorType.GeoData.ordinal(), monitorGeoData);
		// Location provider status follows geo data on every call, although isMonitorGeoData reads
		// only the GeoData slot.
		mMonitors.set(MonitorType.LocationProviderStatus.ordinal(), monitorGeoData);
	}

	public boolean isMonitorWifiData() {
		return mMonitors.get(MonitorType.WifiData.ordinal());
	}

	public void setMonitorWifiData(boolean monitorWifiData) {
		mMonitors.set(MonitorType.WifiData.ordinal(), monitorWifiData);
	}

	public boolean isMonitorAppUsage() {
		return mMonitors.get(MonitorType.AppUsage.ordinal());
	}

	public void setMonitorAppUsage(boolean monitorAppUsage) {
		mMonitors.set(MonitorType.AppUsage.ordinal(), monitorAppUsage);
	}

	public boolean isMonitorAppUsageTrail() {
		return mMonitors.get(MonitorType.AppUsageTrail.ordinal());
	}

	public void setMonitorAppUsageTrail(boolean monitorAppUsage) {
		mMonitors.set(MonitorType.AppUsageTrail.ordinal(), monitorAppUsage);
	}

	public boolean isMonitorUserPresent() {
		return mMonitors.get(MonitorType.UserPresent.ordinal());
	}

	public void setMonitorUserPresent(boolean monitorUserPresent) {
		mMonitors.set(MonitorType.UserPresent.ordinal(), monitorUserPresent);
	}

	public boolean isMonitorBluetooth() {
		return mMonitors.get(MonitorType.Bluetooth.ordinal());
	}

	public void setMonitorBluetooth(boolean monitorBluetooth) {
		mMonitors.set(MonitorType.Bluetooth.ordinal(), monitorBluetooth);
	}

	public boolean isMonitorPower() {
		return mMonitors.get(MonitorType.Power.ordinal());
	}

	public void setMonitorPower(boolean monitorPower) {
		mMonitors.set(MonitorType.Power.ordinal(), monitorPower);
	}

	public boolean isMonitorTimezone() {
		return mMonitors.get(MonitorType.Timezone.ordinal());
	}

	public void setMonitorTimezone(boolean monitorTimezone) {
		mMonitors.set(MonitorType.Timezone.ordinal(), monitorTimezone);
	}

	public boolean isMonitorHeadset() {
		return mMonitors.get(MonitorType.Headset.ordinal());
	}

	public void setMonitorHeadset(boolean monitorHeadset) {
		mMonitors.set(MonitorType.Headset.ordinal(), monitorHeadset);
	}

	public boolean isMonitorInstalledApps() {
		return mMonitors.get(MonitorType.InstalledApps.ordinal());
	}

	public void setMonitorInstalledApps(boolean monitorApps) {
		mMonitors.set(MonitorType.InstalledApps.ordinal(), monitorApps);
	}

	public boolean isMonitorDocking() {
		return mMonitors.get(MonitorType.Docking.ordinal());
	}

	public void setMonitorDocking(boolean monitorDocking) {
		mMonitors.set(MonitorType.Docking.ordinal(), monitorDocking);
	}

	public boolean isMonitorMediaFiles() {
		return mMonitors.get(MonitorType.MediaFiles.ordinal());
	}

	public void setMonitorMediaFiles(boolean monitorMediaFiles) {
		mMonitors.set(MonitorType.MediaFiles.ordinal(), monitorMediaFiles);
	}

	public boolean isMonitorPhoneState() {
		return mMonitors.get(MonitorType.PhoneState.ordinal());
	}

	public void setMonitorPhoneUsage(boolean monitorPhoneUsage) {
		// Writes the PhoneState slot, the same one that isMonitorPhoneState reads.
		mMonitors.set(MonitorType.PhoneState.ordinal(), monitorPhoneUsage);
	}

	public boolean isMonitorScreenState() {
		return mMonitors.get(MonitorType.ScreenState.ordinal());
	}

	public void setMonitorScreenState(boolean monitorScreenState) {
		mMonitors.set(MonitorType.ScreenState.ordinal(), monitorScreenState);
	}

	//push

	public boolean isPushEnabled() {
		return mPushEnabled;
	}

	public void setPushEnabled(boolean enabled) {
		mPushEnabled = enabled;
		// The flag and both push monitor slots change together, but isPushEnabled reads only the
		// flag.
		mMonitors.set(MonitorType.PushConsumed.ordinal(), enabled);
		mMonitors.set(MonitorType.PushRecived.ordinal(), enabled);
	}

	//Timers

	public boolean isInexactTimersEnabled() {
		// True unless changed, from the field initializer.
		return mInexactTimerEnabled;
	}

	/**
	 * Inexact timers are enabled by default.
	 *
	 * @param enabled set inexact timers
	 */
	public void setInexactTimersEnabled(boolean enabled) {
		mInexactTimerEnabled = enabled;
	}

	//////////////////////////////////////////////
	// INTERNAL IMPLEMENTATION

	public interface IConfigChangeListener {
		/**
		 * Called on each registered listener every time commitChanges runs.
		 */
		public void onConfigChange();
	}
}
