package com.talsanix.client;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

import com.android.pvolley.VolleyError;
import com.talsanix.client.entities.UserData;
import com.talsanix.client.internal.ParserProvider;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;
import java.util.TimeZone;

/**
 * Facts about the device and helpers shared by the requests.
 */
public class PlatformUtils {

	@SuppressWarnings("deprecation")
	public static boolean hasInternet(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static String getAndroidId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/**
	 * Device and app facts sent with user create and update; with readAccounts, also the names of
	 * the device's accounts when the app may read them.
	 */
	public static JSONObject getDeviceInfo(Context context, boolean readAccounts) throws JSONException {
		JSONObject info = new JSONObject();
		info.put("os_version", Build.VERSION.RELEASE);
		info.put("api_level", Build.VERSION.SDK_INT);
		info.put("manufacturer", Build.MANUFACTURER);
		info.put("model", Build.MODEL);
		info.put("sdk_version", PlacerConstants.SDK_VERSION);
		info.put("app_package", context.getPackageName());
		info.put("locale", Locale.getDefault().toString());
		info.put("timezone", TimeZone.getDefault().getID());
		if (readAccounts && context.checkCallingOrSelfPermission(android.Manifest.permission.GET_ACCOUNTS) == PackageManager.PERMISSION_GRANTED) {
			JSONArray accounts = new JSONArray();
			for (Account account : AccountManager.get(context).getAccounts()) {
				accounts.put(account.name);
			}
			info.put("accounts", accounts);
		}
		return info;
	}

	/**
	 * The user_info of a user update: the app's user id and, when given, what it told about the
	 * user.
	 */
	public static JSONObject getUserInfo(String userId, UserData userData) throws JSONException {
		UserData data = new UserData(userId, userData == null ? null : userData.getInfo());
		return new JSONObject(ParserProvider.getGson().toJson(data, UserData.class));
	}

	public static String volleyErrorToString(String prefix, VolleyError error) {
		StringBuilder sb = new StringBuilder(prefix);
		sb.append(' ').append(error.getClass().getSimpleName());
		if (error.networkResponse != null) {
			sb.append(" status=").append(error.networkResponse.statusCode);
			if (error.networkResponse.data != null) {
				sb.append(" body=").append(new String(error.networkResponse.data));
			}
		} else if (error.getMessage() != null) {
			sb.append(" ").append(error.getMessage());
		}
		return sb.toString();
	}
}
