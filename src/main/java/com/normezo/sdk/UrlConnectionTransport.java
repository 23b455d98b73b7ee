/*
 * Sends an ApiRequest over HttpURLConnection and fills an HttpResult with the same rules as the
 * Apache-based transport. send opens the connection with fixed timeouts and headers, applies the
 * method and writes any body, reads the status code, and then reads the body from the normal
 * stream or the error stream. The connection is disconnected on every path. The class keeps no
 * state, so close has nothing to release.
 */
package com.normezo.sdk;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class UrlConnectionTransport implements HttpTransport {

    /**
     * getInputStream throws IOException for error statuses, so the error stream supplies the body
     * of those replies. getContentLength is -1 when the length is unknown.
     */
    private byte[] readBody(HttpURLConnection conn, BufferPool bufferPool) throws Throwable {

        InputStream input;

        try {
            input = conn.getInputStream();
        } catch (IOException e) {
            input = conn.getErrorStream();
        }

        int contentLength = conn.getContentLength();

        return SdkUtils.readBytes(input, contentLength, bufferPool);

    }

    private HttpURLConnection open(URL url) throws IOException {

        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(30000);
        conn.setReadTimeout(30000);
        conn.setUseCaches(false);
        // A static setting, so it changes redirect handling for every HttpURLConnection in the
        // process, not only this one.
        HttpURLConnection.setFollowRedirects(true);
        // Asks for an uncompressed reply, so the bytes read match the declared content length.
        conn.setRequestProperty("Accept-Encoding", "identity");
        conn.setRequestProperty("Cache-Control", "no-cache");

        return conn;

    }

    private void applyMethod(HttpURLConnection conn, ApiRequest request) throws IOException {

        switch (request.getMethod()) {

            case 2:

                conn.setRequestMethod("GET");

                break;

            case 1:

                conn.setRequestMethod("POST");
                writeBody(conn, request);

                break;

            default:
                throw new IllegalStateException("Unknown method type.");

        }

    }

    private void writeBody(HttpURLConnection conn, ApiRequest request) throws IOException {

        BufferedOutputStream output = null;

        try {

            byte[] body = request.getBody();

            if (body != null) {

                // setDoOutput must come before getOutputStream. Fixed-length streaming sends a
                // Content-Length header and avoids buffering the whole body. A POST with a null
                // body is sent with no content.
                conn.setDoOutput(true);
                conn.addRequestProperty("Content-Type", "application/json");
                conn.setFixedLengthStreamingMode(body.length);

                output = new BufferedOutputStream(conn.getOutputStream());
                output.write(body);

            }

        } finally {
            SdkUtils.closeQuietly(output);
        }

    }

    @Override
    public HttpResult send(ApiRequest request, BufferPool bufferPool) throws Throwable {

        HttpResult result = new HttpResult();
        result.setSuccess(false);

        HttpURLConnection conn = null;

        try {

            String urlString = request.getUrl();

            conn = open(new URL(urlString));

            applyMethod(conn, request);

            int statusCode = conn.getResponseCode();
            result.setStatusCode(statusCode);

            byte[] body = readBody(conn, bufferPool);

            // Only a 200 with a non-null body counts as success. Any other status keeps success
            // false but still stores the body.
            if (statusCode == HttpURLConnection.HTTP_OK) {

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

        } finally {

            if (conn != null) {
                conn.disconnect();
            }

        }

        return result;

    }

    @Override
    public void close() {

    }

}
