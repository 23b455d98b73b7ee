package com.android.pvolley.toolbox;

import com.android.pvolley.Cache;
import com.android.pvolley.NetworkResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Reads the charset and the caching headers of a response.
 */
public class HttpHeaderParser {

	private static final String DEFAULT_CHARSET = "ISO-8859-1";

	/**
	 * Builds the cache entry from Date, Cache-Control (no-cache, no-store, max-age) or Expires, and
	 * ETag. Returns null when the server forbids caching; an entry without those headers is
	 * already expired.
	 */
	public static Cache.Entry parseCacheHeaders(NetworkResponse response) {
		long now = System.currentTimeMillis();
		Map<String, String> headers = response.headers;
		long serverDate = parseDateAsEpoch(headers.get("Date"));
		long serverExpires = parseDateAsEpoch(headers.get("Expires"));
		long maxAge = 0;
		boolean hasCacheControl = false;

		String headerValue = headers.get("Cache-Control");
		if (headerValue != null) {
			hasCacheControl = true;
			// Tokens are compared exactly after trimming, so "No-Cache" or "max-age = 60" is not
			// recognised.
			for (String token : headerValue.split(",")) {
				token = token.trim();
				if (token.equals("no-cache") || token.equals("no-store")) {
					return null;
				} else if (token.startsWith("max-age=")) {
					try {
						// An unreadable max-age leaves 0, so the entry expires at once.
						maxAge = Long.parseLong(token.substring(8));
					} catch (NumberFormatException e) {
					}
				}
			}
		}

		long softExpire = 0;
		if (hasCacheControl) {
			// Cache-Control wins over Expires: max-age=60 gives now + 60000 ms, even when Expires
			// is later.
			softExpire = now + maxAge * 1000;
		} else if (serverDate > 0 && serverExpires >= serverDate) {
			// Uses the server's own span from Date to Expires, so the device clock's offset does
			// not count. Date 12:00 and Expires 12:05 give now + 300000 ms.
			softExpire = now + (serverExpires - serverDate);
		}

		Cache.Entry entry = new Cache.Entry();
		entry.data = response.data;
		entry.etag = headers.get("ETag");
		entry.softTtl = softExpire;
		entry.ttl = softExpire;
		entry.serverDate = serverDate;
		entry.responseHeaders = headers;
		return entry;
	}

	/**
	 * RFC 1123 date to epoch milliseconds; 0 when missing or unreadable.
	 */
	public static long parseDateAsEpoch(String dateStr) {
		if (dateStr == null) {
			return 0;
		}
		try {
			return newRfc1123Format().parse(dateStr).getTime();
		} catch (ParseException e) {
			// An unreadable date counts as absent, never as an error.
			return 0;
		}
	}

	static SimpleDateFormat newRfc1123Format() {
		// A new formatter on each call, because a SimpleDateFormat must not be shared between
		// threads. Locale.US keeps day and month names in English whatever the device language.
		SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("GMT"));
		return format;
	}

	/**
	 * The charset parameter of Content-Type, or ISO-8859-1 when none is given.
	 */
	public static String parseCharset(Map<String, String> headers) {
		String contentType = headers.get("Content-Type");
		if (contentType != null) {
			String[] params = contentType.split(";");
			// Starts at 1 to skip the media type itself.
			for (int i = 1; i < params.length; i++) {
				// Splits on every "=", so a value containing "=" is skipped. "text/html;
				// charset=UTF-8" gives "UTF-8".
				String[] pair = params[i].trim().split("=");
				if (pair.length == 2 && pair[0].equalsIgnoreCase("charset")) {
					return pair[1];
				}
			}
		}
		return DEFAULT_CHARSET;
	}
}
