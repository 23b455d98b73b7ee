/*
 * Sends an ApiRequest through an Apache HttpClient and packs the reply into an HttpResult. send
 * turns the request into a GET or POST with buildRequest, applies 30-second connect and read
 * timeouts, executes it, and reads the whole body before it checks the status. close releases the
 * client's connections and raises the shutdown flag, after which send returns an empty result
 * without touching the network. The client is passed in by the caller and used by every send.
 */
package com.normezo.sdk;

import android.annotation.TargetApi;
import android.net.http.AndroidHttpClient;
import android.os.Build;

import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

final class ApacheHttpTransport implements HttpTransport {

    private final HttpClient client;
    /**
     * Volatile so that a close on one thread is seen by send calls on other threads; nothing sets
     * it back to false.
     */
    private volatile boolean shutdown;

    ApacheHttpTransport(HttpClient client) {

        this.client = client;
        this.shutdown = false;

    }

    /**
     * Maps the method byte: 2 becomes a GET with no body and 1 becomes a POST with JSON headers
     * and the request body. Any other value throws IllegalStateException, which send lets
     * propagate.
     */
    HttpUriRequest buildRequest(ApiRequest request) {

        HttpUriRequest httpRequest;

        switch (request.getMethod()) {

            case 2:

                httpRequest = new HttpGet(request.getUrl());

                break;

            case 1:

                HttpPost post = new HttpPost(request.getUrl());
                httpRequest = post;

                post.addHeader("Content-Type", "application/json");
                post.addHeader("Cache-Control", "no-cache");

                attachBody(post, request);

                break;

            default:
                throw new IllegalStateException("Unknown request method.");

        }

        return httpRequest;

    }

    /**
     * A null body, which a request without params produces, leaves the POST without any entity.
     */
    private static void attachBody(HttpEntityEnclosingRequestBase request, ApiRequest tapRequest) {

        byte[] body = tapRequest.getBody();

        if (body != null)
            request.setEntity(new ByteArrayEntity(body));

    }

    @Override
    public HttpResult send(ApiRequest request, BufferPool bufferPool) throws Throwable {

        HttpResult result = new HttpResult();

        // After close the result keeps its defaults: success false, status code 0 and no body.
        if (shutdown)
            return result;

        HttpUriRequest httpRequest = buildRequest(request);

        // The timeouts are set on this request's own params, so they apply to this call.
        HttpParams params = httpRequest.getParams();
        HttpConnectionParams.setConnectionTimeout(params, 30000);
        HttpConnectionParams.setSoTimeout(params, 30000);

        HttpResponse response = client.execute(httpRequest);

        // With no status line the result keeps status 0 and success false.
        if (response.getStatusLine() != null) {

            // The body is read before the status is examined, so error replies also pass their
            // body on.
            byte[] body = readBody(response, bufferPool);
            int statusCode = response.getStatusLine().getStatusCode();

            // Success needs both status 200 and a body, so a 200 whose body reads as null stays
            // unsuccessful. Any other status keeps success false but still stores the body.
            if (statusCode == 200) {

                if (body == null) {
                    result.setSuccess(false);
                } else {

                    result.setBody(body);
                    result.setSuccess(true);

                }

            } else {

                if (body != null) {
                    result.setBody(body);
                }

            }

            result.setStatusCode(statusCode);

        }

        return result;

    }

    /**
     * Hands the content stream to SdkUtils.readBytes together with the declared length cast to
     * int. HttpEntity reports a negative length when it is unknown.
     */
    private byte[] readBody(HttpResponse response, BufferPool bufferPool) throws Throwable {

        HttpEntity entity = null;

        try {

            entity = response.getEntity();
            InputStream content = entity.getContent();
            long contentLength = entity.getContentLength();

            return SdkUtils.readBytes(content, (int) contentLength, bufferPool);

        } finally {

            // The entity is consumed even when reading fails, so its content is released. An error
            // here is only logged, so it cannot replace the exception from the read.
            if (entity != null) {

                try {
                    entity.consumeContent();
                } catch (Throwable e) {
                    Logger2.logException(e);
                }

            }

        }

    }

    @Override
    @TargetApi(8)
    public void close() {

        // From API 8 on, only an AndroidHttpClient is closed and any other client is left
        // untouched. Below API 8 the connection manager is shut down instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {

            if (AndroidHttpClient.class.isInstance(client)) {

                AndroidHttpClient.class.cast(client).close();

            }

        } else {

            ClientConnectionManager manager = client.getConnectionManager();
            manager.shutdown();

        }

        // Set last, so the flag is raised only if the shutdown above did not throw.
        shutdown = true;

    }

}
