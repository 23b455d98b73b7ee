/*
 * Asks the Bitly shorten API, over HTTPS, for a short link to one long URL and parses the JSON
 * reply. label runs the request through the given HttpExecutor and returns the data.url field, or
 * null on any failure; failed replies are reported except for rate-limit errors.
 */
package com.normezo.sdk;

import android.text.TextUtils;

import java.net.URLEncoder;

import org.json.JSONObject;

final class BitlyShortenRequest extends ApiRequest implements Labeler {
	
	private String longUrl;
	
	BitlyShortenRequest(String url) {
		super((byte) 2, "api-ssl.bitly.com", "/v3/shorten?");
		longUrl = url;
		// HttpExecutor retries a failed request only when isEnabled() is true.
		enabled = false;
	}
	

	@Override
	protected String getProtocol() {
		return "https://";
	}

	@Override
	String getUrl() {
		StringBuilder sb;
		String url = null;
		try {
			sb = new StringBuilder(getProtocol()).append(host).append(path)
					.append("access_token=")
					.append(new String(SdkConstants.flag)).append('&')
					.append("longUrl=")
					.append(URLEncoder.encode(longUrl, "UTF-8")).append('&')
					.append("format=json");
			url = sb.toString();
		} catch (Throwable e) {
			Logger2.logException(e);
		}
		return url;
	}

	@Override
	public String label(HttpExecutor executor) {
		String short_url = null;
		try {
			HttpResult response = executor.execute(this);
			if(response != null && response.isSuccess()) {
				JSONObject json = response.getJson();
				if(json != null) {
					// Success is decided by the API's own status_code inside the JSON, separate
					// from the HTTP result.
					if(json.optInt("status_code") == 200) {
						JSONObject json_data = json.optJSONObject("data");
						if(json_data != null) {
							short_url = json_data.optString("url");
						}
					} else {
						String status_txt = json.optString("status_txt");
						if(!TextUtils.isEmpty(status_txt)) {
							// Rate-limit replies are not reported; any other status text, or a
							// missing one, sends the whole JSON to the reporter.
							if(!"RATE_LIMIT_EXCEEDED".equals(status_txt)) {
								Logger2.reportMessage(json.toString());
							}
						} else {
							Logger2.reportMessage(json.toString());
						}
					}
				}
			} else if(response != null && response.hasBody()){
				Logger2.reportMessage(new String(response.getBody()));
			}
		} catch (Throwable e) {
			Logger2.logException(e);
		}
		return short_url;
	}

}
