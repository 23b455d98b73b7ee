/*
 * Stand-in for the Placer server (the backend of the Placer SDK, com.talsanix: PlacerConstants and
 * comm/Endpoints), which can't be had. A small HTTP server on 127.0.0.1 (the JDK's
 * com.sun.net.httpserver) that keeps users, access tokens, monitor reports, places and events in
 * memory and computes every answer from the requests:
 *   POST /2/users/create, /2/users/login, /2/users/update, /2/monitor/report (gzip when the SDK says
 *   application/json-gzip), /2/places/{id}/update; GET /2/places, /2/events (with an ETag, answered
 *   304 when the client already has that answer).
 * Places come from the reported location monitors: a fix within PLACE_RADIUS_M of one of the user's
 * places belongs to it, else it starts a new place; an event is a stay, growing while consecutive
 * fixes stay at the same place. Errors carry the SDK's error codes (comm/Endpoints).
 * The SDK reaches it through its server_base_url preference, set to baseUrl().
 */
package placerserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

public class PlacerServer {
    public static final double PLACE_RADIUS_M = 150;

    // error codes as the SDK knows them (com.talsanix.client.comm.Endpoints)
    static final int USER_NOT_LOGGED_IN = 1002;
    static final int INVALID_PRIVATE_KEY = 1003;
    static final int MISSING_ACCESS_TOKEN = 1004;
    static final int USER_ALREADY_EXISTS = 1006;
    static final int USER_NOT_EXISTS = 3002;

    static class User {
        final String udid;
        final String appKey;
        final String privateKey = UUID.randomUUID().toString();
        String notificationsKey;
        JsonObject deviceInfo;
        JsonObject userInfo;
        final List<JsonObject> monitors = new ArrayList<JsonObject>();
        User(String udid, String appKey) {
            this.udid = udid;
            this.appKey = appKey;
        }
    }

    static class Place {
        String id;
        String owner;
        String name;
        String type;
        double latitude;
        double longitude;
    }

    static class Event {
        String id;
        String owner;
        String placeId;
        long start;
        long end;
    }

    static class Reply {
        final int status;
        final JsonObject body;
        Reply(int status, JsonObject body) {
            this.status = status;
            this.body = body;
        }
    }

    private final Map<String, User> users = new LinkedHashMap<String, User>();
    private final Map<String, String> tokens = new HashMap<String, String>();
    private final Map<String, Place> places = new LinkedHashMap<String, Place>();
    private final List<Event> events = new ArrayList<Event>();
    private final Map<String, Integer> requestCounts = new HashMap<String, Integer>();
    private int nextId = 1;
    private HttpServer http;
    private ExecutorService executor;

    /** Listens on 127.0.0.1 at a free port. */
    public void start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/2/", this::handle);
        executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
        http.start();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Forgets every access token, as when sessions expire on the server. */
    public synchronized void expireTokens() {
        tokens.clear();
    }

    public synchronized int userCount() {
        return users.size();
    }

    public synchronized boolean isLoggedIn(String accessToken) {
        return tokens.containsKey(accessToken);
    }

    /** The user_info last sent for the device, or null. */
    public synchronized JsonObject userInfo(String udid) {
        User user = users.get(udid);
        return user == null ? null : user.userInfo;
    }

    /** The notifications_key (push registration id) last sent for the device, or null. */
    public synchronized String notificationsKey(String udid) {
        User user = users.get(udid);
        return user == null ? null : user.notificationsKey;
    }

    /** The monitors the device has reported, in the order they came. */
    public synchronized List<JsonObject> monitors(String udid) {
        User user = users.get(udid);
        return user == null ? Collections.<JsonObject>emptyList() : new ArrayList<JsonObject>(user.monitors);
    }

    /** How many requests came for the path (e.g. "/2/users/login"). */
    public synchronized int requestCount(String path) {
        Integer count = requestCounts.get(path);
        return count == null ? 0 : count;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        String method = exchange.getRequestMethod();
        try {
            JsonObject body = null;
            if ("POST".equals(method)) {
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                body = readJson(exchange.getRequestBody(), type != null && type.startsWith("application/json-gzip"));
            }
            reply = route(method, exchange.getRequestURI().getPath(), parseQuery(exchange.getRequestURI().getRawQuery()),
                    exchange.getRequestHeaders().getFirst("access_token"), body);
        } catch (JsonParseException | IllegalStateException | ClassCastException | NumberFormatException e) {
            reply = error(400, 0, "Malformed request: " + e.getMessage());
        }
        byte[] bytes = new Gson().toJson(reply.body).getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        if ("GET".equals(method) && reply.status == 200) {
            String etag = "\"" + Integer.toHexString(new String(bytes, "UTF-8").hashCode()) + "\"";
            exchange.getResponseHeaders().set("ETag", etag);
            if (etag.equals(exchange.getRequestHeaders().getFirst("If-None-Match"))) {
                exchange.sendResponseHeaders(304, -1);
                exchange.close();
                return;
            }
        }
        exchange.sendResponseHeaders(reply.status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    synchronized Reply route(String method, String path, Map<String, String> query, String token, JsonObject body) {
        Integer count = requestCounts.get(path);
        requestCounts.put(path, count == null ? 1 : count + 1);
        if ("POST".equals(method) && path.equals("/2/users/create")) {
            return createUser(body);
        }
        if ("POST".equals(method) && path.equals("/2/users/login")) {
            return login(body);
        }
        if (token == null || token.isEmpty()) {
            return error(401, MISSING_ACCESS_TOKEN, "Missing access token");
        }
        User user = users.get(tokens.get(token));
        if (user == null) {
            return error(401, USER_NOT_LOGGED_IN, "User not logged in");
        }
        if ("POST".equals(method) && path.equals("/2/users/update")) {
            return updateUser(user, body);
        }
        if ("POST".equals(method) && path.equals("/2/monitor/report")) {
            return report(user, body);
        }
        if ("POST".equals(method) && path.startsWith("/2/places/") && path.endsWith("/update")) {
            return updatePlace(user, path.substring("/2/places/".length(), path.length() - "/update".length()), body);
        }
        if ("GET".equals(method) && path.equals("/2/places")) {
            return listPlaces(user, query);
        }
        if ("GET".equals(method) && path.equals("/2/events")) {
            return listEvents(user, query);
        }
        return error(404, 0, "No such endpoint: " + method + " " + path);
    }

    private Reply createUser(JsonObject body) {
        String udid = string(body, "udid");
        if (udid == null) {
            return error(400, 0, "udid is required");
        }
        if (users.containsKey(udid)) {
            return error(409, USER_ALREADY_EXISTS, "User already exists");
        }
        User user = new User(udid, string(body, "app_key"));
        user.notificationsKey = string(body, "notifications_key");
        user.deviceInfo = body.has("device_info") && body.get("device_info").isJsonObject() ? body.getAsJsonObject("device_info") : null;
        users.put(udid, user);
        JsonObject data = new JsonObject();
        data.addProperty("private_key", user.privateKey);
        return success(data);
    }

    private Reply login(JsonObject body) {
        User user = users.get(string(body, "id"));
        if (user == null) {
            return error(404, USER_NOT_EXISTS, "User does not exist");
        }
        if (!user.privateKey.equals(string(body, "private_key"))) {
            return error(403, INVALID_PRIVATE_KEY, "Invalid private key");
        }
        if (string(body, "notifications_key") != null) {
            user.notificationsKey = string(body, "notifications_key");
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, user.udid);
        JsonObject data = new JsonObject();
        data.addProperty("access_token", token);
        return success(data);
    }

    private Reply updateUser(User user, JsonObject body) {
        if (body.has("notifications_key") && !body.get("notifications_key").isJsonNull()) {
            user.notificationsKey = body.get("notifications_key").getAsString();
        }
        if (body.has("device_info") && body.get("device_info").isJsonObject()) {
            user.deviceInfo = body.getAsJsonObject("device_info");
        }
        if (body.has("user_info") && body.get("user_info").isJsonObject()) {
            user.userInfo = body.getAsJsonObject("user_info");
        }
        JsonArray data = new JsonArray();
        if (user.userInfo != null) {
            data.add(user.userInfo);
        }
        return success(data);
    }

    /** Stores the monitors and adds the location fixes, oldest first, to the user's places. */
    private Reply report(User user, JsonObject body) {
        JsonArray monitors = body.getAsJsonArray("monitors");
        if (monitors == null) {
            return error(400, 0, "monitors are required");
        }
        JsonArray serials = new JsonArray();
        List<JsonObject> fixes = new ArrayList<JsonObject>();
        for (JsonElement element : monitors) {
            JsonObject monitor = element.getAsJsonObject();
            user.monitors.add(monitor);
            serials.add(monitor.get("serial"));
            if ("location".equals(string(monitor, "type")) && monitor.has("value")) {
                fixes.add(monitor.getAsJsonObject("value"));
            }
        }
        Collections.sort(fixes, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(a.get("time").getAsLong(), b.get("time").getAsLong());
            }
        });
        for (JsonObject fix : fixes) {
            addFix(user.udid, fix.get("latitude").getAsDouble(), fix.get("longitude").getAsDouble(), fix.get("time").getAsLong());
        }
        return success(serials);
    }

    private void addFix(String owner, double latitude, double longitude, long time) {
        Place place = null;
        double nearest = PLACE_RADIUS_M;
        for (Place candidate : places.values()) {
            double distance = distanceMeters(latitude, longitude, candidate.latitude, candidate.longitude);
            if (candidate.owner.equals(owner) && distance <= nearest) {
                place = candidate;
                nearest = distance;
            }
        }
        if (place == null) {
            place = new Place();
            place.id = "p" + nextId++;
            place.owner = owner;
            place.latitude = latitude;
            place.longitude = longitude;
            places.put(place.id, place);
        }
        Event last = null;
        for (Event event : events) {
            if (event.owner.equals(owner) && (last == null || event.end >= last.end)) {
                last = event;
            }
        }
        if (last != null && last.placeId.equals(place.id) && time >= last.end) {
            last.end = time;
        } else {
            Event event = new Event();
            event.id = "e" + nextId++;
            event.owner = owner;
            event.placeId = place.id;
            event.start = time;
            event.end = time;
            events.add(event);
        }
    }

    /** Haversine distance on a sphere of the Earth's mean radius. */
    static double distanceMeters(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private Reply updatePlace(User user, String placeId, JsonObject body) {
        Place place = places.get(placeId);
        if (place == null || !place.owner.equals(user.udid)) {
            return error(404, 0, "No such place: " + placeId);
        }
        if (string(body, "name") != null) {
            place.name = string(body, "name");
        }
        if (string(body, "type") != null) {
            place.type = string(body, "type");
        }
        JsonArray data = new JsonArray();
        data.add(placeJson(place, eventsOf(user.udid, place.id, Long.MIN_VALUE, Long.MAX_VALUE)));
        return success(data);
    }

    /** The user's places with stays between from and to, most visited first. */
    private Reply listPlaces(User user, Map<String, String> query) {
        long from = longParam(query, "from", Long.MIN_VALUE);
        long to = longParam(query, "to", Long.MAX_VALUE);
        long minVisits = longParam(query, "min_visits", 0);
        boolean namedOnly = "true".equals(query.get("named_only"));
        String type = query.get("type");
        final Map<Place, List<Event>> visited = new LinkedHashMap<Place, List<Event>>();
        for (Place place : places.values()) {
            List<Event> stays = eventsOf(user.udid, place.id, from, to);
            if (!place.owner.equals(user.udid) || stays.isEmpty() || stays.size() < minVisits
                    || (namedOnly && place.name == null) || (type != null && !type.equals(place.type))) {
                continue;
            }
            visited.put(place, stays);
        }
        List<Place> sorted = new ArrayList<Place>(visited.keySet());
        Collections.sort(sorted, new Comparator<Place>() {
            @Override
            public int compare(Place a, Place b) {
                return visited.get(b).size() - visited.get(a).size();
            }
        });
        JsonArray data = new JsonArray();
        for (Place place : page(sorted, query)) {
            data.add(placeJson(place, visited.get(place)));
        }
        return success(data);
    }

    /** The user's stays between from and to, of one place or all, oldest first. */
    private Reply listEvents(User user, Map<String, String> query) {
        List<Event> stays = eventsOf(user.udid, query.get("place_id"), longParam(query, "from", Long.MIN_VALUE),
                longParam(query, "to", Long.MAX_VALUE));
        JsonArray data = new JsonArray();
        for (Event event : page(stays, query)) {
            JsonObject json = new JsonObject();
            json.addProperty("id", event.id);
            json.addProperty("place_id", event.placeId);
            json.addProperty("start_time", event.start);
            json.addProperty("end_time", event.end);
            data.add(json);
        }
        return success(data);
    }

    private List<Event> eventsOf(String owner, String placeId, long from, long to) {
        List<Event> result = new ArrayList<Event>();
        for (Event event : events) {
            if (event.owner.equals(owner) && (placeId == null || placeId.equals(event.placeId))
                    && event.end >= from && event.start <= to) {
                result.add(event);
            }
        }
        Collections.sort(result, new Comparator<Event>() {
            @Override
            public int compare(Event a, Event b) {
                return Long.compare(a.start, b.start);
            }
        });
        return result;
    }

    private static JsonObject placeJson(Place place, List<Event> stays) {
        JsonObject json = new JsonObject();
        json.addProperty("id", place.id);
        json.addProperty("name", place.name);
        json.addProperty("type", place.type);
        json.addProperty("latitude", place.latitude);
        json.addProperty("longitude", place.longitude);
        json.addProperty("visits", stays.size());
        if (!stays.isEmpty()) {
            json.addProperty("first_visit", stays.get(0).start);
            json.addProperty("last_visit", stays.get(stays.size() - 1).end);
        }
        return json;
    }

    private static <T> List<T> page(List<T> items, Map<String, String> query) {
        int offset = (int) Math.min(longParam(query, "offset", 0), items.size());
        long limit = longParam(query, "limit", -1);
        int end = limit < 0 ? items.size() : (int) Math.min(items.size(), offset + limit);
        return items.subList(offset, end);
    }

    private static long longParam(Map<String, String> query, String name, long defaultValue) {
        String value = query.get(name);
        return value == null || value.isEmpty() ? defaultValue : Long.parseLong(value);
    }

    private static String string(JsonObject json, String name) {
        JsonElement element = json.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    private static Reply success(JsonElement data) {
        JsonObject body = new JsonObject();
        body.addProperty("result", "SUCCESS");
        body.add("data", data);
        return new Reply(200, body);
    }

    private static Reply error(int status, int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("result", "FAILURE");
        body.addProperty("error", message);
        body.addProperty("error_code", code);
        return new Reply(status, body);
    }

    private static JsonObject readJson(InputStream in, boolean gzip) throws IOException {
        InputStream source = gzip ? new GZIPInputStream(in) : in;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        while ((count = source.read(buffer)) != -1) {
            bytes.write(buffer, 0, count);
        }
        return new JsonParser().parse(new String(bytes.toByteArray(), "UTF-8")).getAsJsonObject();
    }

    private static Map<String, String> parseQuery(String rawQuery) throws UnsupportedEncodingException {
        Map<String, String> query = new HashMap<String, String>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return query;
    }
}
