/*
 * Creates and versions the SQLite database that holds the monitors table; one helper, built on the
 * application context, is shared by every wrapper that opens it.
 */
package com.talsanix.android.Store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.talsanix.client.PlacerLogger;

public class MonitorStoreSQLiteHelper extends SQLiteOpenHelper{

	private static final String TAG = MonitorStoreSQLiteHelper.class.getName();

	public static final String MONITOR_TABLE = "monitors";
	private static final String DATABASE_NAME = "monitor_store";	
	private static final int DATABASE_VERSION = 13;
	
	
    private static MonitorStoreSQLiteHelper mInstance = null;
	
	private MonitorStoreSQLiteHelper(Context ctx) {
		super(ctx, DATABASE_NAME, null, DATABASE_VERSION);
	}
	
	/**
	 * Lazily builds the shared helper from the application context, so an activity context passed
	 * in is not retained.
	 */
	public static MonitorStoreSQLiteHelper getInstance(Context ctx){
	    if(null == mInstance){
	        mInstance = new MonitorStoreSQLiteHelper(ctx.getApplicationContext());
	    }
	    return mInstance;
    }
	
	/**
	 * _ID autoincrements and is the key used to earmark and delete rows; monitor_earmarked holds 0
	 * for a free row and a positive value once fetched.
	 */
	private static final String MONITOR_TABLE_CREATE =
            "CREATE TABLE " + MonitorStoreSQLiteHelper.MONITOR_TABLE
            + " (_ID INTEGER PRIMARY KEY AUTOINCREMENT, "

            + "monitor_serial INTEGER NOT NULL, "
            + "monitor_session_serial INTEGER NOT NULL, "
            + "monitor_earmarked INTEGER NOT NULL, "
            + "monitor_time INTEGER NOT NULL, "
            + "monitor_type TEXT NOT NULL,"
            + "monitor_value TEXT NOT NULL"
            + ");";

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(MONITOR_TABLE_CREATE);
	}

	/**
	 * Any version change drops and recreates the table, so every stored monitor is lost on
	 * upgrade.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	    PlacerLogger.e(TAG,"No support for DB upgrade. Dropping monitorstable.");
	    db.execSQL("DROP TABLE " + MONITOR_TABLE);
	    db.execSQL(MONITOR_TABLE_CREATE);
	}

}
