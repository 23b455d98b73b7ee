/*
 * Receives the install-referrer broadcast and forwards it to the other receivers in the same app
 * that are registered for that action. It asks the package manager for receivers of the action.
 * For each one in this package other than this class, it creates an instance by reflection and
 * calls onReceive directly with the same context and intent.
 */
package com.normezo.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

public class NormeZoMultipleInstallReferrerBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {
        try {

            List<ResolveInfo> resolve = context.getPackageManager()
                    .queryBroadcastReceivers(new Intent("com.android.vending.INSTALL_REFERRER"), 0);

            if (resolve != null && !resolve.isEmpty()) {
                String thisName = context.getPackageName();

                // send intent to all broadcastReceiver in the package
                for (ResolveInfo resolveInfo : resolve) {

                    // skip this receiver itself
                    if (thisName.equals(resolveInfo.activityInfo.packageName)
                            && "com.android.vending.INSTALL_REFERRER".equals(intent.getAction())
                            && !getClass().getName().equals(resolveInfo.activityInfo.name)) {

                        BroadcastReceiver receiver = null;

                        try {
                            // Needs a public no-argument constructor. A failure for one receiver
                            // is logged, and the loop goes on to the next.
                            receiver = (BroadcastReceiver) Class.forName(resolveInfo.activityInfo.name).newInstance();

                            receiver.onReceive(context, intent);
                        } catch (final Throwable th) {
                            Logger2.error("Failed to broadcast the " + "com.android.vending.INSTALL_REFERRER"
                                    + " intent to " + resolveInfo.toString(), th);
                        }
                    }
                }
            }

        } catch (final Throwable th) {
            // Failures outside the per-receiver loop, such as in the package query, are logged and
            // not rethrown.
            Logger2.error("Failed to broadcast the "
                    + "com.android.vending.INSTALL_REFERRER", th);
        }

    }

}
