/*
 * Keeps the local account table in step with the server and tracks which account the user is
 * currently viewing. A server fetch starts on a login, a new card or a successful removal event,
 * or on a direct call. The fetched accounts are written through AccountSyncer on a background
 * AsyncTask. Then, on the main thread, the active selection is repaired if the active account
 * disappeared or the add-card page was showing, and AccountsUpdatedEvent is posted. The active
 * selection is stored in ActiveAccountModel. setActiveAccount always pairs the write with an
 * ActiveAccountChangedEvent. Rename, pick and multi-pick return Observables whose server work
 * starts only on subscription and runs on the io scheduler.
 */
package com.garvalor.db.dao;

import android.os.AsyncTask;

import com.garvalor.controllers.ExperianAlertsController;
import com.garvalor.db.model.AvailableAccount;
import com.garvalor.db.model.YodleeAccount;
import com.garvalor.events.AccountsUpdatedEvent;
import com.garvalor.events.ActiveAccountChangedEvent;
import com.garvalor.events.DueDateUpdatedEvent;
import com.garvalor.events.FetchingItemsEvent;
import com.garvalor.events.LoginSuccessEvent;
import com.garvalor.events.NewCardAddedEvent;
import com.garvalor.events.TimelineFilterChangedEvent;
import com.garvalor.events.net.RemoveAccountServerResponseEvent;
import com.garvalor.events.net.UpdateAccountNameServerResponseEvent;
import com.garvalor.net.ResponseCallback;
import com.garvalor.net.ServerApi;
import com.garvalor.net.Tracker;
import com.garvalor.net.TrackingEvent;
import com.garvalor.net.dto.ServiceResponseDto;
import com.garvalor.net.dto.YodleeAccountDto;
import com.garvalor.preferences.ActiveAccountModel;
import com.garvalor.services.MaximumAccountsReachedException;
import com.garvalor.services.SelectedAccountWithType;
import com.garvalor.services.TimelineFilter;
import com.garvalor.utils.BGPreferences;
import com.garvalor.utils.Strings;
import com.garvalor.utils.guava.Function;
import com.garvalor.utils.guava.JavaSucks;
import com.garvalor.utils.guava.Lists;
import com.garvalor.utils.guava.Predicate;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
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

/**
 * Updates accounts in db, refreshes server data. Holds state of the account
 */
@Singleton
public class AccountController {

    Logger log = LoggerFactory.getLogger(AccountController.class);

    private final AccountDao accountDao;
    private final AccountSyncer accountSyncer;
    private final ServerApi serverApi;
    private final Bus bus;
    private final Scheduler schedulerForIO;
    private BGPreferences prefs;
    private Tracker tracker;
    private ExperianAlertsController experianAlertsController;
    private ActiveAccountModel activeAccountPref;

    @Inject
    public AccountController(final AccountDao accountDao, AccountSyncer accountSyncer,
                             ServerApi serverApi, Bus bus, @Named("io") Scheduler schedulerForIO,
                             BGPreferences prefs, Tracker tracker,
                             final ExperianAlertsController experianAlertsController,
                             final ActiveAccountModel activeAccountPref) {
        this.accountDao = accountDao;
        this.accountSyncer = accountSyncer;
        this.serverApi = serverApi;
        this.bus = bus;
        this.schedulerForIO = schedulerForIO;
        this.prefs = prefs;
        this.tracker = tracker;
        this.experianAlertsController = experianAlertsController;
        this.activeAccountPref = activeAccountPref;
        // Registering in the constructor makes the Subscribe handlers below active as soon as the
        // singleton exists. Nothing here unregisters it, so the bus keeps a reference to this
        // instance.
        bus.register(this);
    }

    public Observable<YodleeAccount> renameAccount(final YodleeAccount account, final String newCardName) {
        // Nothing runs until subscription. The name is set on the passed object and sent to the
        // server on the io scheduler.
        return Observable.create(new Observable.OnSubscribe<YodleeAccount>() {
            @Override
            public void call(Subscriber<? super YodleeAccount> subscriber) {
                account.setName(newCardName);
                serverApi.renameAccount(account);
                subscriber.onNext(account);
                subscriber.onCompleted();
            }
        }).subscribeOn(schedulerForIO).
                observeOn(AndroidSchedulers.mainThread()).
                doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        accountDao.update(account);
                        bus.post(new UpdateAccountNameServerResponseEvent(account));
                    }
                });
    }

    /**
     * Runs on the caller's thread. The local row is updated before the server is told and before
     * DueDateUpdatedEvent is posted, so listeners can read the new date from the database.
     */
    public void setDueDate(final YodleeAccount account, Date dueDate) {
        account.setDueDate(dueDate);
        accountDao.update(account);
        serverApi.updateDueDate(account);
        bus.post(new DueDateUpdatedEvent(account.getId()));
        tracker.recordEvent(TrackingEvent.BILL_DUE_SET);
    }

    /**
     * Only sends the request. The local resync happens in onRemoveAccountResponse, and only when
     * the RemoveAccountServerResponseEvent reports success.
     */
    public void removeAccount(YodleeAccount account) {
        serverApi.removeAccount(account);
    }

    @Subscribe
    public void onRemoveAccountResponse(RemoveAccountServerResponseEvent response){
        if(response.isSuccessful()){
            syncAccountsAndTxns();
        }
    }

    @Subscribe
    public void onAccountAdded(NewCardAddedEvent addCardEvent) {
        log.info("New account added syncing txns");
        // The new account becomes active before the fetch. After the sync it is then kept, unless
        // its id is missing from the fetched list.
        setActiveAccount(SelectedAccountWithType.regular(addCardEvent.accountId));
        syncAccountsAndTxns();
    }

    @Subscribe
    public void onLoginSuccess(LoginSuccessEvent ev) {
        syncAccountsAndTxns();
    }

    /**
     * Unlike syncAccountsAndTxns, this fetches and stores on the caller's thread and posts no
     * events or selection changes.
     */
    public void syncAccounts() {
        List<YodleeAccount> accounts = serverApi.fetchItemsBlocking();
        accountSyncer.syncAccountsFromServer(accounts);
    }

    public void syncAccountsAndTxns() {
        // FetchingItemsEvent is posted before the request. onError below does nothing, so a failed
        // fetch is followed by no AccountsUpdatedEvent and no selection change.
        bus.post(new FetchingItemsEvent());
        serverApi.fetchItems(new ResponseCallback<List<YodleeAccount>>() {

            @Override
            public void onSuccess(List<YodleeAccount> items) {
                log.info("Success fetching accounts {}", items);
                storeAccountsToDBAndFetchTxnsAfterwards(items);
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * The database write runs in doInBackground, off the main thread. onPostExecute runs on the
     * main thread only after the write, so the selection repair and AccountsUpdatedEvent see the
     * stored data.
     */
    private void storeAccountsToDBAndFetchTxnsAfterwards(final List<YodleeAccount> accounts) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                accountSyncer.syncAccountsFromServer(accounts);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // From the add-card page, the selection moves only if there is now something to
                // show. If getAccountToSelect still yields add card, the selection is left as it
                // is.
                if (activePageIsAddCard()) {
                    SelectedAccountWithType accountToSelect = getAccountToSelect(accounts);
                    if(!accountToSelect.isAddCard()) {
                        setActiveAccount(accountToSelect);
                    }
                }
                // This reads the preference again, so it sees any selection the branch above just
                // set. Example: active is regular(5), the fetched ids are [3, 4] and only 4 is
                // enabled, so 5 counts as removed and regular(4) becomes active.
                if(wasActiveAccountRemoved(accounts)){
                    SelectedAccountWithType accountToSelect = getAccountToSelect(accounts);
                    setActiveAccount(accountToSelect);
                }
                bus.post(new AccountsUpdatedEvent());
            }
        }.execute();
    }

    /**
     * Example: two enabled accounts give allAccounts; one enabled account with id 9 gives
     * regular(9); no enabled accounts, or an empty list, give addCard.
     */
    private SelectedAccountWithType getAccountToSelect(List<YodleeAccount> accounts) {
        SelectedAccountWithType selectedAccount;
        if (hasAllAccounts(accounts)) {
            selectedAccount = SelectedAccountWithType.allAccounts();
        } else {
            YodleeAccount account = getFirstEnabledAccount(accounts);
            selectedAccount = account != null ? SelectedAccountWithType.regular(account.getId()) : SelectedAccountWithType.addCard();
        }
        return selectedAccount;
    }

    /**
     * Returns the first enabled account in the server's list order, or null when none is enabled,
     * including for an empty list.
     */
    private YodleeAccount getFirstEnabledAccount(List<YodleeAccount> accounts) {
        for(YodleeAccount account : accounts){
            if(account.isEnabled()){
                return account;
            }
        }
        return null;
    }

    private boolean hasAllAccounts(List<YodleeAccount> accounts) {
        List<YodleeAccount> enabledAccounts = JavaSucks.filter(accounts, new Predicate<YodleeAccount>() {
            @Override
            public boolean apply(YodleeAccount yodleeAccount) {
                return yodleeAccount.isEnabled();
            }
        });
        // The all-accounts view needs at least two enabled accounts. A single enabled account
        // returns false.
        return enabledAccounts.size() > 1;
    }

    private boolean wasActiveAccountRemoved(List<YodleeAccount> accounts) {
        boolean removed = false;

        final SelectedAccountWithType activeAccount = activeAccountPref.get();
        // A null selection or the add-card page never counts as removed.
        if(activeAccount != null && !activeAccount.isAddCard()) {
            if(activeAccount.isAllAccounts()) {
                // An all-accounts selection counts as removed once fewer than two enabled accounts
                // remain.
                removed = !hasAllAccounts(accounts);
            } else {
                List<Long> existingAccountIds = JavaSucks.transform(accounts, new Function<YodleeAccount, Long>() {
                    @Override
                    public Long apply(YodleeAccount input) {
                        return input.getId();
                    }
                });

                // The check uses every fetched id, enabled or not. A regular selection whose
                // account is still listed but now disabled therefore does not count as removed.
                removed = !existingAccountIds.contains(activeAccount.getActiveAccount());
            }
        }
        return removed;
    }

    private boolean activePageIsAddCard() {
        // A missing preference is treated as not being on the add-card page.
        return activeAccountPref.get() != null ? activeAccountPref.get().isAddCard() : false;
    }

    /**
     * Wraps each account whose enabled column is false, meaning one not yet picked. Returns an
     * empty list when every stored account is enabled.
     */
    public List<AvailableAccount> getNotPickedAccounts() {
        ArrayList<AvailableAccount> availableAccounts = Lists.newArrayList();
        List<YodleeAccount> notPickedAccounts = accountDao.getNotEnabledAccount();
        for (YodleeAccount account : notPickedAccounts) {
            availableAccounts.add(new AvailableAccount(account));
        }
        return availableAccounts;
    }

    public Observable<ServiceResponseDto> pickAccount(final Long itemId, final Long accountId) {
        return Observable.create(new Observable.OnSubscribe<ServiceResponseDto>() {
                @Override
                public void call(Subscriber<? super ServiceResponseDto> subscriber) {
                    // On the io scheduler, emits the single response from the server. Any
                    // exception from the call goes to onError. No observeOn is applied, so the
                    // emission arrives on the io thread.
                    try {
                        ServiceResponseDto serviceResponseDto = serverApi.pickAccount(itemId, accountId);
                        subscriber.onNext(serviceResponseDto);
                    }catch (Exception e){
                        subscriber.onError(e);
                    }
                }
            }).subscribeOn(schedulerForIO);
    }

     public Observable<Void> pickAccounts(final List<YodleeAccountDto> accounts) {
        return Observable.create(new Observable.OnSubscribe<Void>() {
                @Override
                public void call(Subscriber<? super Void> subscriber) {
                    // Emits no items: success is signalled only by onCompleted. A null response
                    // fails inside the try block and also reaches onError.
                    try {
                        ServiceResponseDto response = serverApi.pickAccounts(getAccountIds(accounts));
                        if (response.isSuccessful()) {
                            subscriber.onCompleted();
                        } else if (!Strings.isEmpty(response.getMessage()) && response.getMessage().equals("MAXIMUM_NUMBER_OF_CARDS_REACHED")) {
                            subscriber.onError(new MaximumAccountsReachedException());
                        } else {
                            subscriber.onError(new RuntimeException(response.getMessage()));
                        }
                    }catch (Exception e){
                        subscriber.onError(e);
                    }
                }
            }).subscribeOn(schedulerForIO);
    }

    /**
     * Maps each DTO to its id in list order and keeps any duplicates.
     */
    private List<Long> getAccountIds(List<YodleeAccountDto> accounts) {
        return JavaSucks.transform(accounts, new Function<YodleeAccountDto, Long>() {
            @Override
            public Long apply(YodleeAccountDto account) {
                return account.getId();
            }
        });
    }

    public void setActiveAccount(SelectedAccountWithType selectedAccountWithType) {
        // The preference is written before the event is posted, so subscribers that read
        // activeAccountPref while handling the event see the new value.
        activeAccountPref.set(selectedAccountWithType);
        bus.post(new ActiveAccountChangedEvent(selectedAccountWithType));
    }

    public void setTimelineFilterDateTo(final TimelineFilter timelineFilter){
        new AsyncTask<Void, Void, Boolean>(){
            @Override
            protected Boolean doInBackground(Void... params) {
                boolean shouldSend;
                // The comparison and the write run in the background. A null stored filter counts
                // as a change. Setting the same filter twice posts TimelineFilterChangedEvent only
                // once, because the second call finds it equal and skips both the write and the
                // event.
                if(prefs.getTimelineFilter() != null && prefs.getTimelineFilter().equals(timelineFilter)){
                    shouldSend = false;
                }else{
                    prefs.setTimelineFilter(timelineFilter);
                    shouldSend = true;
                }
                return shouldSend;
            }

            @Override
            protected void onPostExecute(Boolean sendEvent) {
                if(sendEvent){
                    bus.post(new TimelineFilterChangedEvent(timelineFilter));
                }
            }
        }.execute();
    }
}
