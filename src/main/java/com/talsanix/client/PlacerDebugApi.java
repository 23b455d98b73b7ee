package com.talsanix.client;

import android.content.Context;

import com.talsanix.android.Store.IMonitorStore;
import com.talsanix.android.Store.MonitorStore;

/**
 * The IPlacerDebug that Placer.getDebugApi() hands out, acting on the given placer's context.
 * Monitor switches take effect at once.
 */
public class PlacerDebugApi implements IPlacerDebug {
	private final IPlacer mPlacer;

	public PlacerDebugApi(IPlacer placer) {
		mPlacer = placer;
	}

	private Context context() {
		return mPlacer.getContext();
	}

	private PersistentData persistentData() {
		return PersistentData.getPersistentData(context());
	}

	private PlacerConfiguration config() {
		return PlacerConfiguration.getInstace();
	}

	/**
	 * Another server knows neither this user nor its token: they are dropped, and so is the
	 * device id, so the next login creates a new user there.
	 */
	@Override
	public void setCustomServerUrl(String url) {
		persistentData().clearDeviceId();
		selectServer(url);
	}

	@Override
	public void selectServer(String server) {
		PersistentData pd = persistentData();
		pd.setServerBaseUrl(server);
		pd.setPrivateKey(null);
		pd.setAccessToken(null);
		pd.loadValuesFromPrefs();
	}

	@Override
	public String getSelectedServer() {
		return persistentData().getServerBaseUrl();
	}

	@Override
	public void RunTimerMonitors() {
		PlacerService.start(context(), PlacerService.INTENT_ACTION_RUN_TIMER_MONITORS);
	}

	@Override
	public void ReportMonitors() {
		PlacerService.start(context(), PlacerConstants.INTENT_ACTION_LOGIN_AND_SEND_MONITORS);
	}

	@Override
	public void dock(boolean enable) {
		config().setMonitorDocking(enable);
		config().commitChanges();
	}

	@Override
	public void headSet(boolean enable) {
		config().setMonitorHeadset(enable);
		config().commitChanges();
	}

	@Override
	public void bluetooth(boolean enable) {
		config().setMonitorBluetooth(enable);
		config().commitChanges();
	}

	@Override
	public void phoneUsage(boolean enable) {
		config().setMonitorPhoneUsage(enable);
		config().commitChanges();
	}

	@Override
	public void media(boolean enable) {
		config().setMonitorMediaFiles(enable);
		config().commitChanges();
	}

	@Override
	public void appInfo(boolean enable) {
		config().setMonitorAppInfo(enable);
		config().commitChanges();
	}

	@Override
	public void powerInfo(boolean enable) {
		config().setMonitorPower(enable);
		config().commitChanges();
	}

	@Override
	public void wifiInfo(boolean enable) {
		config().setMonitorWifiData(enable);
		config().commitChanges();
	}

	@Override
	public void toggleTimerType(boolean b) {
		config().setInexactTimersEnabled(b);
		config().commitChanges();
	}

	@Override
	public void screenState(boolean b) {
		config().setMonitorScreenState(b);
		config().commitChanges();
	}

	@Override
	public void userPresent(boolean b) {
		config().setMonitorUserPresent(b);
		config().commitChanges();
	}

	@Override
	public void timeZone(boolean b) {
		config().setMonitorTimezone(b);
		config().commitChanges();
	}

	/**
	 * Location reports now and after the next boot.
	 */
	@Override
	public void location(boolean b) {
		config().setMonitorGeoData(b);
		config().commitChanges();
		PlacerDebug.enableLocationReports(mPlacer, b);
		PlacerDebug.enableLocationReportsOnStartup(mPlacer, b);
	}

	@Override
	public void printLogsToLogCat(boolean enable) {
		persistentData().toggleLogs(enable);
		PlacerLogger.setPrintLogs(enable);
	}

	@Override
	public void appUsageTrail(boolean enable) {
		config().setMonitorAppUsageTrail(enable);
		config().commitChanges();
	}

	@Override
	public void appUsage(boolean enable) {
		config().setMonitorAppUsage(enable);
		config().commitChanges();
	}

	@Override
	public String getStats() {
		PersistentData pd = persistentData();
		IMonitorStore store = MonitorStore.getMonitorStore(context());
		return "server=" + pd.getServerBaseUrl()
				+ " stored_monitors=" + store.getNumOfStoredMonitors()
				+ " stored_locations=" + store.getNumOfStoredLocationMonitors()
				+ " last_attempted_report=" + pd.getLastAttemptedReportTimeToServer()
				+ " last_successful_report=" + pd.getLastSuccessfulReportTimeToServer()
				+ " logged_in=" + (pd.getAccessToken() != null)
				+ " enabled_monitors=" + config().getEnabledMonitors();
	}

	@Override
	public int getUnreportedMonitorCount() {
		return MonitorStore.getMonitorStore(context()).getNumOfStoredMonitors();
	}

	@Override
	public String getDeviceId() {
		return persistentData().getDeviceId(context());
	}
}
