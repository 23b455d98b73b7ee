/*
 * Applies transaction changes to the local store first and then sends them to the server, so the
 * UI reflects a change before the server confirms it. Each local DAO write returns an UndoCommand,
 * and a server failure runs that undo and posts TxnStatusChangedEvent again. Work leaves the
 * calling thread in one of two ways: AsyncTasks that post bus events from onPostExecute, or
 * Observables that only run once subscribed, on the injected io scheduler. An AccountsUpdatedEvent
 * from the bus starts a sync that saves fetched transactions, refreshes recurring groups and
 * stats, records a tracking event and then stores the new sync marker.
 */
package com.garvalor.db.dao;

import android.os.AsyncTask;

import com.garvalor.db.model.Transaction;
import com.garvalor.events.AccountsUpdatedEvent;
import com.garvalor.events.FetchingTxnsEvent;
import com.garvalor.events.PostEventAction;
import com.garvalor.events.TxnAddressUpdatedEvent;
import com.garvalor.events.TxnStatusChangedEvent;
import com.garvalor.events.TxnsUpdatedEvent;
import com.garvalor.logic.TxnStatsModel;
import com.garvalor.net.FetchTxnsException;
import com.garvalor.net.FetchTxnsResponse;
import com.garvalor.net.ResponseCallback;
import com.garvalor.net.ServerApi;
import com.garvalor.net.Tracker;
import com.garvalor.net.TrackingEvent;
import com.garvalor.net.dto.Category;
import com.garvalor.net.dto.MerchantDto;
import com.garvalor.net.dto.UnrecognizedReason;
import com.garvalor.preferences.UserEmail;
import com.garvalor.utils.BGPreferences;
import com.garvalor.utils.Utils;
import com.garvalor.utils.guava.JavaSucks;
import com.garvalor.utils.guava.Lists;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import dagger.Lazy;

import info.metadude.android.typedpreferences.StringPreference;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

@Singleton
public class TxnController {
    Logger log = LoggerFactory.getLogger(TxnController.class);

    TxnDao txnDao;
    Bus bus;
    ServerApi serverApi;
    RecurringTxnGroupDao rgDao;
    Scheduler schedulerForIO;
    private final TxnStatsModel txnStatsModel;
    private final AccountDao accountDao;
    /**
     * Wrapped in Lazy so the Tracker is only built on the first get() call, when something is
     * actually recorded.
     */
    private final Lazy<Tracker> lazyTracker;
    private final BGPreferences prefs;
    /**
     * Read through get() at dispute time, so each dispute sends whatever email is stored at that
     * moment.
     */
    StringPreference userEmail;

    @Inject
    public TxnController(TxnDao txnDao,
                         Bus bus,
                         ServerApi serverApi,
                         RecurringTxnGroupDao rgDao,
                         @Named("io") Scheduler schedulerForIO,
                         TxnStatsModel txnStatsModel,
                         AccountDao accountDao,
                         Lazy<Tracker> lazyTracker,
                         BGPreferences prefs,
                         @UserEmail StringPreference userEmail) {
        this.txnDao = txnDao;
        this.bus = bus;
        this.serverApi = serverApi;
        this.rgDao = rgDao;
        this.schedulerForIO = schedulerForIO;
        this.txnStatsModel = txnStatsModel;
        this.accountDao = accountDao;
        this.lazyTracker = lazyTracker;
        this.prefs = prefs;
        this.userEmail = userEmail;
        // Registering here lets accountsUpdated receive AccountsUpdatedEvent from the moment the
        // instance is built.
        bus.register(this);
    }

    /**
     * Same as checkTxn, but also records TXN_CHECKED with the action type's name and the
     * transaction id; a null id would throw on the background thread.
     */
    public void checkTxnAndTrackIt(final Transaction txn, final ActionType actionType) {
        checkTxn(txn, actionType, true);
    }

    public void checkTxn(final Transaction txn, final ActionType actionType) {
        checkTxn(txn, actionType, false);
    }

    /**
     * The local check and the server request both run on the AsyncTask's background thread. The
     * event in onPostExecute follows the local change, not the server reply; if the server later
     * fails, the callback undoes the change and posts a second TxnStatusChangedEvent.
     */
    private void checkTxn(final Transaction txn, final ActionType actionType, final boolean shouldTrackEvent) {
        new AsyncTask<Void, Void, Void>() {
            @Override protected Void doInBackground(Void... txns) {
                _checkTxn(txn);
                if (shouldTrackEvent) {
                    trackTxnChecked(actionType, txn);
                }
                return null;
            }

            @Override protected void onPostExecute(Void aVoid) {
                bus.post(new TxnStatusChangedEvent());
            }
        }.execute();
    }

    /**
     * Each transaction is checked locally, giving one UndoCommand per transaction, and then a
     * single batched server call is made. If that call fails, every change in the batch is undone
     * together. An empty list makes no local changes but still sends the server call and the
     * tracking event.
     */
    public void checkTxns(final List<Transaction> txns, final GroupSwipeSource groupSwipeSource) {
        new AsyncTask<Void, Void, Void>() {
            @Override protected Void doInBackground(Void... params) {
                final List<UndoCommand> undoCommands = Lists.newArrayList();
                for (Transaction txn : txns) {
                    undoCommands.add(txnDao.checkTxn(txn));
                }
                serverApi.changeMultipleTxnStatus(txns, undoOnErrorCallback(undoCommands));
                lazyTracker.get().trackTxnGroupCheckedEvent(txns, groupSwipeSource);
                return null;
            }

            @Override protected void onPostExecute(Void aVoid) {
                bus.post(new TxnStatusChangedEvent());
            }
        }.execute();
    }

    /**
     * Runs the undos in list order and posts one status event after all of them, so listeners
     * refresh once per failed batch rather than once per transaction.
     */
    private ResponseCallback<Void> undoOnErrorCallback(final List<UndoCommand> undoCommands) {
        return new ResponseCallback<Void>() {
            @Override public void onSuccess(Void response) { }

            @Override public void onError() {
                log.info("Undoing change");
                for (UndoCommand undoCommand : undoCommands) {
                         undoCommand.execute();
                }
                bus.post(new TxnStatusChangedEvent());
            }
        };
    }

    /**
     * The local write comes before the request, so a server error always has an UndoCommand to
     * roll back.
     */
    private void _checkTxn(final Transaction txn) {
        final UndoCommand undoCommand = txnDao.checkTxn(txn);
        serverApi.changeTxnStatus(txn, undoOnErrorCallback(undoCommand));
    }

    private ResponseCallback<Void> undoOnErrorCallback(final UndoCommand undoCommand) {
        return new ResponseCallback<Void>() {
            @Override public void onSuccess(Void response) { }

            @Override public void onError() {
                log.info("Undoing change");
                undoCommand.execute();
                bus.post(new TxnStatusChangedEvent());
            }
        };
    }

    private void trackTxnChecked(ActionType actionType, Transaction txn) {
        // hashMapOf takes alternating keys and values, so this builds a map of {actionType,
        // txnId}.
        lazyTracker.get().recordEvent(TrackingEvent.TXN_CHECKED, JavaSucks.hashMapOf("actionType", actionType.getName(), "txnId", txn.getId().toString()));
    }

    /**
     * Passes a null reason and records TXN_MARKED_FOR_FOLLOWUP, whereas unsureTxnByAskingFriend
     * passes ASKED_A_FRIEND and records nothing.
     */
    public void unsureTxn(Transaction txn) {
        unsureTxn(txn, null);
        lazyTracker.get().recordEvent(TrackingEvent.TXN_MARKED_FOR_FOLLOWUP, JavaSucks.hashMapOf("txnId", txn.getId().toString()));
    }

    public void unsureTxnByAskingFriend(Transaction txn) {
        unsureTxn(txn, UnrecognizedReason.ASKED_A_FRIEND);
    }

    /**
     * Unlike checkTxn, the DAO write and server call run on the caller's thread, and the event is
     * posted straight away instead of from onPostExecute.
     */
    private void unsureTxn(Transaction txn, UnrecognizedReason reason) {
        final UndoCommand undo = txnDao.unsureTxn(txn, reason);
        serverApi.changeTxnStatus(txn, undoOnErrorCallback(undo));
        bus.post(new TxnStatusChangedEvent());
    }

    public List<Transaction> txnInSameClusterAs(Transaction txn) {
        return txnDao.txnInSameClusterAs(txn);
    }

    public List<Transaction> fetchTxnsInRecurrenceGroup(Long txnGroupId) {
        return txnDao.fetchTxnsInRecurrenceGroup(txnGroupId);
    }

    /**
     * Nothing runs until the Observable is subscribed. If any step throws, the subscriber receives
     * onError first, and then the local merchant is reset to a MerchantDto built only from the
     * previous merchant name.
     */
    public Observable<Void> updateTxnMerchant(final Long txnId, final MerchantDto merchant) {
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override public void call(final Subscriber<? super Void> subscriber) {
                // This stays null when the lookup or getMerchantName fails, and in that case the
                // revert is skipped.
                String currentMerchantName = null;
                try {
                    Transaction txn = txnDao.queryForId(txnId);
                    currentMerchantName = txn.getMerchantName();
                    txnDao.updateTxnMerchant(txnId, merchant);
                    List<Transaction> txns = serverApi.updateMerchantOnTxn(txnId, merchant);
                    // The server replies with every transaction the merchant change touched, and
                    // those are written locally so related rows match as well.
                    txnDao.updateAffectedTxns(txns);
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                    if (currentMerchantName != null) {
                        txnDao.updateTxnMerchant(txnId, new MerchantDto(currentMerchantName));
                    }
                }
            }
        }).subscribeOn(schedulerForIO);
    }

    /**
     * FetchingTxnsEvent is posted right away on the delivering thread, before the fetch begins.
     * TxnsUpdatedEvent follows in onPostExecute even when the fetch failed, because
     * fetchAndSaveTxns catches FetchTxnsException itself.
     */
    @Subscribe
    public void accountsUpdated(AccountsUpdatedEvent accountsUpdatedEvent) {
        bus.post(new FetchingTxnsEvent());
        new AsyncTask<Void, Void, Void>() {
            @Override protected Void doInBackground(Void... params) {
                fetchAndSaveTxns();
                return null;
            }

            @Override protected void onPostExecute(Void aVoid) {
                bus.post(new TxnsUpdatedEvent());
            }
        }.execute();
    }

    /**
     * The order of steps matters. Pending rows are removed before the fresh list is saved, and
     * stats are recalculated after all writes so the tracked counts reflect the new data. The sync
     * marker is stored last, so if FetchTxnsException occurs first, the old marker is kept and the
     * next run asks with the same value. Other exception types are not caught here.
     */
    public void fetchAndSaveTxns() {
        try {
            final long startTime = System.nanoTime();
            final FetchTxnsResponse resp = serverApi.fetchTxns(prefs.getTxnsLastSyncedAt());
            txnDao.deletePendingTxns();
            txnDao.saveTxns(resp.getTxns());
            deleteTxnsIfNeeded(resp);
            rgDao.storeRecurringTxnGroups(resp.getTxnGroupToTxnIds());
            txnStatsModel.recalcAllAccountsDataBlocking();
            recordLoadedTxnsEvent(getRoundedElapsedSeconds(startTime));
            prefs.setTxnsLastSyncedAt(resp.getLastSyncedAt());
        } catch (FetchTxnsException e) {
            log.warn("Error fetching transactions", e);
        }
    }

    /**
     * A null or empty list of deleted ids skips the DAO call entirely.
     */
    private void deleteTxnsIfNeeded(FetchTxnsResponse resp) {
        List<Long> deletedTxnIds = resp.getDeletedTxnIds();
        if (deletedTxnIds != null && !deletedTxnIds.isEmpty()) {
            txnDao.deleteTxnsByIds(deletedTxnIds);
        }
    }

    /**
     * Reads the account count and the recurring and inbox counts from txnStatsModel, which is why
     * fetchAndSaveTxns calls this only after recalcAllAccountsDataBlocking.
     */
    void recordLoadedTxnsEvent(double elapsedSeconds) {
        HashMap<String, String> props = JavaSucks.newHashMap();
        props.put("numberOfCards", String.valueOf(accountDao.getEnabledAccountsOrderedByType().size()));
        props.put("loadedTxnsElapsedTime", String.valueOf(elapsedSeconds));
        props.put("recurringCount", String.valueOf(txnStatsModel.getAllAccountsNumRecurringGroups()));
        props.put("unreadCount", String.valueOf(txnStatsModel.getAllAccountNumInbox()));
        props.put("version", "Android " + Utils.versionCodeAndName());
        lazyTracker.get().recordEvent(TrackingEvent.LOADED_TXNS, props);
    }

    /**
     * The nanosecond difference is divided by 10^8 to give tenths of a second, rounded, and then
     * divided by 10. For example, 1,234,000,000 ns gives 12.34, which rounds to 12 and yields 1.2
     * seconds. The long start time is widened to double when passed in.
     */
    private double getRoundedElapsedSeconds(double startTime) {
        return Math.round((System.nanoTime() - startTime) / Math.pow(10, 8)) / 10d;
    }

    public Transaction queryForId(Long txnId) {
        return txnDao.queryForId(txnId);
    }

    /**
     * The previous category and subcategory are captured before the optimistic local write, and
     * they are restored only if the server call or a step after it throws. The lookup and the
     * first local write sit outside the try, so their failures skip the restore.
     * CATEGORY_SET_ON_TXN is recorded only after the server succeeds.
     */
    public Observable<Void> updateTxnCategory(final Long txnId, final Category newCategory, final Long subcategoryId, final boolean applyToCluster) {
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override public void call(final Subscriber<? super Void> subscriber) {
                Transaction txn = txnDao.queryForId(txnId);
                final Category previousCategory = txn.getCategory();
                final Long previousSubcategoryId = txn.getSubcategoryId();
                txnDao.updateTxnCategory(txnId, newCategory, subcategoryId);
                try {
                    List<Transaction> txns = serverApi.changeTxnCategory(txnId, newCategory, subcategoryId, applyToCluster);
                    txnDao.updateAffectedTxns(txns);
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                    lazyTracker.get().recordEvent(TrackingEvent.CATEGORY_SET_ON_TXN);
                } catch (Exception e) {
                    log.warn("Failed to update category " + newCategory + " on txn " + txnId, e);
                    txnDao.updateTxnCategory(txnId, previousCategory, previousSubcategoryId);
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(schedulerForIO);
    }

    /**
     * shouldDispute decides the path: a dispute request carrying the stored email, or a plain
     * status change. SUBMITTED_RESOLVE is recorded once the dispute request is issued, before its
     * result arrives through the undo callback. Completion is observed on the main thread, which
     * posts TxnStatusChangedEvent.
     */
    public Observable<Void> flagTxn(final Transaction txn, final String reason, final String description, final boolean shouldDispute) {
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override public void call(final Subscriber<? super Void> subscriber) {
                try {
                    final UndoCommand undo = txnDao.flagTxn(txn, reason, description, shouldDispute);
                    if (shouldDispute) {
                        serverApi.disputeTxn(txn, userEmail.get(), undoOnErrorCallback(undo));
                        lazyTracker.get().recordEvent(TrackingEvent.SUBMITTED_RESOLVE);
                    } else {
                        serverApi.changeTxnStatus(txn, undoOnErrorCallback(undo));
                    }
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (Exception e) {
                     subscriber.onError(e);
                }
            }
        }).subscribeOn(schedulerForIO)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(postTxnStatusChangedEvent());
    }

    /**
     * The transaction is marked checked locally before the server call. Here the server call
     * returns the affected transactions directly rather than through a callback, so a failure is
     * handled in this catch: the undo runs before onError.
     */
    public Observable<Void> cancelOpenDispute(final Transaction txn) {
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override public void call(final Subscriber<? super Void> subscriber) {
                final UndoCommand undo = txnDao.checkTxn(txn);
                try {
                    List<Transaction> affectedTxns = serverApi.cancelOpenDispute(txn.getId());
                    txnDao.updateAffectedTxns(affectedTxns);
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    undo.execute();
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(schedulerForIO)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(postTxnStatusChangedEvent());
    }

    /**
     * A new action is built on each call, so each Observable posts its own TxnStatusChangedEvent
     * instance on completion.
     */
    private Action0 postTxnStatusChangedEvent() {
        return new PostEventAction(new TxnStatusChangedEvent(), bus);
    }

    /**
     * Follows the same pattern as cancelOpenDispute, but the optimistic local change is
     * txnDao.resolve, which is rolled back if the server call throws.
     */
    public Observable<Void> resolveOpenDisputeOnTxn(final Transaction txn) {
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override public void call(final Subscriber<? super Void> subscriber) {
                final UndoCommand undo = txnDao.resolve(txn);
                try {
                    List<Transaction> affectedTxns = serverApi.resolveOpenDispute(txn.getId());
                    txnDao.updateAffectedTxns(affectedTxns);
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    undo.execute();
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(schedulerForIO)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(postTxnStatusChangedEvent());
    }

    /**
     * Follows the AsyncTask and callback pattern of checkTxn, with resolve in place of check and
     * no tracking event.
     */
    public void resolveTxn(final Transaction txn) {
        new AsyncTask<Void, Void, Void>() {
            @Override protected Void doInBackground(Void... txns) {
                final UndoCommand undoCommand = txnDao.resolve(txn);
                serverApi.changeTxnStatus(txn, undoOnErrorCallback(undoCommand));
                return null;
            }

            @Override protected void onPostExecute(Void aVoid) {
                bus.post(new TxnStatusChangedEvent());
            }
        }.execute();
    }

    /**
     * No local write happens before the request, so there is nothing to undo. Only the
     * transactions the server returns are saved, and completion posts TxnAddressUpdatedEvent
     * instead of the status event.
     */
    public Observable<Void> updateTxnAddress(final Transaction txn, final String location, final boolean online) {
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override public void call(final Subscriber<? super Void> subscriber) {
                try {
                    final List<Transaction> affectedTxns = serverApi.updateTxnAddress(txn.getId(), location, online);
                    txnDao.updateAffectedTxns(affectedTxns);
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(schedulerForIO)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(new PostEventAction(new TxnAddressUpdatedEvent(), bus));
    }
}
