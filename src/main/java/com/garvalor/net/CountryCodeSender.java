/*
 * Reports the device's country code and default time zone ID to the server after transaction
 * updates. The constructor injects the fields and registers with the Otto bus. Each
 * TxnsUpdatedEvent starts an update call unless one is still pending, and the callback clears that
 * flag. A successful call unregisters the instance, so at most one success is reported per
 * registration. A failure leaves it subscribed, so the next event retries.
 */
package com.garvalor.net;

import com.garvalor.Injector;
import com.garvalor.events.TxnsUpdatedEvent;
import com.garvalor.net.dto.ServiceResponseDto;
import com.garvalor.utils.CountryCodeFinder;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.TimeZone;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

@Singleton
public class CountryCodeSender {

    @Inject Bus bus;
    @Inject CountryCodeFinder countryCodeFinder;
    @Inject ServerApi serverApi;

    Logger log = LoggerFactory.getLogger(CountryCodeSender.class);

    /**
     * Set under the instance lock before the call starts and cleared by either callback, so events
     * that arrive in the meantime send nothing.
     */
    private boolean serverRequestInProgress;

    public CountryCodeSender() {
        // Fields must be injected before bus.register, since any delivered event uses
        // countryCodeFinder and serverApi.
        Injector.inject(this);
        bus.register(this);
    }

    @Subscribe
    public void sendCountryCode(TxnsUpdatedEvent event) {
        synchronized (this) {
            if (!serverRequestInProgress) {
                final String countryCode = countryCodeFinder.getCountryCode();
                final TimeZone tz = TimeZone.getDefault();
                serverRequestInProgress = true;
                serverApi.updateCountry(countryCode, tz.getID(), getCallback(countryCode));
            }
        }
    }

    public Callback<ServiceResponseDto> getCallback(final String countryCode) {
        return new Callback<ServiceResponseDto>() {
            @Override
            public void success(ServiceResponseDto serviceResponseDto, Response response) {
                log.info("Updated user country to: " + countryCode);
                bus.unregister(CountryCodeSender.this);
                serverRequestInProgress = false;
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                log.warn("Failed to update country: " + retrofitError);
                serverRequestInProgress = false;
            }
        };
    }


}
