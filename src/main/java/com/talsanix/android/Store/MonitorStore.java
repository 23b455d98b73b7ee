/*
 * Persists monitor envelopes in one SQLite table through a single process-wide instance and
 * implements the fetch, earmark and delete cycle. Each public method locks the shared database
 * wrapper, opens it for reading or writing, runs its work and closes it again, so no open database
 * outlives a call. Rows read back become envelopes keyed by their row id, and that id is later
 * used to earmark or delete the same rows.
 */
package com.talsanix.android.Store;

import android.content.Context;
import android.database.Cursor;

import com.talsanix.client.PlacerLogger;
import com.talsanix.client.entities.MonitorJsonEnvelope;
import com.talsanix.client.entities.MonitorType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MonitorStore implements IMonitorStore{

    private static final String TAG = "MonitorStore";
    
    /**
     * Serves both as the database handle and as the lock; every open is closed again inside the
     * same synchronized block.
     */
    private MonitorStoreSqlite mDB;
    
    //
    // Singleton
    //
        
    private static IMonitorStore sMonitorStoreSingelton=null;
    
    private MonitorStore(Context context){
        mDB = new MonitorStoreSqlite(context);
    }
    
    /**
     * The first call creates the store with its context; later calls return that instance and
     * ignore their argument.
     */
    public static synchronized IMonitorStore getMonitorStore(Context context){
        if(null == sMonitorStoreSingelton){
            PlacerLogger.i(TAG, "Opening monitor store");
            sMonitorStoreSingelton = new MonitorStore(context);
        }
        return sMonitorStoreSingelton;
    }
    
    
    /**
     * Reads every row into an envelope carrying its row id, then earmarks those rows in a second,
     * write pass. When the flag is true, already earmarked rows are left out, so each row is
     * handed out once until earmarks are cleared. Returns null rather than an empty list when the
     * query fails or nothing was collected.
     */
    @Override
    public synchronized List<MonitorJsonEnvelope> getStoredMonitorsAndEarmarkThem(boolean forUpdate) {
        List<MonitorJsonEnvelope> monitorsToSend = new ArrayList<MonitorJsonEnvelope>();
        List<String> earmarkKeys = new ArrayList<String>();
        synchronized(mDB){
            mDB.openToRead();
            Cursor cursor = mDB.queueAll();
            if(null == cursor) {
                mDB.close();
                return null;
            }
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {

                //skip monitors that are already earmarked
                if( (forUpdate)&&(cursor.getInt(MonitorStoreSqlite.COL_INDEX_MONITOR_EARMARKED)>0)){
                    cursor.moveToNext();
                    continue;
                }
                String key = cursor.getString(MonitorStoreSqlite.COL_INDEX_MONITOR_ID);
                String monitorTypeStr = cursor.getString(MonitorStoreSqlite.COL_INDEX_MONITOR_TYPE);
                String monitorValueStr = cursor.getString(MonitorStoreSqlite.COL_INDEX_MONITOR_VALUE);
                try {
                    JSONObject monitorValue =new JSONObject(monitorValueStr);
                    long monitorTime = cursor.getLong(MonitorStoreSqlite.COL_INDEX_MONITOR_TIME);
                    int monitorSerial = cursor.getInt(MonitorStoreSqlite.COL_INDEX_MONITOR_SERIAL);
                    int monitorSessionSerial = cursor.getInt(MonitorStoreSqlite.COL_INDEX_MONITOR_SESSION_SERIAL);

                    // The cursor advances before the emptiness test so the continue below cannot
                    // revisit this row.
                    cursor.moveToNext();

                    // Rows holding an empty JSON object are skipped and not earmarked, so they
                    // stay in the table untouched.
                    if(null==monitorValue||monitorValue.length() <= 0) continue;

                    earmarkKeys.add(key);

                    MonitorJsonEnvelope m = new MonitorJsonEnvelope(monitorTime, MonitorType.parseName(monitorTypeStr), monitorValue, monitorSessionSerial, monitorSerial, key);
                    monitorsToSend.add(m);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Needed because the parse throws before the advance above; without it the
                    // loop would stay on this row forever.
                    cursor.moveToNext();
                }
            }

            cursor.close();
            mDB.close();

            // Earmarking reopens the database for writing after the read cursor is closed; the mDB
            // lock is still held, so no other call can fetch these rows in between.
            if(earmarkKeys.size()>0){
                mDB.openToWrite();
                mDB.earmarkMonitorSet(earmarkKeys,true);
                mDB.close();
            }
        }
        return (monitorsToSend.size()==0) ? null : monitorsToSend;
    }


    @Override
    public void insert(MonitorJsonEnvelope monitor){
        synchronized(mDB){
            mDB.openToWrite();
            _insert(monitor);
            mDB.close();
        }
    }


    /**
     * Inserts all envelopes in one transaction; since endTransacrion always marks success, failed
     * rows are only logged and the rest commit.
     */
    @Override
    public void insertBulk(Collection<MonitorJsonEnvelope> monitors) {
        synchronized(mDB){
            mDB.openToWrite();
            mDB.beginTransacrion();
            for(MonitorJsonEnvelope m:monitors){
                _insert(m);
            }
            mDB.endTransacrion();
            mDB.close();
        }
    }

    /**
     * Expects the database open for writing; a -1 result from insert means failure and is only
     * logged.
     */
    private void _insert (MonitorJsonEnvelope monitor) {

        long ret = mDB.insert(monitor.getSerialNumber(), monitor.getSessionSerialNumber(), monitor.getTime(), monitor.getMonitorType().getName(), monitor.getValue().toString());
        if(ret==-1){
            PlacerLogger.e(TAG, "Failed to store monitor!");
        }
    }


    @Override
    public int getNumOfStoredMonitors(){
        int numOfMonitors;
        synchronized(mDB){
            mDB.openToRead();
            numOfMonitors = _getNumOfStoredMonitors();
            mDB.close();
        }
        return numOfMonitors;
    }

    @Override
    public int getNumOfStoredLocationMonitors(){
        int numOfMonitors;
        synchronized(mDB){
            mDB.openToRead();
            numOfMonitors = _getNumOfStoredGeoMonitors();
            mDB.close();
        }
        return numOfMonitors;
    }

    /**
     * Counts all rows through a full query; returns 0 if the query yields no cursor or throws.
     */
    private int _getNumOfStoredMonitors() {
        int numOfLocations = 0;
        Cursor cursor = null;
        try {
            cursor = mDB.queueAll();
            if(null != cursor){
                numOfLocations = cursor.getCount();
            }
        }
        catch (Exception e){
            PlacerLogger.e(e);
        }
        finally{
            if(cursor != null){
                try{
                    cursor.close();
                }
                catch (Exception e1) {
                }
            }
        }
        return numOfLocations;
    }

    private int _getNumOfStoredGeoMonitors(){
        int numOfLocations = 0;
        Cursor cursor = mDB.queueGeoMonitors();
        if(null == cursor) {return numOfLocations;}
        numOfLocations = cursor.getCount();
        cursor.close();
        return numOfLocations;
    }
    
    /**
     * Deletes rows whose time is strictly before currTimeMillis minus the given days and logs the
     * count difference. The 24L keeps the product long: 30 days is 2,592,000,000 ms, above the int
     * maximum of 2,147,483,647. The threshold is clamped at 0, so a window reaching back past 0
     * deletes only negative times.
     */
    @Override
    public void clearOlderThanDays(long currTimeMillis, int daysToClearAfter){
        synchronized(mDB){
            mDB.openToWrite();

            int items = _getNumOfStoredMonitors();
            if(items > 0){
                long timeDeltaMillis = daysToClearAfter*24L*60*60*1000;//millis. 
                long timeThreshold = Math.max(currTimeMillis - timeDeltaMillis, 0);
                
                mDB.deleteMonitorsBeforeTime(timeThreshold);
                
                int itemsAfterDelete = _getNumOfStoredMonitors();
                if(itemsAfterDelete<items)
                    PlacerLogger.i(TAG, String.format("Deleted %d entries older than %d days", items - itemsAfterDelete, daysToClearAfter));
            }
            mDB.close();
        }
    }
    
    
    /**
     * Deletes all stored monitors.
     */
    @Override
    public synchronized void clear() {
        synchronized(mDB){
            mDB.openToWrite();
            mDB.deleteAll();
            mDB.close();
        }
        PlacerLogger.i(TAG,"Location store cleared");
    }
    
    /**
     * Replaces the whole table with the given envelopes, each stored un-earmarked; a null or empty
     * list leaves the table empty.
     */
    public void syncStore(List<MonitorJsonEnvelope> serverStoredMonitors) {
        synchronized(mDB){
            mDB.openToWrite();
            mDB.deleteAll();

            if(null != serverStoredMonitors && serverStoredMonitors.size()>0) {
                for (MonitorJsonEnvelope mon:serverStoredMonitors){
                    _insert(mon);
                }
            }
            mDB.close();
        }
    }

    /**
     * Deletes rows whose _ID equals each envelope's internal id. A null or empty list is logged
     * and ignored, which also keeps deleteMonitorSet from getting an empty key list.
     */
    @Override
    public void clearSet(List<MonitorJsonEnvelope> monitorList) {
        if (null == monitorList || monitorList.size() == 0) {
            PlacerLogger.e(TAG,"Unable to clear monitor set");
            return;
        }
        List<String> keysToDelete = new ArrayList<String>();
        for (MonitorJsonEnvelope mon:monitorList) {
            String key = mon.getInternalId();
            keysToDelete.add(key);	
        }
        
        synchronized(mDB){
            mDB.openToWrite();
            mDB.deleteMonitorSet(keysToDelete);
            mDB.close();
        }
        PlacerLogger.i(TAG,"Location store cleared");	
	}

    /**
     * Resets the earmark on every row so fetched but undeleted monitors are returned again by an
     * earmark-skipping fetch.
     */
    @Override
    public void clearAllEarmarks() {
        int affected;
        synchronized(mDB){
            mDB.openToWrite();
            affected = mDB.clearAllEarmarks();
            mDB.close();
        }

        if(affected>0)
            PlacerLogger.d(" clearAllEarmarks() cleard" + affected +" rows");
    }
    

    
}
