/*
 * Base for event records written to the SQLite database. It holds the session key, owning class,
 * timestamp, record type byte and a unique id, and gives default DbRecord answers: always valid,
 * inserted rather than updated, and no work after flushing. Each subclass picks a constructor,
 * which decides whether a missing id is generated. The static updateRecords sets a flag on many
 * rows, matched by unique id, inside one transaction.
 */
package com.normezo.sdk;

import android.database.sqlite.SQLiteStatement;

import java.util.Random;

abstract class BaseEventRecord implements DbRecord {
	
	/**
	 * Shared by all instances; it supplies the random part of generated ids.
	 */
	private static Random random = new Random();

	protected String key;
	protected ClassInfo owner;
	protected long timestamp;
	protected byte type;
	protected String uniqueId;
	
	protected BaseEventRecord(String key, ClassInfo owner, long timestamp, byte type) {
		this(key, owner, timestamp, type, null);
	}

	protected BaseEventRecord(String key, ClassInfo owner, long timestamp, byte type, String uniqueId) {
		this(key, owner, timestamp, type, uniqueId, true);
	}

	protected BaseEventRecord(String key, ClassInfo owner, long timestamp, byte type, String uniqueId, boolean generate) {
		this.key = key;
		this.owner = owner;
		this.timestamp = timestamp;
		this.type = type;
		this.timestamp = timestamp;
		// A null id is generated only when generate is true; passing false keeps null so an id can
		// be set later with setUniqueId.
		if(uniqueId != null || !generate) {
			this.uniqueId = uniqueId;
		} else {
			generateUniqueId();
		}
	}
	
	protected void generateUniqueId() {
		// Joins the timestamp, a random long and the type as an int with no separators, e.g. 1700,
		// 42 and 5 give "1700425".
		uniqueId = new StringBuilder("").append(timestamp).append(random.nextLong()).append((int)type).toString();
	}

	void setUniqueId(String uniqueId) {
		this.uniqueId = uniqueId;
	}
	
	void setType(byte type) {
		this.type = type;
	}
	
	/**
	 * Defines if record can be stored in the database
	 */
	@Override
	public boolean isValid() {
		return true;
	}

	@Override
	public void onFlushed() {
		
	}

	@Override
	public void setKey(String key) {
		this.key = key;
	}

	static void updateRecords(BaseEventRecord[] records, String table_name) {
		SQLiteStatement statement = null;
		if(records != null) {
		try {
				if(records.length != 0) {
					// All updates share one transaction so they commit together; endTransaction in
					// finally rolls back if an exception skips setTransactionSuccessful.
					DatabaseManager.getInstance().getDatabase().beginTransaction();
					try {
						statement = DatabaseManager.getInstance().getDatabase().compileStatement("UPDATE "+table_name+SqlQueries.SET_FLAG_WHERE_BB);
						for(BaseEventRecord r : records) {
							// Parameter 1 of the compiled UPDATE is the record's unique id;
							// bindings are cleared after each run so the one statement is reused.
							statement.bindString(1, r.uniqueId);
							DatabaseManager.getInstance().executeStatementWithArg(statement, 1);
							statement.clearBindings();
						}
						DatabaseManager.getInstance().getDatabase().setTransactionSuccessful();
					} finally {
						DatabaseManager.getInstance().getDatabase().endTransaction();
					}
				}
			} catch(Throwable e) {
				// Errors are logged and not rethrown, so callers get no failure signal.
				Logger2.logException(e);
			} finally {
				DatabaseManager.getInstance().closeStatement(statement);
			}
		} else {
			DatabaseManager.getInstance().closeStatement(statement);
		}
	}

	@Override
	public boolean isUpdate() {
		return false;
	}

}
