package com.normezo.sdk;

import android.content.Context;
import android.provider.Settings;

import java.util.UUID;

/**
 * Builds the install id from the device's Android id, what the subclass collects (the serial number
 * on API 9 and up) and a random part, so two installs never share an id.
 */
abstract class DeviceInfoCollector implements IdCollector {

    protected final Context context;
    protected final StringBuilder deviceInfo = new StringBuilder();

    DeviceInfoCollector(Context context) {
        this.context = context;
    }

    protected abstract void collect();

    @Override
    public String generateId() {
        // The builder is a field, so it is cleared first; otherwise the text from the previous
        // call would be hashed again.
        deviceInfo.setLength(0);
        try {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (androidId != null) {
                deviceInfo.append(androidId).append('#');
            }
        } catch (Throwable t) {
            Logger.logError(t);
        }
        collect();
        // The random UUID makes each call return a new id, even on the same device.
        deviceInfo.append(UUID.randomUUID().toString());
        return UUID.nameUUIDFromBytes(deviceInfo.toString().getBytes()).toString();
    }
}
