/*
 * Asks a URL shortening web service for the short form of one long URL. The request is a POST
 * carrying the API key as a query parameter and a JSON body with a single longUrl entry, and it is
 * created disabled. label sends it through the given executor and returns the reply's id field, or
 * null on any failure.
 */
package com.normezo.sdk;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

final class ShortenUrlRequest extends ApiRequest implements Labeler {

  ShortenUrlRequest(String longUrl) {

    super((byte) 1, "www.googleapis.com", "/urlshortener/v1/url?key=" + new String(SdkConstants.googleApiKey));

    this.enabled = false;

    final Map<String, Object> nvps = new HashMap<String, Object>(1);
    nvps.put("longUrl", longUrl);

    this.setParams(nvps);

  }

  /**
   * Always HTTPS, so neither forceHttp nor the configuration changes the scheme.
   */
  @Override protected String getProtocol() {

    return "https://";

  }

  @Override public String label(HttpExecutor executor) {

    String url = null;

    HttpResult result;

    try {

      result = executor.execute(this);

      if (result != null) {

        if (result.isSuccess()) {

          JSONObject json = result.getJson();

          if (json != null) {

            JSONObject err = json.optJSONObject("error");

            if (err != null) {
              this.handleError(result, json);
            } else {
              url = json.optString("id");
            }

          }

        } else if (result.hasBody()) {
          this.handleError(result, result.getJson());
        }

      }

    } catch (Throwable e) {
      Logger2.logException(e);
    }

    return url;

  }

  protected void handleError(HttpResult result, JSONObject json) {

    JSONObject jo = json.optJSONObject("error");

    if (jo != null) {

      int code = jo.optInt("code");
      String message = jo.optString("message");

      // A 403 with the message Rate Limit Exceeded is dropped silently; any other error object
      // causes the raw body to be logged.
      if ((code == 403) && ("Rate Limit Exceeded".equals(message))) {
        return;
      } else {
        Logger2.logMessage(new String(result.getBody()));
      }

    }

  }

}
