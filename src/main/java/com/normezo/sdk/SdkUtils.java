/*
 * Gathers static helpers shared across the SDK. They cover quiet stream closing, hit-testing a
 * view tree at a point, time unit conversions, pooled stream reading, small string and flag
 * conversions, and package and permission queries. They also include a content-provider lookup of
 * an attribution id and AES encryption of strings paired with decryption. Many helpers catch their
 * own failures, log them through Logger2 and return false, 0 or null, so callers must check
 * results rather than expect exceptions. The version and storage helpers read the context held by
 * NormeZoManager and yield null or false when it is unavailable.
 */
package com.normezo.sdk;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

class SdkUtils {

	private static Uri attributionUri = null;

	/**
	 * Null-safe close that swallows any exception from close(), so a close failure in a finally
	 * block cannot mask the main result.
	 */
	static void closeQuietly(InputStream in) {
		if (in != null) {
			try {
				in.close();
			} catch (Exception e) {
				// intentionally blank
			}
		}
	}

	static void closeQuietly(OutputStream out) {
		if (out != null) {
			try {
				out.close();
			} catch (Exception e) {
				// intentionally blank
			}
		}
	}

	/**
	 * Starts the recursion at depth 1, so direct children of parent are level 1 and parent itself
	 * is never added. Returns null, not an empty list, when nothing contains the point or parent
	 * is not a ViewGroup.
	 */
	static List<ViewSnapshot> findViewsAt(float x, float y, View parent,
			String screen) {
		return collectViewsAt(x, y, parent, screen, 1);
	}

	/**
	 * Depth-first, pre-order walk: each hit child is added before its own hits, so the list runs
	 * from outer to inner views, siblings in child-index order. Bounds are strict, so a child at
	 * window x 100 with width 50 matches only 100 < x < 150.
	 */
	private static List<ViewSnapshot> collectViewsAt(float x, float y,
			View parent, String screen, int level) {
		List<ViewSnapshot> list = null;

		if (parent instanceof ViewGroup) {
			ViewGroup vg = (ViewGroup) parent;

			final int len = vg.getChildCount();
			if (len != 0) {
				View child = null;
				int[] loc = new int[2];
				for (int i = 0; i < len; i++) {
					child = vg.getChildAt(i);

					// Skips INVISIBLE and GONE children together with their whole subtrees.
					if (null == child
							|| child.getVisibility() != View.VISIBLE) {
						continue;
					}

					child.getLocationInWindow(loc);

					if (x > loc[0] && x < loc[0] + child.getWidth()
							&& y > loc[1] && y < loc[1] + child.getHeight()) {
						if (null == list) {
							list = new ArrayList<ViewSnapshot>();
						}
						list.add(new ViewSnapshot(child, loc, screen, level));
						// Recurses only into children that contain the point, so subtrees away
						// from it are never visited.
						List<ViewSnapshot> childList = collectViewsAt(x, y,
								child, screen, level + 1);
						if (null != childList && !childList.isEmpty()) {
							list.addAll(childList);
						}
					}
				}
			}
		}
		return list;
	}

	static String randomUuid() {
		return UUID.randomUUID().toString();
	}

	static long now() {
		return System.currentTimeMillis();
	}

	/**
	 * Example: 5 minutes gives 300000.
	 */
	static long minutesToMillis(long minutes) {
		return minutes * 60000;
	}

	static long secondsToMillis(long seconds) {
		return seconds * 1000;
	}

	/**
	 * Copies the whole stream through a 1024-byte buffer taken from pool into a PooledByteStream
	 * created with maxLength, then returns its contents. Read and write errors propagate to the
	 * caller, and both streams are closed in finally either way.
	 */
	static byte[] readBytes(InputStream in, int maxLength, BufferPool pool)
			throws Throwable {

		PooledByteStream out = null;
		try {
			out = new PooledByteStream(pool, maxLength);
			byte[] buf = pool.acquire(1024);
			int offset = 0;
			// offset holds the count of bytes read in this pass, so only that prefix of buf is
			// written.
			while ((offset = in.read(buf)) != -1) {
				out.write(buf, 0, offset);
			}
			return out.toByteArray();

		} finally {
			try {
				pool.release(null);
			} catch (Exception e) {
				Logger2.logError(e);
			}
			SdkUtils.closeQuietly(in);
			SdkUtils.closeQuietly(out);
		}
	}

	/**
	 * Class name followed directly by the identity hash with no separator, e.g. java.lang.Object
	 * with hash 42 gives java.lang.Object42; object must not be null.
	 */
	static String describe(Object object) {
		return object.getClass().getName() + System.identityHashCode(object);
	}

	/**
	 * Only the exact string "1" is true; null, " 1" or "true" give false.
	 */
	static boolean isOneString(String str) {
		return "1".equals(str);

	}

	static int boolToInt(boolean b) {
		return b ? 1 : 0;
	}

	/**
	 * Only 1 maps to true; 2 or -1 give false.
	 */
	static boolean intToBool(int i) {
		return i == 1 ? true : false;
	}

	/**
	 * Returns 0 when parsing throws, which is also the value of a fully transparent black color,
	 * so callers cannot tell the two apart.
	 */
	static int parseColorOrZero(String color) {
		int col = 0;
		try {
			col = Color.parseColor(color);
		} catch (Throwable t) {
			// ignore
		}
		return col;

	}

	/**
	 * Asks the PackageManager whether packageName has a default activity accepting a plain-text
	 * ACTION_SEND intent; any failure is logged and reported as false.
	 */
	static boolean hasShareTarget(android.content.Context context,
			String packageName) {
		boolean exist = false;
		try {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.setPackage(packageName);
			PackageManager pm = context.getPackageManager();
			List<ResolveInfo> list = pm.queryIntentActivities(intent,
					PackageManager.MATCH_DEFAULT_ONLY);
			if (null != list && !list.isEmpty()) {
				exist = true;
			}
		} catch (Throwable t) {
			Logger2.logError(t);
		}
		return exist;
	}

	/**
	 * Only NameNotFoundException becomes false; other exceptions from the PackageManager propagate
	 * to the caller.
	 */
	@Deprecated
	static boolean isAppInstalled(Context context, String packageName) {
		boolean installed = false;
		try {
			ApplicationInfo info = context.getPackageManager()
					.getApplicationInfo(packageName, 0);
			if (null != info) {
				installed = true;
			}
		} catch (PackageManager.NameNotFoundException e) {
			// ignore
		}
		return installed;
	}

	/**
	 * Queries another app's content provider for its aid column. Returns null when ctx is null,
	 * that package is not installed, the cursor is empty or any exception occurs. The cursor is
	 * closed in finally on every path, including the early returns.
	 */
	static String getFacebookAttributionId(android.content.Context ctx) {
		Cursor c = null;
		String aid = null;
		try {
			if (ctx == null) {
				return aid;
			}

			boolean facebookInstalled = isAppInstalled(ctx,
					"com.facebook.katana");
			if (!facebookInstalled) {
				return aid;
			}

			// Parsed once and cached in the static field for later calls.
			if (attributionUri == null) {
				attributionUri = Uri
						.parse("content://com.facebook.katana.provider.AttributionIdProvider");
			}
			if (attributionUri == null) {
				return aid;
			}
			String[] projection = { "aid" };

			c = ctx.getContentResolver().query(attributionUri, projection,
					null, null, null);
			if (c != null && c.moveToFirst()) {
				aid = c.getString(c.getColumnIndex("aid"));
			}

		} catch (Throwable t) {
			// Certain IllegalStateException and SecurityException messages from the provider app
			// are expected and logged only at debug level; everything else is logged as an error,
			// and aid stays null in both cases.
			boolean handled = false;
			if (t instanceof IllegalStateException
					&& !TextUtils.isEmpty(t.getMessage())) {
				if (t.getMessage().contains(
						"OrcaSharedPreferences used before initialized")
						|| t.getMessage().contains(
								"Can NOT get FbInjector instance! Probably "
										+ "because this method was called in ContentProvider's onCreate.")) {
					handled = true;
					Logger2.logDebug(t);
				}
			} else if (t instanceof SecurityException
					&& !TextUtils.isEmpty(t.getMessage())) {
				if (t.getMessage().contains("Unable to find app for caller")) {
					handled = true;
					Logger2.logDebug(t);
				}
			}

			if (!handled) {
				Logger2.logError(t);
			}

		} finally {
			DatabaseManager.closeCursor(c);
		}
		return aid;
	}

	// placeholder key material
	private static final byte[] aesKey = new byte[32];
	private static final byte[] aesIv = new byte[16];

	/**
	 * Encrypts the UTF-8 bytes of input with AES in CBC mode with PKCS7 padding, using the key and
	 * IV fields, then encodes the ciphertext with TextCodec. Any failure, including a null input,
	 * is logged and gives null.
	 */
	static String encrypt(String input) {
		String encrypted = null;
		try {

			SecretKeySpec key = new SecretKeySpec(aesKey, "AES");
			javax.crypto.Cipher cipher = javax.crypto.Cipher
					.getInstance("AES/CBC/PKCS7Padding");
			cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, key,
					new IvParameterSpec(aesIv));
			byte[] encodedBytes = cipher.doFinal(input.getBytes("UTF-8"));
			String base64Encoded = TextCodec.getInstance().encode(encodedBytes);
			encrypted = new String(base64Encoded.getBytes("UTF-8"));
		} catch (Throwable t) {
			Logger2.logError(t);
		}
		return encrypted;
	}

	/**
	 * Reverses encrypt: decodes with TextCodec, decrypts with the same key and IV and reads the
	 * result as UTF-8. Input not produced by encrypt typically fails on padding, and then the
	 * input text is logged as a warning and null is returned.
	 */
	static String decrypt(String encrypted) {
		String decrypted = null;
		try {
			SecretKeySpec key = new SecretKeySpec(aesKey, "AES");
			javax.crypto.Cipher cipher = javax.crypto.Cipher
					.getInstance("AES/CBC/PKCS7Padding");
			cipher.init(javax.crypto.Cipher.DECRYPT_MODE, key,
					new IvParameterSpec(aesIv));
			byte[] encryptedBytes = TextCodec.getInstance().decode(
					encrypted.getBytes());
			byte[] decodedBytes = cipher.doFinal(encryptedBytes);
			decrypted = new String(decodedBytes, "UTF-8");
		} catch (Throwable t) {
			Logger2.logWarning(encrypted, t);
		}
		return decrypted;
	}

	/**
	 * Replaces every [app_name] token but only the first %s with replacement. Example: "Rate
	 * [app_name] %s %s" with "X" gives "Rate X X %s".
	 */
	static String replaceAppName(String str, String replacement) {

		StringBuilder sb = new StringBuilder(str);
		final String appToken = "[app_name]";
		int i = sb.indexOf(appToken);

		while (i != -1) {
			sb.replace(i, i + appToken.length(), replacement);
			i = sb.indexOf(appToken);
		}

		i = sb.indexOf("%s");
		if (i != -1) {
			sb.replace(i, i + 2, replacement);
		}

		return sb.toString();
	}

	/**
	 * Returns versionName of NormeZoManager.packageName, or null when no context reference is held
	 * or the lookup fails; a cleared reference ends in a caught exception and a logged error.
	 */
	static String getAppVersion() {
		String version = null;
		try {
			if (NormeZoManager.getInstance().getContextRef() != null) {
				Context ctx = NormeZoManager.getInstance().getContextRef()
						.get();
				PackageInfo pInfo = ctx.getPackageManager().getPackageInfo(
						NormeZoManager.packageName, 0);
				version = pInfo.versionName;
			}
		} catch (Throwable t) {
			Logger2.logError(t);
		}
		return version;
	}

	/**
	 * True only when hasStoragePermission passes and external storage reports MEDIA_MOUNTED; any
	 * exception, such as a missing context, yields false.
	 */
	static boolean isStorageAvailable() {
		boolean available = false;
		try {
			if (hasStoragePermission()
					&& Environment.MEDIA_MOUNTED.equals(Environment
							.getExternalStorageState())) {
				available = true;
			}
		} catch (Throwable t) {
			Logger2.logError(t);
		}
		return available;
	}

	/**
	 * Expects NormeZoManager to hold a live context; otherwise this throws and
	 * isStorageAvailable's catch turns that into false.
	 */
	private static boolean hasStoragePermission() {
		Context ctx = NormeZoManager.getInstance().getContextRef().get();
		PackageManager pm = ctx.getPackageManager();

		boolean granted = false;
		boolean grantedV18 = false;
		boolean grantedV19 = false;

		// Up to API 19 only write permission is checked; above it both write and read must be
		// granted.
		if (Build.VERSION.SDK_INT <= 19) {
			if (pm.checkPermission(
					Manifest.permission.WRITE_EXTERNAL_STORAGE,
					NormeZoManager.packageName) == PackageManager.PERMISSION_GRANTED) {
				grantedV18 = true;
			} else {
				grantedV18 = false;
			}
			granted = grantedV18;
		} else {
			if (pm.checkPermission(
					Manifest.permission.WRITE_EXTERNAL_STORAGE,
					NormeZoManager.packageName) == PackageManager.PERMISSION_GRANTED
					&& pm.checkPermission(
							Manifest.permission.READ_EXTERNAL_STORAGE,
							NormeZoManager.packageName) == PackageManager.PERMISSION_GRANTED) {
				grantedV19 = true;
			} else {
				grantedV19 = false;
			}
			granted = grantedV19;
		}
		// From API 19 onward the result is set to true, so the checks above decide the outcome
		// only below API 19.
		if (Build.VERSION.SDK_INT >= 19) {
			granted = true;
		}
		return granted;
	}

	/**
	 * Rounds up: 1001 ms and 1500 ms both give 2 and 0 gives 0; negative inputs round toward zero,
	 * e.g. -1500 gives -1.
	 */
	static long millisToSeconds(long millis) {
		return (long) Math.ceil(millis / 1000.0);
	}

	/**
	 * A null prefix or value becomes the text null, e.g. prefixWith("id", null) gives "nullid".
	 */
	static String prefixWith(String value, String prefix) {
		return new StringBuilder(String.valueOf(prefix)).append(value).toString();
	}
}
