/*
 * Debug controls for the SDK: picking a server or a custom server URL, running and reporting
 * monitors, and switching each monitor type on or off. It also exposes stats, the count of
 * unreported monitors, the device id and the selected server.
 */
package com.talsanix.client;

public interface IPlacerDebug {

	// Controlling Placer SDK
	void setCustomServerUrl(String url);
	void selectServer(String server);
	void RunTimerMonitors();
	void ReportMonitors();

	// Enable Monitors
	void dock(boolean enable);

	void headSet(boolean enable);

	void bluetooth(boolean enable);

	void phoneUsage(boolean enable);

	void media(boolean enable);

	void appInfo(boolean enable);

	void powerInfo(boolean enable);

	void wifiInfo(boolean enable);

	void toggleTimerType(boolean b);

	void screenState(boolean b);

	void userPresent(boolean b);

	void timeZone(boolean b);

	void location(boolean b);

	void printLogsToLogCat(boolean enable);

	void appUsageTrail(boolean enable);

	void appUsage(boolean enable);

	String getStats();
	int getUnreportedMonitorCount();

	// Information about device
	String getDeviceId();
	String getSelectedServer();
}
