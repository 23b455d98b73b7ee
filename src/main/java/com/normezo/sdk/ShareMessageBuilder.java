package com.normezo.sdk;

import android.text.TextUtils;

import com.normezo.sdk.NormeZoAdvancedListener.NormeZoEventTypes;
import com.normezo.sdk.NormeZoGeneralCons.NormeZoAppType;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Share rule: builds the outgoing share text from a template, a tracking token and a link that is
 * shortened where the app type allows it.
 */
final class ShareMessageBuilder extends NormeZoRule {
	
	private static final String URL_PLACEHOLDER = "[url]";
	private static final String DEFAULT_MESSAGE_TEMPLATE = "Check out #[app_name] for #Android " + URL_PLACEHOLDER;
	
	private static final Random random = new Random();
	
	private NormeZoAppType appType;
	private List<String> recipients;
	private String messageTemplate;
	private long delayMillis;
	private long[] recipientIds;
	private String extraText;
	
	@Override
	protected void parseFrom(NormeZoEventTypes eventType, JSONObject json) {
		super.parseFrom(eventType, json);
		appType = eventType.getAppType();
		if (appType == null) {
			// no app type, disable this rule
			setEnabled(false);
		} else {
			// Recipients stay null when "B" is missing, null, not an array or empty, so callers
			// must go through hasRecipients().
			if (!json.isNull("B")) {
				final JSONArray jsonArray = json.optJSONArray("B");
				if (jsonArray != null) {
					if (jsonArray.length() > 0) {
						recipients  = new ArrayList<String>(jsonArray.length());
						for (int i = 0; i < jsonArray.length(); i++) {
							recipients.add(i, jsonArray.optString(i));
						}
					}
				}
			}
			final String messageTemplateTmp = json.optString("C");
			// Spaces are removed from the app name before it goes into the template, so a name
			// like "My App" becomes the single hashtag-style word "MyApp".
			messageTemplate = SdkUtils.replaceAppName(TextUtils.isEmpty(messageTemplateTmp) ? DEFAULT_MESSAGE_TEMPLATE : messageTemplateTmp, NormeZo.getConf().getAppName().replace(" ", ""));
			// A missing or null "F" means no delay; any other value goes through optLong.
			if (!json.has("F") || json.isNull("F")) {
				delayMillis = 0;
			} else {
				delayMillis = json.optLong("F");
			}
			if (json.has("G") && !json.isNull("G")) {
				final JSONArray jsonArray = json.optJSONArray("G");
				if (jsonArray != null && jsonArray.length() > 0) {
					recipientIds  = new long[jsonArray.length()];
					for (int i = 0; i < jsonArray.length(); i++) {
						// Array entries that cannot be read as a number are stored as 0 rather
						// than skipping the slot.
						recipientIds[i] = jsonArray.optLong(i, 0);
					}
				}
			}
			// Passing null as the fallback keeps a missing "H" as null instead of the empty
			// string.
			extraText = json.optString("H", null);
		}
	}
	
	NormeZoAppType getAppType() {
		return appType;
	}
	
	List<String> getRecipients() {
		return recipients;
	}
	
	long getDelayMillis() {
		return delayMillis;
	}
	
	long[] getRecipientIds() {
		return recipientIds;
	}

	boolean hasRecipients() {
		return recipients != null && !recipients.isEmpty();
	}

	private boolean supportsAppType() {
		switch (appType) {
		case VK:
			return false;
		default:
			return true;
		}
	}
	

	/**
	 * Returns null when the token cannot be built or anything throws; otherwise the template with
	 * the link in place of "[url]", or appended after a space when the template has no
	 * placeholder.
	 */
	String buildShareMessage() {
		String token = null;
		String shortUrl = null;
		final StringBuilder result;
		try {
			final StringBuilder sb = new StringBuilder();
			sb.append(NormeZoManager.getInstance().getUserId()).append(';')
				.append(NormeZoManager.getInstance().getApiKey()).append(';')
				.append(SdkUtils.now()).append(';')
				.append(getId2()).append(';')
				.append(SdkUtils.prefixWith(NormeZoManager.getInstance().getSessionId(), NormeZoManager.getInstance().getUserId()));
			token = SdkUtils.encrypt(sb.toString());
			if (token == null) {
				return null;
			}
			// App types that do not support shortening skip the network calls and use the long
			// link directly.
			if (!supportsAppType()) {
				shortUrl = buildUrl(token);
			} else {
				HttpExecutor executor = null;
				try {
					executor = new HttpExecutor();
					// The token goes in raw here, while buildUrl URL-encodes it; keep the two
					// formats in step if either changes.
					final String urlPart = String.format("http://r.share-link.example/?token=%s&a=%s&b=%s&", token, NormeZoManager.getInstance().getApiKey(), getEventType().getId());
					final Labeler[] labelers = new Labeler[] {new BitlyShortenRequest(urlPart), new ShortenUrlRequest(urlPart)};
					// try the shorteners in random order
					Labeler tmp;
					// Fisher-Yates shuffle, so each shortener is equally likely to be tried first.
					for (int i = labelers.length - 1; i > 0; i--) {
						final int index = random.nextInt(i + 1);
						// Swap
						tmp = labelers[index];
						labelers[index] = labelers[i];
						labelers[i] = tmp;
					}
					// Stops at the first non-empty result; the long link is the fallback below if
					// all shorteners fail.
					for (final Labeler labeler : labelers) {
						shortUrl = labeler.label(executor);
						if (!TextUtils.isEmpty(shortUrl)) {
							break;
						}
					}
				} catch (final Throwable t) {
					Logger2.logWithTag(appType.name(), t);
				} finally {
					if (executor != null) {
						executor.close();
					}
				}
			}
			// Also covers a shortener exception, which is logged and leaves shortUrl empty.
			if (TextUtils.isEmpty(shortUrl)) {
				shortUrl = buildUrl(token);
			}
			if (TextUtils.isEmpty(messageTemplate)) {
				result = new StringBuilder(shortUrl);
			} else {
				result = new StringBuilder(messageTemplate);
				final int indexOfUrl = result.indexOf(URL_PLACEHOLDER);
				if (indexOfUrl != -1) {
					result.replace(indexOfUrl, indexOfUrl + URL_PLACEHOLDER.length(), shortUrl);
				} else {
					result.append(' ').append(shortUrl);
				}
			}
			return result.toString();
		} catch (final Throwable t) {
			Logger2.logWithTag(appType.name(), t);
		}
		return null;
	}

	private String buildUrl(String token) throws UnsupportedEncodingException {
		final String longUrl;
		longUrl = String.format("http://r.share-link.example/?token=%s&a=%s&b=%s&", URLEncoder.encode(token, "UTF-8"), NormeZoManager.getInstance().getApiKey(), getEventType().getId());
		return longUrl;
	}
	
	String getExtraText() {
		return extraText;
	}
	
}
