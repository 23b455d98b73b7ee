/*
 * Keeps the local Experian alert table in step with the server and sends alert status changes to
 * it. A sync starts when ExperianMembershipInfoUpdatedEvent arrives on the bus or when a caller
 * invokes it. For Experian users, a sync fetches raw alerts through the Experian client and sends
 * stripped copies to the server. It then joins the server's processed statuses back onto the raw
 * alerts by ExperianAlertUniqueId, replaces the table and posts IdAlertsUpdated. For other users,
 * it clears the table once. Checking or flagging changes the database first and runs the returned
 * undo if the server call fails.
 */
package com.garvalor.controllers;

import android.os.AsyncTask;

import com.garvalor.db.dao.ExperianAlertsDao;
import com.garvalor.db.dao.UndoCommand;
import com.garvalor.db.model.ExperianAlert;
import com.garvalor.events.ExperianMembershipInfoUpdatedEvent;
import com.garvalor.events.IdAlertsUpdated;
import com.garvalor.net.ExperianClient;
import com.garvalor.net.ExperianClientFactory;
import com.garvalor.net.ServerApi;
import com.garvalor.net.Tracker;
import com.garvalor.net.TrackingEvent;
import com.garvalor.net.dto.ExperianPartialAlertDto;
import com.garvalor.net.dto.ExperianRawAlert;
import com.garvalor.net.dto.ExperianStrippedRawAlert;
import com.garvalor.net.dto.ProcessAlertsRequest;
import com.garvalor.net.dto.ProcessAlertsResponse;
import com.garvalor.net.dto.ServiceResponseDto;
import com.garvalor.utils.BGPreferences;
import com.garvalor.utils.guava.JavaSucks;
import com.garvalor.utils.guava.Lists;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Action1;
import rx.functions.Func1;

@Singleton
public class ExperianAlertsController {

    private static final Logger log = LoggerFactory.getLogger(ExperianAlertsController.class);

    private final ServerApi serverApi;
    private final Scheduler schedulerForIO;
    private final ExperianAlertsDao dao;
    private final Bus bus;
    private Tracker tracker;
    private ExperianClientFactory experianClientFactory;
    private final BGPreferences prefs;

    @Inject
    public ExperianAlertsController(ServerApi serverApi, @Named("io") Scheduler schedulerForIO, ExperianAlertsDao dao,
                                    Bus bus, Tracker tracker,
                                    ExperianClientFactory experianClientFactory,
                                    BGPreferences prefs) {
        this.serverApi = serverApi;
        this.schedulerForIO = schedulerForIO;
        this.dao = dao;
        this.bus = bus;
        this.tracker = tracker;
        this.experianClientFactory = experianClientFactory;
        this.prefs = prefs;
        // Registering here means the singleton starts receiving bus events as soon as it is
        // constructed.
        this.bus.register(this);
    }

    @Subscribe
    public void experianMembershipInfoUpdated(ExperianMembershipInfoUpdatedEvent event) {
        log.debug("Syncing alerts");
        // Syncs triggered by events always pass false; only direct callers can ask for a
        // notification.
        syncAlerts(false);
    }

    public void syncAlerts(final boolean showNotification) {
        // Users who are not Experian users never reach the network; they only get the one-time
        // deletion of alerts stored earlier.
        if (!prefs.isExperianUser()) {
            performOneTimeCleanupIfNeeded();
        } else {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    try {
                        log.debug("creating experian client...");
                        ExperianClient experianClient = experianClientFactory.createExperianClient();
                        log.debug("getting raw alerts...");
                        List<ExperianRawAlert> rawAlerts = experianClient.getRawAlerts();
                        log.debug("got {} alerts, stripping...", rawAlerts.size());
                        // The server gets the ExperianStrippedRawAlert copies, while the full
                        // rawAlerts list is kept so merge can build complete ExperianAlert rows.
                        List<ExperianStrippedRawAlert> strippedAlerts = JavaSucks.convert(rawAlerts, ExperianStrippedRawAlert.class);
                        log.debug("done. sending for processing...");
                        ProcessAlertsRequest request = new ProcessAlertsRequest(strippedAlerts, showNotification);
                        ProcessAlertsResponse processAlertsResponse = serverApi.processExperianAlerts(request);
                        log.debug("got {} processed alerts back. merging...", processAlertsResponse.processedAlerts.size());
                        // Deleting first makes the table hold exactly this sync's result, so
                        // alerts missing from the new raw list disappear. A failure before this
                        // line leaves the previous alerts in place.
                        dao.deleteAll();
                        dao.saveOrUpdate(merge(processAlertsResponse.processedAlerts, rawAlerts));
                        log.debug("done!");
                        bus.post(new IdAlertsUpdated());
                    } catch (Exception e) {
                        log.error("failed syncing alerts :(", e);
                    }
                    return null;
                }
            }.execute();
        }
    }

    /**
     * The output follows rawAlerts one-for-one and in order; the server list only supplies status.
     * A raw alert with no matching processed entry is built with a null partialAlertDto. Processed
     * entries with no raw alert are dropped. For example, with raw keys (1,1,1) and (2,1,1) and
     * one processed entry (2,1,1), the result has two alerts and only the second gets server data.
     */
    private List<ExperianAlert> merge(List<ExperianPartialAlertDto> partialAlertDtos, List<ExperianRawAlert> rawAlerts) {
        Map<ExperianAlertUniqueId, ExperianPartialAlertDto> statusMap = createStatusMap(partialAlertDtos);
        List<ExperianAlert> experianAlerts = Lists.newArrayList();
        for (ExperianRawAlert rawAlert : rawAlerts) {
            ExperianPartialAlertDto partialAlertDto = statusMap.get(ExperianAlertUniqueId.from(rawAlert));
            experianAlerts.add(new ExperianAlert(rawAlert, partialAlertDto));
        }
        return experianAlerts;
    }

    /**
     * When two processed entries share a key, the later one replaces the earlier in the map. An
     * empty list gives an empty map, so every merged alert then gets null.
     */
    private Map<ExperianAlertUniqueId, ExperianPartialAlertDto> createStatusMap(List<ExperianPartialAlertDto> partialAlertDtos) {
        Map<ExperianAlertUniqueId, ExperianPartialAlertDto> statusMap = JavaSucks.newHashMap();
        for (ExperianPartialAlertDto partialAlert : partialAlertDtos) {
            statusMap.put(ExperianAlertUniqueId.from(partialAlert), partialAlert);
        }
        return statusMap;
    }

    public void checkAlert(final ExperianAlert experianAlert) {
        // The database change runs first so the UI updates at once; the server call is attached to
        // it and can roll it back.
        callServerAfterUpdatingDBAndUndoIfServerFails(
                dao.checkAlert(experianAlert),
                serverApi.checkExperianAlert(experianAlert.getId())
        );
        // Tracking runs on the calling thread right after the work is scheduled. It does not wait
        // for the server result, and an undo does not retract it.
        trackAlertStatusChanged(experianAlert, TrackingEvent.PMID_ALERT_CHECKED);
    }


    public void flagAlert(final ExperianAlert experianAlert) {
        callServerAfterUpdatingDBAndUndoIfServerFails(
                dao.flagAlert(experianAlert),
                serverApi.flagExperianAlert(experianAlert.getId())
        );
        trackAlertStatusChanged(experianAlert, TrackingEvent.PMID_ALERT_FLAGGED);
    }

    private void trackAlertStatusChanged(ExperianAlert experianAlert, TrackingEvent event) {
        tracker.recordEvent(event, JavaSucks.mapOf("alertId", String.valueOf(experianAlert.getId())));
        // When the inbox count reads zero, an extra inbox-clear event is recorded on top of the
        // per-alert event.
        if (dao.numberOfAlertsInInbox() == 0) {
            tracker.recordEvent(TrackingEvent.PMID_ALERTS_INBOX_CLEAR);
        }
    }

    /**
     * dbOperation runs on the io scheduler. Each UndoCommand it emits triggers a subscription to
     * the server call, so the server is contacted only after the local change has produced its
     * undo.
     */
    private void callServerAfterUpdatingDBAndUndoIfServerFails(
            final Observable<UndoCommand> dbOperation, final Observable<ServiceResponseDto> serverOperation) {
        dbOperation
                .doOnNext(new Action1<UndoCommand>() {
                    @Override
                    public void call(final UndoCommand undoCommand) {
                        executeUndoOnError(serverOperation, undoCommand).subscribe();
                    }
                })
                .subscribeOn(schedulerForIO)
                .subscribe();
    }

    private Observable<ServiceResponseDto> executeUndoOnError(Observable<ServiceResponseDto> observable, final UndoCommand undoCommand) {
        // onErrorReturn comes before doOnNext so that a thrown error becomes
        // ServiceResponseDto.failedResponse() and then goes through the same isSuccessful check as
        // a real unsuccessful response.
        return observable.onErrorReturn(new Func1<Throwable, ServiceResponseDto>() {
            @Override
            public ServiceResponseDto call(Throwable throwable) {
                return ServiceResponseDto.failedResponse();
            }
        }).doOnNext(new Action1<ServiceResponseDto>() {
            @Override
            public void call(ServiceResponseDto serviceResponseDto) {
                if (!serviceResponseDto.isSuccessful()) {
                    executeUndo(undoCommand);
                }
            }
        });
    }

    private void executeUndo(final UndoCommand undoCommand) {
        log.debug("Undoing operation");
        undoCommand.execute();
    }

    private void performOneTimeCleanupIfNeeded() {
        // The preference flag is set only after deleteAll completes, so a delete that throws is
        // attempted again on the next sync.
        if (prefs.didOneTimePMIDAlertsCleanup()) {
            log.debug("No need for alerts cleanup");
        } else {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    try {
                        log.debug("Performing alerts cleanup");
                        dao.deleteAll();
                        prefs.setDidOnetimePmidAlertsCleanup(true);
                    } catch (Exception e) {
                        log.error("failed deleting alerts", e);
                    }
                    return null;
                }
            }.execute();
        }
    }

}
