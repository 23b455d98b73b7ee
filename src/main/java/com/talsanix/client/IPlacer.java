/*
 * Lets an implementer expose and replace the Android Context it works with.
 */
package com.talsanix.client;

import android.content.Context;

public interface IPlacer {
	Context getContext();

	void setContext(Context context);
}
