/*
 * Runs as a background task that waits for connectivity when its report type calls for it, then
 * loads stored session records and uploads chosen event types for each one through a thread pool.
 * The report type decides the waiting, the event types and which sessions count, and the
 * configured report mask narrows the types further. Each session's uploads run in parallel and are
 * all awaited before the next session starts. Interruption is checked between steps, and the
 * finally block always runs cleanup, which closes the HTTP executor and stops the pool.
 */
package com.normezo.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.normezo.sdk.SdkConstants.EventType;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CompletionService;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class ReportSender implements Runnable {
	
	private byte reportType;
	private HttpExecutor sessionData;
	private WeakReference<Context> contextRef;
	private ExecutorService executor;
	private int retryCount = 0;
	/**
	 * Read once when the class loads; it sizes the upload pool built on each run.
	 */
	private static int cpuCount = Runtime.getRuntime().availableProcessors();
	
	ReportSender(byte type, WeakReference<Context> context) {
		this.reportType = type;
		this.contextRef = context;
	}
	
	@Override
	public void run() {
		try {
			if (Logger.isEnabled())
				Logger.log(ReportSender.class.getName() + '-' + reportType);

			// Thread.interrupted() clears the flag it reads, so each check consumes the interrupt;
			// every early return here still reaches cleanup through finally.
			if (Thread.interrupted() || contextRef == null)
				return;

			boolean waitForNetwork = false;

			// Types 2 and 3 return at once when offline; type 1 and any other type keep polling
			// until connected.
			switch (reportType) {
			case 1:
				waitForNetwork = true;
				break;
			case 2:
			case 3:
				break;
			default:
				waitForNetwork = true;
			}

			while (true) {
				if (Thread.interrupted())
					return;
				if (NetworkUtils.isConnected(contextRef.get())) {
					break;
				}
				if (!waitForNetwork)
					return;

				// waiting period before the next connectivity check
				long sleepTime = 0;
				// Backoff grows with retryCount: checks 1-4 wait 30 s, 5-10 one minute, 11-20
				// twenty minutes, and later ones two hours each; the count lives on this instance
				// and is only ever incremented.
				if (retryCount < 4) {
					sleepTime = 30000L; //30 seconds
				} else if (retryCount >= 4
						&& retryCount < 10) {
					//waiting for 1 minute
					sleepTime = 60000L;
				} else if (retryCount >= 10
						&& retryCount < 20) {
					sleepTime = 1200000L; //20 minutes
				} else
					sleepTime = 7200000L; //2 hours

				retryCount++;
				Logger.log(getClass().getName() + " [s] " + sleepTime);
				Thread.sleep(sleepTime);
			}
			
			SessionRecord[] sessions = SessionRecord.loadAll();
			if (sessions == null || sessions.length == 0)
				return;
			
			sessionData = new HttpExecutor();
			// A fresh pool on each run; cleanup shuts it down.
			executor = Executors.newFixedThreadPool(cpuCount);
			if (Thread.interrupted()) 
				return;
			
			Set<EventType> eventsToSend = new HashSet<EventType>();
			// Type 1 picks types from the network: all types when the context is gone or on Wi-Fi,
			// general data only when roaming, general and page types on mobile plus five more when
			// isUsableNetworkType allows, and none otherwise. Types other than 1-3 add nothing, so
			// the empty check below ends the run.
			switch(reportType) {
			case 1:
				if (contextRef == null || contextRef.get() == null) {
					eventsToSend.addAll(Arrays.asList(EventType.values()));
					break;
				}
				NetworkInfo i = NetworkUtils.getNetworkInfo(contextRef.get());
				if (i == null || !i.isConnected())
					break;
				if (i.isRoaming()) //general data only
					eventsToSend.add(EventType.GENERAL_DATA);
				else if (i.getType() == ConnectivityManager.TYPE_WIFI)
					eventsToSend.addAll(Arrays.asList(EventType.values()));
				else if (i.getType() == ConnectivityManager.TYPE_MOBILE) {
					boolean canUseMobile = NetworkUtils.isUsableNetworkType(i.getType(), i.getSubtype());
					eventsToSend.add(EventType.GENERAL_DATA);
					eventsToSend.add(EventType.PAGE_TYPE);
					if (canUseMobile) {
						eventsToSend.add(EventType.TAP_EVENT_TYPE);
						eventsToSend.add(EventType.EXCEPTION_TYPE);
						eventsToSend.add(EventType.CUSTOM_EVENTS);
						eventsToSend.add(EventType.IN_APP_BILLING_DATA);
						eventsToSend.add(EventType.RULE_USER_POTENTIAL);
					}
				}
				break;
			case 2:
			case 3:
				eventsToSend.add(EventType.GENERAL_DATA);
				break;
				//by default upload nothing
			}
			
			if (Thread.interrupted()) 
				return;
			
			//filter the event types by the configured report mask
			int reportedMask = NormeZoManager.getInstance().getConfiguration2().getAnalyticsReportToSendMask();
			// A zero mask keeps every chosen type; otherwise a type stays only if its flag shares
			// a bit with the mask, e.g. mask 5 keeps flags 1 and 4.
			if (reportedMask != 0) {
				for (EventType t : EventType.values())
					if ((t.getFlag() & reportedMask) == 0)
						eventsToSend.remove(t);
			}

			if (eventsToSend.isEmpty())	
				return;
			
			for (SessionRecord sr : sessions) {
				// Types 2 and 3 report only the current session.
				if (reportType == 3 ||
						reportType == 2) {
					if (!sr.isCurrentSession())
						continue;
				}
				
				if (Logger.isEnabled())
					Logger.log(getClass().getSimpleName() + '-' + sr.getSessionId());
				if (Thread.interrupted())
					return;
				
				CompletionService<Boolean> completionService = new ExecutorCompletionService<Boolean>(executor);
				
				for (EventType t : eventsToSend) {
					completionService.submit(new UploadTask(sr, sessionData, t));
					if (Thread.interrupted())
						return;
				}
				
				boolean isTotalSuccess = true;
				
				// take() runs once per submitted task, so this waits for every upload of the
				// session; a null result does not count as a failure.
				for (int i = 0; i < eventsToSend.size(); i++) {
					Boolean result = completionService.take().get();
					
					if (result != null)
						isTotalSuccess &= result.booleanValue();
					if (Thread.interrupted())
						return;
				}
				
				// A session is purged only after a fully successful type-1 pass, only if it is not
				// current, and only when containsEvent returns false for its id and the sent
				// types.
				if (reportType == 1 && isTotalSuccess) {
					if (!sr.isCurrentSession()) {
						if (!SessionRecord.containsEvent(sr.getSessionId(), eventsToSend)) {
							if (Thread.interrupted())
								return;
							sr.purge();
						}
					}
				}
					
			}
		} catch (InterruptedException ie) {
			// Reached when sleep or take is interrupted; the interrupt is only logged.
			if (Logger.isEnabled())
				Logger.log("[i]-" + getClass().getName());
		} catch (Throwable t) {
			Logger.logError(t);
		} finally {
			cleanup();
		}
	}
	
	
	
	/**
	 * Closes the HTTP executor, stops the pool with shutdownNow, which interrupts running uploads,
	 * and drops both references, so a second call only logs.
	 */
	void cleanup() {
		if (Logger.isEnabled())
			Logger.log("[d]-" + ReportSender.class.getName());
		if (sessionData != null)
			sessionData.close();
		shutdownExecutor();
		sessionData = null;
		executor = null;
	}
	
	void shutdownExecutor() {
		try {
			if (executor != null) {
				executor.shutdownNow();
			}
		} catch (Throwable t) {
			Logger.logError(t);
		}
	}
	
	
}
