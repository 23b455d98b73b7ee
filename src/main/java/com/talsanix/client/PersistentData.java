/*
 * Keeps the SDK's settings and running state in one SharedPreferences file, reached through a
 * single process-wide instance from getPersistentData. Report times, last location, server URL,
 * intervals and application key are read into fields by loadValuesFromPrefs, and each of their
 * setters updates the field and the file together. Tokens, IDs and flags are instead read from the
 * file on every call. Per-monitor serial numbers live in two static maps filled at load time and
 * raised through increaseRunningMonitorSerialNum. On construction a stored version stamp is
 * compared with the current one; on a mismatch the user-update flag is raised before the new stamp
 * is written.
 */
package com.talsanix.client;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;
import android.util.Base64;

import com.talsanix.client.comm.Endpoints;
import com.talsanix.client.comm.GsonObjectRequest;
import com.talsanix.client.entities.LocationJson;
import com.talsanix.client.entities.MonitorType;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class PersistentData {
    public static final String TAG = "PersistentData";
	public static final String PREF_FILENAME = "ServicePreferences";
    public static final String PREF_NAME_SERIAL_PREFIX = "serial_for_";
    public static final String PREF_NAME_LAST_SUCCESSFUL_REPORT_TIME = "last_success_report_time";
    public static final String PREF_NAME_LAST_ATTEMPTED_REPORT_TIME = "last_attempt_report_time";
    public static final String PREF_NAME_LAST_VALID_LOCATION = "last_valid_location";
    public static final String PREF_NAME_SERVER_BASE_URL = "server_base_url";
    public static final String PREF_NAME_UPDATE_TIME_INTERVAL = "update_time_interval";
    public static final String PREF_NAME_UPDATE_DISTANCE_INTERVAL = "update_distance_interval";
    public static final String PREF_NAME_APPLICATION_KEY = "application_key";
    public static final String PREF_NAME_GCM_REGISTRATION_ID = "gcm_reg_id";
    public static final String PREF_NAME_RUNNING_LOCATION_SERIAL_NUM = "running_loc_serial_num";
    public static final String PREF_NAME_LAST_VERSION = "last_installed_sdk_version";
    public static final String PREF_NAME_ACCESS_TOKEN = "access_token";
    public static final String PREF_NAME_USER_ID = "user_id";
    public static final String PREF_NAME_PRIVATE_KEY = "private_key";
    public static final String PREF_NAME_DEVICE_ID = "device_id";
    public static final String PREF_NAME_CUSTOM_SERVER = "custom_server";
    public static final String PREF_NAME_LOGS = "print_logs";
    public static final String PREF_NAME_ACCESS_TOKEN_TS = "access_token_ts";
    public static final String PREF_NAME_IS_ACTIVE = "is_active";
    public static final String PREF_NAME_USER_UPDATE_REQUIRED = "user_update_required";
    public static final int DEFAULT_FIRST_RUNNING_SERIAL_NUM = 1;
    public static final long DEFAULT_UPDATE_TIME_INTERVAL = 100;
	public static final long DEFAULT_UPDATE_DISTANCE_INTERVAL = 180;
	
	/**
	 * Created lazily by the synchronized getPersistentData, so two threads cannot build two
	 * instances.
	 */
	private static PersistentData sPersistentDataSingelton = null;


	private final SharedPreferences mPersistentData;
    private long mLastAttemptedReportTimeToServer; 
    private long mLastSuccessfulReportTimeToServer;
    private LocationJson mLastValidLocation;
    private String mServerBaseUrl;
    private long mUpdateTimeInterval;
    private long mUpdateDistanceInterval;
    private String mApplicationKey;
    
    /**
     * Keyed by the handler name without PREF_NAME_SERIAL_PREFIX, while the preference keys add
     * that prefix; being static, it is shared by every caller in the process.
     */
    public static Map<String, Integer> sGlobalSerials = new HashMap<>();
    /**
     * Holds, per monitor type, the serial that was stored when values were loaded;
     * increaseRunningMonitorSerialNum does not change it.
     */
    private static Map<MonitorType, Integer> sSerialsDeltas =  new HashMap<>();

	
	/**
	 * Only the context of the first call is used; contexts passed on later calls are ignored.
	 */
	public static synchronized PersistentData getPersistentData(Context context) {
		if (sPersistentDataSingelton == null) {
		    PlacerLogger.d(TAG, "Creating persistent data object");
    	    sPersistentDataSingelton = new PersistentData(context);
		}
		return sPersistentDataSingelton;
	}
	
	private PersistentData(Context context) {
        // Mode 0 is MODE_PRIVATE, the same file and mode Placer uses for its sdk_state entry.
        mPersistentData = context.getSharedPreferences(PREF_FILENAME, 0);
	    loadValuesFromPrefs();
        // A missing stamp reads as "0", so a first install also raises the user-update flag.
        if (!"1.99za".equals(getLastVersion())) {
        	setIsUserUpdateRequired(true);
        	stampVersion();
        }
	}
	
	
	/**
	 * Public, so calling it again rereads the file, overwrites every cached field and re-puts the
	 * serial maps from the stored values.
	 */
	public void loadValuesFromPrefs() {
        // -1 stands for no report recorded yet.
        mLastAttemptedReportTimeToServer = mPersistentData.getLong(PREF_NAME_LAST_ATTEMPTED_REPORT_TIME, -1);
        mLastSuccessfulReportTimeToServer = mPersistentData.getLong(PREF_NAME_LAST_SUCCESSFUL_REPORT_TIME, -1);
        mLastValidLocation = getLastValidLocationFromPrefs();
        mServerBaseUrl = mPersistentData.getString(PREF_NAME_SERVER_BASE_URL, PlacerConstants.ACTIVE_SERVER);
		// Endpoints is set up from the stored URL or PlacerConstants.ACTIVE_SERVER;
		// setServerBaseUrl stores a URL but does not call Endpoints.Init, so a new URL reaches
		// Endpoints only when values are loaded again.
		Endpoints.Init(mServerBaseUrl);
        
        mUpdateTimeInterval = mPersistentData.getLong(PREF_NAME_UPDATE_TIME_INTERVAL, DEFAULT_UPDATE_TIME_INTERVAL);
        mUpdateDistanceInterval = mPersistentData.getLong(PREF_NAME_UPDATE_DISTANCE_INTERVAL, DEFAULT_UPDATE_DISTANCE_INTERVAL);
        // Null until setApplicationKey has stored a key.
        mApplicationKey = mPersistentData.getString(PREF_NAME_APPLICATION_KEY, null);
        
        initSerialNumbers();
	}
	
    public long getUpdateTimeInterval() {
		return mUpdateTimeInterval;
	}
    
    public void setUpdateTimeInterval(long updateTimeInterval) {
		mUpdateTimeInterval = updateTimeInterval;
        Editor edit = mPersistentData.edit();
		edit.putLong(PREF_NAME_UPDATE_TIME_INTERVAL, updateTimeInterval);
	    // apply writes to disk in the background, unlike the commit calls elsewhere; the field is
	    // already updated, so the getter sees the new value at once.
	    edit.apply();
	    PlacerLogger.v(TAG, "Setting mUpdateTimeInterval: " + updateTimeInterval);
	}

    public long getUpdateDistanceInterval() {
		return mUpdateDistanceInterval;
	}

    public void setUpdateDistanceInterval(long updateDistanceInterval) {
		mUpdateDistanceInterval = updateDistanceInterval;
		Editor edit = mPersistentData.edit();
		edit.putLong(PREF_NAME_UPDATE_DISTANCE_INTERVAL, updateDistanceInterval);
	    edit.apply();
        PlacerLogger.v(TAG, "Setting mUpdateDistanceInterval: " + updateDistanceInterval);
	}

	public long getLastAttemptedReportTimeToServer() {  return mLastAttemptedReportTimeToServer; }
    public void setLastAttemptedReportTimeToServer(long reportTimeInMillis) {
	    mLastAttemptedReportTimeToServer = reportTimeInMillis;
	    Editor edit = mPersistentData.edit();
	    edit.putLong(PREF_NAME_LAST_ATTEMPTED_REPORT_TIME, reportTimeInMillis);
	    // commit writes synchronously before the method returns.
	    edit.commit();
        PlacerLogger.v(TAG, "Setting mLastAttemptedReportTimeToServer: " + reportTimeInMillis);
	}

    public long getLastSuccessfulReportTimeToServer() { return mLastSuccessfulReportTimeToServer; }
    public void setLastSuccessfulReportTimeToServer(long reportTimeInMillis) {
        mLastSuccessfulReportTimeToServer = reportTimeInMillis;
        Editor edit = mPersistentData.edit(); 
        edit.putLong(PREF_NAME_LAST_SUCCESSFUL_REPORT_TIME, reportTimeInMillis);
        edit.commit();
        PlacerLogger.v(TAG, "Setting mLastSuccessfulReportTimeToServer: " + reportTimeInMillis);
	}
	

    public LocationJson getLastValidLocation() { return mLastValidLocation; }
    public void setLastValidLocation(LocationJson location) {
        mLastValidLocation = location;
        Editor edit = mPersistentData.edit();
        // The location must be non-null, since it is serialized before anything is stored.
        byte[] locBytes = location.toByteArray();
        // Encoded with the DEFAULT flag, matching the decode in getLastValidLocationFromPrefs.
        String locStr = android.util.Base64.encodeToString(locBytes, android.util.Base64.DEFAULT);
        edit.putString(PREF_NAME_LAST_VALID_LOCATION, locStr);
        edit.commit();
        PlacerLogger.v(TAG, "Setting mLastValidLocation: " + location.toString());
    }
    /**
     * Returns null when nothing is stored or when the stored text cannot be turned back into a
     * location.
     */
    private LocationJson getLastValidLocationFromPrefs() {
    	// Read Last valid location
        String latitudeLongitudeStr = mPersistentData.getString(PREF_NAME_LAST_VALID_LOCATION, null);
        LocationJson retVal = null;
        if (latitudeLongitudeStr != null) {
            try {
                byte[] locBytes = android.util.Base64.decode(latitudeLongitudeStr, android.util.Base64.DEFAULT);
                retVal = LocationJson.makeLocationFromByteArray(locBytes);
                PlacerLogger.d(TAG, "Last stored location: " + retVal.toString());
            } catch (IllegalArgumentException e) {
            	PlacerLogger.e(e);
            } catch (Exception e) {
            	// Any other failure deletes the stored entry, so later loads find nothing and
            	// return null without retrying it.
            	SharedPreferences.Editor edit = mPersistentData.edit();
                edit.remove(PREF_NAME_LAST_VALID_LOCATION).commit();
            	PlacerLogger.e(e);
            }

            if (retVal == null) {
            	PlacerLogger.e(TAG, "Failed to load location object");
            }
        }
        return retVal;
    }
    
    
    public String getServerBaseUrl() { return mServerBaseUrl; }
    public void setServerBaseUrl(String serverBaseUrl) {
        mServerBaseUrl = serverBaseUrl;
        Editor edit = mPersistentData.edit();
        edit.putString(PREF_NAME_SERVER_BASE_URL, mServerBaseUrl);
        edit.commit();
        PlacerLogger.v(TAG, "Setting mServerBaseUrl: " + serverBaseUrl);
	}
	
    public String getApplicationKey() { return mApplicationKey; }
    public void setApplicationKey(String applicationKey) {
        mApplicationKey = applicationKey;
        Editor edit = mPersistentData.edit();
        edit.putString(PREF_NAME_APPLICATION_KEY, applicationKey);
        edit.commit();
        PlacerLogger.v(TAG, "Setting mApplicationKey");
	}
	
	public String getGCMRegistrationId() {
	    return mPersistentData.getString(PREF_NAME_GCM_REGISTRATION_ID, null);
	}
	
	public void setGCMRegistrationId(String registrationId) {
        String currentRegistration = mPersistentData.getString(PREF_NAME_GCM_REGISTRATION_ID, null);
        // Writes only when the ID differs from the stored one, and each change raises the
        // user-update flag.
        if (currentRegistration == null || !currentRegistration.equals(registrationId)) {
            Editor edit = mPersistentData.edit();
            edit.putString(PREF_NAME_GCM_REGISTRATION_ID, registrationId);
            edit.commit();
            setIsUserUpdateRequired(true);
            PlacerLogger.v(TAG, "Setting GCM registration ID: " + registrationId);
        }
	}
	
	public boolean isUserUpdateRequired() {
		// Read from the file on each call, false by default; the constructor and
		// setGCMRegistrationId set it to true.
		return mPersistentData.getBoolean(PREF_NAME_USER_UPDATE_REQUIRED, false);
	}
	
	public void setIsUserUpdateRequired(boolean isRequired) {
	    Editor edit = mPersistentData.edit();
	    edit.putBoolean(PREF_NAME_USER_UPDATE_REQUIRED, isRequired);
	    edit.commit();
	    PlacerLogger.v(TAG, "Setting user update required: " + isRequired);		
	}
	
	public synchronized int getRunningMonitorSerialNum(MonitorType monitorType) {
		int retVal;
		if (sGlobalSerials.containsKey(PREF_NAME_SERIAL_PREFIX + monitorType.getHandler().getName()))
			retVal = sGlobalSerials.get(monitorType.getHandler().getName());
		else {
			// Falls back to the stored value, 0 if none was ever stored, and caches it in
			// sGlobalSerials under the handler name.
			retVal = mPersistentData.getInt(PREF_NAME_SERIAL_PREFIX + monitorType.getHandler().getName(), 0);
			sGlobalSerials.put(monitorType.getHandler().getName(), retVal);
	    }
		return retVal;
	}
	
	private void initSerialNumbers() {
		// Only monitor types with a non-null handler get entries, and the same stored value seeds
		// both maps.
		for (MonitorType monitorType : MonitorType.values()) {
			if (monitorType.getHandler() != null) {
				int value = mPersistentData.getInt(PREF_NAME_SERIAL_PREFIX + monitorType.getHandler().getName(), 0);
				sGlobalSerials.put(monitorType.getHandler().getName(), value);
				sSerialsDeltas.put(monitorType, value);
		    }
		}
	}
	
	public synchronized int getDeltaFromRunningSerial(MonitorType monitorType) {
		// The Integer is unboxed, so a type with no entry, such as one without a handler, throws
		// NullPointerException.
		return sSerialsDeltas.get(monitorType);
	}
	
    /**
     * For example, a cached serial of 5 becomes 6, both in sGlobalSerials and in the file under
     * "serial_for_" plus the handler name. The entry must already exist from initSerialNumbers, or
     * unboxing fails.
     */
    public synchronized void increaseRunningMonitorSerialNum(MonitorType monitorType) {
        int value = sGlobalSerials.get(monitorType.getHandler().getName());
    	value++;
    	sGlobalSerials.put(monitorType.getHandler().getName(), value);
        Editor edit = mPersistentData.edit(); 
        edit.putInt(PREF_NAME_SERIAL_PREFIX + monitorType.getHandler().getName(), value);
        edit.commit();
        PlacerLogger.v(TAG, "Setting running serial number for " + monitorType.getHandler().getName() + ": " + value);
    }

    public String getAccessToken() {
    	return mPersistentData.getString(PREF_NAME_ACCESS_TOKEN, null);
    }
    
    public long getAccessTokenTimestamp() {
    	// 0 when no token has been stored.
    	return mPersistentData.getLong(PREF_NAME_ACCESS_TOKEN_TS, 0);
    }
    
    public void setAccessToken(String token) {
    	// The request layer's in-memory token is updated first, with null included, before
    	// anything is persisted.
    	GsonObjectRequest.setAccessToken(token);	
	    Editor edit = mPersistentData.edit();
    	// A null token clears both the token and its timestamp, so getAccessTokenTimestamp returns
    	// 0 afterwards.
    	if (token == null) {
		    edit.remove(PREF_NAME_ACCESS_TOKEN);
		    edit.remove(PREF_NAME_ACCESS_TOKEN_TS);
    	} else {
		    edit.putString(PREF_NAME_ACCESS_TOKEN, token);
		    // Records when the token was stored, in milliseconds since the epoch.
		    edit.putLong(PREF_NAME_ACCESS_TOKEN_TS, System.currentTimeMillis());
    	}
    	
	    edit.commit();
    }
    
    public String getPrivateKey() {
    	return mPersistentData.getString(PREF_NAME_PRIVATE_KEY, null);
    }
    
    public void setPrivateKey(String key) {
	    Editor edit = mPersistentData.edit();
	    edit.putString(PREF_NAME_PRIVATE_KEY, key);
	    edit.commit();
    }
    
    public String getUserId() {
    	return mPersistentData.getString(PREF_NAME_USER_ID, null);
    }
    
    public void setUserId(String userId) {
	    Editor edit = mPersistentData.edit();
	    edit.putString(PREF_NAME_USER_ID, userId);
	    edit.commit();
    }
    public String generateNewDeviceId(Context ctx) {
    	// The leading "" makes this a String concatenation even when the Android ID is null.
    	String ret = "" + PlatformUtils.getAndroidId(ctx) + Long.toString(System.currentTimeMillis()); 
        try  {
			ret = StringUtils.SHA1(ret);
			// Saved only after hashing succeeds; if hashing throws, the raw concatenation is
			// returned without being saved.
			saveDeviceId(ret);
		} catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
            e.printStackTrace();
		}
    	return ret;
    }
    
    public String getDeviceId(Context ctx) {
    	String ret = readDeviceId();
    	// Null and empty both trigger a new ID; the second save also stores the raw fallback when
    	// hashing failed.
    	if (TextUtils.isEmpty(ret)) {
    		ret = generateNewDeviceId(ctx);
    		saveDeviceId(ret);
    	}
    	return ret;
    }

	private void saveDeviceId(String id) {
		mPersistentData.edit().putString(PREF_NAME_DEVICE_ID, id).commit();
	}
    public String readDeviceId() {
    	String ret = null;
    	// Null when no ID has been saved.
    	if (mPersistentData.contains(PREF_NAME_DEVICE_ID )) {
    		ret = mPersistentData.getString(PREF_NAME_DEVICE_ID, null); 
    	}
    	return ret;
    }
    public void clearDeviceId() {
    	mPersistentData.edit().remove(PREF_NAME_DEVICE_ID).commit();
    }
	public void setCustomServerUrl(String baseUrl) {
    	mPersistentData.edit().remove(PREF_NAME_DEVICE_ID).commit();
	}

	public void toggleLogs(boolean value) {
			mPersistentData.edit().putBoolean(PREF_NAME_LOGS, value).commit();
	}
	public boolean getLogsToggle() {
			// Logging is off until toggleLogs(true) is called.
			return mPersistentData.getBoolean(PREF_NAME_LOGS, false); 
	}

	public boolean isActive() {
		// True by default; this key is separate from the sdk_state value that Placer.isActive
		// reads.
		return mPersistentData.getBoolean(PREF_NAME_IS_ACTIVE, true);
	}
	public void setActive(boolean b) {
		mPersistentData.edit().putBoolean(PREF_NAME_IS_ACTIVE, b).commit();	
	}
	
    private String getLastVersion() {
    	// "0" when no stamp has been written yet.
    	return mPersistentData.getString(PREF_NAME_LAST_VERSION, "0");
	}

	private void stampVersion() {
		mPersistentData.edit().putString(PREF_NAME_LAST_VERSION, "1.99za").commit();
	}

}
