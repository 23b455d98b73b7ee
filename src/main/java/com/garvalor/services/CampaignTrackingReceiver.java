/*
 * Receives broadcasts and reads the referrer extra. Only for install-referrer broadcasts that
 * carry one, it hands the value to BGCampaignTrackingService in a new service intent under the
 * same extra key.
 */
package com.garvalor.services;

import android.app.IntentService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CampaignTrackingReceiver extends BroadcastReceiver {
    Logger log = LoggerFactory.getLogger(CampaignTrackingReceiver.class);

    public static final String INSTALL_ACTION = "com.android.vending.INSTALL_REFERRER";
    public static final String CAMPAIGN_KEY = "referrer";

    @Override
    public void onReceive(Context ctx, Intent intent) {
        String campaign = intent.getStringExtra(CAMPAIGN_KEY);
        log.info("Received intent with campaign data :: " + campaign);

        // Broadcasts with another action, or with no referrer extra, start no service.
        if (INSTALL_ACTION.equals(intent.getAction()) && campaign != null) {
            startService(ctx, campaign, BGCampaignTrackingService.class);
        }
    }

    /**
     * Generic over the IntentService class, so the same extra key can be forwarded to any such
     * service.
     */
    private void startService(Context ctx, String campaign, Class<? extends IntentService> clz) {
        Intent startBgTrackerIntent = new Intent(ctx, clz);
        startBgTrackerIntent.putExtra(CAMPAIGN_KEY, campaign);
        ctx.startService(startBgTrackerIntent);
    }
}
