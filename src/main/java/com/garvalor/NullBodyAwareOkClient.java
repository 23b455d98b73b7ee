package com.garvalor;

import com.squareup.okhttp.OkHttpClient;

import java.io.IOException;
import java.util.List;

import retrofit.client.Header;
import retrofit.client.OkClient;
import retrofit.client.Request;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

/**
 * Retrofit's OkHttp client, except that a POST, PUT or PATCH declared without a body (such as
 * fetchUserState) goes out with an empty body of the declared content type. Without one OkHttp
 * sends no Content-Length, which servers may refuse.
 */
public class NullBodyAwareOkClient extends OkClient {

    private static final byte[] EMPTY_BODY = new byte[0];

    public NullBodyAwareOkClient(OkHttpClient client) {
        super(client);
    }

    @Override
    public Response execute(Request request) throws IOException {
        // Only a missing body is replaced. A body already present, even an empty one, goes through
        // as it is, and so does any method other than POST, PUT or PATCH.
        if (request.getBody() == null && requiresBody(request.getMethod())) {
            TypedByteArray emptyBody = new TypedByteArray(contentTypeOf(request.getHeaders()), EMPTY_BODY);
            // A new Request is built with the same method, URL and headers; only the body differs.
            request = new Request(request.getMethod(), request.getUrl(), request.getHeaders(), emptyBody);
        }
        return super.execute(request);
    }

    private static boolean requiresBody(String method) {
        return "POST".equals(method) || "PUT".equals(method) || "PATCH".equals(method);
    }

    private static String contentTypeOf(List<Header> headers) {
        for (Header header : headers) {
            // Header names are compared without case, as HTTP defines them. A Content-Type header
            // with a null value is skipped.
            if ("Content-Type".equalsIgnoreCase(header.getName()) && header.getValue() != null) {
                return header.getValue();
            }
        }
        // A generic binary type, used when no Content-Type was declared.
        return "application/octet-stream";
    }
}
