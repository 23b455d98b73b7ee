/*
 * Background intent service that reads an install referrer string from its intent. It splits the
 * string into key/value pairs and records them as an install-with-referrer tracking event. The
 * service injects itself per intent and logs any failure instead of throwing it.
 */
package com.garvalor.services;

import android.app.IntentService;
import android.content.Intent;

import com.garvalor.Injector;
import com.garvalor.net.Tracker;
import com.garvalor.net.TrackingEvent;
import com.garvalor.utils.Strings;
import com.garvalor.utils.guava.JavaSucks;

import java.util.Map;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BGCampaignTrackingService extends IntentService {

    public BGCampaignTrackingService() {
        super("BGCampaignTrackingService");
    }

    Logger log = LoggerFactory.getLogger(BGCampaignTrackingService.class);

    @Inject
    Tracker tracker;

    @Override
    protected void onHandleIntent(Intent intent) {

        try {
            // Injection happens inside the try, so even a failure to inject the tracker is only
            // logged.
            Injector.inject(this);
            String referrer = intent.getStringExtra("referrer");
            // If the intent has no referrer extra, nothing is recorded.
            if (referrer != null) {
                Map<String, String> cannonicalReferrerMap = toMap(referrer);
                log.debug("Got intent {} and map {}", referrer, cannonicalReferrerMap);
                tracker.recordEvent(TrackingEvent.INSTALL_WITH_REFERRER, cannonicalReferrerMap);
            }
        } catch (Exception ex) {
            log.error("Error when processing referrer info", ex);
        }
    }

    /**
     * Splits on '&' and then '='. It keeps only pairs with exactly two non-empty parts. For
     * example, "a=1&b=&c=3=4&d=5" gives {a=1, d=5}: "b=" splits to one part and "c=3=4" to three.
     * A later duplicate key overwrites an earlier one.
     */
    Map<String, String> toMap(String referrer) {
        Map<String, String> result = JavaSucks.newHashMap();
        for (String param : referrer.split("&")) {
            String[] kv = param.split("=");
            if (kv.length == 2 && !Strings.isEmpty(kv[0]) && !Strings.isEmpty(kv[1])) {
                result.put(kv[0], kv[1]);
            }
        }
        return result;
    }
}
