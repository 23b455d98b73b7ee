/*
 * Stand-in for the app's own backend (the Retrofit 1 interfaces com.garvalor.net.RemoteApiService and
 * com.garvalor.net.ExperianAPI), which can't be had. A small HTTP server on 127.0.0.1 (the JDK's
 * com.sun.net.httpserver) that keeps users, sessions and tokens, items/accounts, transactions,
 * subcategories, budgets, settings, credit and identity alerts, cyber data and subscriptions in memory
 * and computes every answer from the requests and from backend-data.json beside it, which stands for
 * the banks, the merchant directory and the credit bureau.
 *
 * Sign-in: POST /j_spring_security_check (form j_username/j_password) checks the registered password and
 * opens a session (JSESSIONID cookie); POST /services/v1/token then hands that session's user a token.
 * Other /services calls name their user by the BGUsername + BGAuthorization headers (or the session);
 * /services/a/ and /services/u/ need no user. The credit bureau's own API (GET /customer/alerts) is
 * served under /experian, the host handed out by GET /services/v1/experian/token.
 * Banks: adding a card checks the credentials against the provider's data, asks its MFA questions when
 * it has them, and each status poll moves the item on (REFRESH_IN_PROGRESS, PROCESSING_TRANSACTIONS,
 * READY); at READY the accounts and transactions come from the bank's data. A refresh gives the bank the
 * item's credentials again (a bank whose password has changed refuses them: INVALID_CREDENTIALS).
 * Payments: no card is ever charged unless a test's own call says so (setPaid), so subscribe, change of
 * payment source and the bureau's renewal order answer "declined" / not subscribed by default.
 * Card tokens: POST /v1/tokens stands for Stripe's token API (the app's stripe_api_base setting points its
 * Stripe SDK here): it checks the publishable key and the card and hands out a one-off token for it, which
 * subscribe and change of payment source turn into the member's card.
 * Start: new BackendServer(port).start() (0 = a free port; baseUrl() tells where), or
 * java backendserver.BackendServer [port] (default: system property backend.port, else 8080).
 */
package backendserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class BackendServer {
    static final String APP_DATE = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
    static final String ISO_DATE = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX";
    static final long DAY = 24L * 3600 * 1000;
    static final int MAX_FAILED_ATTEMPTS = 3;
    static final long MFA_TIMEOUT_SECONDS = 120;

    // transaction sections and the statuses as the app knows them (TransactionSection, TransactionStatus)
    static final int IMPORTANT = 1, FOLLOWUP = 2, UNREAD_NEW = 3, READ = 4, PENDING = 5, UNREAD_FAMILIAR = 6;

    static class User {
        String email;
        String password;
        final String guid = UUID.randomUUID().toString();
        String displayName, countryCode, timezone;
        boolean activated, sawTxns, paid;
        int version = 1;
        JsonObject bureau;                                   // the connected credit bureau account
        final List<Item> items = new ArrayList<>();
        final Map<Long, Txn> txns = new LinkedHashMap<>();
        final Map<Long, Long> deletedTxns = new LinkedHashMap<>();   // txn id -> clock at deletion
        final Map<Long, JsonObject> subcategories = new LinkedHashMap<>();
        final JsonObject budgets = new JsonObject();
        final Set<String> enabledCategories = new HashSet<>();
        final Map<String, String> notificationSettings = new HashMap<>();
        final List<String> pushTokens = new ArrayList<>();
        final Map<String, JsonObject> creditAlerts = new LinkedHashMap<>(); // processed bureau alerts
        final Map<Long, String> idAlertStatus = new HashMap<>();
        String subscription = "NOT_SUBSCRIBED", enrollment = "NOT_ENROLLED", planId, payedUntil, challengeId;
        JsonObject identity, card;
        int authFailures;
        final JsonObject cyber = new JsonObject();
    }

    static class Item {
        long id;
        JsonObject provider;
        String state = "REFRESH_IN_PROGRESS";
        boolean credsOk, mfaPending, cardPicked;
        JsonArray credentials;                               // the ones last given to the bank
        long mfaDeadline;
        int refreshes;
        final List<Account> accounts = new ArrayList<>();
    }

    static class Account {
        long id;
        Item item;
        JsonObject bank;
        String name, dueDate;
        boolean enabled;
        final Set<Integer> imported = new HashSet<>();
    }

    static class Txn {
        long id, modified;
        Account account;
        int importedAtRefresh;
        final JsonObject j = new JsonObject();
    }

    static class HttpError extends RuntimeException {
        final int code;
        JsonObject body;                                     // an answer in another API's error format
        HttpError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    static class Route {
        final String method;
        final Pattern path;
        final Handler handler;
        Route(String method, String path, Handler handler) {
            this.method = method;
            this.path = Pattern.compile(path);
            this.handler = handler;
        }
    }

    class Req {
        HttpExchange ex;
        Matcher m;
        String body, session;
        Map<String, String> query = new HashMap<>();
        User user;

        JsonObject json() {
            JsonElement e = body.isEmpty() ? null : new JsonParser().parse(body);
            if (e == null || !e.isJsonObject()) throw new HttpError(400, "JSON object expected");
            return e.getAsJsonObject();
        }
        long id(int group) {
            return Long.parseLong(m.group(group));
        }
        User user() {
            if (user == null) throw new HttpError(401, "not signed in");
            return user;
        }
    }

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final JsonObject data;
    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> sessions = new HashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, JsonObject> bureauTokens = new HashMap<>();
    private final Map<String, Integer> bureauFailures = new HashMap<>();
    private final List<JsonObject> events = new ArrayList<>();
    private final Map<String, JsonObject> cardTokens = new HashMap<>();   // Stripe token -> card, until used
    private long nextId = 1000, clock;

    /** Reads the data file named by the system property backend.data, else stubs/backendserver/backend-data.json. */
    public BackendServer(int port) throws IOException {
        this(port, new File(System.getProperty("backend.data", "stubs/backendserver/backend-data.json")));
    }

    public BackendServer(int port, File dataFile) throws IOException {
        try (Reader in = new InputStreamReader(Files.newInputStream(dataFile.toPath()), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(in).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::serve);
        addRoutes();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", 8080);
        BackendServer server = new BackendServer(port);
        server.start();
        System.out.println("Backend stand-in listening on " + server.baseUrl());
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The payment processor's verdict for this user: with false (the default) every charge is declined. */
    public synchronized void setPaid(String email, boolean paid) {
        User u = users.get(email.toLowerCase(Locale.US));
        if (u == null) throw new IllegalArgumentException("no such user: " + email);
        u.paid = paid;
    }

    /** What the stand-in holds of a user's settings: display name, push tokens, notification settings. */
    public synchronized JsonObject settings(String email) {
        User u = users.get(email.toLowerCase(Locale.US));
        if (u == null) throw new IllegalArgumentException("no such user: " + email);
        return o("displayName", u.displayName, "pushTokens", arr(u.pushTokens), "notificationSettings", gson.toJsonTree(u.notificationSettings));
    }

    /** The events the app reported (app opened, metrics, profile calls), each with its path and user. */
    public synchronized List<JsonObject> events() {
        return new ArrayList<>(events);
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void serve(HttpExchange ex) throws IOException {
        int code = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            Object result;
            synchronized (this) {
                result = dispatch(ex);
            }
            if (result instanceof byte[]) {
                out = (byte[]) result;
                type = "image/png";
            } else if (result instanceof String) {
                out = ((String) result).getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else {
                out = result == null ? new byte[0] : gson.toJson((JsonElement) result).getBytes(StandardCharsets.UTF_8);
            }
        } catch (HttpError e) {
            code = e.code;
            out = e.body != null ? gson.toJson(e.body).getBytes(StandardCharsets.UTF_8) : error(e.getMessage());
        } catch (RuntimeException e) {
            code = e instanceof IllegalStateException || e instanceof NumberFormatException
                    || e instanceof com.google.gson.JsonParseException ? 400 : 500;
            out = error(String.valueOf(e));
        } catch (Exception e) {
            code = 500;
            out = error(String.valueOf(e));
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private byte[] error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("successful", false);
        o.addProperty("message", message);
        return gson.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    private Object dispatch(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getRawPath();
        for (Route route : routes) {
            Matcher m = route.path.matcher(path);
            if (!m.matches() || !route.method.equals(ex.getRequestMethod())) continue;
            Req r = new Req();
            r.ex = ex;
            r.m = m;
            r.body = read(ex.getRequestBody());
            r.query = form(ex.getRequestURI().getRawQuery());
            r.session = cookie(ex, "JSESSIONID");
            String token = ex.getRequestHeaders().getFirst("BGAuthorization");
            String name = ex.getRequestHeaders().getFirst("BGUsername");
            User byToken = token == null ? null : tokens.get(token);
            if (byToken != null && byToken.email.equalsIgnoreCase(name)) r.user = byToken;
            else if (r.session != null) r.user = sessions.get(r.session);
            boolean open = !path.startsWith("/services/") || path.matches("/services/(a|u|events|v1/events)/.*");
            if (!open) r.user();
            return route.handler.handle(r);
        }
        throw new HttpError(404, "no route for " + ex.getRequestMethod() + " " + path);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        return buf.toString("UTF-8").trim();
    }

    private static Map<String, String> form(String raw) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return map;
    }

    private static String cookie(HttpExchange ex, String name) {
        List<String> headers = ex.getRequestHeaders().get("Cookie");
        if (headers == null) return null;
        for (String header : headers) {
            for (String part : header.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(name)) return kv[1];
            }
        }
        return null;
    }

    private void openSession(Req r, User u) {
        String id = UUID.randomUUID().toString().replace("-", "");
        sessions.put(id, u);
        r.ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + id + "; Path=/");
    }

    // ---------------------------------------------------------------- small JSON helpers

    private static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean b(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    private static Long l(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsLong();
    }

    private static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    private static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        return new JsonPrimitive(v.toString());
    }

    private static JsonArray arr(Iterable<?> values) {
        JsonArray a = new JsonArray();
        for (Object v : values) a.add(el(v));
        return a;
    }

    private static JsonObject response(boolean ok, String title, String message) {
        return o("successful", ok, "messageTitle", title, "message", message);
    }

    private static JsonObject copy(JsonObject o) {
        return new JsonParser().parse(o.toString()).getAsJsonObject();
    }

    private static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String norm(String s) {
        return s == null ? "" : s.trim().toLowerCase(Locale.US);
    }

    private static String fmt(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(millis));
    }

    private static long daysAgo(long days) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 12);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() - days * DAY;
    }

    private long tick() {
        clock = Math.max(clock + 1, System.currentTimeMillis());
        return clock;
    }

    private JsonArray list(String key) {
        return data.get(key).getAsJsonArray();
    }

    private JsonObject bureau() {
        return data.getAsJsonObject("bureau");
    }

    private JsonObject idp() {
        return data.getAsJsonObject("idp");
    }

    // ---------------------------------------------------------------- routes

    private void on(String method, String path, Handler h) {
        routes.add(new Route(method, path, h));
    }

    private void addRoutes() {
        // sign-up, sign-in, tokens
        on("POST", "/j_spring_security_check", this::login);
        on("POST", "/services/a/v1/registeruser/ios", this::register);
        on("POST", "/services/a/v1/registeruser/googlesignin", this::googleSignIn);
        on("POST", "/services/a/v1/registeruser/experian", r -> bureauSignIn(r, true));
        on("POST", "/services/v1/experianuser/connect", r -> bureauSignIn(r, false));
        on("POST", "/services/v1/token", this::token);
        on("POST", "/services/u/v1/password_reset", r -> o("valid", users.containsKey(norm(r.body.replace("\"", "")))));
        on("POST", "/services/v2/status", r -> userState(r.user()));
        // the coming-soon page (a web page, for a signed-in user only) from the data file
        on("GET", "/services/v1/comingsoon/android", r -> {
            JsonObject page = data.getAsJsonObject("comingSoon");
            StringBuilder html = new StringBuilder("<html><head><title>" + html(s(page, "title")) + "</title></head><body><h1>"
                    + html(s(page, "title")) + "</h1><ul>");
            for (JsonElement feature : page.getAsJsonArray("features")) html.append("<li>").append(html(feature.getAsString())).append("</li>");
            return html.append("</ul></body></html>").toString();
        });
        // bureau sign-in help
        on("POST", "/services/u/v1/experian/forgot_password/get_security_questions", this::securityQuestion);
        on("POST", "/services/u/v1/experian/forgot_password/verify_answers", r -> verifyAnswers(r.json(), false));
        on("POST", "/services/u/v1/experian/forgot_password/reset_pass", r -> verifyAnswers(r.json(), true));
        // user settings
        on("POST", "/services/v1/updateuser/displayname", r -> {
            r.user().displayName = s(r.json(), "newDisplayName");
            return response(true, null, null);
        });
        on("POST", "/services/v1/updateuser/country", r -> {
            r.user().countryCode = s(r.json(), "countryCode");
            r.user.timezone = s(r.json(), "timezoneName");
            return response(true, null, null);
        });
        on("POST", "/services/v1/updateuser/ios/usernamechange", this::changeUsername);
        on("POST", "/services/v1/token/push", r -> {
            String token = s(r.json(), "pushToken");
            if (token == null || token.isEmpty()) return response(false, null, "No push token");
            r.user().pushTokens.add(token);
            return response(true, null, null);
        });
        on("POST", "/services/v1/notifications/update", r -> {
            r.user().notificationSettings.put(s(r.json(), "notificationType"), s(r.json(), "value"));
            return null;
        });
        on("POST", "/services/v1/category_settings/update_all", r -> {
            r.user().enabledCategories.clear();
            for (JsonElement c : r.json().getAsJsonArray("enabledCategories")) {
                if (list("categories").contains(c)) r.user.enabledCategories.add(c.getAsString());
            }
            r.user.version++;
            return null;
        });
        on("POST", "/services/v1/budget/all_accounts", r -> setBudget(r.user(), null, r.json()));
        on("POST", "/services/v1/budget/account/(\\d+)", r -> setBudget(r.user(), account(r.user(), r.id(1)), r.json()));
        // events
        on("POST", "/services/v1/events/(app_opened|metric)", this::event);
        on("POST", "/services/events/profile_api", this::event);
        // providers and items
        on("POST", "/services/v1/providers/ios/suggest/30/1", this::searchProviders);
        on("POST", "/services/v1/providers/ios/popular", this::popularProviders);
        on("GET", "/services/v1/providers/(\\d+)", r -> providerJson(provider(r.id(1))));
        on("POST", "/services/v1/items/add", this::addItem);
        on("POST", "/services/v1/items/update", this::updateItem);
        on("POST", "/services/v1/items/submit_mfa", this::submitMfa);
        on("POST", "/services/v1/items/(\\d+)/refresh_mfa", this::refreshMfa);
        on("GET", "/services/v1/items/(\\d+)/status", r -> {
            Item it = item(r.user(), r.id(1));
            advance(r.user, it);
            return o("item", itemJson(it));
        });
        on("GET", "/services/v1/transactions/items", r -> {
            JsonArray a = new JsonArray();
            for (Item it : r.user().items) a.add(itemJson(it));
            return a;
        });
        on("POST", "/services/v1/items/(\\d+)/pick/(\\d+)", r -> pick(r.user(), item(r.user(), r.id(1)), r.id(2)));
        on("POST", "/services/v2/items/pickCards", this::pickCards);
        on("POST", "/services/v1/items/delete/(\\d+)", this::removeAccount);
        on("POST", "/services/v1/accounts/(\\d+)/name", r -> {
            account(r.user(), r.id(1)).name = s(r.json(), "name");
            return response(true, null, null);
        });
        on("POST", "/services/v1/accounts/(\\d+)/dueDate", r -> {
            account(r.user(), r.id(1)).dueDate = s(r.json(), "dueDate");
            return null;
        });
        on("GET", "/services/v1/refresh_items/refresh", this::refresh);
        on("GET", "/services/v1/refresh_items/query", this::refreshQuery);
        // transactions
        on("GET", "/services/v5/transactions/ios/all", this::fetchTxns);
        on("POST", "/services/v1/transactiondetails/(\\d+)", this::txnDetails);
        on("POST", "/services/v3/change/txn_status", r -> {
            setStatus(txn(r.user(), l(r.json(), "txnId")), r.json().getAsJsonObject("abItem"));
            return null;
        });
        on("POST", "/services/v3/change/txn_status/txns", r -> {
            JsonObject abItems = r.json().getAsJsonObject("abItems");
            for (JsonElement id : r.json().getAsJsonArray("txnIds")) {
                setStatus(txn(r.user(), id.getAsLong()), abItems.getAsJsonObject(id.getAsString()));
            }
            return null;
        });
        on("POST", "/services/v2/change/txn_status/dispute", this::dispute);
        on("POST", "/services/v2/change/txn_status/dispute/(resolve|cancel)/(\\d+)", this::endDispute);
        on("POST", "/services/v4/change/txn_category", this::changeCategory);
        on("POST", "/services/v1/change/txn_address", this::changeAddress);
        on("POST", "/services/v3/savemerchant/(byid|byname)", this::saveMerchant);
        on("POST", "/services/v1/searchmerchant/bytransaction", this::merchantsByTxn);
        on("POST", "/services/v1/searchmerchant/bymerchant", r -> {
            JsonObject q = r.json();
            return merchants(norm(s(q, "text")), q.has("numOfResults") ? q.get("numOfResults").getAsInt() : 10);
        });
        on("GET", "/services/v1/location_autocomplete/query", r -> {
            JsonArray a = new JsonArray();
            String q = norm(r.query.get("q"));
            for (JsonElement city : list("cities")) {
                if (!q.isEmpty() && norm(city.getAsString()).startsWith(q)) a.add(city);
            }
            return a;
        });
        // categories
        on("GET", "/services/v1/category_icons/all", r -> {
            List<String> urls = new ArrayList<>();
            for (Map.Entry<String, JsonElement> icon : data.getAsJsonObject("categoryIcons").entrySet()) {
                urls.add(baseUrl() + "/icons/" + icon.getKey() + ".png");
            }
            return o("icons", arr(urls));
        });
        on("GET", "/icons/(\\w+)\\.png", this::icon);
        on("POST", "/services/v1/subcategories/(create|update|delete)", this::subcategory);
        // credit bureau
        on("GET", "/services/v1/experian/token", this::bureauToken);
        on("GET", "/" + s(bureau(), "host") + "/customer/alerts", this::bureauAlerts);
        on("POST", "/services/v1/experian/alerts/process", this::processAlerts);
        on("POST", "/services/v1/experian/alerts/(check|flag)", r -> {
            JsonObject a = creditAlert(r.user(), l(r.json(), "alertId"));
            if (a == null) return response(false, "Alert not found", null);
            a.addProperty("status", r.m.group(1).equals("check") ? "CHECKED" : "FLAGGED");
            return response(true, null, null);
        });
        on("POST", "/services/v1/experian/alerts/mark_as_viewed", r -> {
            JsonObject a = creditAlert(r.user(), l(r.json(), "experianAlertId"));
            if (a == null) throw new HttpError(404, "alert not found");
            a.addProperty("viewed", true);
            return null;
        });
        on("POST", "/services/v1/experianorder/create", this::bureauOrder);
        // identity protection
        on("POST", "/services/idp/enroll", this::enroll);
        on("GET", "/services/idp/auth/get_questions", this::authQuestions);
        on("POST", "/services/idp/auth/submit_answers", this::authAnswers);
        on("GET", "/services/v3/idp/credit_score", this::creditScore);
        on("GET", "/services/idp/alerts", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject alert : idAlerts(r.user())) {
                a.add(o("id", alert.get("id"), "title", alert.get("title"), "headline", alert.get("headline"),
                        "type", alert.get("type"), "source", alert.get("source"), "actionTitle", alert.get("actionTitle"),
                        "creditAlert", alert.get("creditAlert"), "status", idAlertStatus(r.user, alert),
                        "date", fmt(APP_DATE, daysAgo(l(alert, "daysAgo")))));
            }
            return o("alerts", a);
        });
        on("GET", "/services/idp/alerts/(\\d+)", r -> o("alertKeyValues", idAlert(r.user(), r.id(1)).get("fields")));
        on("POST", "/services/idp/alerts/(check|flag)/(\\d+)", r -> {
            idAlert(r.user(), r.id(2));
            r.user.idAlertStatus.put(r.id(2), r.m.group(1).equals("check") ? "CHECKED" : "FLAGGED");
            return response(true, null, null);
        });
        on("GET", "/services/idp/cyberdata/get_data", r -> o("cyberDataInfo", cyber(r.user())));
        on("POST", "/services/idp/cyberdata/(update|add|delete)/(\\w+)", this::cyberData);
        // premium subscription
        on("POST", "/services/premium/apply_promo_code", this::promoCode);
        on("POST", "/services/v2/premium/subscribe", this::subscribe);
        on("POST", "/services/premium/change_source", this::changeSource);
        on("POST", "/services/premium/unsubscribe", r -> {
            User u = r.user();
            if (!"BIG".equals(u.subscription)) return membership(u, false, "Not subscribed", "There is no subscription to cancel.");
            u.subscription = "NOT_SUBSCRIBED";
            u.planId = null;
            u.version++;
            return membership(u, true, "Subscription cancelled", "Your subscription has ended.");
        });
        on("POST", "/v1/tokens", this::stripeToken);
        on("GET", "/services/premium/payment_info", r -> {
            JsonObject card = "BIG".equals(r.user().subscription) ? r.user.card : null;
            return card == null ? o("cardType", null, "lastFourDigits", null, "expirationDate", null) : card;
        });
    }

    // ---------------------------------------------------------------- users and sessions

    private Object login(Req r) {
        Map<String, String> f = form2(r.body);
        User u = users.get(norm(f.get("j_username")));
        if (u == null || !u.password.equals(f.get("j_password"))) return o("status", "BAD_CREDENTIALS");
        openSession(r, u);
        return o("status", "OK");
    }

    private static Map<String, String> form2(String body) {
        try {
            return form(body);
        } catch (IOException e) {
            throw new HttpError(400, "bad form");
        }
    }

    private Object register(Req r) {
        JsonObject q = r.json();
        String email = norm(s(q, "email")), password = s(q, "password");
        String code;
        if (email.length() > 100) code = "INVALID_USERNAME_LENGTH";
        else if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) code = "INVALID_USERNAME";
        else if (password == null || password.length() < 6) code = "INVALID_PASSWORD";
        else if (users.containsKey(email)) code = r.user != null && r.user.email.equals(email) ? "USER_ALREADY_LOGGED_IN" : "USER_NAME_EXISTS";
        else {
            User u = newUser(email, password);
            openSession(r, u);
            return o("returnCode", "SUCCESS", "userGuid", u.guid);
        }
        return o("returnCode", code, "userGuid", null);
    }

    private User newUser(String email, String password) {
        User u = new User();
        u.email = email;
        u.password = password;
        for (JsonElement c : list("categories")) {
            if (!data.getAsJsonArray("excludedByDefault").contains(c)) u.enabledCategories.add(c.getAsString());
        }
        u.budgets.add("allAccounts", o("total", null, "categories", new JsonObject(), "subcategories", new JsonObject()));
        u.budgets.add("accounts", new JsonObject());
        users.put(email, u);
        return u;
    }

    private Object token(Req r) {
        User u = r.session == null ? null : sessions.get(r.session);
        String name = r.ex.getRequestHeaders().getFirst("BGUsername");
        if (u == null || (name != null && !u.email.equalsIgnoreCase(name))) throw new HttpError(401, "no session for this user");
        String token = UUID.randomUUID().toString();
        tokens.put(token, u);
        return o("token", token, "userGuid", u.guid, "connectedToExperian", u.bureau != null);
    }

    private Object googleSignIn(Req r) {
        JsonObject q = r.json();
        String email = norm(s(q, "email")), token = s(q, "googleToken");
        if (email.isEmpty() || token == null || token.isEmpty()) return o("returnCode", "INVALID_INPUT", "newUser", false);
        User u = users.get(email);
        boolean created = u == null;
        if (created) u = newUser(email, UUID.randomUUID().toString());
        openSession(r, u);
        return o("returnCode", "SUCCESS", "newUser", created, "userGuid", u.guid, "email", u.email);
    }

    private Object changeUsername(Req r) {
        JsonObject q = r.json();
        User u = r.user();
        String email = norm(s(q, "username"));
        if (tokens.get(s(q, "token")) != u) throw new HttpError(401, "token does not belong to the user");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return o("valid", false, "reason", null);
        if (users.containsKey(email) && users.get(email) != u) return o("valid", false, "reason", "USERNAME_ALREADY_IN_USE");
        users.remove(u.email);
        u.email = email;
        users.put(email, u);
        return o("valid", true, "reason", null);
    }

    private Object event(Req r) {
        JsonObject e = r.json();
        e.addProperty("path", r.ex.getRequestURI().getPath());
        e.addProperty("user", r.user == null ? null : r.user.email);
        events.add(e);
        return null;
    }

    // ---------------------------------------------------------------- credit bureau accounts

    private JsonObject bureauAccount(String key, String value) {
        for (JsonElement e : bureau().getAsJsonArray("accounts")) {
            if (norm(value).equals(norm(s(e.getAsJsonObject(), key)))) return e.getAsJsonObject();
        }
        return null;
    }

    private Object bureauSignIn(Req r, boolean register) {
        JsonObject q = r.json();
        String username = norm(s(q, "username"));
        JsonObject acct = bureauAccount("username", username);
        int failures = bureauFailures.getOrDefault(username, 0);
        JsonObject res;
        if (acct != null && failures >= MAX_FAILED_ATTEMPTS) {
            res = response(false, "Account locked", "Too many failed attempts. Please call our care center.");
            res.addProperty("action", "CONTACT_CALL_CENTER");
            return res;
        }
        if (acct == null || !s(acct, "password").equals(s(q, "password")) || !s(acct, "ssnLast4").equals(s(q, "ssnLast4Digits"))) {
            bureauFailures.put(username, failures + 1);
            return response(false, "Sign in failed", "The username, password or SSN digits don't match our records.");
        }
        bureauFailures.remove(username);
        for (User other : users.values()) {
            if (other.bureau == acct && other != r.user && !(register && other.email.equals(username))) {
                return response(false, "Already connected", "This account is connected to another user.");
            }
        }
        User u = register ? users.get(username) : r.user();
        boolean created = u == null;
        if (created) u = newUser(username, UUID.randomUUID().toString());
        u.bureau = acct;
        u.version++;
        if (register) openSession(r, u);
        res = response(true, null, null);
        res.addProperty("username", u.email);
        res.addProperty("newUser", created);
        res.addProperty("userGuid", u.guid);
        return res;
    }

    private Object securityQuestion(Req r) {
        JsonObject q = r.json();
        for (JsonElement e : bureau().getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            if (norm(s(a, "firstName")).equals(norm(s(q, "firstName"))) && norm(s(a, "lastName")).equals(norm(s(q, "lastName")))
                    && s(a, "ssnLast4").equals(String.valueOf(s(q, "ssn")).replaceAll("\\D", ""))
                    && s(a, "dateOfBirth").equals(String.valueOf(s(q, "dateOfBirth")).replace('/', '-'))) {
                JsonObject sq = a.getAsJsonObject("securityQuestion");
                JsonObject res = response(true, null, null);
                res.add("customerNumber", a.get("customerNumber"));
                res.add("questionId", sq.get("id"));
                res.add("question", sq.get("question"));
                return res;
            }
        }
        return response(false, "Account not found", "We couldn't find an account with these details.");
    }

    private Object verifyAnswers(JsonObject q, boolean reset) {
        JsonObject a = bureauAccount("customerNumber", s(q, "customerNumber"));
        if (a == null) return response(false, "Account not found", "We couldn't find this account.");
        String key = "answers:" + s(a, "customerNumber");
        int failures = bureauFailures.getOrDefault(key, 0);
        JsonObject sq = a.getAsJsonObject("securityQuestion");
        boolean right = norm(s(sq, "answer")).equals(norm(s(q, "answer"))) && norm(s(a, "maidenName")).equals(norm(s(q, "maidenName")))
                && s(sq, "id").equals(s(q, "questionId"));
        if (failures >= MAX_FAILED_ATTEMPTS || !right) {
            bureauFailures.put(key, failures + 1);
            JsonObject res = response(false, "Answers don't match", "The answers don't match our records.");
            if (failures + 1 >= MAX_FAILED_ATTEMPTS) res.addProperty("action", "CONTACT_CALL_CENTER");
            return res;
        }
        if (!reset) {
            JsonObject res = response(true, null, null);
            res.add("username", a.get("username"));
            return res;
        }
        String password = s(q, "newPassword");
        if (password == null || password.length() < 8 || !password.matches(".*\\d.*") || !password.matches(".*[A-Za-z].*")) {
            return response(false, "Weak password", "Use at least 8 characters with letters and digits.");
        }
        a.addProperty("password", password);
        bureauFailures.remove(norm(s(a, "username")));
        return response(true, null, null);
    }

    private Object bureauToken(Req r) {
        if (r.user().bureau == null) throw new HttpError(403, "no credit bureau account connected");
        String token = UUID.randomUUID().toString();
        bureauTokens.put(token, r.user.bureau);
        JsonObject map = new JsonObject();
        map.addProperty("experian_host", baseUrl() + "/" + s(bureau(), "host"));
        map.addProperty("access_token", token);
        return map;
    }

    private Object bureauAlerts(Req r) {
        String auth = String.valueOf(r.ex.getRequestHeaders().getFirst("Authorization"));
        JsonObject acct = bureauTokens.get(auth.replaceFirst("(?i)^bearer ", ""));
        if (acct == null) throw new HttpError(401, "bad access token");
        JsonArray out = new JsonArray();
        for (JsonElement e : acct.getAsJsonArray("alerts")) {
            JsonObject a = copy(e.getAsJsonObject());
            String date = fmt(ISO_DATE, daysAgo(l(a, "daysAgo")));
            a.remove("daysAgo");
            a.addProperty("creationDate", date);
            a.addProperty("eventDate", date);
            out.add(a);
        }
        return out;
    }

    private Object processAlerts(Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : r.json().getAsJsonArray("alerts")) {
            JsonObject raw = e.getAsJsonObject();
            String key = s(raw, "id") + "/" + s(raw, "typeId") + "/" + s(raw, "creditTypeId");
            JsonObject p = r.user().creditAlerts.get(key);
            if (p == null) {
                p = o("id", nextId++, "experianAlertId", raw.get("id"), "typeId", raw.get("typeId"),
                        "creditTypeId", raw.get("creditTypeId"), "status", "UNCHECKED");
                r.user.creditAlerts.put(key, p);
            }
            JsonObject copy = copy(p);
            copy.remove("viewed");
            out.add(copy);
        }
        return o("processedAlerts", out);
    }

    private JsonObject creditAlert(User u, Long id) {
        for (JsonObject a : u.creditAlerts.values()) {
            if (id != null && id.equals(l(a, "id"))) return a;
        }
        return null;
    }

    private JsonObject experianInfo(User u) {
        JsonObject b = bureau();
        if (u.bureau == null) return o("userState", "NOT_CONNECTED", "texts", b.get("texts"), "offers", b.get("offers"));
        JsonObject card = u.bureau.getAsJsonObject("creditCard"), texts = copy(b.getAsJsonObject("texts"));
        JsonElement own = b.getAsJsonObject("textsByState").get(s(u.bureau, "userState"));
        if (own != null) for (Map.Entry<String, JsonElement> t : own.getAsJsonObject().entrySet()) texts.add(t.getKey(), t.getValue());
        return o("userState", u.bureau.get("userState"), "userType", u.bureau.get("userType"),
                "firstName", u.bureau.get("firstName"), "lastName", u.bureau.get("lastName"),
                "texts", texts, "offers", b.get("offers"),
                "creditCardInfo", o("lastFourDigits", card.get("lastFourDigits"),
                        "expirationDate", fmt(APP_DATE, daysAgo(-l(card, "expiresInDays")))));
    }

    private Object bureauOrder(Req r) {
        JsonObject q = r.json();
        User u = r.user();
        if (u.bureau == null) return o("renewalWorked", false, "errorTitle", "Not connected", "errorBody", "Connect your credit bureau account first.");
        boolean knownOffer = false;
        for (Map.Entry<String, JsonElement> offer : bureau().getAsJsonObject("offers").entrySet()) {
            knownOffer |= s(offer.getValue().getAsJsonObject(), "offerCode").equals(s(q, "offerCode"));
        }
        JsonObject card = q.getAsJsonObject("creditCard");
        String number = card == null ? "" : String.valueOf(s(card, "cardNumber")).replaceAll("\\D", "");
        if (!knownOffer) return o("renewalWorked", false, "errorTitle", "Unknown offer", "errorBody", "This offer is not available.");
        // no card in the order: the card on file pays, if it is still valid
        boolean invalid = card == null ? l(u.bureau.getAsJsonObject("creditCard"), "expiresInDays") < 0 : !luhn(number) || expired(card);
        if (invalid) return o("renewalWorked", false, "errorTitle", "Invalid card", "errorBody", "Check the card number and expiry date.");
        if (!u.paid) return o("renewalWorked", false, "errorTitle", "Payment declined", "errorBody", "Your card was declined.");
        u.bureau.addProperty("userState", "ACTIVE");
        if (card != null) {
            Calendar c = Calendar.getInstance();
            c.set(card.get("expirationYear").getAsInt(), card.get("expirationMonth").getAsInt(), 1);
            u.bureau.add("creditCard", o("lastFourDigits", number.substring(number.length() - 4),
                    "expiresInDays", (c.getTimeInMillis() - daysAgo(0)) / DAY - 1));
        }
        u.version++;
        return o("renewalWorked", true, "membershipInfo", experianInfo(u));
    }

    private static boolean luhn(String number) {
        if (number.length() < 12) return false;
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }

    private static boolean expired(JsonObject card) {
        Calendar now = Calendar.getInstance();
        int year = card.get("expirationYear").getAsInt(), month = card.get("expirationMonth").getAsInt();
        if (year < 100) year += 2000;
        card.addProperty("expirationYear", year);
        return year < now.get(Calendar.YEAR) || (year == now.get(Calendar.YEAR) && month < now.get(Calendar.MONTH) + 1);
    }

    // ---------------------------------------------------------------- user state, identity protection

    private JsonObject userState(User u) {
        return o("experianMembershipInfo", experianInfo(u), "idpMembershipInfo", idpInfo(u), "confirmedEmail", true,
                "shouldShowComingSoon", false, "userStatusVersion", u.version);
    }

    private JsonObject idpInfo(User u) {
        JsonObject idp = idp();
        boolean subscribed = "BIG".equals(u.subscription);
        JsonArray benefits = new JsonArray();
        for (JsonElement e : idp.getAsJsonArray("benefits")) {
            JsonObject benefit = copy(e.getAsJsonObject());
            benefit.addProperty("state", subscribed ? "ACTIVE" : "AVAILABLE");
            benefits.add(benefit);
        }
        return o("subscriptionState", u.subscription, "enrollmentState", u.enrollment,
                "stripePublishableKey", idp.get("stripePublishableKey"), "idpCopy", idp.get("copy"), "benefits", benefits,
                "bigMonthlyPricingPlan", idp.get("monthlyPlan"), "bigYearlyPricingPlan", idp.get("yearlyPlan"),
                "hidePricingPlans", subscribed, "annualDefaultPeriod", true, "payedUntilDate", subscribed ? u.payedUntil : null);
    }

    private Object enroll(Req r) {
        JsonObject q = r.json();
        User u = r.user();
        String dob = String.valueOf(s(q, "dateOfBirth"));
        for (JsonElement e : bureau().getAsJsonArray("identities")) {
            JsonObject id = e.getAsJsonObject();
            if (s(id, "ssn").equals(String.valueOf(s(q, "ssn")).replaceAll("\\D", "")) && norm(s(id, "lastName")).equals(norm(s(q, "lastName")))
                    && dob.startsWith(s(id, "dateOfBirth"))) {
                u.identity = id;
                if (!"COMPLETED".equals(u.enrollment)) u.enrollment = "AUTHENTICATION_REQUIRED";
                u.version++;
                return o("successful", true, "idpMembershipInfo", idpInfo(u));
            }
        }
        return o("successful", false, "messageTitle", "We couldn't verify you", "message", "Check your details and try again.",
                "idpMembershipInfo", idpInfo(u));
    }

    private JsonArray questions(User u) {
        JsonArray out = new JsonArray();
        int n = 1;
        for (JsonElement e : u.identity.getAsJsonArray("authQuestions")) {
            JsonObject q = e.getAsJsonObject();
            JsonArray options = new JsonArray();
            int c = 1;
            for (JsonElement choice : q.getAsJsonArray("choices")) {
                options.add(o("answer", choice, "number", String.valueOf(c), "choiceId", s(q, "id") + "-" + c));
                c++;
            }
            out.add(o("question", q.get("question"), "number", String.valueOf(n++), "id", q.get("id"), "answerOptions", options));
        }
        return out;
    }

    private Object authQuestions(Req r) {
        User u = r.user();
        if (u.identity == null) return o("result", "UNEXPECTED_ERROR");
        if (u.authFailures >= MAX_FAILED_ATTEMPTS) return o("result", "ACCOUNT_LOCKED");
        if ("COMPLETED".equals(u.enrollment)) return o("result", "ACCOUNT_UNLOCKED", "membership", idpInfo(u));
        u.challengeId = UUID.randomUUID().toString();
        return o("result", "QUESTIONS_AVAILABLE", "authQuestions", questions(u), "applicantChallengeId", u.challengeId, "membership", idpInfo(u));
    }

    private Object authAnswers(Req r) {
        JsonObject q = r.json();
        User u = r.user();
        if (u.identity == null || u.challengeId == null || !u.challengeId.equals(s(q, "applicantChallengeId"))) return o("result", "TIMEOUT");
        if (u.authFailures >= MAX_FAILED_ATTEMPTS) return o("result", "ACCOUNT_LOCKED");
        Map<String, String> given = new HashMap<>();
        for (JsonElement e : q.getAsJsonArray("answers")) given.put(s(e.getAsJsonObject(), "questionId"), s(e.getAsJsonObject(), "answerChoiceId"));
        boolean right = true;
        for (JsonElement e : u.identity.getAsJsonArray("authQuestions")) {
            JsonObject aq = e.getAsJsonObject();
            right &= (s(aq, "id") + "-" + s(aq, "answer")).equals(given.get(s(aq, "id")));
        }
        u.challengeId = null;
        if (!right) return o("result", ++u.authFailures >= MAX_FAILED_ATTEMPTS ? "ACCOUNT_LOCKED" : "FAILED_TRY_AGAIN");
        u.enrollment = "COMPLETED";
        u.version++;
        return o("result", "SUCCESS", "membershipInfo", idpInfo(u));
    }

    private Object creditScore(Req r) {
        User u = r.user();
        if (!"COMPLETED".equals(u.enrollment)) return o("action", "NEEDS_SETUP", "successful", true);
        JsonArray history = new JsonArray();
        JsonObject current = null;
        long newest = Long.MAX_VALUE;
        for (JsonElement e : u.identity.getAsJsonArray("creditScores")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject score = o("score", s.get("score"), "date", fmt(APP_DATE, daysAgo(l(s, "daysAgo"))), "factors", s.get("factors"));
            history.add(score);
            if (l(s, "daysAgo") < newest) {
                newest = l(s, "daysAgo");
                current = score;
            }
        }
        return o("action", current == null ? "NEEDS_SETUP" : "SCORE", "currentScore", current, "historicScores", history, "successful", true);
    }

    /** Identity monitoring alerts reach only subscribed users whose enrollment is complete. */
    private List<JsonObject> idAlerts(User u) {
        List<JsonObject> out = new ArrayList<>();
        if (!"BIG".equals(u.subscription) || !"COMPLETED".equals(u.enrollment)) return out;
        for (JsonElement e : u.identity.getAsJsonArray("idAlerts")) out.add(e.getAsJsonObject());
        return out;
    }

    private JsonObject idAlert(User u, long id) {
        for (JsonObject a : idAlerts(u)) {
            if (l(a, "id") == id) return a;
        }
        throw new HttpError(404, "alert not found");
    }

    private String idAlertStatus(User u, JsonObject alert) {
        return u.idAlertStatus.getOrDefault(l(alert, "id"), "UNCHECKED");
    }

    private JsonObject cyber(User u) {
        if (!u.cyber.has("emails")) {
            for (String list : new String[]{"emails", "telephones", "passports", "medicalIds", "ibans", "financialAccounts"}) {
                u.cyber.add(list, new JsonArray());
            }
            u.cyber.getAsJsonArray("emails").add(new JsonPrimitive(u.email));
        }
        return u.cyber;
    }

    private Object cyberData(Req r) {
        String op = r.m.group(1), api = r.m.group(2);
        JsonObject q = r.json(), c = cyber(r.user());
        if (api.equals("driver_license")) {
            boolean delete = op.equals("delete");
            c.add("driverLicenseState", delete ? JsonNull.INSTANCE : q.get("state"));
            c.add("driverLicenseNumber", delete ? JsonNull.INSTANCE : q.get("number"));
            return response(true, null, null);
        }
        Map<String, String> lists = new HashMap<>();
        lists.put("email_address", "emails");
        lists.put("telephone", "telephones");
        lists.put("passport", "passports");
        lists.put("medical_id", "medicalIds");
        lists.put("iban", "ibans");
        lists.put("financial_account", "financialAccounts");
        if (!lists.containsKey(api)) throw new HttpError(404, "unknown monitored item " + api);
        JsonArray items = c.getAsJsonArray(lists.get(api));
        boolean account = api.equals("financial_account");
        JsonElement oldValue = op.equals("update") ? q.get(account ? "oldFinancialAccount" : "oldValue") : q.get(account ? "financialAccount" : "value");
        JsonElement newValue = op.equals("update") ? q.get(account ? "newFinancialAccount" : "newValue") : oldValue;
        if (op.equals("add")) {
            if (items.contains(newValue)) return response(false, "Already monitored", "This item is monitored already.");
            items.add(newValue);
        } else if (!items.remove(oldValue)) {
            return response(false, "Not found", "This item is not monitored.");
        } else if (op.equals("update")) {
            items.add(newValue);
        }
        return response(true, null, null);
    }

    // ---------------------------------------------------------------- premium subscription

    private JsonObject plan(String key, int percentOff) {
        JsonObject p = copy(idp().getAsJsonObject(key));
        if (percentOff > 0) {
            p.addProperty("amountInCents", p.get("amountInCents").getAsInt() * (100 - percentOff) / 100);
            p.addProperty("promoText", percentOff + "% off");
        }
        return p;
    }

    private int percentOff(String code) {
        JsonElement e = code == null ? null : idp().getAsJsonObject("promoCodes").get(code.trim().toUpperCase(Locale.US));
        return e == null ? -1 : e.getAsInt();
    }

    private Object promoCode(Req r) {
        r.user();
        int off = percentOff(s(r.json(), "promoCode"));
        if (off < 0) return o("successful", false, "messageTitle", "Invalid promo code", "message", "This code is not valid.");
        return o("successful", true, "messageTitle", "Promo code applied", "message", off + "% off every plan.",
                "monthlyPlan", plan("monthlyPlan", off), "yearlyPlan", plan("yearlyPlan", off));
    }

    private JsonObject membership(User u, boolean ok, String title, String message) {
        return o("successful", ok, "membershipInfo", idpInfo(u), "messageTitle", title, "message", message);
    }

    private Object subscribe(Req r) {
        JsonObject q = r.json();
        User u = r.user();
        String planId = s(q, "planId");
        boolean yearly = planId != null && planId.equals(s(idp().getAsJsonObject("yearlyPlan"), "planId"));
        if (!yearly && (planId == null || !planId.equals(s(idp().getAsJsonObject("monthlyPlan"), "planId")))) {
            return membership(u, false, "Unknown plan", "This plan is not available.");
        }
        if (s(q, "promoCode") != null && !s(q, "promoCode").isEmpty() && percentOff(s(q, "promoCode")) < 0) {
            return membership(u, false, "Invalid promo code", "This code is not valid.");
        }
        if ("BIG".equals(u.subscription)) return membership(u, false, "Already subscribed", "You are subscribed already.");
        if (!u.paid || s(q, "stripeToken") == null) return membership(u, false, "Payment declined", "Your card was declined.");
        u.subscription = "BIG";
        u.planId = planId;
        Calendar until = Calendar.getInstance();
        until.add(yearly ? Calendar.YEAR : Calendar.MONTH, 1);
        u.payedUntil = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(until.getTime());
        u.card = card(s(q, "stripeToken"));
        u.version++;
        return membership(u, true, "Payment successful", "You are subscribed until " + u.payedUntil + ".");
    }

    private JsonObject card(String token) {
        JsonObject issued = cardTokens.remove(token);
        if (issued != null) return issued;
        JsonElement known = idp().getAsJsonObject("cardTokens").get(token);
        return known != null ? known.getAsJsonObject() : o("cardType", "Card", "lastFourDigits", null, "expirationDate", null);
    }

    private Object changeSource(Req r) {
        User u = r.user();
        String token = s(r.json(), "sourceToken");
        if (!"BIG".equals(u.subscription)) return membership(u, false, "Not subscribed", "There is no subscription to change.");
        if (!u.paid || token == null) return membership(u, false, "Payment declined", "Your card was declined.");
        u.card = card(token);
        return membership(u, true, "Payment method updated", "Your subscription is now paid with this card.");
    }

    /** Stripe's POST /v1/tokens: form fields card[number], card[exp_month], card[exp_year], card[cvc]. */
    private Object stripeToken(Req r) throws IOException {
        // Only an exact "Bearer <key>" header is taken here. Stripe also accepts the key as the
        // HTTP Basic user name.
        if (!("Bearer " + s(idp(), "stripePublishableKey")).equals(r.ex.getRequestHeaders().getFirst("Authorization"))) {
            throw stripeError(401, "invalid_request_error", null, "Invalid API Key provided.");
        }
        Map<String, String> f = form(r.body);
        String number = String.valueOf(f.get("card[number]")).replaceAll("\\D", "");
        if (!luhn(number)) throw stripeError(402, "card_error", "incorrect_number", "Your card number is incorrect.");
        // A missing or non-numeric expiry month or year fails in parseInt. It then gets a 400 with
        // this server's own error body, not Stripe's {"error": {...}} object.
        JsonObject expiry = o("expirationMonth", Integer.parseInt(f.get("card[exp_month]")), "expirationYear", Integer.parseInt(f.get("card[exp_year]")));
        int month = expiry.get("expirationMonth").getAsInt();
        // A month outside 1 to 12 is reported as invalid_expiry_year. Stripe reports it as
        // invalid_expiry_month.
        if (month < 1 || month > 12 || expired(expiry)) {
            throw stripeError(402, "card_error", "invalid_expiry_year", "Your card's expiration date is incorrect.");
        }
        if (f.get("card[cvc]") == null || !f.get("card[cvc]").matches("\\d{3,4}")) {
            throw stripeError(402, "card_error", "incorrect_cvc", "Your card's security code is incorrect.");
        }
        // Only Visa, MasterCard 51–55 and American Express are recognised. Stripe also names
        // Discover, JCB, Diners Club and MasterCard's 2-series numbers, which come out "Unknown"
        // here.
        String brand = number.startsWith("4") ? "Visa" : number.matches("5[1-5].*") ? "MasterCard"
                : number.matches("3[47].*") ? "American Express" : "Unknown";
        String last4 = number.substring(number.length() - 4), id = "tok_" + UUID.randomUUID().toString().replace("-", "");
        int year = expiry.get("expirationYear").getAsInt();
        cardTokens.put(id, o("cardType", brand, "lastFourDigits", last4, "expirationDate", String.format(Locale.US, "%02d/%d", month, year)));
        // The token carries only these fields. livemode is always false and country is always
        // "US", where Stripe gives the card's issuing country.
        return o("id", id, "object", "token", "livemode", false, "created", System.currentTimeMillis() / 1000, "used", false, "type", "card",
                "card", o("id", "card_" + id.substring(4), "object", "card", "last4", last4, "brand", brand, "type", brand,
                        "exp_month", month, "exp_year", year, "country", "US"));
    }

    private static HttpError stripeError(int status, String type, String code, String message) {
        HttpError e = new HttpError(status, message);
        e.body = o("error", o("type", type, "code", code, "message", message));
        return e;
    }

    // ---------------------------------------------------------------- providers

    private JsonObject provider(long id) {
        for (JsonElement e : list("providers")) {
            if (l(e.getAsJsonObject(), "id") == id) return e.getAsJsonObject();
        }
        throw new HttpError(404, "no provider " + id);
    }

    private JsonObject providerJson(JsonObject p) {
        JsonArray form = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("form")) {
            JsonObject f = e.getAsJsonObject();
            form.add(o("name", f.get("name"), "displayName", f.get("displayName"), "type", f.get("type"),
                    "isOptional", b(f, "isOptional"), "options", f.get("options"), "value", null));
        }
        String home = s(p, "homeUrl");
        return o("id", p.get("id"), "name", p.get("name"), "type", p.get("type"), "mfaType", p.get("mfaType"),
                "loginUrl", p.get("loginUrl"), "homeUrl", home, "prettyHomeUrl", home == null ? null : home.replaceFirst("^https?://", ""),
                "passwordHelpUrl", p.get("loginUrl"), "registrationUrl", p.get("loginUrl"), "jsonForm", form,
                "isPopular", b(p, "popular"), "announcement", p.get("announcement"));
    }

    private Object searchProviders(Req r) {
        String keyword = norm(s(r.json(), "keyword"));
        JsonArray result = new JsonArray();
        for (JsonElement e : list("providers")) {
            if (!keyword.isEmpty() && norm(s(e.getAsJsonObject(), "name")).contains(keyword)) result.add(providerJson(e.getAsJsonObject()));
        }
        return o("result", result);
    }

    private Object popularProviders(Req r) {
        String country = s(r.json(), "country");
        JsonArray result = new JsonArray();
        for (JsonElement e : list("providers")) {
            JsonObject p = e.getAsJsonObject();
            if (b(p, "popular") && (country == null || country.equalsIgnoreCase(s(p, "country")))) {
                result.add(o("name", p.get("name"), "type", p.get("type"), "id", p.get("id"), "grouped", true));
            }
        }
        return o("popularProvidersForCountry", result);
    }

    // ---------------------------------------------------------------- items and accounts

    private Item item(User u, long id) {
        for (Item it : u.items) {
            if (it.id == id) return it;
        }
        throw new HttpError(404, "no item " + id);
    }

    private Account account(User u, long id) {
        for (Item it : u.items) {
            for (Account a : it.accounts) {
                if (a.id == id) return a;
            }
        }
        throw new HttpError(404, "no account " + id);
    }

    private JsonObject itemJson(Item it) {
        JsonArray accounts = new JsonArray();
        for (Account a : it.accounts) {
            JsonObject p = it.provider;
            Long dueIn = l(a.bank, "dueInDays");
            accounts.add(o("id", a.id, "itemId", it.id, "name", a.name, "originalName", a.bank.get("name"),
                    "currencyCode", a.bank.has("currencyCode") ? a.bank.get("currencyCode") : "USD",
                    "accountNumber", a.bank.get("accountNumber"), "balance", a.bank.get("balance"), "apr", a.bank.get("apr"),
                    "dueDate", a.dueDate != null ? a.dueDate : dueIn == null ? null : fmt(APP_DATE, daysAgo(-dueIn)),
                    "lastUpdated", fmt(APP_DATE, System.currentTimeMillis()), "enabled", a.enabled,
                    "providerId", p.get("id"), "providerName", p.get("name"), "providerType", p.get("type")));
        }
        return o("id", it.id, "state", it.state, "providerDetails", providerJson(it.provider), "accounts", accounts, "cardPicked", it.cardPicked);
    }

    /** Whether the bank takes these credentials now: a bank whose password changes takes the new one from its first refresh on. */
    private boolean credentialsMatch(Item it, JsonArray given) {
        Map<String, String> values = new HashMap<>();
        for (JsonElement e : given) values.put(s(e.getAsJsonObject(), "name"), s(e.getAsJsonObject(), "value"));
        String bank = it.refreshes > 0 && it.provider.has("credentialsAfterRefresh") ? "credentialsAfterRefresh" : "credentials";
        for (Map.Entry<String, JsonElement> c : it.provider.getAsJsonObject(bank).entrySet()) {
            if (!c.getValue().getAsString().equals(values.get(c.getKey()))) return false;
        }
        return true;
    }

    /** Answer to add/update: MFA questions when the bank asks them for good credentials. */
    private JsonObject connect(Item it, JsonArray credentials) {
        it.state = "REFRESH_IN_PROGRESS";
        it.credentials = credentials;
        it.credsOk = credentialsMatch(it, credentials);
        return mfaResponse(it);
    }

    private JsonObject mfaResponse(Item it) {
        JsonArray questions = new JsonArray();
        it.mfaPending = it.credsOk && it.provider.has("mfa");
        if (it.mfaPending) {
            it.mfaDeadline = System.currentTimeMillis() + MFA_TIMEOUT_SECONDS * 1000;
            for (JsonElement e : it.provider.getAsJsonArray("mfa")) questions.add(o("question", e.getAsJsonObject().get("question"), "answer", null));
        }
        return o("item", itemJson(it), "questions", questions, "timeout", it.mfaPending ? MFA_TIMEOUT_SECONDS : 0, "errorCode", null);
    }

    private int enabledAccounts(User u) {
        int n = 0;
        for (Item it : u.items) {
            for (Account a : it.accounts) n += a.enabled ? 1 : 0;
        }
        return n;
    }

    private Object addItem(Req r) {
        JsonObject q = r.json();
        User u = r.user();
        JsonObject provider;
        try {
            provider = provider(l(q, "providerId"));
        } catch (HttpError e) {
            return o("item", null, "questions", new JsonArray(), "errorCode", "PROVIDER_NOT_SUPPORTED");
        }
        if (enabledAccounts(u) >= data.get("maxCardsPerUser").getAsInt()) {
            return o("item", null, "questions", new JsonArray(), "errorCode", "MAXIMUM_NUMBER_OF_CARDS_REACHED");
        }
        Item it = new Item();
        it.id = nextId++;
        it.provider = provider;
        u.items.add(it);
        return connect(it, q.getAsJsonArray("credentials"));
    }

    private Object updateItem(Req r) {
        JsonObject q = r.json();
        return connect(item(r.user(), l(q, "itemId")), q.getAsJsonArray("credentials"));
    }

    private Object submitMfa(Req r) {
        JsonObject q = r.json();
        Item it = item(r.user(), l(q, "itemId"));
        if (!it.mfaPending) return o("item", itemJson(it), "questions", new JsonArray(), "errorCode", "MFA_ANSWER_WRONG");
        Map<String, String> given = new HashMap<>();
        for (JsonElement e : q.getAsJsonArray("questions")) given.put(s(e.getAsJsonObject(), "question"), norm(s(e.getAsJsonObject(), "answer")));
        for (JsonElement e : it.provider.getAsJsonArray("mfa")) {
            if (!norm(s(e.getAsJsonObject(), "answer")).equals(given.get(s(e.getAsJsonObject(), "question")))) {
                JsonObject res = mfaResponse(it);
                res.addProperty("errorCode", "MFA_ANSWER_WRONG");
                return res;
            }
        }
        it.mfaPending = false;
        it.state = "REFRESH_IN_PROGRESS";
        return o("item", itemJson(it), "questions", new JsonArray(), "timeout", 0, "errorCode", null);
    }

    private Object refreshMfa(Req r) {
        Item it = item(r.user(), r.id(1));
        it.state = "REFRESH_IN_PROGRESS";
        it.credsOk = true;
        return mfaResponse(it);
    }

    /** One step of the bank's connection, taken on each status poll or refresh query. */
    private void advance(User u, Item it) {
        if (it.state.equals("REFRESH_IN_PROGRESS")) {
            if (!it.credsOk) {
                it.state = "INVALID_CREDENTIALS";
            } else if (it.mfaPending) {
                if (System.currentTimeMillis() > it.mfaDeadline) {
                    it.mfaPending = false;
                    it.state = "MFA_INVALID_CREDENTIALS";
                }
            } else {
                it.state = "PROCESSING_TRANSACTIONS";
            }
        } else if (it.state.equals("PROCESSING_TRANSACTIONS")) {
            it.state = "READY";
            importFromBank(u, it);
        }
    }

    private void importFromBank(User u, Item it) {
        if (it.accounts.isEmpty()) {
            JsonArray bankAccounts = it.provider.getAsJsonArray("accounts");
            for (JsonElement e : bankAccounts) {
                Account a = new Account();
                a.id = nextId++;
                a.item = it;
                a.bank = e.getAsJsonObject();
                a.name = s(a.bank, "name");
                a.enabled = bankAccounts.size() == 1;
                it.accounts.add(a);
            }
            it.cardPicked = bankAccounts.size() == 1;
        }
        for (Account a : it.accounts) {
            for (Txn t : u.txns.values()) {
                if (t.account == a && t.j.get("se").getAsInt() == PENDING && t.importedAtRefresh < it.refreshes) {
                    t.j.addProperty("se", sectionFor(u, t));
                    t.modified = tick();
                }
            }
            JsonArray bankTxns = a.bank.getAsJsonArray("txns");
            for (int i = 0; i < bankTxns.size(); i++) {
                JsonObject bt = bankTxns.get(i).getAsJsonObject();
                if (!a.imported.contains(i) && (!b(bt, "afterRefresh") || it.refreshes > 0)) {
                    a.imported.add(i);
                    addTxn(u, a, bt);
                }
            }
        }
    }

    private JsonObject merchant(String mappingId) {
        for (JsonElement e : list("merchants")) {
            if (mappingId != null && mappingId.equals(s(e.getAsJsonObject(), "mappingId"))) return e.getAsJsonObject();
        }
        return null;
    }

    private void addTxn(User u, Account a, JsonObject bt) {
        Txn t = new Txn();
        t.id = nextId++;
        t.account = a;
        t.importedAtRefresh = a.item.refreshes;
        JsonObject m = merchant(s(bt, "merchant"));
        String name = m != null ? s(m, "name") : s(bt, "merchantName");
        String category = bt.has("category") ? s(bt, "category") : m != null ? s(m, "category") : "V3_UNCATEGORIZED";
        JsonObject j = t.j;
        j.addProperty("id", t.id);
        j.add("a", bt.get("amount"));
        j.addProperty("da", fmt(APP_DATE, daysAgo(l(bt, "daysAgo"))));
        j.addProperty("de", name != null ? name : s(bt, "description"));
        j.add("od", bt.get("description"));
        j.addProperty("mn", name);
        j.addProperty("c", category);
        j.addProperty("cli", m != null ? s(m, "mappingId") : norm(s(bt, "description")));
        j.addProperty("o", b(bt, "online"));
        j.addProperty("f", false);
        j.addProperty("ai", a.id);
        j.addProperty("r", bt.has("recurrence") ? s(bt, "recurrence") : "NOT_RECURRING");
        j.addProperty("s", "UNCHECKED");
        j.addProperty("cc", 0);
        if (bt.has("address")) j.add("address", address(s(bt, "address")));
        boolean firstSeen = true;
        for (Txn other : u.txns.values()) firstSeen &= !other.j.get("cli").equals(j.get("cli"));
        j.addProperty("fs", firstSeen);
        j.addProperty("se", b(bt, "pending") ? PENDING : sectionFor(u, t));
        u.txns.put(t.id, t);
        t.modified = tick();
    }

    /** Unread section of a posted charge: a second charge of the same amount from the same merchant on the same day is flagged. */
    private int sectionFor(User u, Txn t) {
        for (Txn other : u.txns.values()) {
            if (other != t && other.j.get("cli").equals(t.j.get("cli")) && other.j.get("da").equals(t.j.get("da"))
                    && other.j.get("a").getAsDouble() == t.j.get("a").getAsDouble() && other.j.get("se").getAsInt() != PENDING) {
                t.j.addProperty("s", "SYSTEM_ALERT");
                t.j.add("abd", o("transactionStatus", "SYSTEM_ALERT", "systemReason", "Possible duplicate charge",
                        "systemReasonDate", fmt(APP_DATE, System.currentTimeMillis()), "isResolved", false, "needsHelpCancel", false));
                return IMPORTANT;
            }
        }
        return b(t.j, "fs") ? UNREAD_NEW : UNREAD_FAMILIAR;
    }

    private static JsonObject address(String text) {
        String[] parts = text.split(",\\s*");
        return o("streetAddress", null, "city", parts.length > 1 ? parts[parts.length - 2] : null,
                "state", parts.length > 1 ? parts[parts.length - 1] : null, "unstructuredAddress", text);
    }

    private Object pick(User u, Item it, long accountId) {
        for (Account a : it.accounts) {
            if (a.id == accountId) {
                enable(u, a);
                return response(true, null, null);
            }
        }
        return response(false, "No such card", "This card is not part of the connection.");
    }

    private void enable(User u, Account a) {
        if (a.enabled) return;
        if (enabledAccounts(u) >= data.get("maxCardsPerUser").getAsInt()) throw new HttpError(409, "MAXIMUM_NUMBER_OF_CARDS_REACHED");
        a.enabled = true;
        a.item.cardPicked = true;
        for (Txn t : u.txns.values()) {
            if (t.account == a) t.modified = tick();
        }
    }

    private Object pickCards(Req r) {
        JsonArray ids = r.json().getAsJsonArray("pickedAccounts");
        if (ids == null || ids.size() == 0) return response(false, "No card picked", "Pick at least one card.");
        List<Account> picked = new ArrayList<>();
        for (JsonElement id : ids) picked.add(account(r.user(), id.getAsLong()));
        try {
            for (Account a : picked) enable(r.user, a);
        } catch (HttpError e) {
            return response(false, "Too many cards", e.getMessage());
        }
        return response(true, null, null);
    }

    private Object removeAccount(Req r) {
        User u = r.user();
        Account a = account(u, r.id(1));
        a.item.accounts.remove(a);
        if (a.item.accounts.isEmpty()) u.items.remove(a.item);
        for (Txn t : new ArrayList<>(u.txns.values())) {
            if (t.account == a) {
                u.txns.remove(t.id);
                u.deletedTxns.put(t.id, tick());
            }
        }
        JsonObject res = new JsonObject();
        res.addProperty("removed", true);
        return res;
    }

    private Object refresh(Req r) {
        for (Item it : r.user().items) {
            if (!it.state.equals("READY")) continue;
            it.refreshes++;
            if (it.provider.has("mfa")) {
                it.state = "MFA_INVALID_CREDENTIALS";   // the bank asks its questions again before it lets the refresh in
            } else {
                it.state = "REFRESH_IN_PROGRESS";
                it.credsOk = credentialsMatch(it, it.credentials);
            }
        }
        return null;
    }

    private Object refreshQuery(Req r) {
        boolean stillRefreshing = false;
        for (Item it : r.user().items) {
            if (it.state.equals("REFRESH_IN_PROGRESS") || it.state.equals("PROCESSING_TRANSACTIONS")) {
                advance(r.user, it);
                stillRefreshing |= it.state.equals("PROCESSING_TRANSACTIONS") || it.state.equals("REFRESH_IN_PROGRESS");
            }
        }
        return new JsonPrimitive(stillRefreshing);
    }

    // ---------------------------------------------------------------- transactions

    private Txn txn(User u, Long id) {
        Txn t = id == null ? null : u.txns.get(id);
        if (t == null || !t.account.enabled) throw new HttpError(404, "no transaction " + id);
        return t;
    }

    private Object fetchTxns(Req r) {
        User u = r.user();
        String since = r.query.get("lastSyncedAt");
        long lastSynced = since == null ? 0 : Long.parseLong(since);
        JsonArray txns = new JsonArray(), deleted = new JsonArray();
        Map<String, List<Txn>> clusters = new LinkedHashMap<>();
        for (Txn t : u.txns.values()) {
            if (!t.account.enabled) continue;
            if (t.modified > lastSynced || t.j.get("se").getAsInt() == PENDING) txns.add(t.j);
            if (!"NOT_RECURRING".equals(s(t.j, "r"))) clusters.computeIfAbsent(s(t.j, "cli"), k -> new ArrayList<>()).add(t);
        }
        for (Map.Entry<Long, Long> d : u.deletedTxns.entrySet()) {
            if (d.getValue() > lastSynced) deleted.add(new JsonPrimitive(d.getKey()));
        }
        JsonArray groups = new JsonArray();
        for (List<Txn> group : clusters.values()) {
            if (group.size() < 2) continue;
            Txn latest = group.get(0);
            List<Long> ids = new ArrayList<>();
            for (Txn t : group) {
                ids.add(t.id);
                if (s(t.j, "da").compareTo(s(latest.j, "da")) > 0) latest = t;
            }
            groups.add(o("txns", arr(ids), "groupDescription", latest.j.get("mn"), "groupLatestDate", latest.j.get("da"),
                    "groupAmount", latest.j.get("a"), "groupStatus", latest.j.get("s"), "accountId", latest.account.id));
        }
        boolean firstTime = !u.sawTxns && txns.size() > 0;
        u.sawTxns |= txns.size() > 0;
        if ("true".equals(r.query.get("shouldActivate")) && txns.size() > 0) u.activated = true;
        JsonObject settings = new JsonObject();
        for (JsonElement c : list("categories")) settings.addProperty(c.getAsString(), u.enabledCategories.contains(c.getAsString()));
        return o("userBudgets", u.budgets, "txns", txns, "recurringTxns", groups, "configurableFeatures", new JsonArray(),
                "categorySettings", settings, "firstTimeSawTxns", firstTime, "lastSyncedAt", tick(),
                "subcategories", arr(u.subcategories.values()), "deletedTxnIds", deleted);
    }

    private void setStatus(Txn t, JsonObject ab) {
        if (ab == null) throw new HttpError(400, "no action box item");
        String status = s(ab, "transactionStatus");
        JsonObject old = t.j.getAsJsonObject("abd");
        if (old != null && old.has("systemReason") && !ab.has("systemReason")) {
            ab.add("systemReason", old.get("systemReason"));
            ab.add("systemReasonDate", old.get("systemReasonDate"));
        }
        t.j.add("abd", ab);
        t.j.addProperty("s", status);
        boolean done = "CHECKED".equals(status) || "UNCHECKED".equals(status) || b(ab, "isResolved");
        t.j.addProperty("se", done ? READ : FOLLOWUP);
        t.modified = tick();
    }

    private Object dispute(Req r) {
        JsonObject q = r.json();
        Txn t = txn(r.user(), l(q, "txnId"));
        JsonObject ab = t.j.has("abd") ? t.j.getAsJsonObject("abd") : new JsonObject();
        ab.addProperty("transactionStatus", "ALERT");
        ab.addProperty("needsHelpCancel", true);
        ab.addProperty("isResolved", false);
        if (!ab.has("userFlagReason") || ab.get("userFlagReason").isJsonNull()) {
            ab.add("userFlagReason", data.getAsJsonObject("flagReasons").get(s(q, "flagReason")));
        }
        ab.add("freeText", q.get("freeText"));
        ab.addProperty("userFlagReasonDate", fmt(APP_DATE, System.currentTimeMillis()));
        t.j.add("abd", ab);
        t.j.addProperty("s", "ALERT");
        t.j.addProperty("se", FOLLOWUP);
        t.j.add("di", o("state", "INITIATED"));
        t.modified = tick();
        return null;
    }

    private JsonObject saveChange(Txn changed, List<Txn> affected) {
        JsonArray a = new JsonArray();
        for (Txn t : affected) {
            if (t != changed) a.add(t.j);
        }
        JsonObject res = response(true, null, null);
        res.add("changedTransaction", changed.j);
        res.add("affectedTransactions", a);
        return res;
    }

    private Object endDispute(Req r) {
        Txn t = txn(r.user(), r.id(2));
        if (!t.j.has("di") || !"INITIATED".equals(s(t.j.getAsJsonObject("di"), "state"))) {
            JsonObject res = response(false, "No open dispute", "This charge has no open dispute.");
            res.add("affectedTransactions", new JsonArray());
            return res;
        }
        boolean resolve = r.m.group(1).equals("resolve");
        JsonObject ab = t.j.getAsJsonObject("abd");
        t.j.add("di", o("state", resolve ? "RESOLVED" : "CANCELLED"));
        ab.addProperty("needsHelpCancel", false);
        if (resolve) {
            ab.addProperty("isResolved", true);
            ab.addProperty("resolvedDate", fmt(APP_DATE, System.currentTimeMillis()));
            t.j.addProperty("se", READ);
        } else {
            ab.addProperty("transactionStatus", "CHECKED");
            ab.add("userFlagReason", JsonNull.INSTANCE);
            t.j.addProperty("s", "CHECKED");
            t.j.addProperty("se", READ);
        }
        t.modified = tick();
        return saveChange(t, new ArrayList<Txn>());
    }

    private List<Txn> cluster(User u, Txn t) {
        List<Txn> out = new ArrayList<>();
        for (Txn other : u.txns.values()) {
            if (other.account.enabled && other.j.get("cli").equals(t.j.get("cli"))) out.add(other);
        }
        return out;
    }

    private Object changeCategory(Req r) {
        JsonObject q = r.json();
        User u = r.user();
        Txn t = txn(u, l(q, "txnId"));
        Long subId = l(q, "subcategoryId");
        String category = s(q, "category");
        if (subId != null) {
            JsonObject sub = u.subcategories.get(subId);
            if (sub == null) throw new HttpError(404, "no subcategory " + subId);
            category = s(sub, "superCategory");
        }
        if (category == null || !list("categories").contains(new JsonPrimitive(category))) throw new HttpError(400, "unknown category");
        List<Txn> changed = b(q, "applyToSingleTxn") ? new ArrayList<Txn>() : cluster(u, t);
        changed.add(t);
        for (Txn c : changed) {
            c.j.addProperty("c", category);
            c.j.addProperty("scid", subId);
            c.modified = tick();
        }
        return saveChange(t, changed);
    }

    private Object changeAddress(Req r) {
        JsonObject q = r.json();
        Txn t = txn(r.user(), l(q, "txnId"));
        String text = s(q, "address");
        t.j.add("address", text == null || text.isEmpty() ? JsonNull.INSTANCE : address(text));
        t.j.addProperty("o", b(q, "online"));
        t.modified = tick();
        return saveChange(t, new ArrayList<Txn>());
    }

    private Object saveMerchant(Req r) {
        JsonObject q = r.json();
        User u = r.user();
        Txn t = txn(u, Long.parseLong(s(q, "txnId")));
        String name;
        String category = null;
        if (r.m.group(1).equals("byid")) {
            JsonObject m = merchant(s(q, "merchantId"));
            if (m == null) throw new HttpError(404, "no merchant " + s(q, "merchantId"));
            name = s(m, "name");
            category = s(m, "category");
        } else {
            name = s(q, "freetext");
            if (name == null || name.trim().isEmpty()) throw new HttpError(400, "empty merchant name");
        }
        List<Txn> changed = cluster(u, t);
        for (Txn c : changed) {
            c.j.addProperty("mn", name);
            c.j.addProperty("de", name);
            if (category != null && "V3_UNCATEGORIZED".equals(s(c.j, "c"))) c.j.addProperty("c", category);
            c.modified = tick();
        }
        return saveChange(t, changed);
    }

    private JsonObject merchants(String text, int max) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list("merchants")) {
            JsonObject m = e.getAsJsonObject();
            if (out.size() < max && !text.isEmpty() && norm(s(m, "name")).contains(text)) {
                out.add(o("name", m.get("name"), "mappingId", m.get("mappingId"),
                        "category", data.getAsJsonObject("categoryNames").get(s(m, "category"))));
            }
        }
        return o("merchants", out);
    }

    private Object merchantsByTxn(Req r) {
        Txn t = txn(r.user(), Long.parseLong(r.body));
        JsonArray out = new JsonArray();
        Set<String> seen = new HashSet<>();
        for (String word : norm(s(t.j, "od")).split("[^a-z]+")) {
            if (word.length() < 3) continue;
            for (JsonElement m : merchants(word, 10).getAsJsonArray("merchants")) {
                if (seen.add(s(m.getAsJsonObject(), "mappingId"))) out.add(m);
            }
        }
        return o("merchants", out);
    }

    private Object txnDetails(Req r) {
        Txn t = txn(r.user(), r.id(1));
        int ok = 0, unsure = 0, alert = 0;
        long usersOk = 0, usersNotOk = 0;
        for (User u : users.values()) {
            boolean anyOk = false, anyNotOk = false;
            for (Txn other : u.txns.values()) {
                if (!other.j.get("cli").equals(t.j.get("cli"))) continue;
                String s = s(other.j, "s");
                if (s.equals("CHECKED")) ok++;
                else if (s.equals("UNRECOGNIZED") || s.equals("SUSPICIOUS")) unsure++;
                else if (s.equals("ALERT") || s.equals("SYSTEM_ALERT")) alert++;
                anyOk |= s.equals("CHECKED");
                anyNotOk |= !s.equals("CHECKED") && !s.equals("UNCHECKED");
            }
            usersOk += anyOk ? 1 : 0;
            usersNotOk += anyNotOk ? 1 : 0;
        }
        return o("txnId", t.id, "metrics", o("ok", ok, "unsure", unsure, "alert", alert, "numUsersOk", usersOk, "numUsersNotOk", usersNotOk));
    }

    // ---------------------------------------------------------------- categories and budgets

    private Object subcategory(Req r) {
        JsonObject q = r.json();
        User u = r.user();
        String op = r.m.group(1);
        JsonObject sub;
        if (op.equals("create")) {
            if (!list("categories").contains(q.get("superCategory"))) return response(false, "Unknown category", null);
            sub = o("id", nextId++, "superCategory", q.get("superCategory"), "name", null, "icon", null);
        } else {
            sub = u.subcategories.get(l(q, "id"));
            if (sub == null) return response(false, "Not found", "This subcategory doesn't exist.");
        }
        if (op.equals("delete")) {
            u.subcategories.remove(l(sub, "id"));
            for (Txn t : u.txns.values()) {
                if (sub.get("id").equals(t.j.get("scid"))) {
                    t.j.add("scid", JsonNull.INSTANCE);
                    t.modified = tick();
                }
            }
            for (Map.Entry<String, JsonElement> budget : u.budgets.getAsJsonObject("accounts").entrySet()) {
                budget.getValue().getAsJsonObject().getAsJsonObject("subcategories").remove(s(sub, "id"));
            }
            u.budgets.getAsJsonObject("allAccounts").getAsJsonObject("subcategories").remove(s(sub, "id"));
        } else {
            String name = s(q, "name");
            if (name == null || name.trim().isEmpty()) return response(false, "Name missing", "Give the subcategory a name.");
            for (JsonObject other : u.subcategories.values()) {
                if (other != sub && norm(s(other, "name")).equals(norm(name)) && other.get("superCategory").equals(sub.get("superCategory"))) {
                    return response(false, "Name taken", "There is a subcategory with this name already.");
                }
            }
            sub.addProperty("name", name.trim());
            if (q.has("icon")) sub.add("icon", q.get("icon"));
            u.subcategories.put(l(sub, "id"), sub);
        }
        JsonObject res = response(true, null, null);
        res.add("subcategory", sub);
        return res;
    }

    private Object setBudget(User u, Account account, JsonObject q) {
        JsonObject budgets;
        if (account == null) {
            budgets = u.budgets.getAsJsonObject("allAccounts");
        } else {
            JsonObject accounts = u.budgets.getAsJsonObject("accounts");
            if (!accounts.has(String.valueOf(account.id))) {
                accounts.add(String.valueOf(account.id), o("total", null, "categories", new JsonObject(), "subcategories", new JsonObject()));
            }
            budgets = accounts.getAsJsonObject(String.valueOf(account.id));
        }
        JsonElement amount = q.get("budget") == null ? JsonNull.INSTANCE : q.get("budget");
        Long subId = l(q, "subcategoryId");
        if (subId != null) {
            if (!u.subcategories.containsKey(subId)) throw new HttpError(404, "no subcategory " + subId);
            budgets.getAsJsonObject("subcategories").add(String.valueOf(subId), amount);
        } else if (s(q, "category") != null) {
            budgets.getAsJsonObject("categories").add(s(q, "category"), amount);
        } else {
            budgets.add("total", amount);
        }
        return null;
    }

    private Object icon(Req r) throws IOException {
        JsonElement colour = data.getAsJsonObject("categoryIcons").get(r.m.group(1));
        if (colour == null) throw new HttpError(404, "no icon");
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.decode(colour.getAsString()).getRGB();
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 48; y++) image.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }
}
