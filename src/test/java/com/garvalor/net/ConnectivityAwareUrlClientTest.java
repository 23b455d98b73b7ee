package com.garvalor.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.garvalor.NullBodyAwareOkClient;
import com.squareup.okhttp.OkHttpClient;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import retrofit.client.Header;
import retrofit.client.Request;
import retrofit.client.Response;

@RunWith(RobolectricTestRunner.class)
public class ConnectivityAwareUrlClientTest {

    private HttpServer server;
    private final AtomicReference<String> receivedContentLength = new AtomicReference<>();
    private ConnectivityManager connectivityManager;
    private ConnectivityAwareUrlClient client;

    @Before
    public void setUp() throws IOException {
        // Port 0 takes any free port; the test reads it back to build the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // Null until a request arrives, which lets the test tell "nothing sent" apart from
                // an empty body.
                receivedContentLength.set(exchange.getRequestHeaders().getFirst("Content-Length"));
                // Status 204 with length -1 sends no response body.
                exchange.sendResponseHeaders(204, -1);
                exchange.close();
            }
        });
        server.start();
        connectivityManager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        client = new ConnectivityAwareUrlClient(new NullBodyAwareOkClient(new OkHttpClient()),
                new NetworkConnectivityManager(connectivityManager));
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void withoutConnectionNothingIsSentAndWithOneABodilessPostGoesOutEmpty() throws IOException {
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/services/v2/status";
        // The null body on a POST is the case under test.
        Request bodilessPost = new Request("POST", url,
                Collections.singletonList(new Header("Content-Type", "application/json")), null);

        // With no active network the client must throw before anything reaches the server.
        shadowOf(connectivityManager).setActiveNetworkInfo(null);
        try {
            client.execute(bodilessPost);
            fail("sent without a connection");
        } catch (NoConnectivityException expected) {
        }
        // Still null, so no request arrived.
        assertEquals(null, receivedContentLength.get());

        shadowOf(connectivityManager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Response response = client.execute(bodilessPost);
        assertEquals(204, response.getStatus());
        // A POST with a null body still goes out with Content-Length 0.
        assertEquals("0", receivedContentLength.get());
    }
}
