/*
 * Keeps the table TR9, read as a single row holding a running session count, a start time, the
 * last session id and a sequence. load reads that row into an EventStore. insert creates the row
 * for the first session, or raises its count and replaces the session id afterwards. markSent
 * copies a session's start time into column a, and recordStart writes the current time into column
 * i.
 */
package com.normezo.sdk;

import android.content.ContentValues;
import android.database.Cursor;

final class EventStore {
	
	private long sequence;
	private long rowId = 0;
	private String key = null;
	private long count = 0;
	private long timestamp = 0L;
	private boolean stored = false;
	
	public EventStore() {
		super();
		this.sequence = 0;
	}

	long getSequence() {
		return this.sequence;
	}

	private void setSequence(long sequence) {
		this.sequence = sequence;
	}

	long getRowId() {
		return rowId;
	}

	void setRowId(long rowId) {
		this.rowId = rowId;
	}

	void setKey(String key2) {
		this.key = key2;
	}

	long getCount() {
		return count;
	}

	void setCount(long count) {
		this.count = count;
	}

	long getTimestamp() {
		return timestamp;
	}

	void setTimestamp(long d) {
		this.timestamp = d;
	}

	boolean isStored() {
		return stored;
	}

	void setStored(boolean stored) {
		this.stored = stored;
	}

	static long nextCount() {
		long n = 0;
		try {
			EventStore old = load();
			n = computeNextCount(old);
		} catch(Exception e) {
			Logger2.logException(e);
		}
		return n;
	}

	private static long computeNextCount(EventStore old) {
		long n;
		// No load result or no stored row restarts counting at 1; otherwise the stored count rises
		// by one, e.g. 4 gives 5.
		if(old == null || !old.isStored()) {
			n = 1;
		} else {
			long c = old.getCount();
			n = c + 1;
		}
		return n;
	}

	static void insert(SessionRecord r) {
		try {
			EventStore old = load();
			long n = computeNextCount(old);
			ContentValues values = new ContentValues();
			// First session: inserts the row with a set to 0 and the start time in d; later
			// sessions update only c and b, leaving a and d untouched.
			if(old == null || !old.isStored()) {
				values.put("a", 0);
				values.put("c", n);
				values.put("d", r.getStartTime());
				values.put("b", r.getSessionId());
				DatabaseManager.getInstance().insertRow("TR9", values);
			} else {
				values.put("c", n);
				values.put("b", r.getSessionId());
				DatabaseManager.getInstance().updateRows("TR9", values, null, null, 1);
			}
		} catch(Exception e) {
			Logger2.logException(e);
		}
	}
	
	static void markSent(SessionRecord r) {
		try {
			EventStore old = load();
			ContentValues values = new ContentValues();
			if(old == null || !old.isStored()) {
				// Without a stored row there is nothing to update, so a throwable is logged
				// instead.
				Logger2.logException(new Throwable());
			} else {
				values.put("a", r.getStartTime());
				DatabaseManager.getInstance().updateRows("TR9", values, null, null, 1);
			}
		} catch(Exception e) {
			Logger2.logException(e);
		}
	}
	
	/**
	 * Reads the single stored row; the result is marked stored only when exactly one row exists.
	 */
	static EventStore load() {
		Cursor cursor = null;
		EventStore rv = null;
		try {
			cursor = DatabaseManager.getInstance().getDatabase().query("TR9", null, null, null, null, null, null, null);
			rv = new EventStore();
			// With zero or several rows the empty, unstored instance is still returned; only a
			// query error returns null, and callers treat both alike.
			if(cursor != null && cursor.getCount() == 1) {
				cursor.moveToFirst();
				// Column positions: 0 row id, 1 count, 2 timestamp, 3 key, 4 sequence.
				rv.setRowId(DatabaseManager.getLong(cursor, 0));
				rv.setCount(DatabaseManager.getLong(cursor, 1));
				rv.setTimestamp(DatabaseManager.getLong(cursor, 2));
				rv.setKey(DatabaseManager.getString(cursor, 3));
				rv.setSequence(DatabaseManager.getLong(cursor, 4));
				rv.setStored(true);
			}
		} catch (Exception e) {
			Logger2.logException(e);
			rv = null;
		} finally {
			DatabaseManager.closeCursor(cursor);
		}
		return rv;
	}
	

	static void recordStart() {
		try {
			ContentValues values = new ContentValues();
			values.put("i", SdkUtils.now());
			DatabaseManager.getInstance().updateRows("TR9", values, null, null, 1);
		} catch(Exception e) {
			Logger2.logException(e);
		}
	}
	
}
