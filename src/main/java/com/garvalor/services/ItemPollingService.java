/*
 * Android service that watches one newly added item while it connects, reporting progress on the
 * event bus and in a notification. onStartCommand reads the item id and provider name from the
 * intent, replaces any running poller with a new one from the factory and shows an in-progress
 * notification. The poller calls updatedStatus with each state it fetches. Ready and failed states
 * each post their event and swap in a tappable final notification; in-progress states post
 * ItemStatusUpdatedEvent. Each notification carries the event that produced it in a bundle.
 */
package com.garvalor.services;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.garvalor.Injector;
import com.garvalor.R;
import com.garvalor.events.ItemStatusUpdatedEvent;
import com.garvalor.events.addcard.AddCardStateEvent;
import com.garvalor.events.addcard.ItemAddedEvent;
import com.garvalor.events.addcard.ItemIsReadyEvent;
import com.garvalor.events.addcard.ItemNotReadyEvent;
import com.garvalor.factories.ItemStatusPollerFactory;
import com.garvalor.net.dto.ItemState;
import com.garvalor.net.dto.YodleeItemDto;
import com.squareup.otto.Bus;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ItemPollingService extends Service implements ItemStatusListener {
    public static final String ITEM_ID = "ITEM_ID";
    public static final String PROVIDER_NAME = "PROVIDER_NAME";

    @Inject
    ItemStatusPollerFactory itemStatusPollerFactory;
    @Inject
    Bus bus;
    @Inject
    NotificationPresenter notifPresenter;

    Logger log = LoggerFactory.getLogger(ItemPollingService.class);

    private String providerName;

    public ItemPollingService() {
        Injector.inject(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private ItemStatusPoller poller;
    private Long itemId;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId){
        if (intent != null) {
            // A missing ITEM_ID gives -1, and such an intent is ignored; the comparison unboxes
            // the Long itemId.
            itemId = intent.getLongExtra(ITEM_ID, -1L);
            if (itemId != -1L) {
                providerName = intent.getStringExtra(PROVIDER_NAME);

                // Stopping the old poller first keeps a late reply for the previous item from
                // reaching updatedStatus.
                if (poller != null)
                    poller.stop();

                poller = itemStatusPollerFactory.create(itemId, this);
                poller.startPolling();
                notifPresenter.showConnectingCardNotification(getString(R.string.connecting_your_card),
                        addProviderName(R.string.establishing_a_secure_connection),
                        true,
                        bundleEvent(new ItemAddedEvent(itemId, providerName)));
            }
        }
        // START_STICKY asks the system to restart the service after it is killed. The restart can
        // deliver a null intent, which the check above handles.
        return START_STICKY;
    }

    @Override
    public void updatedStatus(ItemState status, YodleeItemDto item) {
        log.debug("Item status updated to {}", status);
        if (status.isReady()) {
            ItemIsReadyEvent readyEvent = new ItemIsReadyEvent(item);
            bus.post(readyEvent);

            notifPresenter.showConnectingCardNotification(
                    addProviderName(R.string.congrats_provider_is_ready),
                    getString(R.string.tap_to_complete),
                    false,
                    bundleEvent(readyEvent)
            );
        } else if (!status.isInProgress()) {
            ItemNotReadyEvent notReadyEvent = new ItemNotReadyEvent(item, status);
            bus.post(notReadyEvent);

            notifPresenter.showConnectingCardNotification(
                    addProviderName(R.string.provider_connection_problem),
                    getString(R.string.tap_to_fix),
                    false,
                    bundleEvent(notReadyEvent)
            );
        } else {
            // Only PROCESSING_TRANSACTIONS changes the notification; other in-progress states only
            // post the update event.
            if (status == ItemState.PROCESSING_TRANSACTIONS) {
                notifPresenter.showConnectingCardNotification(
                        getString(R.string.scanning_transactions),
                        addProviderName(R.string.processing_txns_with_provider),
                        true,
                        bundleEvent(new ItemAddedEvent(itemId, providerName)));
            }

            bus.post(new ItemStatusUpdatedEvent(status, item));
        }
    }

    private Bundle bundleEvent(AddCardStateEvent event) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("LAST_FUNNEL_EVENT", event);
        return bundle;
    }

    /**
     * The resource string is used as a format pattern with providerName as its one argument, so a
     * pattern with a single %s gets the provider's name.
     */
    private String addProviderName(int resId) {
        return String.format(getString(resId), providerName);
    }
}
