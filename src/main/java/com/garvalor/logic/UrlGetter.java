package com.garvalor.logic;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.inject.Inject;

/**
 * Fetches a page and gives back its body as text. Blocking, so it runs off the main thread.
 */
public class UrlGetter {

    private static final String DEFAULT_CHARSET = "UTF-8";

    @Inject
    public UrlGetter() {
    }

    /**
     * An answer other than 2xx throws, like a network failure.
     */
    public String getUrl(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            // Redirects that HttpURLConnection does not follow, such as across protocols, arrive
            // here as 3xx and throw.
            int responseCode = connection.getResponseCode();
            if (responseCode < 200 || responseCode >= 300) {
                throw new IOException("GET " + url + " answered " + responseCode);
            }
            InputStream in = connection.getInputStream();
            try {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int read;
                // read returns -1 only at the end of the body; a short read just loops again.
                while ((read = in.read(buffer)) != -1) {
                    body.write(buffer, 0, read);
                }
                // An unknown charset name from the server makes toString throw
                // UnsupportedEncodingException, which is an IOException.
                return body.toString(charsetOf(connection.getContentType()));
            } finally {
                in.close();
            }
        } finally {
            // Runs even when reading throws, after the stream has been closed.
            connection.disconnect();
        }
    }

    /**
     * The charset named in a Content-Type such as "text/html; charset=ISO-8859-1", else UTF-8.
     */
    private String charsetOf(String contentType) {
        if (contentType != null) {
            for (String param : contentType.split(";")) {
                String[] nameAndValue = param.trim().split("=", 2);
                if (nameAndValue.length == 2 && nameAndValue[0].trim().equalsIgnoreCase("charset")) {
                    // Quotes are stripped: charset="utf-8" gives utf-8.
                    return nameAndValue[1].trim().replace("\"", "");
                }
            }
        }
        return DEFAULT_CHARSET;
    }
}
