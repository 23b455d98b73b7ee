package com.garvalor.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;

import backendserver.BackendServer;

import com.garvalor.NullBodyAwareOkClient;
import com.garvalor.net.dto.AddAccountResponse;
import com.garvalor.net.dto.AddItemRequest;
import com.garvalor.net.dto.IDPSubscriptionState;
import com.garvalor.net.dto.ItemState;
import com.garvalor.net.dto.ItemStatusResponse;
import com.garvalor.net.dto.LoginResponseDto;
import com.garvalor.net.dto.MfaQuestion;
import com.garvalor.net.dto.MfaQuestionsResponse;
import com.garvalor.net.dto.PremiumMembershipResponse;
import com.garvalor.net.dto.SignUpRequestDto;
import com.garvalor.net.dto.SignupResponseDto;
import com.garvalor.net.dto.SubscriptionRequest;
import com.garvalor.net.dto.TokenRequestDto;
import com.garvalor.net.dto.TokenResponseDto;
import com.garvalor.net.dto.YodleeItemDto;
import com.garvalor.utils.CustomGsonConverter;
import com.squareup.okhttp.OkHttpClient;

import info.metadude.android.typedpreferences.StringPreference;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The server-side rules the sign-in, add-card and payment jobs rest on, through RemoteApiService
 * built as GarvaLorAppModule builds it (BGRequestInterceptor, CustomGsonConverter, the
 * connectivity-aware OkHttp client) and the cookie handler ServerApi installs.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendRulesTest {

    private static final String EMAIL = "jane@example.com";
    private static final String PASSWORD = "secret-1";

    private BackendServer server;
    private RemoteApiService api;
    private StringPreference userEmail;
    private StringPreference authToken;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer(0);
        server.start();
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("backend-rules", Context.MODE_PRIVATE);
        userEmail = new StringPreference(prefs, "userEmail");
        authToken = new StringPreference(prefs, "authToken");
        api = new RestAdapter.Builder()
                .setEndpoint(server.baseUrl())
                .setClient(new ConnectivityAwareUrlClient(new NullBodyAwareOkClient(new OkHttpClient()),
                        new NetworkConnectivityManager((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))))
                .setRequestInterceptor(new BGRequestInterceptor(userEmail, authToken))
                .setConverter(new CustomGsonConverter())
                .build()
                .create(RemoteApiService.class);
        newCookieJar();
        SignUpRequestDto signUp = new SignUpRequestDto();
        signUp.setEmail(EMAIL);
        signUp.setPassword(PASSWORD);
        SignupResponseDto registered = await(new Call<SignupResponseDto>() {
            public void start(Callback<SignupResponseDto> cb) {
                api.register("1.0", signUp, cb);
            }
        });
        assertEquals(SignupResponseDto.ReturnCode.SUCCESS, registered.getReturnCode());
        newCookieJar();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void logInChecksTheRegisteredPasswordBeforeAToken() {
        assertFalse(logIn("wrong-password").isOkStatus());
        userEmail.set(EMAIL);
        try {
            api.getToken(new TokenRequestDto("device", "1.0"));
            fail("a token without a signed-in session");
        } catch (RetrofitError e) {
            assertEquals(401, e.getResponse().getStatus());
        }

        assertTrue(logIn(PASSWORD).isOkStatus());
        TokenResponseDto token = api.getToken(new TokenRequestDto("device", "1.0"));
        authToken.set(token.getToken());
        assertNotNull(token.getUserGuid());
        newCookieJar();
        assertTrue("the token alone names the user", api.fetchItems().isEmpty());
    }

    @Test
    public void addingACardAsksTheBanksMfaQuestionsThenPollingMakesItReady() {
        signIn();
        final AddItemRequest wrongCreds = new AddItemRequest(credentials("jane.roe", "nope"), 12847L);
        AddAccountResponse refused = await(new Call<AddAccountResponse>() {
            public void start(Callback<AddAccountResponse> cb) {
                api.addItem(wrongCreds, cb);
            }
        });
        assertFalse(refused.mfaRequired());
        assertEquals(ItemState.INVALID_CREDENTIALS, poll(refused.getItem().getId()).getState());

        final AddItemRequest goodCreds = new AddItemRequest(credentials("jane.roe", "boa-2015"), 12847L);
        AddAccountResponse added = await(new Call<AddAccountResponse>() {
            public void start(Callback<AddAccountResponse> cb) {
                api.addItem(goodCreds, cb);
            }
        });
        assertTrue(added.mfaRequired());
        long itemId = added.getItem().getId();
        List<MfaQuestion> questions = added.getQuestions();
        questions.get(0).setAnswer("Rex");
        questions.get(1).setAnswer("Shelbyville");
        assertTrue(api.submitMfa(new MfaQuestionsResponse(itemId, questions)).wrongMfaAnswers());

        questions.get(1).setAnswer("Springfield");
        assertFalse(api.submitMfa(new MfaQuestionsResponse(itemId, questions)).hasError());
        YodleeItemDto item = poll(itemId);
        while (item.getState().isInProgress()) {
            item = poll(itemId);
        }
        assertEquals(ItemState.READY, item.getState());
        assertTrue(item.isCardPicked());
        assertEquals("Cash Rewards Visa", item.getAccounts().get(0).getName());
        assertEquals(3, api.fetchTxns(true, null).getTxns().size());
    }

    @Test
    public void paymentStaysDeclinedUntilTheTestSaysTheUserPaid() {
        signIn();
        SubscriptionRequest request = new SubscriptionRequest();
        request.setStripeToken("tok_visa");
        request.setPlanId("big-monthly");

        PremiumMembershipResponse declined = api.subscribeToPremium(request).toBlocking().first();
        assertFalse(declined.isSuccessful());
        assertEquals(IDPSubscriptionState.NOT_SUBSCRIBED, declined.getMembershipInfo().getSubscriptionState());
        assertNull(api.getPaymentInfo().toBlocking().first().getLastFourDigits());

        server.setPaid(EMAIL, true);
        PremiumMembershipResponse paid = api.subscribeToPremium(request).toBlocking().first();
        assertTrue(paid.isSuccessful());
        assertEquals(IDPSubscriptionState.BIG, paid.getMembershipInfo().getSubscriptionState());
        assertEquals("4242", api.getPaymentInfo().toBlocking().first().getLastFourDigits());
    }

    private void signIn() {
        assertTrue(logIn(PASSWORD).isOkStatus());
        userEmail.set(EMAIL);
        authToken.set(api.getToken(new TokenRequestDto("device", "1.0")).getToken());
    }

    private LoginResponseDto logIn(final String password) {
        return await(new Call<LoginResponseDto>() {
            public void start(Callback<LoginResponseDto> cb) {
                api.login(EMAIL, password, cb);
            }
        });
    }

    private YodleeItemDto poll(final long itemId) {
        return await(new Call<ItemStatusResponse>() {
            public void start(Callback<ItemStatusResponse> cb) {
                api.checkItemStatus(itemId, cb);
            }
        }).getItem();
    }

    private static Map<String, String> credentials(String onlineId, String passcode) {
        Map<String, String> values = new HashMap<>();
        values.put("onlineId", onlineId);
        values.put("passcode", passcode);
        return values;
    }

    /** What ServerApi's constructor does: a fresh process-wide cookie handler that keeps the session cookie. */
    private static void newCookieJar() {
        CookieManager cookies = new CookieManager();
        cookies.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        CookieHandler.setDefault(cookies);
    }

    private interface Call<T> {
        void start(Callback<T> callback);
    }

    /** Retrofit hands callback results to the main looper; runs it until the answer is there. */
    private static <T> T await(Call<T> call) {
        final Object[] result = new Object[1];
        call.start(new Callback<T>() {
            public void success(T t, Response response) {
                result[0] = t;
            }

            public void failure(RetrofitError error) {
                result[0] = error;
            }
        });
        long deadline = System.currentTimeMillis() + 10000;
        while (result[0] == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        if (result[0] instanceof RetrofitError) throw (RetrofitError) result[0];
        if (result[0] == null) throw new AssertionError("no answer from the server");
        @SuppressWarnings("unchecked") T t = (T) result[0];
        return t;
    }
}
