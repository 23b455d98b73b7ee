/*
 * Wraps the shared helper and runs the raw reads, inserts, updates and deletes on the monitors
 * table. Callers must call openToRead or openToWrite before any other method and close afterwards.
 * Earmark and delete operations build an _ID IN list from the given keys, and both queue methods
 * return cursors whose column order matches the COL_INDEX constants.
 */
package com.talsanix.android.Store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.talsanix.client.PlacerLogger;
import com.talsanix.client.entities.MonitorType;

import java.util.List;

public class MonitorStoreSqlite {
	
	private static final String TAG = "MonitorStoreSqlite";
	
	public static final String KEY_ID = "_ID";
	public static final String KEY_MONITOR_SERIAL = "monitor_serial";
    public static final String KEY_MONITOR_SESSION_SERIAL = "monitor_session_serial";
    public static final String KEY_MONITOR_EARMARKED = "monitor_earmarked";
    public static final String KEY_MONITOR_TIME = "monitor_time";
    public static final String KEY_MONITOR_TYPE = "monitor_type";
    public static final String KEY_MONITOR_VALUE = "monitor_value";
    
    /**
     * Positions in the column arrays of queueAll and queueGeoMonitors, not in the table
     * definition; reordering either array means changing these.
     */
    public static final int COL_INDEX_MONITOR_ID = 0;
    public static final int COL_INDEX_MONITOR_SERIAL = 1;
    public static final int COL_INDEX_MONITOR_SESSION_SERIAL = 2; 
    public static final int COL_INDEX_MONITOR_EARMARKED = 3;
    public static final int COL_INDEX_MONITOR_TIME = 4;
    public static final int COL_INDEX_MONITOR_TYPE = 5;
    public static final int COL_INDEX_MONITOR_VALUE = 6;
    
	
	private SQLiteDatabase sqLiteDatabase;
	private MonitorStoreSQLiteHelper sqLiteHelper;
	private Context context;
	
	
	public MonitorStoreSqlite(Context c){
		context = c;
	}
	
	/**
	 * Keeps the database from the shared helper in a field that every later call uses until close.
	 */
	public MonitorStoreSqlite openToRead() throws SQLException {
		sqLiteHelper = MonitorStoreSQLiteHelper.getInstance(context);
		sqLiteDatabase = sqLiteHelper.getReadableDatabase();
		return this;
	}
	
	public MonitorStoreSqlite openToWrite() throws SQLException {			
	    sqLiteHelper = MonitorStoreSQLiteHelper.getInstance(context);
		sqLiteDatabase = sqLiteHelper.getWritableDatabase();
		return this;
	}
	
	/**
	 * Closes through the shared helper, which closes the database it handed out.
	 */
	public void close() {
		sqLiteHelper.close();
	}
	
	/**
	 * New rows always start un-earmarked, the Boolean false being bound as 0. Returns the new row
	 * id, or -1 on failure.
	 */
	public long insert(int monitorSerial, int monitorSessionSerial, long monitorTime, String type, String monitorValue) {
		
		ContentValues contentValues = new ContentValues();
		
		contentValues.put(KEY_MONITOR_SERIAL, monitorSerial);
		contentValues.put(KEY_MONITOR_SESSION_SERIAL, monitorSessionSerial);
		contentValues.put(KEY_MONITOR_TIME, monitorTime);
		contentValues.put(KEY_MONITOR_TYPE, type);
		contentValues.put(KEY_MONITOR_VALUE, monitorValue);
		contentValues.put(KEY_MONITOR_EARMARKED, false);
		
		return sqLiteDatabase.insert(MonitorStoreSQLiteHelper.MONITOR_TABLE, null, contentValues);
	}
	
    /**
     * Strict comparison, so a row whose time equals the threshold is kept.
     */
    public void deleteMonitorsBeforeTime(long timeThreshold) {
        String where = KEY_MONITOR_TIME+" < "+timeThreshold;
        sqLiteDatabase.delete(MonitorStoreSQLiteHelper.MONITOR_TABLE, where, null);
    }

	/**
	 * Joins the keys into an IN clause: for keys 3 and 7 the loop builds ", 3, 7", substring(2)
	 * strips the leading separator, and the result is "_ID in (3, 7)". The list must be non-empty,
	 * since substring(2) of an empty string throws; the shown caller checks this.
	 */
	public void earmarkMonitorSet(List<String> keysToEarmark, boolean earmark) {
		String where = "";		
		for(String key: keysToEarmark){
			where+=", "+key;
		}
		where = where.substring(2);
		where = KEY_ID + " in ("+where+")";
		
        if (null == sqLiteDatabase) {
            PlacerLogger.e("sqLiteDatabase should not have been null here");
            sqLiteDatabase = sqLiteHelper.getWritableDatabase();
        }else{
            // earmark column update
            ContentValues cvUpdate = new ContentValues();
            cvUpdate.put(KEY_MONITOR_EARMARKED, earmark);
            int affected = sqLiteDatabase.update(MonitorStoreSQLiteHelper.MONITOR_TABLE, cvUpdate, where, null);
            PlacerLogger.i(TAG,"earmarkMonitorSet has update "+affected+" records");
        }

	}

	/**
	 * Sets the earmark to false on every row and returns how many rows the update touched.
	 */
	public int clearAllEarmarks() {
        int affected = 0;
        if (null == sqLiteDatabase) {
            PlacerLogger.e("sqLiteDatabase should not have been null here");
            sqLiteDatabase = sqLiteHelper.getWritableDatabase();
        }else{

            // earmark column update
            ContentValues cvUpdate = new ContentValues();
            cvUpdate.put(KEY_MONITOR_EARMARKED, false);
            affected = sqLiteDatabase.update(MonitorStoreSQLiteHelper.MONITOR_TABLE, cvUpdate, null, null);
            PlacerLogger.i(TAG,"earmarkMonitorSet has update "+affected+" records");
        }

        return affected;
    }

	/**
	 * Builds the same IN clause as earmarkMonitorSet, so the list must likewise be non-empty.
	 */
	public void deleteMonitorSet(List<String> keysToDelete) {
		String where = "";		
		for(String key: keysToDelete){
			where+=", "+key;
		}
		where = where.substring(2);
		where = KEY_ID + " in ("+where+")";
		
        if (null == sqLiteDatabase) {
            PlacerLogger.e("sqLiteDatabase should not have been null here");
            sqLiteDatabase = sqLiteHelper.getWritableDatabase();
        }else{
            int affected = sqLiteDatabase.delete(MonitorStoreSQLiteHelper.MONITOR_TABLE, where, null);
            PlacerLogger.i(TAG,"deleteMonitorSet has delete "+affected+" records");	
            
        }


	}
	
	/**
	 * Deletes all stored monitors.
	 */
	public int deleteAll() {	
		return sqLiteDatabase.delete(MonitorStoreSQLiteHelper.MONITOR_TABLE, null, null);	
	}

	/**
	 * The caller owns the returned cursor and must close it.
	 */
	public Cursor queueAll() {
	    String[] columns = new String[] {
                KEY_ID,
                KEY_MONITOR_SERIAL,
                KEY_MONITOR_SESSION_SERIAL,
                KEY_MONITOR_EARMARKED,
                KEY_MONITOR_TIME,
                KEY_MONITOR_TYPE,
                KEY_MONITOR_VALUE
                };
		Cursor cursor = sqLiteDatabase.query(MonitorStoreSQLiteHelper.MONITOR_TABLE, columns, null, null, null, null, null);
		return cursor;		
	}
	
	public Cursor queueGeoMonitors(){
        String[] columns = new String[] {
                KEY_ID,
                KEY_MONITOR_SERIAL,
                KEY_MONITOR_SESSION_SERIAL,
                KEY_MONITOR_EARMARKED,
                KEY_MONITOR_TIME,
                KEY_MONITOR_TYPE,
                KEY_MONITOR_VALUE
                };
        // Matches the exact type text that insert stored from getName, here for GeoData.
        String where = KEY_MONITOR_TYPE + " = '" + MonitorType.GeoData.getName() + "'";
        Cursor cursor = sqLiteDatabase.query(MonitorStoreSQLiteHelper.MONITOR_TABLE, columns, where, null, null, null, null);
        return cursor;
    }
	

    /**
     * Must be paired with endTransacrion on the same open database.
     */
    public void beginTransacrion() {
        sqLiteDatabase.beginTransaction();
    }

	/**
	 * Always marks success before ending, so everything done since beginTransacrion is committed.
	 */
	public void endTransacrion() {
	    sqLiteDatabase.setTransactionSuccessful();
	    sqLiteDatabase.endTransaction();
        
    }

	
}
