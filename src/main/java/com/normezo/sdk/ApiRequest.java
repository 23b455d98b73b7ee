/*
 * Base for the requests the transports send. It holds a method byte (the transports read 1 as POST
 * and 2 as GET), a host, a path and an optional parameter map that becomes the JSON body.
 */
package com.normezo.sdk;

import java.util.Map;

import org.json.JSONObject;

abstract class ApiRequest {

  private Map<String, Object> params;

  private byte method;

  protected String path;
  protected String host;

  protected boolean forceHttp;

  protected boolean useHttps;

  protected boolean enabled;

  public ApiRequest(byte method, String host, String path) {

    this.method = method;
    this.path = path;
    this.forceHttp = false;
    this.useHttps = false;
    this.host = host;
    this.enabled = true;

  }

  byte getMethod() { return  method; }

  String getUrl() {

    StringBuilder sb = new StringBuilder();

    sb.append(this.getProtocol()).append(this.host).append(this.path);

    return sb.toString();

  }

  protected String getProtocol() {

    String prot = "http://";

    if (useHttps || NormeZoManager.getInstance().getConfiguration2().isUseHttps()) {
      prot = "https://";
    }

    if (this.forceHttp) {
      prot = "http://";
    }

    return prot;

  }

  protected void setParams(Map<String, Object> nvps) {
    this.params = nvps;
  }

  byte[] getBody() {

    byte[] body = null;

    // Null or empty params give a null body, so the transports send no content. The bytes use the
    // platform default charset.
    if (this.params != null && !this.params.isEmpty()) {

      JSONObject jo = new JSONObject(this.params);

      body = jo.toString().getBytes();

    }

    return body;

  }

  void setForceHttp(boolean enable) {
    this.forceHttp = enable;
  }

  boolean isEnabled() {
    return enabled;
  }

  void setUseHttps(boolean value) {
    this.useHttps = value;
  }

}
