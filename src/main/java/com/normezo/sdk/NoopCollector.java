/*
 * A device-info collector whose collect step adds nothing.
 */
package com.normezo.sdk;

import android.content.Context;

final class NoopCollector extends DeviceInfoCollector {

	NoopCollector(Context c) {
		super(c);
	}

	@Override
	protected void collect() {
	}
}
