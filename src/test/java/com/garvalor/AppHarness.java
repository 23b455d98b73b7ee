package com.garvalor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;

import backendserver.BackendServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * What the job tests share: the backend stand-in where R.string.server_host points (127.0.0.1:8080), and
 * a user registered there whom the app holds as signed in, as a log-in leaves it (e-mail, auth token and
 * guid in the preferences; no passcode, so the lock stays out of the way).
 */
public final class AppHarness {
    /**
     * Every user signIn registers gets this password.
     */
    public static final String PASSWORD = "secret-123";

    private AppHarness() {
    }

    public static BackendServer startBackend() throws IOException {
        BackendServer server = new BackendServer(8080);
        server.start();
        return server;
    }

    /** Registers email on the stand-in, fetches its auth token and stores both as the app's log-in does. */
    public static void signIn(Context app, BackendServer server, String email) throws IOException {
        // The e-mail goes into the JSON unescaped, so it must not hold quotes or backslashes.
        HttpURLConnection register = post(server.baseUrl() + "/services/a/v1/registeruser/ios",
                "{\"email\":\"" + email + "\",\"password\":\"" + PASSWORD + "\"}", null, null);
        String guid = field(read(register), "userGuid");
        // Only the cookie's name=value pair is sent back. A registration response without
        // Set-Cookie throws NullPointerException here.
        String cookie = register.getHeaderField("Set-Cookie").split(";")[0];
        // The token request carries the session cookie, and the e-mail as BGUsername.
        String token = field(read(post(server.baseUrl() + "/services/v1/token", "{}", cookie, email)), "token");
        // commit() writes at once, so the app finds the log-in when it starts. No passcode is
        // stored.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("user_email", email).putString("auth_token", token).putString("user_guid", guid).commit();
    }

    /** Types the digits on a passcode screen's number pad, a tap each. */
    public static void typePasscode(Activity screen, String digits) {
        int[] keys = {R.id.passcode_key_0, R.id.passcode_key_1, R.id.passcode_key_2, R.id.passcode_key_3, R.id.passcode_key_4,
                R.id.passcode_key_5, R.id.passcode_key_6, R.id.passcode_key_7, R.id.passcode_key_8, R.id.passcode_key_9};
        for (char digit : digits.toCharArray()) {
            // The digit's value indexes keys, so only 0 to 9 may be typed. Any other character,
            // e.g. '/' giving -1, throws ArrayIndexOutOfBoundsException.
            screen.findViewById(keys[digit - '0']).performClick();
            // Each tap is handled before the next is typed.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * A null cookie or user leaves that header out. The connection comes back unread, so the
     * caller can still read the response's headers.
     */
    private static HttpURLConnection post(String url, String json, String cookie, String user) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        if (cookie != null) {
            c.setRequestProperty("Cookie", cookie);
        }
        if (user != null) {
            c.setRequestProperty("BGUsername", user);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return c;
    }

    private static String read(HttpURLConnection c) throws IOException {
        // With the "\\A" delimiter, next() returns the whole body as one token, and an empty body
        // gives "". A status of 400 or more throws IOException.
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }

    private static String field(String json, String name) {
        // Only the first string value with that name matches. A value holding an escaped quote
        // ends at the backslash.
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
        if (!m.find()) {
            throw new IllegalStateException(name + " missing in " + json);
        }
        return m.group(1);
    }
}
