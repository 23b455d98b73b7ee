/*
 * Stand-in for NormeZo's rules and upload server (the backend of the NormeZo SDK, com.normezo.sdk:
 * AppUserRulesRequest and UploadTask), which can't be had. A small HTTP server on 127.0.0.1 (the
 * JDK's com.sun.net.httpserver) that keeps the apps configured in it and everything uploaded in
 * memory and computes every answer from the requests:
 *   POST /json/reply/AppUserRulesRequest/ answers a configured app (AppID and AppKey must match) with
 *     its rules ("rules"), rule filters ("B") and pages ("A"), the device's token (kept when the
 *     device sends the one it was given, else a new one), its support address ("E") and the report
 *     mask ("F"); an unknown app gets 403 and a body that is not a JSON object 400, each with
 *     {"error": ...}.
 *   POST /json/reply/AppUserEventsRequest/ stores the page of events of one type of one session
 *     ("Type", "SessionId", "Events", "Session") under the device and answers how many it accepted
 *     and how many of that type it holds for the session; the same errors as above.
 * The SDK reaches it through NormeZoConfiguration.setServerHost(hostSetting(), true).
 */
package normezoserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NormeZoServer {

    static final String RULES_PATH = "/json/reply/AppUserRulesRequest/";
    static final String EVENTS_PATH = "/json/reply/AppUserEventsRequest/";

    static class App {
        final String appKey;
        final JsonArray rules;
        final JsonArray filters;
        final JsonArray pages;
        final int reportMask;
        final Map<String, Long> tokens = new HashMap<String, Long>();

        App(String appKey, JsonArray rules, JsonArray filters, JsonArray pages, int reportMask) {
            this.appKey = appKey;
            this.rules = rules;
            this.filters = filters;
            this.pages = pages;
            this.reportMask = reportMask;
        }
    }

    private final Map<String, App> apps = new HashMap<String, App>();
    /** Uploaded events by "UDID/SessionId/Type". */
    private final Map<String, List<JsonObject>> uploads = new HashMap<String, List<JsonObject>>();
    /** Last "Session" object uploaded per session id. */
    private final Map<String, JsonObject> sessions = new HashMap<String, JsonObject>();
    private final Map<String, Integer> requestCounts = new HashMap<String, Integer>();
    private long nextToken = 1000;
    private HttpServer server;

    /**
     * Adds an app; rules, filters and pages are the JSON arrays served to it (null for none).
     */
    public synchronized void configure(String appId, String appKey, String rules, String filters, String pages, int reportMask) {
        apps.put(appId, new App(appKey, array(rules), array(filters), array(pages), reportMask));
    }

    private static JsonArray array(String json) {
        return json == null ? null : new JsonParser().parse(json).getAsJsonArray();
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext(RULES_PATH, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange, true);
            }
        });
        server.createContext(EVENTS_PATH, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange, false);
            }
        });
        server.start();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /**
     * The value for NormeZoConfiguration.setServerHost: "127.0.0.1:port/".
     */
    public String hostSetting() {
        return "127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public synchronized int requestCount(String path) {
        Integer count = requestCounts.get(path);
        return count == null ? 0 : count;
    }

    /**
     * Every event uploaded of the type for the session, in arrival order.
     */
    public synchronized List<JsonObject> uploaded(String udid, String sessionId, String type) {
        List<JsonObject> events = uploads.get(udid + "/" + sessionId + "/" + type);
        return events == null ? new ArrayList<JsonObject>() : new ArrayList<JsonObject>(events);
    }

    public synchronized JsonObject session(String sessionId) {
        return sessions.get(sessionId);
    }

    private void serve(HttpExchange exchange, boolean rules) throws IOException {
        int status;
        JsonObject reply;
        synchronized (this) {
            String path = exchange.getRequestURI().getPath();
            Integer count = requestCounts.get(path);
            requestCounts.put(path, count == null ? 1 : count + 1);
            JsonObject request = parse(exchange.getRequestBody());
            if (request == null || !"POST".equals(exchange.getRequestMethod())) {
                status = 400;
                reply = error("expected a POST of a JSON object");
            } else {
                App app = apps.get(string(request, "AppID"));
                if (app == null || !app.appKey.equals(string(request, "AppKey"))) {
                    status = 403;
                    reply = error("unknown app");
                } else {
                    status = 200;
                    reply = rules ? rulesReply(app, request) : storeEvents(request);
                }
            }
        }
        byte[] body = reply.toString().getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private JsonObject rulesReply(App app, JsonObject request) {
        String udid = string(request, "UDID");
        Long token = app.tokens.get(udid);
        JsonElement sent = request.get("Token");
        if (token == null || sent == null || sent.getAsLong() != token) {
            token = nextToken++;
            app.tokens.put(udid, token);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("token", token);
        reply.addProperty("D", 1);
        reply.addProperty("F", app.reportMask);
        reply.addProperty("E", "support-" + string(request, "AppID") + "@mail.example");
        reply.add("A", app.pages);
        reply.add("rules", app.rules);
        reply.add("B", app.filters);
        return reply;
    }

    private JsonObject storeEvents(JsonObject request) {
        String sessionId = string(request, "SessionId");
        String type = string(request, "Type");
        JsonElement events = request.get("Events");
        if (sessionId == null || type == null || events == null || !events.isJsonArray()) {
            return error("SessionId, Type and Events are needed");
        }
        String key = string(request, "UDID") + "/" + sessionId + "/" + type;
        List<JsonObject> stored = uploads.get(key);
        if (stored == null) {
            stored = new ArrayList<JsonObject>();
            uploads.put(key, stored);
        }
        int accepted = 0;
        for (JsonElement event : events.getAsJsonArray()) {
            if (event.isJsonObject()) {
                stored.add(event.getAsJsonObject());
                accepted++;
            }
        }
        if (request.get("Session") != null && request.get("Session").isJsonObject()) {
            sessions.put(sessionId, request.get("Session").getAsJsonObject());
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("accepted", accepted);
        reply.addProperty("total", stored.size());
        return reply;
    }

    private static JsonObject parse(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            bytes.write(buf, 0, n);
        }
        try {
            JsonElement json = new JsonParser().parse(bytes.toString("UTF-8"));
            return json.isJsonObject() ? json.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String string(JsonObject json, String name) {
        JsonElement value = json.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static JsonObject error(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("error", message);
        return reply;
    }
}
