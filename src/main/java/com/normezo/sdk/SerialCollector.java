/*
 * Appends the device build serial plus "#" to the shared deviceInfo buffer, skipping null, empty
 * or "unknown" serials and logging any error.
 */
package com.normezo.sdk;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

final class SerialCollector extends DeviceInfoCollector {

	SerialCollector(Context c) {
		super(c);
	}

	@Override
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	protected void collect() {
		try {
			if (Build.SERIAL == null)
				return;
			if (Build.SERIAL.length() <= 0)
				return;
			if ("unknown".equals(Build.SERIAL))
				return;
			deviceInfo.append(Build.SERIAL).append("#");
		} catch (Throwable t) {
			Logger.logError(t);
		}
	}
}
