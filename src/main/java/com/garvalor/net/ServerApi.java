/*
 * Wraps the remote service interface so the rest of the app reaches the server through one object,
 * using three call styles. Retrofit callbacks turn their outcome into bus events or app callbacks;
 * blocking calls return converted results directly; Rx observables are sometimes scheduled on the
 * injected IO scheduler and delivered on the Android main thread. Login runs as a chain: login
 * checks credentials, getToken stores the email and requests a token, and
 * saveTokenAndPostLoginSuccess stores the token and user guid before posting LoginSuccessEvent.
 * The stored auth token, the user email and the preferences object are the state shared across
 * calls. fetchTxns both reads and updates the activation flag and writes categories, budgets and
 * subcategories locally, and constructing an instance replaces the process-wide default cookie
 * handler.
 */
package com.garvalor.net;

import com.garvalor.db.dao.SubcategoryDao;
import com.garvalor.db.model.NewChargeNotificationSetting;
import com.garvalor.db.model.PopularProvider;
import com.garvalor.db.model.RecurringTxnGroup;
import com.garvalor.db.model.Subcategory;
import com.garvalor.db.model.Transaction;
import com.garvalor.db.model.YodleeAccount;
import com.garvalor.events.LoginSuccessEvent;
import com.garvalor.events.UnexpectedServerErrorEvent;
import com.garvalor.events.net.RemoveAccountServerResponseEvent;
import com.garvalor.events.net.UpdateAccountDueDateServerResponseEvent;
import com.garvalor.fragments.LoginFragment.LoginFailEvent;
import com.garvalor.fragments.SignUpCallback;
import com.garvalor.fragments.pmid.ForgotPasswordModel.PersonalInfo;
import com.garvalor.fragments.pmid.ForgotPasswordModel.SecurityAnswers;
import com.garvalor.model.CategoryOrSubcategory;
import com.garvalor.net.dto.ActionBoxItem;
import com.garvalor.net.dto.AddAccountResponse;
import com.garvalor.net.dto.AddItemRequest;
import com.garvalor.net.dto.AlertResponseDto;
import com.garvalor.net.dto.AllTxnsResponseDto;
import com.garvalor.net.dto.ApplyPromoCodeRequest;
import com.garvalor.net.dto.ApplyPromoCodeResponse;
import com.garvalor.net.dto.AuthenticationChallenge;
import com.garvalor.net.dto.AuthenticationRequest;
import com.garvalor.net.dto.AuthenticationResponse;
import com.garvalor.net.dto.Category;
import com.garvalor.net.dto.CategoryIconsResponse;
import com.garvalor.net.dto.ChangeExperianAlertStatusRequestDto;
import com.garvalor.net.dto.ChangeTxnAddressRequest;
import com.garvalor.net.dto.ChangeTxnCategoryRequestDto;
import com.garvalor.net.dto.ChangeTxnStatusRequestDto;
import com.garvalor.net.dto.ChangeTxnsStatusRequestDto;
import com.garvalor.net.dto.CreateSubcategoryRequest;
import com.garvalor.net.dto.CreditScoreResponse;
import com.garvalor.net.dto.CustomerLoginHelpRequestDto;
import com.garvalor.net.dto.DeleteSubcategoryRequest;
import com.garvalor.net.dto.DisputeRequestDto;
import com.garvalor.net.dto.EnrollRequest;
import com.garvalor.net.dto.EnrollResponse;
import com.garvalor.net.dto.ExperianCreateOrderRequest;
import com.garvalor.net.dto.ExperianCreateOrderResponse;
import com.garvalor.net.dto.ExperianSignInRequest;
import com.garvalor.net.dto.ExperianSignInResponse;
import com.garvalor.net.dto.ExtendedTxnDetails;
import com.garvalor.net.dto.FlagReason;
import com.garvalor.net.dto.GoogleSignInRequest;
import com.garvalor.net.dto.IDPAlertsResponse;
import com.garvalor.net.dto.ItemStatusResponse;
import com.garvalor.net.dto.LoginResponseDto;
import com.garvalor.net.dto.MarkExperianAlertAsViewedRequestDto;
import com.garvalor.net.dto.MerchantDto;
import com.garvalor.net.dto.MerchantSearchRequestDto;
import com.garvalor.net.dto.MerchantSearchResponseDto;
import com.garvalor.net.dto.MetricsTrackingMetric;
import com.garvalor.net.dto.MfaQuestion;
import com.garvalor.net.dto.MfaQuestionsResponse;
import com.garvalor.net.dto.PasswordResetResponse;
import com.garvalor.net.dto.PaymentInfoResponse;
import com.garvalor.net.dto.PickCardsRequest;
import com.garvalor.net.dto.PopularProvidersResponse;
import com.garvalor.net.dto.PremiumChangeSourceRequest;
import com.garvalor.net.dto.PremiumMembershipResponse;
import com.garvalor.net.dto.ProcessAlertsRequest;
import com.garvalor.net.dto.ProcessAlertsResponse;
import com.garvalor.net.dto.ProviderDetails;
import com.garvalor.net.dto.ProviderServiceResponse;
import com.garvalor.net.dto.RecurringTxnGroupDto;
import com.garvalor.net.dto.SaveChangeResponseDto;
import com.garvalor.net.dto.SecurityAnswerRequest;
import com.garvalor.net.dto.SecurityQuestionDto;
import com.garvalor.net.dto.ServiceResponseDto;
import com.garvalor.net.dto.SignUpRequestDto;
import com.garvalor.net.dto.SignupResponseDto;
import com.garvalor.net.dto.SubscriptionRequest;
import com.garvalor.net.dto.ThirdPartySignInResponse;
import com.garvalor.net.dto.TokenRequestDto;
import com.garvalor.net.dto.TokenResponseDto;
import com.garvalor.net.dto.TrackAppOpenedRequestDto;
import com.garvalor.net.dto.TrackMetricRequest;
import com.garvalor.net.dto.UpdateAccountDueDateRequestDto;
import com.garvalor.net.dto.UpdateAllCategorySettingsRequestDto;
import com.garvalor.net.dto.UpdateBudgetRequestDto;
import com.garvalor.net.dto.UpdateCountryRequest;
import com.garvalor.net.dto.UpdateDisplayNameRequestDto;
import com.garvalor.net.dto.UpdateItemRequest;
import com.garvalor.net.dto.UpdateNotificationsSettingsRequestDto;
import com.garvalor.net.dto.UpdateSubcategoryRequest;
import com.garvalor.net.dto.UpdateUsernameRequestDto;
import com.garvalor.net.dto.UpdateUsernameResponseDto;
import com.garvalor.net.dto.UserBudgetsDto;
import com.garvalor.net.dto.UserStateResponse;
import com.garvalor.net.dto.UserSubcategoryRestServiceResponse;
import com.garvalor.net.dto.YodleeAccountDto;
import com.garvalor.net.dto.YodleeItemDto;
import com.garvalor.net.dto.cyber_agent.CyberDataResponse;
import com.garvalor.preferences.AuthToken;
import com.garvalor.preferences.UserEmail;
import com.garvalor.services.SelectedAccountWithType;
import com.garvalor.utils.BGPreferences;
import com.garvalor.utils.Callbacks;
import com.garvalor.utils.Either;
import com.garvalor.utils.guava.Function;
import com.garvalor.utils.guava.Lists;
import com.garvalor.utils.guava.Sets;
import com.squareup.otto.Bus;

import dagger.Lazy;

import info.metadude.android.typedpreferences.StringPreference;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

import static android.text.TextUtils.isEmpty;
import static com.garvalor.net.Tracker.platformAndVersionProperties;
import static com.garvalor.net.dto.ActionBoxItem.fromTxn;
import static com.garvalor.net.dto.NotificationType.NEW_CHARGES;
import static com.garvalor.utils.Utils.getAndroidId;
import static com.garvalor.utils.Utils.getPlatform;
import static com.garvalor.utils.Utils.versionCodeAndName;
import static com.garvalor.utils.guava.JavaSucks.convert;
import static com.garvalor.utils.guava.JavaSucks.mapOf;
import static com.garvalor.utils.guava.JavaSucks.newHashMap;
import static com.garvalor.utils.guava.JavaSucks.transform;

public class ServerApi {

    Logger log = LoggerFactory.getLogger(ServerApi.class);
    private RemoteApiService remoteApiService;
    private Bus bus;
    private BGPreferences preferences;
    private Scheduler schedulerForIO;
    /**
     * The tracker is created only on the first lazyTracker.get(). Dagger's Lazy returns that same
     * instance on later calls.
     */
    private final Lazy<Tracker> lazyTracker;
    private SubcategoryDao subcategoryDao;

    /**
     * Handles on the stored email and auth token. The getToken paths write the email,
     * saveTokenAndPostLoginSuccess writes the token, and updateUsername reads it.
     */
    StringPreference userEmail;
    StringPreference authToken;

    @Inject
    public ServerApi(RemoteApiService remoteApiService,
                     Bus bus,
                     BGPreferences preferences,
                     @Named("io") Scheduler schedulerForIO,
                     Lazy<Tracker> lazyTracker,
                     SubcategoryDao subcategoryDao,
                     @UserEmail StringPreference userEmail,
                     @AuthToken StringPreference authToken) {
        this.remoteApiService = remoteApiService;
        this.bus = bus;
        this.preferences = preferences;
        this.schedulerForIO = schedulerForIO;
        this.lazyTracker = lazyTracker;
        this.subcategoryDao = subcategoryDao;
        // The cookie handler is installed during construction, before any request through this
        // instance can be made.
        initCookieManager();
        this.userEmail = userEmail;
        this.authToken = authToken;
    }

    /**
     * Sets a new JVM-wide default CookieHandler that accepts cookies from every host, so HTTP
     * clients that consult CookieHandler.getDefault keep session cookies between requests. Each
     * new ServerApi replaces the previous handler along with the cookies it held.
     */
    private void initCookieManager() {
        CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        CookieHandler.setDefault(cookieManager);
    }

    /**
     * Only starts the chain. The outcome arrives later as a LoginFailEvent or, after the token
     * step, as a LoginSuccessEvent on the bus.
     */
    public void login(final String email, String password) {
        remoteApiService.login(email, password, withLoginCallback(email));
    }

    private Callback<LoginResponseDto> withLoginCallback(final String email) {
        return new Callback<LoginResponseDto>() {
            @Override
            public void success(LoginResponseDto loginResponse, Response response) {
                // A response can reach success with a failing status, and that case is reported as
                // bad credentials. A transport or HTTP error goes to failure instead and is
                // reported as an unknown error.
                if (!loginResponse.isOkStatus()) {
                    bus.post(new LoginFailEvent(LoginFailEvent.FailType.BAD_CREDENTIALS));
                } else {
                    getToken(email);
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                log.info("login request failed with error", retrofitError);
                bus.post(new LoginFailEvent(LoginFailEvent.FailType.UNKNOWN_ERROR));
            }
        };
    }

    /**
     * The email is stored and the tracker identifies the user before the token request is sent.
     * The request itself carries only the device id and version, not the email.
     */
    public void getToken(String email) {
        userEmail.set(email);
        lazyTracker.get().identify();
        remoteApiService.getToken(tokenRequest(), withGetTokenCallback());
    }

    /**
     * Blocking twin of getToken for code already running off the main thread, as in
     * registerExperianUser. It returns the response and leaves saving the token to the caller.
     */
    private TokenResponseDto getTokenSync(String email) {
        userEmail.set(email);
        lazyTracker.get().identify();
        return remoteApiService.getToken(tokenRequest());
    }

    private TokenRequestDto tokenRequest() {
        return new TokenRequestDto(getAndroidId(), versionCodeAndName());
    }

    /**
     * Requests a fresh token only to read the user guid from it. Unlike the login path, neither
     * the token nor the guid is stored here.
     */
    public void getUserGuid(final Callback<String> userGuidCallback) {
        remoteApiService.getToken(tokenRequest(), new Callback<TokenResponseDto>() {
            @Override
            public void success(TokenResponseDto tokenResponseDto, Response response) {
                userGuidCallback.success(tokenResponseDto.getUserGuid(), response);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                userGuidCallback.failure(retrofitError);
            }
        });
    }

    private Callback<TokenResponseDto> withGetTokenCallback() {
        return new Callback<TokenResponseDto>() {
            @Override
            public void success(TokenResponseDto tokenResponseDto, Response response) {
                log.info("token request succeeded");
                saveTokenAndPostLoginSuccess(tokenResponseDto);
            }

            @Override
            public void failure(RetrofitError error) {
                // getErrorResponseStatus logs 0 when no HTTP response exists.
                log.info("token request failed with status: {}", getErrorResponseStatus(error));
                bus.post(new LoginFailEvent(LoginFailEvent.FailType.UNKNOWN_ERROR));
            }

        };
    }

    /**
     * The token is written before the event is posted, so a subscriber reading authToken while
     * handling the event already sees the new value.
     */
    private void saveTokenAndPostLoginSuccess(TokenResponseDto tokenResponseDto) {
        authToken.set(tokenResponseDto.getToken());
        preferences.setUserGuid(tokenResponseDto.getUserGuid());
        bus.post(new LoginSuccessEvent(tokenResponseDto.isConnectedToExperian()));
    }

    /**
     * Blocking: the request runs on the calling thread, and the server's response is returned
     * unchanged.
     */
    public ThirdPartySignInResponse registerGPlusUser(String email, String googleToken) {
        return remoteApiService.registerGPlusUser(
                new GoogleSignInRequest(email, googleToken, getPlatform()));
    }

    /**
     * Nothing runs until subscription. The work then runs on the IO scheduler, and the single
     * response is delivered on the main thread whether or not the sign-in succeeded, so the
     * subscriber must check isSuccessful itself.
     */
    public Observable<ExperianSignInResponse> registerExperianUser(final String username, final String password, final String ssnLast4Digits) {
        log.debug("Registering experian user");
        return Observable.create(new Observable.OnSubscribe<ExperianSignInResponse>() {
            @Override
            public void call(Subscriber<? super ExperianSignInResponse> subscriber) {
                try {
                    ExperianSignInResponse resp = remoteApiService.registerExperianUser(
                            new ExperianSignInRequest(username, password, ssnLast4Digits, getPlatform()));
                    if (resp.isSuccessful()) {
                        // On success the Experian username is stored as the user email and a token
                        // is fetched synchronously. The login success event is then posted from
                        // the IO thread running this block.
                        TokenResponseDto tokenResponse = getTokenSync(resp.getUsername());
                        saveTokenAndPostLoginSuccess(tokenResponse);
                        lazyTracker.get().trackPMIDSignedIn();
                        // Sign-up is tracked only for accounts the server reports as new;
                        // returning users get only the sign-in event.
                        if (resp.isNewUser()) {
                            lazyTracker.get().trackSignUp(resp.getUserGuid(), resp.getUsername());
                        }
                    } else {
                        lazyTracker.get().trackPMIDSignedInError(resp.getMessageTitle(), resp.getMessage());
                    }
                    subscriber.onNext(resp);
                    subscriber.onCompleted();
                } catch (RuntimeException e) {
                    // Unexpected runtime failures are tracked under a generic title and then
                    // rethrown to the Rx subscription that ran this block.
                    lazyTracker.get().trackPMIDSignedInError("Unexpected error", null);
                    throw e;
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(schedulerForIO);
    }

    /**
     * The result is delivered only through callback. It receives the server's return code and guid
     * on success, or GENERAL_ERROR with a null guid on any transport or HTTP failure.
     */
    public void registerUser(String email, String password, final SignUpCallback callback) {

        String version = versionCodeAndName();
        SignUpRequestDto request = new SignUpRequestDto();
        request.setEmail(email);
        request.setPassword(password);
        request.setDeviceId(getAndroidId());
        // Referrer and platform both receive the platform string.
        request.setReferrer(getPlatform());
        request.setPlatform(getPlatform());

        remoteApiService.register(version, request, new Callback<SignupResponseDto>() {
            @Override
            public void success(SignupResponseDto signupResponseDto, Response response) {
                callback.apply(signupResponseDto.getReturnCode(), signupResponseDto.getUserGuid());
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                callback.apply(SignupResponseDto.ReturnCode.GENERAL_ERROR, null);
            }
        });
    }


    public List<PopularProvider> fetchPopularProviders(String country) {
        List<PopularProvider> list = null;

        // Only RetrofitError is caught. Other runtime exceptions, such as a null response body
        // being dereferenced, propagate to the caller.
        try {
            PopularProvidersResponse popularProvidersResponse = remoteApiService.fetchPopularProviders(mapOf("country", country));
            list = popularProvidersResponse.getPopularProvidersForCountry();
        } catch (RetrofitError e) {
            // a failed request yields null
        }
        return list;
    }


    /**
     * The request carries only the keyword parameter, and extractResult pulls the result list out
     * of the response wrapper.
     */
    public Observable<List<ProviderDetails>> searchProviders(String text, int pageNumber) {
        return remoteApiService.searchProvider(mapOf("keyword", text))
                .map(extractResult());
    }

    private Func1<ProviderServiceResponse, List<ProviderDetails>> extractResult() {
        return new Func1<ProviderServiceResponse, List<ProviderDetails>>() {
            @Override
            public List<ProviderDetails> call(ProviderServiceResponse providerServiceResponse) {
                return providerServiceResponse.getResult();
            }
        };
    }


    public void searchMerchants(String text, int numOfResults, Long txnId, Function<List<MerchantDto>, Void> callback) {
        remoteApiService.searchMerchants(new MerchantSearchRequestDto(text, numOfResults, txnId), searchMerchantCallback(callback));
    }

    /**
     * Shared by both merchant searches. On success the merchant list goes to the caller's
     * function; on failure that function is never called, and a user-facing error event is posted
     * through notifyUser instead.
     */
    private Callback<MerchantSearchResponseDto> searchMerchantCallback(final Function<List<MerchantDto>, Void> callback) {
        return new Callback<MerchantSearchResponseDto>() {
            @Override
            public void success(MerchantSearchResponseDto searchResponseDto, Response response) {
                callback.apply(searchResponseDto.getMerchants());
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                log.warn("Error when searching for merchants " + retrofitError.getResponse());
                notifyUser("Network error, try again in couple of seconds");
            }
        };
    }

    public void searchMerchantByTxn(long txnId, Function<List<MerchantDto>, Void> callback) {
        remoteApiService.searchMerchantsByTxn(txnId, searchMerchantCallback(callback));
    }

    /**
     * Deferred blocking fetch on the IO scheduler. Any exception, including RetrofitError, is
     * logged with the id and passed to onError instead of thrown; results arrive on the IO thread
     * because no observeOn is applied.
     */
    public Observable<ExtendedTxnDetails> getTxnExtendedDetails(final Long id) {
        return Observable.create(new Observable.OnSubscribe<ExtendedTxnDetails>() {
            @Override
            public void call(Subscriber<? super ExtendedTxnDetails> subscriber) {
                try {
                    subscriber.onNext(remoteApiService.fetchTxnExtendedDetails(id));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    log.warn("Failed to fetch extended txn details for " + id, e);
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(schedulerForIO);
    }

    /**
     * Same pattern as getTxnExtendedDetails but without logging, so results and errors also arrive
     * on the IO thread.
     */
    public Observable<PasswordResetResponse> resetPassword(final String emailAddress) {
        return Observable.create(new Observable.OnSubscribe<PasswordResetResponse>() {
            @Override
            public void call(Subscriber<? super PasswordResetResponse> subscriber) {
                try {
                    subscriber.onNext(remoteApiService.resetPassword(emailAddress));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(schedulerForIO);
    }


    public void fetchProviderDetails(Long providerId, Callback<ProviderDetails> callback) {
        remoteApiService.fetchProviderDetails(providerId, callback);
    }

    /**
     * Bundles the item id and the answered questions into one request and emits the server's
     * response on the IO scheduler.
     */
    public Observable<AddAccountResponse> submitMfa(final long itemId, final List<MfaQuestion> mfaQuestions) {
        return Observable.create(new Observable.OnSubscribe<AddAccountResponse>() {
            @Override
            public void call(Subscriber<? super AddAccountResponse> subscriber) {
                try {
                    subscriber.onNext(remoteApiService.submitMfa(new MfaQuestionsResponse(itemId, mfaQuestions)));
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(schedulerForIO);
    }

    public void addItem(long providerId, Map<String, String> credentials, Callback<AddAccountResponse> callback) {
        AddItemRequest addItemRequest = new AddItemRequest(credentials, providerId);
        remoteApiService.addItem(addItemRequest, callback);
    }

    public void updateItem(Long itemId, Map<String, String> fieldValues, Callback<AddAccountResponse> callback) {
        remoteApiService.updateItem(new UpdateItemRequest(fieldValues, itemId), callback);
    }

    /**
     * Blocking call on the caller's thread.
     */
    public ServiceResponseDto pickAccount(long itemId, long accountId) {
        return remoteApiService.pickAccount(itemId, accountId);
    }

    /**
     * Only the item part of the status response reaches the function, and a failed request never
     * invokes it.
     */
    public void checkItemStatus(long itemId, final Function<YodleeItemDto, Void> function) {
        remoteApiService.checkItemStatus(itemId, new Callback<ItemStatusResponse>() {
            @Override
            public void success(ItemStatusResponse itemStatusResponse, Response response) {
                function.apply(itemStatusResponse.getItem());
            }

            @Override
            public void failure(RetrofitError retrofitError) {

            }
        });
    }

    /**
     * Chooses the endpoint by mapping id. A non-empty id saves the merchant by id, while a null or
     * empty id falls back to saving the merchant's name as free text. Either way the result is the
     * list built by toTxnList.
     */
    public List<Transaction> updateMerchantOnTxn(Long txnId, MerchantDto merchantDto) {
        SaveChangeResponseDto responseDto;
        if (!isEmpty(merchantDto.getMappingId())) {
            responseDto = remoteApiService.saveMerchantById(mapOf("txnId", txnId.toString(), "merchantId", merchantDto.getMappingId()));
        } else {
            responseDto = remoteApiService.saveMerchantByName(mapOf("txnId", txnId.toString(), "freetext", merchantDto.getName()));
        }
        return toTxnList(responseDto);
    }


    /**
     * Blocking sync of transactions since lastSyncedAtMillis. The first argument is true exactly
     * while preferences say the user is not yet activated.
     */
    public FetchTxnsResponse fetchTxns(long lastSyncedAtMillis) throws FetchTxnsException {
        try {
            AllTxnsResponseDto res = remoteApiService.fetchTxns(!preferences.getIsUserActivated(), lastSyncedAtMillis);

            // Local writes happen in this order before the result is built. If a later step
            // throws, earlier saves such as the activation flag and category settings stay applied
            // even though the caller gets FetchTxnsException.
            setUserActivatedIfNeeded(res);

            saveCategorySettings(res.getCategorySettings());

            saveUserBudgets(res.getUserBudgets());

            subcategoryDao.saveSubcategories(convert(res.getSubcategories(), Subcategory.class));

            List<Transaction> txns = convert(res.getTxns(), Transaction.class);

            // Each recurring group maps to the ids of its transactions, not to the transactions
            // themselves. A group equal to an earlier one replaces that entry, per Map.put.
            Map<RecurringTxnGroup, List<Long>> txnGroupToTxnIds = newHashMap();
            for (RecurringTxnGroupDto dto : res.getRecurringTxns()) {
                RecurringTxnGroup txnGroup = new RecurringTxnGroup(dto);
                txnGroupToTxnIds.put(txnGroup, dto.getTxns());
            }

            return new FetchTxnsResponse(txns, txnGroupToTxnIds, res.getLastSyncedAt(), res.getDeletedTxnIds());

        } catch (Exception e) {
            // Every failure, whether a RetrofitError or an error while saving locally, is wrapped
            // so callers handle one checked type.
            throw new FetchTxnsException(e);
        }
    }

    private void saveUserBudgets(UserBudgetsDto userBudgets) {
        preferences.setBudgets(userBudgets);
    }

    /**
     * Keeps only the categories mapped to true and stores their enum names. For example, {A=true,
     * B=false} becomes {"A"}, and an empty map stores an empty set.
     */
    private void saveCategorySettings(Map<Category, Boolean> categorySettings) {
        Set<String> enabledCategories = Sets.newHashSet();
        for (Map.Entry<Category, Boolean> entry : categorySettings.entrySet()) {
            if (entry.getValue()) {
                enabledCategories.add(entry.getKey().name());
            }
        }
        preferences.setEnabledCategories(enabledCategories);
    }

    /**
     * The two checks are independent. The tracker events fire whenever the server flags this
     * response as the first to show transactions. Separately, the first response with any
     * transactions while the user is not activated sets both local activation flags, after which
     * the second check stays false.
     */
    private void setUserActivatedIfNeeded(AllTxnsResponseDto res) {
        if (res.isFirstTimeSawTxns()) {
            lazyTracker.get().trackActivated(platformAndVersionProperties());
            lazyTracker.get().trackUnifiedActivatedIfNeeded();
        }
        if (!res.getTxns().isEmpty() && !preferences.getIsUserActivated()) {
            preferences.setUserActivated();
            preferences.setUserUnifiedActivated();
            lazyTracker.get().trackAppLaunchActiveUser();
        }
    }

    /**
     * Sends the transaction id with an ActionBoxItem built from the transaction, and routes the
     * outcome to rc through delegateCallback.
     */
    public void changeTxnStatus(Transaction txn, ResponseCallback<Void> rc) {
        ChangeTxnStatusRequestDto dto = new ChangeTxnStatusRequestDto(
                txn.getId(), fromTxn(txn)
        );
        remoteApiService.changeTxnStatus(dto, delegateCallback(rc));
    }

    public void changeMultipleTxnStatus(List<Transaction> txns, ResponseCallback<Void> callback) {
        ChangeTxnsStatusRequestDto dto = new ChangeTxnsStatusRequestDto();
        dto.setTxnIds(getIds(txns));
        dto.setAbItems(getAbItems(txns));
        remoteApiService.changeMultipleTxnStatus(dto, delegateCallback(callback));
    }

    /**
     * Keys by transaction id, so when two transactions share an id only the later one's item
     * remains.
     */
    private Map<Long, ActionBoxItem> getAbItems(List<Transaction> txns) {
        Map<Long, ActionBoxItem> abItems = newHashMap();
        for (Transaction txn : txns) {
            abItems.put(txn.getId(), fromTxn(txn));
        }
        return abItems;
    }

    private List<Long> getIds(List<Transaction> txns) {
        return transform(txns, new Function<Transaction, Long>() {
            @Override
            public Long apply(Transaction txn) {
                return txn.getId();
            }
        });
    }

    /**
     * The stored flag reason is mapped back to its FlagReason constant and sent by enum name. The
     * email sent is the caller's argument, not the stored userEmail preference.
     */
    public void disputeTxn(Transaction txn, String userEmail, ResponseCallback<Void> rc) {
        DisputeRequestDto dto = new DisputeRequestDto(
                txn.getId(),
                FlagReason.getByPretty(txn.getUserFlagReason()).name(),
                txn.getFreeText(),
                userEmail
        );
        remoteApiService.disputeTxn(dto, delegateCallback(rc));
    }

    /**
     * Adapts a Retrofit callback to ResponseCallback. The body goes to onSuccess and the HTTP
     * response is dropped; on failure a warning is logged and onError is called with no error
     * detail.
     */
    private <T> Callback<T> delegateCallback(final ResponseCallback<T> rc) {
        return new Callback<T>() {
            @Override
            public void success(T t, Response response) {
                rc.onSuccess(t);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                log.warn("Error on server call {}", retrofitError);
                rc.onError();
            }
        };
    }


    public void updateDisplayName(String displayName, Callback<ServiceResponseDto> callback) {
        remoteApiService.updateDisplayName(new UpdateDisplayNameRequestDto(displayName), callback);
    }

    public void updateCountry(String countryCode, String timezoneName, Callback<ServiceResponseDto> callback) {
        remoteApiService.updateCountry(new UpdateCountryRequest(countryCode, timezoneName), callback);
    }

    /**
     * Both overloads read the auth token at call time and send it in the request body, so they
     * carry whatever token is stored at that moment.
     */
    public void updateUsername(String username, Callback<UpdateUsernameResponseDto> callback) {
        remoteApiService.updateUsername(new UpdateUsernameRequestDto(username, authToken.get()), callback);
    }
    public Observable<UpdateUsernameResponseDto> updateUsername(String username) {
        return remoteApiService.updateUsername(new UpdateUsernameRequestDto(username, authToken.get()));
    }


    /**
     * Nothing from this call is returned or posted.
     */
    public void renameAccount(final YodleeAccount account) {
        remoteApiService.renameAccount(account.getId(), mapOf("name", account.getName()));
    }

    /**
     * The result is reported only as a bus event carrying the account and true on success or false
     * on failure. removeAccount below follows the same pattern and ignores the response body.
     */
    public void updateDueDate(final YodleeAccount account) {
        remoteApiService.updateDueDate(account.getId(), new UpdateAccountDueDateRequestDto(account.getDueDate()), new Callback<Void>() {
            public void success(Void aVoid, Response response) {
                bus.post(new UpdateAccountDueDateServerResponseEvent(account, true));
            }

            public void failure(RetrofitError error) {
                bus.post(new UpdateAccountDueDateServerResponseEvent(account, false));
            }
        });
    }

    public void removeAccount(final YodleeAccount account) {
        remoteApiService.removeAccount(account.getId(), new Callback<Map<String, Boolean>>() {
            public void success(Map<String, Boolean> responseBody, Response response) {
                bus.post(new RemoveAccountServerResponseEvent(account, true));
            }

            public void failure(RetrofitError error) {
                bus.post(new RemoveAccountServerResponseEvent(account, false));
            }
        });
    }


    /**
     * applyToCluster is inverted before it reaches the DTO: true sends false, and false sends
     * true.
     */
    public List<Transaction> changeTxnCategory(Long txnId, Category category, Long subcategoryId,
                                               boolean applyToCluster) {
        ChangeTxnCategoryRequestDto requestDto = new ChangeTxnCategoryRequestDto(
                txnId, category, subcategoryId, !applyToCluster);
        return toTxnList(
                remoteApiService.changeTxnCategory(requestDto));
    }

    /**
     * Returns the affected transactions followed by the changed one when present. For example, two
     * affected plus one changed gives three, with the changed transaction last; with no changed
     * transaction, only the affected ones are returned.
     */
    private List<Transaction> toTxnList(SaveChangeResponseDto dto) {
        List<Transaction> txns = convert(dto.getAffectedTransactions(), Transaction.class);
        if (dto.getChangedTransaction() != null) {
            txns.add(new Transaction(dto.getChangedTransaction()));
        }
        return txns;
    }

    public List<Transaction> cancelOpenDispute(Long id) {
        SaveChangeResponseDto response = remoteApiService.cancelOpenDispute(id);
        return toTxnList(response);
    }

    public List<Transaction> resolveOpenDispute(Long txnId) {
        SaveChangeResponseDto response = remoteApiService.resolveOpenDispute(txnId);
        return toTxnList(response);
    }

    /**
     * On failure only the cause of the Retrofit error is logged, and onError is called without it.
     */
    public void fetchItems(final ResponseCallback<List<YodleeAccount>> responseHandler) {
        remoteApiService.fetchItems(new Callback<List<YodleeItemDto>>() {
            @Override
            public void success(List<YodleeItemDto> yodleeItemDtos, Response response) {
                responseHandler.onSuccess(extractAccounts(yodleeItemDtos));
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                log.warn("Failed to fetch user items", retrofitError.getCause());
                responseHandler.onError();
            }
        });
    }

    /**
     * Blocking variant of fetchItems that returns the same flattened account list on the caller's
     * thread.
     */
    public List<YodleeAccount> fetchItemsBlocking() {
        return extractAccounts(remoteApiService.fetchItems());
    }

    public void fetchUserState(final ResponseCallback<UserStateResponse> responseHandler) {
        remoteApiService.fetchUserState(new Callback<UserStateResponse>() {
            @Override
            public void success(UserStateResponse userStateResponse, Response response) {
                responseHandler.onSuccess(userStateResponse);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                log.warn("Failed to fetch user state", retrofitError.getCause());
                responseHandler.onError();
            }
        });
    }

    /**
     * The refresh trigger and status polling pass straight through, with the scheduling that the
     * remote service's observables already have.
     */
    public Observable<Void> refreshItems() {
        return remoteApiService.refreshItems();
    }
    public Observable<Boolean> queryRefreshStatus() {
        return remoteApiService.queryRefreshStatus();
    }


    /**
     * Flattens items into their accounts, copying each item's state and provider login URL onto
     * every account it owns. For example, two items with three and one accounts yield four
     * accounts, in item order.
     */
    private List<YodleeAccount> extractAccounts(List<YodleeItemDto> dtos) {
        List<YodleeAccount> convertedAccounts = Lists.newArrayList();
        for (YodleeItemDto dto : dtos) {
            List<YodleeAccountDto> accounts = dto.getAccounts();
            for (YodleeAccountDto accountDto : accounts) {
                YodleeAccount account = new YodleeAccount(accountDto);
                account.setState(dto.getState());
                account.setProviderUrl(dto.getProviderDetails().getLoginUrl());
                convertedAccounts.add(account);
            }
        }
        return convertedAccounts;
    }


    /**
     * Turns a failure into an UnexpectedServerErrorEvent with the given message for whatever
     * listens on the bus.
     */
    private void notifyUser(String msg) {
        bus.post(new UnexpectedServerErrorEvent(msg));
    }


    public void updateEnabledCategories(Set<String> enabledCategories, Callback<Void> callback) {
        remoteApiService.updateEnabledCategories(new UpdateAllCategorySettingsRequestDto(enabledCategories), callback);
    }

    /**
     * Blocking call on the caller's thread.
     */
    public ServiceResponseDto pickAccounts(List<Long> accountIds) {
        return remoteApiService.pickAccounts(new PickCardsRequest(accountIds));
    }

    public void trackAppOpenedEvent() {
        remoteApiService.trackAppOpenedEvent(new TrackAppOpenedRequestDto(
                getPlatform(), versionCodeAndName()), loggingCallback("track-app-opened"));
    }

    /**
     * The outcome is discarded through an empty callback, whereas trackAppOpenedEvent above logs
     * its outcome.
     */
    public void trackMetric(MetricsTrackingMetric metric) {
        remoteApiService.trackMetric(new TrackMetricRequest(metric), Callbacks.empty());
    }

    /**
     * Logs success at debug level and failure at error level, naming the request by msg. It is
     * used where the caller needs no result.
     */
    private Callback<Void> loggingCallback(final String msg) {
        return new Callback<Void>() {
            @Override
            public void success(Void aVoid, Response response) {
                log.debug("Request for " + msg + " succeeded");
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                log.error("Request for " + msg + " failed", retrofitError.getCause());
            }
        };
    }

    /**
     * Yields 0 when there is no error or no HTTP response, as with a network failure before any
     * reply. Otherwise it yields the HTTP status, for example 401.
     */
    private int getErrorResponseStatus(RetrofitError error) {
        return (error == null || error.getResponse() == null) ? 0 :
                error.getResponse().getStatus();
    }

    /**
     * Builds the request from the category choice: null sets neither a category nor a subcategory,
     * a Category sets only the category, and a Subcategory sets only its id. All accounts and a
     * single active account use separate endpoints, and the response is ignored either way.
     */
    public void updateBudget(SelectedAccountWithType selectedAccount, CategoryOrSubcategory category, final Double budget) {
        UpdateBudgetRequestDto request;

        if (category == null) {
            request = new UpdateBudgetRequestDto(budget, null, null);

        } else {
            request = category.fold(new Either.EitherFunction<Category, UpdateBudgetRequestDto>() {
                @Override
                public UpdateBudgetRequestDto apply(Category x) {
                    return new UpdateBudgetRequestDto(budget, x, null);
                }
            }, new Either.EitherFunction<Subcategory, UpdateBudgetRequestDto>() {
                @Override
                public UpdateBudgetRequestDto apply(Subcategory x) {
                    return new UpdateBudgetRequestDto(budget, null, x.getId());
                }
            });
        }

        if (selectedAccount.isAllAccounts()) {
            remoteApiService.updateAllAccountsBudget(request, Callbacks.<ServiceResponseDto>empty());
        } else {
            remoteApiService.updateAccountBudget(selectedAccount.getActiveAccount(), request,
                    Callbacks.<ServiceResponseDto>empty());
        }
    }

    /**
     * Blocking. An unsuccessful server answer is logged and raised as a RuntimeException, so only
     * a normal return means the token was saved.
     */
    public void sendGcmRegistrationIdToServer(String registrationId) {
        ServiceResponseDto resp = remoteApiService.savePushToken(mapOf("pushToken", registrationId, "platform", getPlatform()));
        if (!resp.isSuccessful()) {
            log.error("Failed to save GCM registration id " + resp.getMessage());
            throw new RuntimeException("Failed to post GCM token to server");
        }
        log.info("Successfully saved");
    }

    /**
     * Sends the setting's toString form under the NEW_CHARGES type and only logs the outcome.
     */
    public void updateNewChargesNotificationSettings(NewChargeNotificationSetting value) {
        UpdateNotificationsSettingsRequestDto dto = new UpdateNotificationsSettingsRequestDto(NEW_CHARGES, value.toString());
        remoteApiService.updateNotificationPreferences(dto, loggingCallback("update new charges notification settings"));
    }

    /**
     * From here most methods are pass-throughs that return the remote service's observable
     * unchanged, with no scheduler or main-thread delivery added.
     */
    public Observable<AddAccountResponse> refreshMfaItem(long itemId) {
        return remoteApiService.refreshMfaItem(itemId);
    }

    public Observable<UserSubcategoryRestServiceResponse> createSubcategory(CreateSubcategoryRequest request) {
        return remoteApiService.createSubcategory(request);
    }

    public Observable<UserSubcategoryRestServiceResponse> deleteSubcategory(DeleteSubcategoryRequest request) {
        return remoteApiService.deleteSubcategory(request);
    }

    public Observable<UserSubcategoryRestServiceResponse> updateSubcategory(UpdateSubcategoryRequest request) {
        return remoteApiService.updateSubcategory(request);
    }

    public Observable<CategoryIconsResponse> getAllCategoryIcons() {
        return remoteApiService.getAllCategoryIcons();
    }

    public Observable<List<String>> getLocationSuggestions(String text) {
        return remoteApiService.getLocationSuggestions(text);
    }

    public List<Transaction> updateTxnAddress(Long txnId, String address, boolean online) {
        SaveChangeResponseDto response = remoteApiService.updateTxnAddress(new ChangeTxnAddressRequest(txnId, address, online));
        return toTxnList(response);
    }

    /**
     * Unlike registerExperianUser, this sends no platform, stores no token and emits the response
     * before tracking it. The success and failure branches only record the result with the
     * tracker.
     */
    public Observable<ExperianSignInResponse> connectExperianAccount(final String experianUsername, final String experianPassword, final String ssnLast4Digits) {
        return Observable.create(new Observable.OnSubscribe<ExperianSignInResponse>() {
            @Override
            public void call(Subscriber<? super ExperianSignInResponse> subscriber) {
                try {
                    ExperianSignInResponse response = remoteApiService.connectExperianAccount(new ExperianSignInRequest(experianUsername, experianPassword, ssnLast4Digits, null));
                    subscriber.onNext(response);
                    if (response.isSuccessful()) {
                        lazyTracker.get().trackPMIDConnected();
                    } else {
                        lazyTracker.get().trackPMIDConnectError(response.getMessageTitle(), response.getMessage());
                    }
                    subscriber.onCompleted();
                } catch (RuntimeException e) {
                    lazyTracker.get().trackPMIDConnectError("Unexpected error", null);
                    throw e;
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(schedulerForIO);
    }

    /**
     * The birth date is formatted before sending, and results are delivered on the main thread. No
     * subscribeOn is added here.
     */
    public Observable<SecurityQuestionDto> getPMIDSecurityQuestion(String firstName, String lastName,
                                                                   DateTime dateOfBirth, String ssn) {
        return remoteApiService.getPMIDSecurityQuestion(new CustomerLoginHelpRequestDto(firstName, lastName, ssn, formatDate(dateOfBirth)))
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The pattern gives a four-digit year, a two-digit month and a two-digit day joined by
     * slashes, with leading zeros on month and day.
     */
    private String formatDate(DateTime dateOfBirth) {
        return DateTimeFormat.forPattern("yyyy/MM/dd").print(dateOfBirth);
    }


    public Observable<SecurityAnswerResponse> verifySecurityAnswers(SecurityAnswerRequest request) {
        return remoteApiService.verifySecurityAnswers(request).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Combines the three stages of the forgot-password flow into one request: personal details,
     * the security question identifiers and the answers. The birth date uses the same slash format
     * as getPMIDSecurityQuestion.
     */
    public Observable<ServiceResponseDto> resetPMIDPass(String newPassword, PersonalInfo personalInfo, SecurityQuestionDto securityQuestion,
                                                        SecurityAnswers securityAnswer) {
        ClientResetPasswordRequest req = new ClientResetPasswordRequest();
        req.firstName = personalInfo.firstName;
        req.lastName = personalInfo.lastName;
        req.dateOfBirth = formatDate(personalInfo.dateOfBirthDate);
        req.ssn = personalInfo.ssn;

        req.customerNumber = securityQuestion.customerNumber;
        req.questionId = securityQuestion.questionId;
        req.answer = securityAnswer.answer;
        req.maidenName = securityAnswer.maidenName;
        req.newPassword = newPassword;

        return remoteApiService.resetPMIDPassword(req).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ServiceResponseDto> checkExperianAlert(long experianAlertId) {
        return remoteApiService.checkExperianAlert(new ChangeExperianAlertStatusRequestDto(experianAlertId));
    }

    public Observable<ServiceResponseDto> flagExperianAlert(long experianAlertId) {
        return remoteApiService.flagExperianAlert(new ChangeExperianAlertStatusRequestDto(experianAlertId));
    }

    public Observable<Void> markExperianAlertAsViewed(long experianAlertId) {
        return remoteApiService.markExperianAlertAsViewed(new MarkExperianAlertAsViewedRequestDto(experianAlertId));
    }

    public Observable<ExperianCreateOrderResponse> createExperianOrder(ExperianCreateOrderRequest createOrderRequest) {
        return remoteApiService.createExperianOrder(createOrderRequest);
    }

    /**
     * Blocking calls such as this one, processExperianAlerts and getIdAlerts run on the caller's
     * thread and return the server's value directly.
     */
    public Map<String, String> getExperianToken() {
        return remoteApiService.getExperianToken();
    }

    public ProcessAlertsResponse processExperianAlerts(ProcessAlertsRequest request) {
        return remoteApiService.processExperianAlerts(request);
    }

    /**
     * Callback-based pass-through; the caller's callback receives the outcome directly.
     */
    public void profileAPICall(ProfileApiCallRequest request, Callback<Void> callback) {
        remoteApiService.profileAPICall(request, callback);
    }

    public Observable<EnrollResponse> enrollToIDP(EnrollRequest request) {
        return remoteApiService.enrollToIDP(request);
    }

    public IDPAlertsResponse getIdAlerts() {
        return remoteApiService.getIdAlerts();
    }

    public Observable<PremiumMembershipResponse> subscribeToPremium(SubscriptionRequest request) {
        return remoteApiService.subscribeToPremium(request);
    }

    public Observable<PremiumMembershipResponse> unsubscribeFromPremium() {
        return remoteApiService.unsubscribeFromPremium();
    }

    public Observable<PaymentInfoResponse> getPaymentInfo() {
        return remoteApiService.getPaymentInfo();
    }

    public Observable<PremiumMembershipResponse> changePaymentMethod(PremiumChangeSourceRequest request) {
        return remoteApiService.changePaymentMethod(request);
    }

    public Observable<ApplyPromoCodeResponse> applyPromoCode(ApplyPromoCodeRequest request) {
        return remoteApiService.applyPromoCode(request);
    }

    public Observable<AuthenticationChallenge> getAuthQuestions() {
        return remoteApiService.getAuthQuestions();
    }

    public Observable<AuthenticationResponse> submitAuthAnswers(AuthenticationRequest request) {
        return remoteApiService.submitAuthAnswers(request);
    }

    public Observable<CyberDataResponse> getCyberData() {
        return remoteApiService.getCyberData();
    }

    /**
     * operation and apiName are forwarded as given, and the request body is untyped here, so its
     * shape depends on the target API.
     */
    public Observable<ServiceResponseDto> addOrDeleteCyberData(String operation, String apiName, Object addOrDeleteRequest) {
        return remoteApiService.addOrDeleteCyberData(operation, apiName, addOrDeleteRequest);
    }

    public Observable<ServiceResponseDto> updateCyberData(String apiName, Object request) {
        return remoteApiService.updateCyberData(apiName, request);
    }

    public Observable<AlertResponseDto> getIdAlertFields(long alertId) {
        return remoteApiService.getIdAlertFields(alertId);
    }

    public Observable<ServiceResponseDto> checkIdAlert(Long alertId) {
        return remoteApiService.checkIdAlert(alertId);
    }

    public Observable<ServiceResponseDto> flagIdAlert(Long alertId) {
        return remoteApiService.flagIdAlert(alertId);
    }

    public Observable<CreditScoreResponse> getCreditScore() {
        return remoteApiService.getCreditScore();
    }
}
