/*
 * Declares the Retrofit 1 REST interface for the app's server. Each method maps one HTTP call,
 * with paths relative to the adapter's endpoint. @Path values are URL-encoded into the path,
 * @Query values go in the query string, @Body objects are run through the converter, and @Field
 * values are sent form-encoded. The return shape sets the calling style. A plain return type
 * blocks the caller and throws RetrofitError on failure, so it must stay off Android's main
 * thread. A void method with a final Callback runs asynchronously and reports back through that
 * callback. An Observable sends its request when subscribed.
 */
package com.garvalor.net;

import com.garvalor.net.dto.AddAccountResponse;
import com.garvalor.net.dto.AddItemRequest;
import com.garvalor.net.dto.AlertResponseDto;
import com.garvalor.net.dto.AllTxnsResponseDto;
import com.garvalor.net.dto.ApplyPromoCodeRequest;
import com.garvalor.net.dto.ApplyPromoCodeResponse;
import com.garvalor.net.dto.AuthenticationChallenge;
import com.garvalor.net.dto.AuthenticationRequest;
import com.garvalor.net.dto.AuthenticationResponse;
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
import com.garvalor.net.dto.GoogleSignInRequest;
import com.garvalor.net.dto.IDPAlertsResponse;
import com.garvalor.net.dto.ItemStatusResponse;
import com.garvalor.net.dto.LoginResponseDto;
import com.garvalor.net.dto.MarkExperianAlertAsViewedRequestDto;
import com.garvalor.net.dto.MerchantSearchRequestDto;
import com.garvalor.net.dto.MerchantSearchResponseDto;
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
import com.garvalor.net.dto.UserStateResponse;
import com.garvalor.net.dto.UserSubcategoryRestServiceResponse;
import com.garvalor.net.dto.YodleeItemDto;
import com.garvalor.net.dto.cyber_agent.CyberDataResponse;

import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

public interface RemoteApiService {
    String CONTENT_TYPE_APPLICATION_JSON = "Content-Type: application/json";

    @FormUrlEncoded
    @POST("/j_spring_security_check")
    void login(@Field("j_username") String username, @Field("j_password") String password, Callback<LoginResponseDto>
            loginCallback);

    /**
     * appVersion is sent in the query string while the sign-up DTO forms the body, for example
     * ?appVersion=3.2 plus the JSON of signUpRequestDto.
     */
    @POST("/services/a/v1/registeruser/ios")
    void register(@Query("appVersion") String appVersion, @Body SignUpRequestDto signUpRequestDto, Callback<SignupResponseDto>
            registerCallback);

    /**
     * Blocking. The String itself is handed to the converter as the whole body, so it is not sent
     * as a form field.
     */
    @POST("/services/u/v1/password_reset")
    PasswordResetResponse resetPassword(@Body String email);

    /**
     * Async form of the token call; the blocking overload below hits the same path, and Retrofit
     * picks the mode for each method from its signature.
     */
    @POST("/services/v1/token")
    void getToken(@Body TokenRequestDto tokenRequestDto, Callback<TokenResponseDto> tokenResponseDtoRestCallback);

    /**
     * Blocking twin of the callback version above, for callers already on a background thread.
     */
    @POST("/services/v1/token")
    TokenResponseDto getToken(@Body TokenRequestDto tokenRequestDto);

    /**
     * Callback form; the list arrives already converted into YodleeItemDto objects.
     */
    @GET("/services/v1/transactions/items")
    void fetchItems(Callback<List<YodleeItemDto>> itemsCallback);

    /**
     * Blocking twin of fetchItems above.
     */
    @GET("/services/v1/transactions/items")
    List<YodleeItemDto> fetchItems();

    /**
     * itemId fills {item_id}; Retrofit 1 rejects a null path value with IllegalArgumentException
     * before sending anything.
     */
    @GET("/services/v1/items/{item_id}/status")
    void checkItemStatus(@Path("item_id") Long itemId, Callback<ItemStatusResponse> itemStatusCallback);

    @GET("/services/v5/transactions/ios/all")
    AllTxnsResponseDto fetchTxns(@Query("shouldActivate") boolean shouldActivate, @Query("lastSyncedAt") Long
            lastSyncedAt);

    /**
     * A POST with no body; only the JSON content-type header is attached, and the result comes
     * through the callback.
     */
    @Headers(CONTENT_TYPE_APPLICATION_JSON)
    @POST("/services/v2/status")
    void fetchUserState(Callback<UserStateResponse> tokenResponseDtoRestCallback);

    /**
     * Blocking POST whose only input is the transaction id in the path.
     */
    @POST("/services/v1/transactiondetails/{txn_id}")
    ExtendedTxnDetails fetchTxnExtendedDetails(@Path("txn_id") Long txnId);

    @GET("/services/v1/providers/{provider_id}")
    void fetchProviderDetails(@Path("provider_id") Long providerId, Callback<ProviderDetails> providerDetailsCallback);

    /**
     * The path segments after suggest are fixed, so only the body map varies between searches. The
     * request runs on each subscription.
     */
    @POST("/services/v1/providers/ios/suggest/30/1")
    Observable<ProviderServiceResponse> searchProvider(@Body Map<String, String> searchTerms);

    /**
     * Blocking. The map is serialized as a JSON object body; PopularProviderFetcher reaches this
     * through ServerApi.
     */
    @POST("/services/v1/providers/ios/popular")
    PopularProvidersResponse fetchPopularProviders(@Body Map<String, String> countryCode);

    /**
     * Adding and updating an item both answer with AddAccountResponse through their callbacks.
     */
    @POST("/services/v1/items/add")
    void addItem(@Body AddItemRequest addItemRequest, Callback<AddAccountResponse> addItemCallback);

    @POST("/services/v1/items/update")
    void updateItem(@Body UpdateItemRequest updateItemRequest, Callback<AddAccountResponse> updateItemCallback);

    /**
     * Void carries no data, so subscribers can only act on completion or error.
     */
    @GET("/services/v1/refresh_items/refresh")
    Observable<Void> refreshItems();

    /**
     * Separate polling call; each subscription sends a new GET.
     */
    @GET("/services/v1/refresh_items/query")
    Observable<Boolean> queryRefreshStatus();

    /**
     * Both ids travel in the path and there is no body.
     */
    @Headers(CONTENT_TYPE_APPLICATION_JSON)
    @POST("/services/v1/items/{item_id}/pick/{account_id}")
    ServiceResponseDto pickAccount(@Path("item_id") Long itemId, @Path("account_id") Long accountId);

    /**
     * Batch counterpart of pickAccount, with the selection inside the request body.
     */
    @POST("/services/v2/items/pickCards")
    ServiceResponseDto pickAccounts(@Body PickCardsRequest pickCardsRequest);

    /**
     * No body is sent; the item id in the path is the only input.
     */
    @Headers(CONTENT_TYPE_APPLICATION_JSON)
    @POST("/services/v1/items/{item_id}/refresh_mfa")
    Observable<AddAccountResponse> refreshMfaItem(@Path("item_id") Long itemId);

    /**
     * Blocking. The MfaQuestionsResponse object is sent back as the request body.
     */
    @POST("/services/v1/items/submit_mfa")
    AddAccountResponse submitMfa(@Body MfaQuestionsResponse request);

    /**
     * The bare Long transaction id is the entire request body.
     */
    @POST("/services/v1/searchmerchant/bytransaction")
    void searchMerchantsByTxn(@Body Long txnId, Callback<MerchantSearchResponseDto> merchantSearchResultsCallback);

    @POST("/services/v1/searchmerchant/bymerchant")
    void searchMerchants(@Body MerchantSearchRequestDto merchantSearchRequest, Callback<MerchantSearchResponseDto> merchantSearchResultsCallback);

    @POST("/services/v2/change/txn_status/dispute/resolve/{txn_id}")
    @Headers(CONTENT_TYPE_APPLICATION_JSON)
    SaveChangeResponseDto resolveOpenDispute(@Path("txn_id") Long txnId);

    /**
     * Same shape as resolveOpenDispute but without the explicit content-type header.
     */
    @POST("/services/v2/change/txn_status/dispute/cancel/{txn_id}")
    SaveChangeResponseDto cancelOpenDispute(@Path("txn_id") Long txnId);

    @POST("/services/v1/change/txn_address")
    SaveChangeResponseDto updateTxnAddress(@Body ChangeTxnAddressRequest changeTxnAddressRequest);

    /**
     * Save by id and save by name take single-purpose maps as JSON bodies and return the same
     * response type.
     */
    @POST("/services/v3/savemerchant/byid")
    SaveChangeResponseDto saveMerchantById(@Body Map<String, String> merchantIdMap);

    @POST("/services/v3/savemerchant/byname")
    SaveChangeResponseDto saveMerchantByName(@Body Map<String, String> merchantNameMap);

    /**
     * The result arrives on the callback as ServiceResponseDto.
     */
    @POST("/services/v1/updateuser/displayname")
    void updateDisplayName(@Body UpdateDisplayNameRequestDto updateDisplayName, Callback<ServiceResponseDto> displayNameCallback);

    @GET("/services/v1/category_icons/all")
    Observable<CategoryIconsResponse> getAllCategoryIcons();

    /**
     * Callback<Void> only tells success from failure; no response data is delivered.
     */
    @POST("/services/v2/change/txn_status/dispute")
    void disputeTxn(@Body DisputeRequestDto disputeRequest, Callback<Void> voidCallback);

    @POST("/services/v3/change/txn_status")
    void changeTxnStatus(@Body ChangeTxnStatusRequestDto changeTxnStatusRequest, Callback<Void> changeTxnStatusCallback);

    /**
     * Unlike the status changes around it, the category change is blocking and returns a response
     * object.
     */
    @POST("/services/v4/change/txn_category")
    SaveChangeResponseDto changeTxnCategory(@Body ChangeTxnCategoryRequestDto changeTxnCategoryRequest);

    /**
     * Batch variant of changeTxnStatus with its own request DTO.
     */
    @POST("/services/v3/change/txn_status/txns")
    void changeMultipleTxnStatus(@Body ChangeTxnsStatusRequestDto changeMultipleTxnsStatus, Callback<Void> changeTxnStatusCallback);

    /**
     * Both budget calls share UpdateBudgetRequestDto; the one below also scopes it to one account
     * id in the path.
     */
    @POST("/services/v1/budget/all_accounts")
    void updateAllAccountsBudget(@Body UpdateBudgetRequestDto updateAllAccountsBudget, Callback<Void> voidCallback);
    @POST("/services/v1/budget/account/{account_id}")
    void updateAccountBudget(@Path("account_id") Long accountId, @Body UpdateBudgetRequestDto updateAccountBudget, Callback<Void> updateAccountBudgetCallback);
    /**
     * Async country update reporting through ServiceResponseDto.
     */
    @POST("/services/v1/updateuser/country")
    void updateCountry(@Body UpdateCountryRequest updateCountryRequest, Callback<ServiceResponseDto> updateCountryCallback);

    /**
     * idAccount fills {account_id}, and the due date travels in the body.
     */
    @POST("/services/v1/accounts/{account_id}/dueDate")
    void updateDueDate(@Path("account_id") Long idAccount, @Body UpdateAccountDueDateRequestDto req, Callback<Void> dueDateCallback);

    /**
     * Blocking; the body map carries the new name under "name".
     */
    @POST("/services/v1/accounts/{account_id}/name")
    ServiceResponseDto renameAccount(@Path("account_id") Long accountId, @Body Map<String, String> nameMap);

    /**
     * The callback receives a map of string keys to Booleans rather than a typed DTO.
     */
    @POST("/services/v1/items/delete/{account_id}")
    @Headers(CONTENT_TYPE_APPLICATION_JSON)
    void removeAccount(@Path("account_id") Long accountId, Callback<Map<String, Boolean>> removeAndRefundCallback);

    @POST("/services/v1/notifications/update")
    void updateNotificationPreferences(@Body UpdateNotificationsSettingsRequestDto updateNotificationPreferences,Callback<Void> notificationPrefsCallback);

    /**
     * Async form; the overload below hits the same path and returns an Observable.
     */
    @POST("/services/v1/updateuser/ios/usernamechange")
    void updateUsername(@Body UpdateUsernameRequestDto usernameRequestDto, Callback<UpdateUsernameResponseDto> callback);

    /**
     * Same endpoint as above; it differs only in return type, and the parameter lists also differ
     * by the Callback.
     */
    @POST("/services/v1/updateuser/ios/usernamechange")
    Observable<UpdateUsernameResponseDto> updateUsername(@Body UpdateUsernameRequestDto updateUsernameRequestDto);

    /**
     * Blocking GET for all identity-protection alerts.
     */
    @GET("/services/idp/alerts")
    IDPAlertsResponse getIdAlerts();

    /**
     * The check and flag calls take only the alert id in the path and return Observables of
     * ServiceResponseDto.
     */
    @POST("/services/idp/alerts/check/{alert_id}")
    Observable<ServiceResponseDto> checkIdAlert(@Path("alert_id") Long alertId);

    @POST("/services/idp/alerts/flag/{alert_id}")
    Observable<ServiceResponseDto> flagIdAlert(@Path("alert_id") Long alertId);

    /**
     * Per-alert detail fetch; the request runs on subscription.
     */
    @GET("/services/idp/alerts/{alert_id}")
    Observable<AlertResponseDto> getIdAlertFields(@Path("alert_id") Long alertId);

    /**
     * First of three forgot-password calls sharing one path prefix. ClientResetPasswordRequest and
     * SecurityAnswerResponse come from this package, so they need no import.
     */
    @POST("/services/u/v1/experian/forgot_password/get_security_questions")
    Observable<SecurityQuestionDto> getPMIDSecurityQuestion(@Body CustomerLoginHelpRequestDto loginHelpRequestDto);

    @POST("/services/u/v1/experian/forgot_password/reset_pass")
    Observable<ServiceResponseDto> resetPMIDPassword(@Body ClientResetPasswordRequest clientResetPasswordRequest);

    /**
     * The response type is SecurityAnswerResponse, whose constructor marks itself successful.
     */
    @POST("/services/u/v1/experian/forgot_password/verify_answers")
    Observable<SecurityAnswerResponse> verifySecurityAnswers(@Body SecurityAnswerRequest securityAnswerRequest);

    /**
     * Fire-and-report event; Callback<Void> carries no payload.
     */
    @POST("/services/v1/events/app_opened")
    void trackAppOpenedEvent(@Body TrackAppOpenedRequestDto request, Callback<Void> voidCallback);

    /**
     * Create, update and delete each take their own request type, but all three return
     * UserSubcategoryRestServiceResponse.
     */
    @POST("/services/v1/subcategories/create")
    Observable<UserSubcategoryRestServiceResponse> createSubcategory(@Body CreateSubcategoryRequest subcategoryRequest);
    @POST("/services/v1/subcategories/update")
    Observable<UserSubcategoryRestServiceResponse> updateSubcategory(@Body UpdateSubcategoryRequest subcategoryRequest);
    @POST("/services/v1/subcategories/delete")
    Observable<UserSubcategoryRestServiceResponse> deleteSubcategory(@Body DeleteSubcategoryRequest subcategoryRequest);

    /**
     * The query text goes in q; a null query omits the parameter entirely.
     */
    @GET("/services/v1/location_autocomplete/query")
    Observable<List<String>> getLocationSuggestions(@Query("q") String query);

    /**
     * The premium calls below all return Observables, so nothing is sent until subscription.
     */
    @GET("/services/premium/payment_info")
    Observable<PaymentInfoResponse> getPaymentInfo();

    @POST("/services/premium/apply_promo_code")
    Observable<ApplyPromoCodeResponse> applyPromoCode(@Body ApplyPromoCodeRequest applyPromoCodeRequest);

    @POST("/services/premium/change_source")
    Observable<PremiumMembershipResponse> changePaymentMethod(@Body PremiumChangeSourceRequest premiumChangeSourceRequest);

    /**
     * No body; the explicit header is the only content description sent.
     */
    @Headers(CONTENT_TYPE_APPLICATION_JSON)
    @POST("/services/premium/unsubscribe")
    Observable<PremiumMembershipResponse> unsubscribeFromPremium();

    /**
     * Version 2 path for subscription, taking a SubscriptionRequest body.
     */
    @POST("/services/v2/premium/subscribe")
    Observable<PremiumMembershipResponse> subscribeToPremium(@Body SubscriptionRequest premiumSubscriptionRequest);

    /**
     * Sends the full category settings in one body; the callback reports only success or failure.
     */
    @POST("/services/v1/category_settings/update_all")
    void updateEnabledCategories(@Body UpdateAllCategorySettingsRequestDto updateAllCategorySettingsRequestDto, Callback<Void> updateAllCategorySettingsCallback);

    @GET("/services/idp/cyberdata/get_data")
    Observable<CyberDataResponse> getCyberData();
    @POST("/services/idp/cyberdata/update/{api_name}")
    Observable<ServiceResponseDto> updateCyberData(@Path("api_name") String apiName, @Body Object cyberDataObject);
    /**
     * operation and apiName each fill one path segment and are URL-encoded, so a value with a
     * slash stays within its segment.
     */
    @POST("/services/idp/cyberdata/{operation}/{api_name}")
    Observable<ServiceResponseDto> addOrDeleteCyberData(@Path("operation") String operation, @Path("api_name") String apiName, @Body Object cyberDataObject);

    /**
     * Blocking; the push token is sent as a JSON map body.
     */
    @POST("/services/v1/token/push")
    ServiceResponseDto savePushToken(@Body Map<String, String> pushTokenObject);

    /**
     * Reports one ProfileApiCallRequest, with the call's method, relative path, elapsed time and
     * status.
     */
    @POST("/services/events/profile_api")
    void profileAPICall(@Body ProfileApiCallRequest request, Callback<Void> voidCallback);

    /**
     * Both third-party sign-ups are blocking and return their own response types.
     */
    @POST("/services/a/v1/registeruser/googlesignin")
    ThirdPartySignInResponse registerGPlusUser(@Body GoogleSignInRequest googleSignInRequest);

    @POST("/services/a/v1/registeruser/experian")
    ExperianSignInResponse registerExperianUser(@Body ExperianSignInRequest experianSignInRequest);

    /**
     * Blocking GET that returns the body converted into a plain string map.
     */
    @GET("/services/v1/experian/token")
    Map<String, String> getExperianToken();

    @POST("/services/v1/experianorder/create")
    Observable<ExperianCreateOrderResponse> createExperianOrder(@Body ExperianCreateOrderRequest experianCreateOrderRequest);

    @GET("/services/v3/idp/credit_score")
    Observable<CreditScoreResponse> getCreditScore();

    /**
     * Takes the same request type as registerExperianUser but posts to the connect path.
     */
    @POST("/services/v1/experianuser/connect")
    ExperianSignInResponse connectExperianAccount(@Body ExperianSignInRequest experianSignInRequest);

    /**
     * Fetches the authentication challenge; submitAuthAnswers below posts the answers.
     */
    @GET("/services/idp/auth/get_questions")
    Observable<AuthenticationChallenge> getAuthQuestions();

    @POST("/services/idp/auth/submit_answers")
    Observable<AuthenticationResponse> submitAuthAnswers(@Body AuthenticationRequest authenticationRequest);

    @POST("/services/idp/enroll")
    Observable<EnrollResponse> enrollToIDP(@Body EnrollRequest enrollRequest);

    /**
     * Flagging and checking an alert (checkExperianAlert) share
     * ChangeExperianAlertStatusRequestDto and differ only in path.
     */
    @POST("/services/v1/experian/alerts/flag")
    Observable<ServiceResponseDto> flagExperianAlert(@Body ChangeExperianAlertStatusRequestDto changeExperianAlertStatusRequestDto);

    /**
     * Blocking, unlike the other Experian alert calls, which return Observables.
     */
    @POST("/services/v1/experian/alerts/process")
    ProcessAlertsResponse processExperianAlerts(@Body ProcessAlertsRequest processAlertsRequest);

    /**
     * final on an interface method parameter has no effect on callers or implementations.
     */
    @POST("/services/v1/experian/alerts/mark_as_viewed")
    Observable<Void> markExperianAlertAsViewed(@Body final MarkExperianAlertAsViewedRequestDto changeExperianAlertStatusRequestDto);

    /**
     * Metric events, like app-opened, report back only through a Callback<Void>.
     */
    @POST("/services/v1/events/metric")
    void trackMetric(@Body TrackMetricRequest trackMetricRequest, Callback<Void> voidCallback);

    @POST("/services/v1/experian/alerts/check")
    Observable<ServiceResponseDto> checkExperianAlert(@Body ChangeExperianAlertStatusRequestDto changeExperianAlertStatusRequestDto);
}
