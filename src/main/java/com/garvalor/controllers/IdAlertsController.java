/*
 * Mirrors identity-protection alerts from the server into the local IdAlert table and sends check
 * and flag actions to the server. A sync runs whenever IDPMembershipUpdatedEvent arrives on the
 * bus or a caller invokes it, with no user-type check. It replaces every stored alert with the
 * server's list and then posts IdAlertsUpdated. Check and flag work server-first: the local row
 * changes only when the server call emits a response. An error becomes a failed response, so
 * callers always receive a value.
 */
package com.garvalor.controllers;

import android.os.AsyncTask;

import com.garvalor.db.dao.IdAlertDao;
import com.garvalor.db.model.IdAlert;
import com.garvalor.events.IDPMembershipUpdatedEvent;
import com.garvalor.events.IdAlertsUpdated;
import com.garvalor.net.ServerApi;
import com.garvalor.net.Tracker;
import com.garvalor.net.TrackingEvent;
import com.garvalor.net.dto.IDPAlertDto;
import com.garvalor.net.dto.IDPAlertsResponse;
import com.garvalor.net.dto.ServiceResponseDto;
import com.garvalor.utils.guava.Function;
import com.garvalor.utils.guava.JavaSucks;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

@Singleton
public class IdAlertsController {

    private static final Logger log = LoggerFactory.getLogger(IdAlertsController.class);

    private final ServerApi serverApi;
    private final IdAlertDao dao;
    private final Bus bus;
    private final Tracker tracker;

    @Inject
    public IdAlertsController(ServerApi serverApi, IdAlertDao dao, Bus bus, Tracker tracker) {
        this.serverApi = serverApi;
        this.dao = dao;
        this.bus = bus;
        this.tracker = tracker;
        // Registering in the constructor means the singleton receives membership events as soon as
        // it is constructed.
        this.bus.register(this);
    }

    @Subscribe
    public void idpMembershipInfoUpdated(IDPMembershipUpdatedEvent event) {
        syncAlerts();
    }

    public void syncAlerts() {
        // The fetch and database writes run in an AsyncTask background thread rather than on the
        // calling thread.
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    log.debug("fetching id alerts...");
                    IDPAlertsResponse idAlerts = serverApi.getIdAlerts();
                    log.debug("got {} alerts, saving...", idAlerts.alerts.size());
                    List<IdAlert> alerts = idAlertsFromDto(idAlerts);
                    // Delete-then-save makes the table equal to the server list; an exception
                    // before this point leaves the old alerts untouched.
                    dao.deleteAll();
                    dao.saveOrUpdate(alerts);
                    log.debug("done!");
                    bus.post(new IdAlertsUpdated());
                } catch (Exception e) {
                    // Failures are logged and swallowed, so no IdAlertsUpdated event is posted.
                    log.error("failed syncing alerts", e);
                }
                return null;
            }

        }.execute();
    }

    private List<IdAlert> idAlertsFromDto(IDPAlertsResponse idAlerts) {
        // Produces one IdAlert per DTO in the response's order; an empty alerts list yields an
        // empty table after the sync.
        return JavaSucks.transform(idAlerts.alerts, new Function<IDPAlertDto, IdAlert>() {

            @Override
            public IdAlert apply(IDPAlertDto input) {
                return new IdAlert(input);
            }

        });
    }

    public Observable<ServiceResponseDto> checkAlert(final IdAlert alert) {
        // This method does not subscribe; the server call's doOnNext and onErrorReturn take effect
        // only when the caller subscribes to the returned Observable.
        return serverApi.checkIdAlert(alert.getId()).doOnNext(new Action1<ServiceResponseDto>() {
            @Override
            public void call(ServiceResponseDto serviceResponseDto) {

                // doOnNext sits before onErrorReturn, so a server error skips this update and only
                // the substituted failed response reaches the caller. Each response the server
                // does emit updates the local row.
                dao.checkAlert(alert);

                if (dao.numberOfAlertsInInbox() == 0) {
                    tracker.recordEvent(TrackingEvent.ID_ALERTS_INBOX_CLEAR);
                }
            }
        }).onErrorReturn(failResponse());
    }

    public Observable<ServiceResponseDto> flagAlert(final IdAlert idAlert) {
        // Same server-first ordering as checkAlert, but flagging records no inbox-clear event.
        return serverApi.flagIdAlert(idAlert.getId()).doOnNext(new Action1<ServiceResponseDto>() {
            @Override
            public void call(ServiceResponseDto serviceResponseDto) {
                dao.flagAlert(idAlert);
            }
        }).onErrorReturn(failResponse());
    }

    /**
     * Shared fallback that turns any Throwable into ServiceResponseDto.failedResponse(), so
     * subscribers get a value instead of onError.
     */
    private Func1<Throwable, ServiceResponseDto> failResponse() {
        return new Func1<Throwable, ServiceResponseDto>() {
            @Override
            public ServiceResponseDto call(Throwable throwable) {
                return ServiceResponseDto.failedResponse();
            }
        };
    }

}
