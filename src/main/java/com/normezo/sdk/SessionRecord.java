/*
 * Tracks one app session in memory and mirrors it into the TR1 table. startSession begins a new
 * session or resumes the last one, pause ends a running stretch and adds to duration, and persist
 * inserts a row for a new session or updates the existing one. endTime encodes the state: -1
 * before any start, 0 while running, and the pause time while paused. Static helpers load every
 * stored session and test whether a session has event rows, while purge deletes a session's rows
 * from all tables in one transaction. The methods that change this record's fields are
 * synchronized; purge and the getters are not.
 */
package com.normezo.sdk;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.normezo.sdk.SdkConstants.EventType;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.Set;

final class SessionRecord {
	/**
	 * Tables purge clears by session id, in this order; TR1 comes last so the session row goes
	 * after its event rows.
	 */
	private static String tableNames[] = { "TR8", "TR7", "TR6", "TR5", "TR2",
			"TR10", "TR13", "TR15", "TR17", "TR1" };

	/**
	 * Maps each event table to the event type containsEvent looks for; TR1 is absent because it
	 * holds sessions, not events.
	 */
	private static HashMap<String, EventType> eventTypes = new HashMap<String, EventType>() {
		private static final long serialVersionUID = 4214462278846180725L;

		{
			put("TR8", EventType.EXCEPTION_TYPE);
			put("TR7", EventType.KEY_EVENT_TYPE);
			put("TR6", EventType.KEYBOARD_EVENT_TYPE);
			put("TR5", EventType.PAGE_TYPE);
			put("TR2", EventType.TAP_EVENT_TYPE);
			put("TR10", EventType.CUSTOM_EVENTS);
			put("TR13", EventType.TAP_RAW_EVENT_TYPE);
			put("TR15", EventType.IN_APP_BILLING_DATA);
			put("TR17", EventType.RULE_USER_POTENTIAL);
		}
	};

	private String sessionId;
	private long startTime;
	private long endTime;
	private boolean active;
	private boolean enabled;
	private String sdkVersion;
	/**
	 * Taken from EventStore.nextCount when a new session is first persisted.
	 */
	private long sessionTime;
	private long duration;
	/**
	 * Holds the resume time set by startSession; it stays 0 until the first resume, and pause uses
	 * that to choose how to add to duration.
	 */
	private long pauseTime;

	/**
	 * A fresh record has endTime -1, so its first startSession always counts as expired and
	 * creates a session.
	 */
	SessionRecord() {
		sessionId = null;
		startTime = 0;
		endTime = -1;
		active = false;
		enabled = true;
		sessionTime = 0;
		duration = 0;
		pauseTime = 0;
		sdkVersion = "1.0.19";
	}

	/**
	 * Returns true when a new session began and false when the previous one resumed. Example:
	 * paused with endTime 1000000 and started again at 1300000, the gap of 300000 ms is under the
	 * limit, so the id and duration are kept, pauseTime becomes 1300000 and endTime 0.
	 */
	synchronized boolean startSession() {
		long now = SdkUtils.now();
		if (isExpired(now)) {
			sessionId = createSessionId();
			startTime = now;
			active = true;
			enabled = true;
			pauseTime = duration = endTime = 0;
		} else {
			active = false;
			pauseTime = now;
			endTime = 0;
		}

		return active;
	}

	/**
	 * Ids take the form #<random long>#<current millis>#, e.g. #-42#5000#; the shared Random is
	 * created on first use.
	 */
	private String createSessionId() {
		StringBuilder sb = new StringBuilder();
		if (null == random) {
			random = new Random();
		}
		return sb.append('#').append(random.nextLong()).append('#').append(SdkUtils.now())
				.append('#').toString();
	}

	/**
	 * A running (0) or never-started (-1) record counts as expired, as does one paused for 600000
	 * ms, ten minutes, or more.
	 */
	private boolean isExpired(long now) {
		return endTime == 0 || endTime == -1 || now - endTime >= 600000L;
	}

	private static Random random = null;

	/**
	 * Call after startSession: a new session (active true) takes the next EventStore count and is
	 * inserted, while a resumed one is updated in place; errors are logged, not thrown.
	 */
	synchronized void persist() {
		try {
			if (this.active) {
				this.sessionTime = EventStore.nextCount();
				save();
			} else {
				update();
			}
		} catch (Throwable t) {
			Logger2.logError(t);
		}

	}

	/**
	 * The first pause of a new session measures from startTime, and later pauses add only the time
	 * since the last resume. Example: start 0 and pause at 100 gives 100; resume at 700 and pause
	 * at 900 adds 200, giving 300.
	 */
	synchronized void pause() {
		endTime = SdkUtils.now();
		if (pauseTime == 0) {
			duration = endTime - startTime;
		} else {
			duration += (endTime - pauseTime);
		}
	}

	/**
	 * Writes the current end time and duration to the session row, then passes the record to
	 * EventStore.markSent; an exception from the update skips markSent.
	 */
	synchronized void flush() {
		try {
			ContentValues contentValues = new ContentValues();
			contentValues.put("b", this.getEndTime());
			contentValues.put("g", this.getDuration());
			DatabaseManager.getInstance().updateRows("TR1",
					contentValues, SqlQueries.AA_EQUALS_PARAM,
					new String[] { this.getSessionId() }, 1);
			EventStore.markSent(this);
		} catch (Exception e) {
			Logger2.logError(e);
		}
	}

	/**
	 * Writes all eight fields; if a row with this id already exists, it logs a warning with a
	 * stack trace and overwrites that row instead of inserting a second one.
	 */
	private void save() {
		Cursor crs = null;
		try {
			ContentValues rowValue = new ContentValues();
			rowValue.put("aa", sessionId);
			rowValue.put("a", startTime);
			rowValue.put("b", endTime);
			rowValue.put("c", SdkUtils.boolToInt(enabled));
			rowValue.put("d", sdkVersion);
			rowValue.put("e", sessionTime);
			rowValue.put("f", pauseTime);
			rowValue.put("g", duration);
			crs = DatabaseManager
					.getInstance()
					.getDatabase()
					.query("TR1", new String[] { "aa" },
							SqlQueries.AA_EQUALS_PARAM, new String[] { sessionId },
							null, null, null, null);
			if (crs == null || crs.getCount() == 0) {
				DatabaseManager.getInstance().insertRow("TR1",
						rowValue);
			} else {
				Logger2.logWarning(this.toString(), new Throwable());
				DatabaseManager.getInstance().updateRows("TR1", rowValue,
						SqlQueries.AA_EQUALS_PARAM,
						new String[] { sessionId }, 1);
			}
		} catch (Exception e) {
			Logger2.logError(e);
		} finally {
			DatabaseManager.closeCursor(crs);
		}
	}

	/**
	 * Sets b back to 0 so the stored row shows the session running again, along with the new pause
	 * time, duration and enabled flag; when no row exists it falls back to a full save.
	 */
	private void update() {
		Cursor crs = null;
		try {
			crs = DatabaseManager
					.getInstance()
					.getDatabase()
					.query("TR1", new String[] { "aa" },
							SqlQueries.AA_EQUALS_PARAM, new String[] { sessionId },
							null, null, null, null);
			if (crs != null && crs.getCount() > 0) {
				ContentValues contentValues = new ContentValues();
				contentValues.put("b", 0);
				contentValues.put("f", pauseTime);
				contentValues.put("g", duration);
				contentValues.put("c", SdkUtils.boolToInt(enabled));
				DatabaseManager.getInstance().updateRows("TR1",
						contentValues, SqlQueries.AA_EQUALS_PARAM,
						new String[] { this.getSessionId() }, 1);
				// Duplicate rows for one id are only reported here, not removed.
				if (crs.getCount() > 1) {
					Logger2.logWarning(this.toString() + '-' + crs.getCount(),
							new Throwable());
				}
			} else {
				save();
			}
		} catch (Exception e) {
			Logger2.logError(e);
		} finally {
			DatabaseManager.closeCursor(crs);
		}
	}

	/**
	 * Does nothing when the flag is unchanged. The field is set before the database write, so it
	 * keeps the new value even if that write fails and is logged.
	 */
	synchronized void setEnabled(boolean enabled) {
		if (this.getEnabled() == enabled) {
			return;
		}
		this.enabled = enabled;
		SQLiteStatement statement = null;
		try {
			try {
				statement = DatabaseManager.getInstance().getDatabase()
						.compileStatement(SqlQueries.UPDATE_TR1_C);
				statement.bindLong(1, enabled ? 1 : 0);
				statement.bindString(2, sessionId);
				DatabaseManager.getInstance()
						.executeStatementWithArg(statement, 1);
			} finally {
				DatabaseManager.getInstance().closeStatement(statement);
			}
		} catch (Throwable t) {
			Logger2.logError(t);

		}

	}

	/**
	 * Reads columns by position 0 to 7, so TR1's column order must match aa, a, b, c, d, e, f, g
	 * as save writes them. Returns null, never an empty array, when the table is empty or on
	 * error, and loaded records keep active false.
	 */
	static SessionRecord[] loadAll() {
		Cursor crs = null;
		try {
			crs = DatabaseManager.getInstance().getDatabase()
					.query("TR1", null, null, null, null, null, null, null);
			if (crs != null && crs.getCount() > 0) {
				crs.moveToFirst();
				SessionRecord[] list = new SessionRecord[crs.getCount()];
				int i = 0;
				while (!crs.isAfterLast()) {
					SessionRecord sr = new SessionRecord();
					sr.sessionId = DatabaseManager.getString(crs, 0);
					sr.startTime = DatabaseManager.getLong(crs, 1);
					sr.endTime = DatabaseManager.getLong(crs, 2);
					sr.enabled = DatabaseManager.getBoolean(crs, 3);
					// A null or empty stored version falls back to the constructor's default.
					if (crs.isNull(4)) {
						sr.sdkVersion = "1.0.19";
					} else {
						sr.sdkVersion = DatabaseManager.getString(crs, 4);
						if (TextUtils.isEmpty(sr.sdkVersion)) {
							sr.sdkVersion = "1.0.19";
						}
					}
					sr.sessionTime = DatabaseManager.getLong(crs, 5);
					sr.pauseTime = DatabaseManager.getLong(crs, 6);
					sr.duration = DatabaseManager.getLong(crs, 7);

					list[i] = sr;
					crs.moveToNext();
					++i;
				}
				return list;
			}
		} catch (Throwable t) {
			Logger2.logError(t);
		} finally {
			DatabaseManager.closeCursor(crs);
		}
		return null;
	}

	/**
	 * Throws NullPointerException if the manager has no current session id.
	 */
	synchronized boolean isCurrentSession() {
		String sessionId = NormeZoManager.getInstance().getSessionId();
		return sessionId.equals(this.sessionId);
	}

	/**
	 * Returns true once an event table from eventTypes has a matching row and that table's type is
	 * in evts; tables are tried in HashMap order. Null or empty evts give false without any query,
	 * and errors give false.
	 */
	static boolean containsEvent(String sessionId, Set<EventType> evts) {
		Cursor cursor = null;
		boolean contains = false;
		try {
			if (evts != null && !evts.isEmpty()) {
				String[] projection = new String[] { "aa" };
				String[] selectionArgs = new String[] { sessionId };

				Iterator<Map.Entry<String, EventType>> ets = SessionRecord.eventTypes
						.entrySet().iterator();

				Map.Entry<String, EventType> et = null;
				while (ets.hasNext()) {
					et = ets.next();
					// Reset each pass so the finally block closes only this table's cursor.
					cursor = null;
					try {
						cursor = DatabaseManager
								.getInstance()
								.getDatabase()
								.query(et.getKey(), projection,
										SqlQueries.WHERE_B_AND_FF,
										selectionArgs, null, null, null);
						if (cursor == null || cursor.getCount() <= 0) {
							continue;
						}
						if (!evts.contains(et.getValue())) {
							continue;
						}
						contains = true;
						break;
					} finally {
						DatabaseManager.closeCursor(cursor);
					}
				}

			}
		} catch (Throwable t) {
			Logger2.logError(t);
		}
		return contains;
	}

	/**
	 * Deletes everything stored for this session in one transaction: first the statement bound
	 * twice with the id, then its screen regions, then each table in tableNames. A failure in the
	 * first statement is only logged and the rest still runs. A later failure skips
	 * setTransactionSuccessful, so endTransaction rolls everything back.
	 */
	void purge() {
		long startTime = SdkUtils.now();
		SQLiteStatement stmt = null;
		try {
			DatabaseManager.getInstance().getDatabase().beginTransaction();
			try {
				try {
					stmt = DatabaseManager
							.getInstance()
							.getDatabase()
							.compileStatement(SqlQueries.DELETE_TR4_BY_TR2_TR13);
					stmt.bindString(1, sessionId);
					stmt.bindString(2, sessionId);
					stmt.execute();
				} catch (Throwable t) {
					Logger2.logError(t);
				} finally {
					DatabaseManager.getInstance().closeStatement(stmt);
				}
				ScreenRegion.removeRegions(sessionId);
				for (String deleteTable : tableNames) {
					SQLiteStatement statement = null;
					try {
						statement = DatabaseManager
								.getInstance()
								.getDatabase()
								.compileStatement(
										"DELETE FROM " + deleteTable + " WHERE "
												+ SqlQueries.AA_EQUALS_PARAM);
						statement.bindString(1, sessionId);
						statement.execute();
					} finally {
						DatabaseManager.getInstance().closeStatement(statement);
					}
				}
				DatabaseManager.getInstance().getDatabase()
						.setTransactionSuccessful();
			} finally {
				DatabaseManager.getInstance().getDatabase().endTransaction();
			}
		} catch (Throwable t) {
			Logger2.logError(t);
		}
		if (Logger2.isEnabled()) {
			Logger2.logTiming("[ds]", startTime);
		}
	}

	boolean getEnabled() {
		return enabled;
	}

	String getSdkVersion() {
		return sdkVersion;
	}

	long getSessionTime() {
		return sessionTime;
	}

	String getSessionId() {
		return sessionId;
	}

	long getStartTime() {
		return startTime;
	}

	long getEndTime() {
		return endTime;
	}

	long getDuration() {
		return duration;
	}

	/**
	 * Running since start without a pause gives now minus startTime; paused and never resumed
	 * gives duration; resumed and running adds the time since resume. Example: duration 300,
	 * resumed at 1000, now 1500 gives 800.
	 */
	long getElapsedTime() {
		long now = SdkUtils.now();
		long elapsedTime = 0;
		if (duration == 0) { // this is called when the recorder is not paused
			elapsedTime = now - startTime;
		} else if (pauseTime == 0) {
			elapsedTime = duration; // paused
		} else {
			elapsedTime = endTime == 0 ? duration + now - pauseTime : duration;
		}
		return elapsedTime;

	}

	/**
	 * Keys 1 to 9 stand for id, start, end, enabled, active, version, sessionTime, duration and
	 * pauseTime, in that order.
	 */
	@Override
	public String toString() {
		return "[1=" + sessionId + ", 2=" + startTime + ", 3=" + endTime
				+ ", 4=" + enabled + ", 5=" + active + ", 6=" + sdkVersion
				+ ", 7=" + sessionTime + ", 8=" + duration + ", 9=" + pauseTime + "]";
	}
}
