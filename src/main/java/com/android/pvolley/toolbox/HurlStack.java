package com.android.pvolley.toolbox;

import com.android.pvolley.AuthFailureError;
import com.android.pvolley.Request;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

/**
 * An HttpStack on HttpURLConnection. Method 0 is GET, 1 is POST; the request's timeout is used for
 * connecting and for reading.
 */
public class HurlStack implements HttpStack {

	@Override
	public HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders)
			throws IOException, AuthFailureError {
		Map<String, String> map = new HashMap<String, String>(request.getHeaders());
		// Cache headers from BasicNetwork replace request headers with exactly the same name.
		map.putAll(additionalHeaders);
		HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
		try {
			int timeoutMs = request.getTimeoutMs();
			connection.setConnectTimeout(timeoutMs);
			// Connect and read use the same value, which the RetryPolicy grows on each retry.
			connection.setReadTimeout(timeoutMs);
			// The platform's own HTTP cache is off, and caching is left to the pvolley Cache.
			connection.setUseCaches(false);
			connection.setDoInput(true);
			for (Map.Entry<String, String> header : map.entrySet()) {
				connection.addRequestProperty(header.getKey(), header.getValue());
			}
			switch (request.getMethod()) {
			case 0:
				connection.setRequestMethod("GET");
				break;
			case 1:
				connection.setRequestMethod("POST");
				byte[] body = request.getBody();
				if (body != null) {
					connection.setDoOutput(true);
					// Content-Type is sent only when there is a body.
					connection.addRequestProperty("Content-Type", request.getBodyContentType());
					OutputStream out = connection.getOutputStream();
					out.write(body);
					out.close();
				}
				break;
			default:
				throw new IllegalStateException("Unknown method type.");
			}
			int responseCode = connection.getResponseCode();
			// -1 means the answer was not valid HTTP. As an IOException thrown before any response
			// exists, BasicNetwork reports it as NoConnectionError.
			if (responseCode == -1) {
				throw new IOException("Could not retrieve response code from HttpUrlConnection.");
			}
			BasicHttpResponse response = new BasicHttpResponse(new BasicStatusLine(
					new ProtocolVersion("HTTP", 1, 1), responseCode, connection.getResponseMessage()));
			InputStream in;
			// getInputStream throws for error status codes. The error stream then supplies the
			// body, and it may be null.
			try {
				in = connection.getInputStream();
			} catch (IOException e) {
				in = connection.getErrorStream();
			}
			// The body is read fully here because the finally block disconnects before the caller
			// reads it.
			response.setEntity(new ByteArrayEntity(readFully(in)));
			for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
				// HttpURLConnection lists the status line under a null key. Only the first value
				// of each header is kept.
				if (header.getKey() != null) {
					response.addHeader(new BasicHeader(header.getKey(), header.getValue().get(0)));
				}
			}
			return response;
		} finally {
			connection.disconnect();
		}
	}

	private static byte[] readFully(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		if (in == null) {
			return bytes.toByteArray();
		}
		try {
			byte[] buffer = new byte[1024];
			int count;
			while ((count = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, count);
			}
		} finally {
			in.close();
		}
		return bytes.toByteArray();
	}
}
