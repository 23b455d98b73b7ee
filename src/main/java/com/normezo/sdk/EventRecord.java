package com.normezo.sdk;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.normezo.sdk.NormeZoAdvancedListener.NormeZoEventResult;
import com.normezo.sdk.NormeZoAdvancedListener.NormeZoEventSubResult;
import com.normezo.sdk.NormeZoAdvancedListener.NormeZoEventTypes;

/**
 * One stored row per event type, holding the last triggered instance, its result and timings.
 */
final class EventRecord {
	
	private long eventId;
	private NormeZoEventTypes eventType;
	private long timestamp;
	private NormeZoEventResult result;
	private ClassInfo payload;
	private long startTime;
	private long endTime;
	private String key;
	private boolean flag;
	private String detail;
	private NormeZoEventSubResult subResult;
	private long extraTime;
	private long[] ids;
	private String packageName;
	
	EventRecord(NormeZoEventTypes eventType) {
		this.eventType = eventType;
		timestamp = 0;
		result = NormeZoEventResult.NONE;
		payload = null;
		startTime = 0;
		endTime = 0;
		key = null;
		flag = false;
		detail = null;
		subResult = NormeZoEventSubResult.NONE;
		extraTime = 0;
		ids = null;
	}
	

	/**
	 * Upsert by event type: inserts on first sight, otherwise overwrites the existing row. Either
	 * way it also saves a UserPotentialRule, and all failures are only logged.
	 */
	static void recordEvent(NormeZoEventTypes eventType, String packageName, long eventId, ClassInfo payload, long endTime, boolean flag,
			String detail, long extraTime, long[] ids) {
		try {
			EventRecord record = findByType(eventType);
			if (record == null) {
				record = new EventRecord(eventType);
				record.populate(packageName, eventId, payload, endTime, flag, detail, extraTime, ids);
				// Only new rows get the timestamp from currentTimestamp here; populate has just
				// set it from now().
				record.setTimestamp(SdkUtils.now());
				// bindString takes no null, so a new row gets its instance id (bb) here, a random UUID
				// as the version 7 upgrade gives the rows it finds.
				record.setKey(SdkUtils.randomUuid());
				record.insert();
			} else {
				record.populate(packageName, eventId, payload, endTime, flag, detail, extraTime, ids);
				record.update();
			}
			new UserPotentialRule(packageName, eventId, (byte) 1, NormeZoEventResult.NONE.getId()).save();
		} catch (final Throwable t) {
			Logger2.logWithTag(eventType.name(), t);
		}
	}
	
	private void populate(String packageName, long eventId, ClassInfo payload, long endTime, boolean flag,
			String detail, long extraTime, long[] ids) {
		setEventId(eventId);
		setResult(NormeZoEventResult.NONE);
		setPayload(payload);
		// Start time is reset to 0 on every save, so a new instance never inherits the previous
		// one's start time.
		setStartTime(0); // yes, 0
		setEndTime(endTime);
		setFlag(flag);
		setDetail(detail);
		setSubResult(NormeZoEventSubResult.NONE);
		setTimestamp(SdkUtils.now());
		setPackageName(packageName);
		setExtraTime(extraTime);
		setIds(ids);
	}
	
	/**
	 * Parameter order must match UPDATE_TR3_BY_A; the event type is bound last as the key of the
	 * WHERE clause.
	 */
	private void update() {
		SQLiteStatement statement = null;
		try {
			statement = DatabaseManager.getInstance().getDatabase().compileStatement(SqlQueries.UPDATE_TR3_BY_A);
			statement.bindLong(1, timestamp);
			statement.bindLong(2, eventId);
			statement.bindString(3, packageName);
			statement.bindLong(4, result.getId());
			if (payload == null || payload.getValue() == null) {
				statement.bindNull(5);
			} else {
				statement.bindString(5, payload.getValue());
			}
			statement.bindLong(6, startTime);
			statement.bindLong(7, endTime);
			// bindString fails on a null argument, so this call depends on key being set; the
			// catch below would log it and skip the update.
			statement.bindString(8, key);
			statement.bindLong(9, SdkUtils.boolToInt(flag));
			if (detail == null) {
				statement.bindNull(10);
			} else {
				statement.bindString(10, detail);
			}
			statement.bindLong(11, subResult.getId());
			statement.bindLong(12, extraTime);
			// Ids are stored as a comma-separated list such as "5,12,7", with the trailing comma
			// trimmed. Empty or null arrays are stored as NULL so the delete below never runs on
			// an empty builder.
			if (ids == null || ids.length == 0) {
				statement.bindNull(13);
			} else {
				StringBuilder sb = new StringBuilder();
				for (long id: ids) {
					sb.append(id).append(",");
				}
				sb.deleteCharAt(sb.length() - 1);
				statement.bindString(13, sb.toString());
			}
			statement.bindLong(14, eventType.getId());
			DatabaseManager.getInstance().executeStatementWithArg(statement, 1);
		} catch (final Throwable t) {
			Logger2.log(t);
		} finally {
			DatabaseManager.getInstance().closeStatement(statement);
		}
	}
	
	/**
	 * Same columns as update, but the event type comes first, so every later index is shifted up
	 * by one.
	 */
	private void insert() {
		SQLiteStatement statement = null;
		try {
			statement = DatabaseManager.getInstance().getDatabase().compileStatement(SqlQueries.INSERT_TR3);
			statement.bindLong(1, eventType.getId());
			statement.bindLong(2, timestamp);
			statement.bindLong(3, eventId);
			statement.bindString(4, packageName);
			statement.bindLong(5, result.getId());
			if (payload == null || payload.getValue() == null) {
				statement.bindNull(6);
			} else {
				statement.bindString(6, payload.getValue());
			}
			statement.bindLong(7, startTime);
			statement.bindLong(8, endTime);
			statement.bindString(9, key);
			statement.bindLong(10, SdkUtils.boolToInt(flag));
			if (detail == null) {
				statement.bindNull(11);
			} else {
				statement.bindString(11, detail);
			}
			statement.bindLong(12, subResult.getId());
			statement.bindLong(13, extraTime);
			if (ids == null || ids.length == 0) {
				statement.bindNull(14);
			} else {
				StringBuilder sb = new StringBuilder();
				for (long id: ids) {
					sb.append(id).append(",");
				}
				sb.deleteCharAt(sb.length() - 1);
				statement.bindString(14, sb.toString());
			}
			DatabaseManager.getInstance().executeInsertStatement(statement);
		} catch (final Throwable t) {
			Logger2.log(t);
		} finally {
			DatabaseManager.getInstance().closeStatement(statement);
		}
	}
	
	/**
	 * Returns true only when a write was attempted; a write is skipped when the same result is
	 * already stored and the package name column equals the current session id.
	 */
	static boolean updateResult(NormeZoEventTypes eventType, NormeZoEventResult newResult,
			NormeZoEventSubResult newSubResult) {
		boolean result = false;
		SQLiteStatement statement = null;
		try {
			final EventRecord record = findByType(eventType);
			if (record == null) {
				Logger2.logWithTag(eventType.name(), new Throwable());
			} else {
				final String sessionId = NormeZoManager.getInstance().getSessionId();
				if (record.getResult().equals(newResult) && record.getPackageName().equals(sessionId)) {
					// same result already stored for the current session
				} else {
					result = true;
					statement = DatabaseManager.getInstance().getDatabase().compileStatement(SqlQueries.UPDATE_TR3_DGK_BY_A);
					statement.bindLong(1, newResult.getId());
					statement.bindLong(2, SdkUtils.now());
					// A null sub-result is stored as NONE instead of failing.
					if (newSubResult == null) {
						statement.bindLong(3, NormeZoEventSubResult.NONE.getId());
					} else {
						statement.bindLong(3, newSubResult.getId());
					}
					statement.bindLong(4, eventType.getId());
					DatabaseManager.getInstance().executeStatementWithArg(statement, 1);
					// Only the DISPLAYED result bumps the per-instance display counter.
					if (NormeZoEventResult.DISPLAYED.equals(newResult)) {
						record.markDisplayed();
					}
					new UserPotentialRule(record.getPackageName(), record.getEventId(), (byte) 1, newResult.getId()).update();
					result = true;
				}
			}
		} catch (final Throwable t) {
			Logger2.logWithTag(eventType.name(), t);
		} finally {
			DatabaseManager.getInstance().closeStatement(statement);
		}
		return result;
	}
	
	/**
	 * Returns null, not an empty array, when there are no rows.
	 */
	static EventRecord[] loadAll() {
		EventRecord[] result = null;
		Cursor cursor = null;
		try {
			cursor = DatabaseManager.getInstance().getDatabase().rawQuery(SqlQueries.SELECT_TR3_ALL, null);
			result = fromCursor(cursor);
		} finally {
			DatabaseManager.closeCursor(cursor);
		}
		return result;
	}
	
	static EventRecord findByType(NormeZoEventTypes eventType) {
		EventRecord result = null;
		Cursor cursor = null;
		try {
			cursor = DatabaseManager.getInstance().getDatabase().rawQuery(SqlQueries.SELECT_TR3_BY_A, new String[] {String.valueOf(eventType.getId())});
			final EventRecord[] records = fromCursor(cursor);
			if (records != null && records.length > 0) {
				result = records[0];
			}
		} finally {
			DatabaseManager.closeCursor(cursor);
		}
		return result;
	}
	
	/**
	 * Column indexes are fixed by the SELECT order; column 1 is not read here.
	 */
	private static EventRecord[] fromCursor(Cursor cursor) {
		EventRecord[] result = null;
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			result = new EventRecord[cursor.getCount()];
			int i = 0;
			while (!cursor.isAfterLast()) {
				final EventRecord record = new EventRecord(NormeZoEventTypes.getById(DatabaseManager.getInt(cursor, 0)));
				record.setTimestamp(DatabaseManager.getLong(cursor, 2));
				record.setEventId(DatabaseManager.getLong(cursor, 3));
				record.setPackageName(DatabaseManager.getString(cursor, 4));
				record.setResult(NormeZoEventResult.getById(DatabaseManager.getInt(cursor, 5)));
				// The column is read twice, once for the null check and once for the value.
				record.setPayload(DatabaseManager.getString(cursor, 6) == null ? null : new ClassInfo(DatabaseManager.getString(cursor, 6)));
				record.setStartTime(DatabaseManager.getLong(cursor, 7));
				record.setEndTime(DatabaseManager.getLong(cursor, 8));
				record.setKey(DatabaseManager.getString(cursor, 9));
				record.setFlag(DatabaseManager.getBoolean(cursor, 10));
				record.setDetail(DatabaseManager.getString(cursor, 11));
				record.setSubResult(NormeZoEventSubResult.getById(DatabaseManager.getInt(cursor, 12)));
				record.setExtraTime(DatabaseManager.getLong(cursor, 13));
				// A malformed id list only drops the ids; the rest of the record is still loaded.
				try {
					final String str = DatabaseManager.getString(cursor, 14);
					if (str != null) {
						final String[] arr = str.split(",");
						if (arr == null || arr.length <= 0) {
							record.setIds((long[]) null);
						} else {
							long[] ids = new long[arr.length];
							for (int j = 0; j < arr.length; j++) {
								ids[j] = Long.valueOf(arr[j]);
							}
							record.setIds(ids);
						}
					} else {
						record.setIds((long[]) null);
					}
				} catch (final Throwable t) {
					Logger2.log(t);
					record.setIds((long[]) null);
				}
				result[i] = record;
				i++;
				cursor.moveToNext();
			}
		}
		return result;
	}

	/**
	 * Returns 0 when there are no rows, and also when the stored value itself is 0.
	 */
	static long lastTimestampByType(NormeZoEventTypes eventType) {
		long result = 0L;
		Cursor cursor = null;
		try {
			cursor = DatabaseManager.getInstance().getDatabase().rawQuery(SqlQueries.SELECT_TR16_SUM_D, new String[] {String.valueOf(eventType.getId())});
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				result = DatabaseManager.getLong(cursor, 0);
			}
		} finally {
			DatabaseManager.closeCursor(cursor);
		}
		return result;
	}

	static long lastTimestampForId(long id) {
		long result = 0L;
		Cursor cursor = null;
		try {
			cursor = DatabaseManager.getInstance().getDatabase().rawQuery(SqlQueries.SELECT_TR16_D_BY_C, new String[] {String.valueOf(id)});
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				result = DatabaseManager.getLong(cursor, 0);
			}
		} finally {
			DatabaseManager.closeCursor(cursor);
		}
		return result;
	}
	
	private void insertEventRow() {
		SQLiteStatement statement = null;
		try {
			statement = DatabaseManager.getInstance().getDatabase().compileStatement(SqlQueries.INSERT_TR16);
			statement.bindLong(1, eventType.getId());
			statement.bindLong(2, eventId);
			DatabaseManager.getInstance().executeInsertStatement(statement);
		} catch (final Throwable t) {
			Logger2.log(t);
		} finally {
			DatabaseManager.getInstance().closeStatement(statement);
		}
	}
	
	/**
	 * Creates the counter row on first display, detected by a 0 result, then increments it. A
	 * counter stored as 0 would look missing and trigger a second insert.
	 */
	void markDisplayed() {
		SQLiteStatement statement = null;
		try {
			long lastTimeStamp = lastTimestampForId(eventId);
			if (lastTimeStamp == 0L) {
				insertEventRow();
			}
			statement = DatabaseManager.getInstance().getDatabase().compileStatement(SqlQueries.INCREMENT_TR16_D);
			statement.bindLong(1, eventId);
			DatabaseManager.getInstance().executeStatementWithArg(statement, 1);
		} catch (final Throwable t) {
			Logger2.log(t);
		} finally {
			DatabaseManager.getInstance().closeStatement(statement);
		}
	}
	
	private void setFlag(boolean flag) {
		this.flag = flag;
	}


	boolean isFlag() {
		return flag;
	}

	private void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}


	private void setResult(NormeZoEventResult result) {
		this.result = result;
	}


	long getEventId() {
		return eventId;
	}


	private void setEventId(long eventId) {
		this.eventId = eventId;
	}


	String getPackageName() {
		return packageName;
	}


	private void setPackageName(String packageName) {
		this.packageName = packageName;
	}


	long getStartTime() {
		return startTime;
	}


	private void setStartTime(long startTime) {
		this.startTime = startTime;
	}


	String getKey() {
		return key;
	}


	private void setKey(String key) {
		this.key = key;
	}


	String getDetail() {
		return detail;
	}


	private void setDetail(String detail) {
		this.detail = detail;
	}


	NormeZoEventSubResult getSubResult() {
		return subResult;
	}


	private void setSubResult(NormeZoEventSubResult subResult) {
		this.subResult = subResult;
	}


	private void setEndTime(long endTime) {
		this.endTime = endTime;
	}


	ClassInfo getPayload() {
		return payload;
	}


	private void setPayload(ClassInfo payload) {
		this.payload = payload;
	}


	NormeZoEventTypes getEventType() {
		return eventType;
	}


	long getTimestamp() {
		return timestamp;
	}


	NormeZoEventResult getResult() {
		return result;
	}


	long getEndTime() {
		return endTime;
	}


	long getExtraTime() {
		return extraTime;
	}


	private void setExtraTime(long extraTime) {
		this.extraTime = extraTime;
	}


	long[] getIds() {
		return ids;
	}


	private void setIds(long[] ids) {
		this.ids = ids;
	}
	
	
}
