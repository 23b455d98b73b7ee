/*
 * Custom event record with a name and a result, stored and read through SqlQueries statements. New
 * events get a generated unique id, while rows loaded by loadBatch keep their stored id.
 * markBatchSent deletes sent rows by unique id in one transaction. hasMatch counts matching rows
 * for a session key and tests the count against a CustomEventRule.
 */
package com.normezo.sdk;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.normezo.sdk.NormeZoCustomEvent.NormeZoCustomEventResult;

final class CustomEventRecord extends BaseEventRecord {

	private String name;
	private NormeZoCustomEventResult result;
	
	CustomEventRecord(ClassInfo owner, long timestamp, String name) {
		// Without a result, the default from NormeZoCustomEventResult is used.
		this(owner, timestamp, name, NormeZoCustomEventResult.defaultCustomEventResult());
	}

	CustomEventRecord(ClassInfo owner, long timestamp, String name, NormeZoCustomEventResult result) {
		// Type byte -1 only feeds the generated id, while getType returns 5 for the writer's
		// grouping; key stays null until DbRecordWriter sets the session key before binding.
		super(null, owner, timestamp, (byte)-1);
		this.name = name;
		this.result = result;
	}

	CustomEventRecord(String key, ClassInfo owner, long timestamp, String uuid, String name, NormeZoCustomEventResult result) {
		super(key, owner, timestamp, (byte)-1, uuid);
		this.name = name;
		this.result = result;
	}

	String getName() {
		return name;
	}

	NormeZoCustomEventResult getResult() {
		return result;
	}

	/**
	 * Returns an empty array when no rows match and null when the query fails, so callers can tell
	 * the two apart; limit and offset must be non-null since toString is called on them.
	 */
	static CustomEventRecord[] loadBatch(String key, Integer limit, Integer offset) {
		Cursor cursor = null;
		CustomEventRecord[] rv = null;
		try {
			cursor = DatabaseManager.getInstance().getDatabase().rawQuery(SqlQueries.SELECT_TR10_PAGE, new String[] {key, limit.toString(), offset.toString()});
			if(cursor != null && cursor.getCount() > 0) {
				rv = new CustomEventRecord[cursor.getCount()];
				cursor.moveToFirst();
				int i = 0;
				while(!cursor.isAfterLast()) {
					CustomEventRecord r = new CustomEventRecord( 
						DatabaseManager.getString(cursor, 5), // key
						new ClassInfo(DatabaseManager.getString(cursor, 3)), // owner
						DatabaseManager.getLong(cursor, 1), //timestamp
						DatabaseManager.getString(cursor, 4), // uuid
						DatabaseManager.getString(cursor, 2), // name
						NormeZoCustomEventResult.getById(DatabaseManager.getInt(cursor, 0)) //NormeZoCustomEventResult id
					);
					rv[i] = r;
					cursor.moveToNext();
					i++;	
				}
			} else {
				rv = new CustomEventRecord[0];
			}
		} catch (Throwable e) {
			Logger2.reportError(key, e);
			rv = null;
		} finally {
			DatabaseManager.closeCursor(cursor);
		}
		return rv;
	}
	
	static boolean markBatchSent(CustomEventRecord[] records) {
		long s = SdkUtils.now();
		boolean rv = true;
		SQLiteStatement statement = null;
		// A null or empty batch counts as success and touches no database state.
		if(records == null || records.length == 0) {
			DatabaseManager.getInstance().closeStatement(statement);
			return rv;
		}
		try {
			DatabaseManager.getInstance().getDatabase().beginTransaction();
			try {
				statement = DatabaseManager.getInstance().getDatabase().compileStatement(SqlQueries.DELETE_TR10);
				for(CustomEventRecord r : records) {
					statement.bindString(1, r.uniqueId);
					DatabaseManager.getInstance().executeStatementWithArg(statement, 1);
					statement.clearBindings();
				}
				DatabaseManager.getInstance().getDatabase().setTransactionSuccessful();
			} finally {
				DatabaseManager.getInstance().getDatabase().endTransaction();
			}
		} catch(Throwable e) {
			Logger2.logException(e);
			// Any failure skips setTransactionSuccessful, so the whole batch rolls back and false
			// is returned.
			rv = false;
		} finally {
			DatabaseManager.getInstance().closeStatement(statement);
		}
		if(Logger2.isDebugEnabled()) {
			Logger2.logDuration("[d]-"+CustomEventRecord.class.getName(), s);
		}
		return rv;
	}

	static boolean hasMatch(String key, CustomEventRule rule) {
		boolean rv = false;
		Cursor cursor = null;
		try {
			// COUNT_TR10 is a format string whose two placeholders take SQL operators, one for the
			// object name and one for the event type, built from the rule's operators.
			String SQL = String.format(SqlQueries.COUNT_TR10, DatabaseManager.operatorToSql(rule.getObjectName().getOperator()), DatabaseManager.operatorToSql(rule.getEventType().getOperator()));

			// Bound in order: session key, the name pattern from formatLikeValue, and the event
			// type value as text.
			cursor = DatabaseManager.getInstance().getDatabase().rawQuery(SQL, new String[] {key, DatabaseManager.formatLikeValue(rule.getObjectName()), String.valueOf(rule.getEventType().getCurrentValue())});
			if(cursor != null) {
				if(cursor.getCount() > 0) {
					cursor.moveToFirst();
					// The single count column is tested against the rule's count condition; no
					// row, or an error, leaves false.
					rv = rule.getCount().matchesValue(DatabaseManager.getLong(cursor, 0));
				}
			}
		} catch (Throwable e) {
			Logger2.logException(e);
		} finally {
			DatabaseManager.closeCursor(cursor);
		}
		return rv;
	}

	@Override
	public byte getType() {
		return 5;
	}

	@Override
	public boolean bind(SQLiteStatement statement) {
		boolean result = true;
		try {
			// Parameter order: 1 key, 2 result id, 3 name, 4 timestamp, 5 owner name, 6 unique id;
			// a bind failure returns false so the writer skips this record.
			statement.bindString(1, key);
			statement.bindLong(2, getResult().getId());			
			// A null name is bound as SQL NULL because bindString rejects null.
			if(getName() == null) {
				statement.bindNull(3);
			} else {
				statement.bindString(3, getName());
			}
			statement.bindLong(4, timestamp);
			statement.bindString(5, owner.getName());
			statement.bindString(6, uniqueId);
		} catch(Throwable e) {
			Logger2.logException(e);
			result = false;
		}
		return result;
	}

}
