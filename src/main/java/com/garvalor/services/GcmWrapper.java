/*
 * Looks up the GoogleCloudMessaging instance for the injected Context on every call to getGcm().
 */
package com.garvalor.services;

import android.content.Context;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import javax.inject.Inject;

public class GcmWrapper {
  @Inject
  Context context;

  public GoogleCloudMessaging getGcm() {
    return GoogleCloudMessaging.getInstance(context);
  }
}
