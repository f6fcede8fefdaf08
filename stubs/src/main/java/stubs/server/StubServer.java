// Stand-in for the app's own API server (the paths of ApiService.NoAuth / ApiService.Auth) and for
// the remote-config node /aesporttv.json that the Firebase stand-in reads. Accounts, OAuth-style
// tokens, filters and paging work for real on data seeded from stubs/server/seed.json; billing
// answers unpaid unless a test marks a subscription paid. Run: java stubs.server.StubServer [port].
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Holds every account, token and transaction only in memory, rebuilt from seed.json at each start
 * and gone after stop. Match start times are minutes after the server's own start t0, and
 * synchronized route serves one request at a time.
 */
public final class StubServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    /** The API's date-time format, in UTC (the app adds the zone offset when it shows them). */
    private static final DateTimeFormatter API_TIME =
            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC);
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final long DAY_MS = 86_400_000L;

    private static final class Customer {
        long id, createdAt, vipUntil;
        String name, email, password, avatar, provider;
        int status = 1;
    }

    private record Token(long customerId, long expiresAt, String refresh) {}

    private record Reply(int status, String type, byte[] body) {}

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final SecureRandom random = new SecureRandom();
    private final long t0 = System.currentTimeMillis();
    private final JsonObject seed;
    private final List<Customer> customers = new ArrayList<>();
    private final Map<String, Token> accessTokens = new HashMap<>();
    private final Map<String, Long> refreshTokens = new HashMap<>();
    private final List<JsonObject> transactions = new ArrayList<>();
    private final Set<String> paidSubscriptions = new HashSet<>();
    private volatile long accessLifetimeSeconds = 3600;
    private volatile String appVersion;
    private volatile long featuredLimit = Long.MAX_VALUE;
    private byte[] apk;

    private StubServer(int port) throws IOException {
        try (var in = StubServer.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IOException("stubs/server/seed.json not on the class path");
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        appVersion = seed.get("app_version").getAsString();
        for (JsonElement e : seed.getAsJsonArray("customers")) {
            JsonObject o = e.getAsJsonObject();
            Customer c = new Customer();
            c.id = o.get("id").getAsLong();
            c.name = str(o, "name");
            c.email = str(o, "email");
            c.password = str(o, "password");
            c.avatar = str(o, "avatar");
            c.status = o.get("status").getAsInt();
            c.createdAt = t0 - o.get("created_days_ago").getAsLong() * DAY_MS;
            customers.add(c);
        }
        // Binds to the loopback address only, so only clients on the same machine reach it.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        server.http.start();
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Test hook: the billing side reports this subscription as paid. */
    public synchronized void markSubscriptionPaid(long subscriptionId) {
        paidSubscriptions.add(String.valueOf(subscriptionId));
    }

    /** Test hook: lifetime of access tokens issued from now on. */
    public void setAccessTokenLifetimeSeconds(long seconds) {
        accessLifetimeSeconds = seconds;
    }

    /** Test hook: at most this many featured channels are listed, as when some are unfeatured. */
    public void setFeaturedLimit(long limit) {
        featuredLimit = limit;
    }

    /** Test hook: app_version announced by /aesporttv.json. */
    public void setAppVersion(String version) {
        appVersion = version;
    }

    public static void main(String[] args) throws Exception {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.baseUrl());
        Thread.currentThread().join();
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            Map<String, String> query = parseUrlEncoded(ex.getRequestURI().getRawQuery());
            Map<String, String> form = parseBody(ex.getRequestHeaders().getFirst("Content-Type"),
                    ex.getRequestBody().readAllBytes());
            Reply reply;
            try {
                reply = route(ex.getRequestMethod(), path, query, form,
                        ex.getRequestHeaders().getFirst("Authorization"));
            } catch (RuntimeException e) {
                reply = error(500, "Server error: " + e);
            }
            ex.getResponseHeaders().set("Content-Type", reply.type());
            boolean head = ex.getRequestMethod().equals("HEAD");
            ex.sendResponseHeaders(reply.status(), head || reply.body().length == 0 ? -1 : reply.body().length);
            if (!head) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(reply.body());
                }
            }
        } finally {
            ex.close();
        }
    }

    private static Map<String, String> parseUrlEncoded(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            map.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    /** Form fields of a multipart/form-data (what the app sends), url-encoded or JSON body. */
    private static Map<String, String> parseBody(String contentType, byte[] body) {
        Map<String, String> map = new LinkedHashMap<>();
        if (contentType == null || body.length == 0) return map;
        String type = contentType.toLowerCase();
        if (type.startsWith("multipart/")) {
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
            if (!b.find()) return map;
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split(Pattern.quote("--" + b.group(1)))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part.substring(0, split));
                if (!name.find()) continue;
                String value = part.substring(split + 4);
                if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
                map.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        } else if (type.startsWith("application/json")) {
            JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (json.isJsonObject()) {
                json.getAsJsonObject().entrySet().forEach(e ->
                        map.put(e.getKey(), e.getValue().isJsonNull() ? null : e.getValue().getAsString()));
            }
        } else {
            map.putAll(parseUrlEncoded(new String(body, StandardCharsets.UTF_8)));
        }
        return map;
    }

    private static Reply json(int status, Object body) {
        return new Reply(status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    /** The `{"message": ..., "data": ...}` envelope of every API answer. */
    private static Reply ok(String message, Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("message", message);
        body.put("data", data);
        return json(200, body);
    }

    private static Reply error(int status, String message) {
        return json(status, Map.of("message", message));
    }

    // ---- routing ----

    private synchronized Reply route(String method, String path, Map<String, String> q,
                                     Map<String, String> form, String authorization) {
        if (path.equals("aesporttv.json")) return json(200, remoteConfig());
        if (path.startsWith("files/")) return file(path.substring(6));
        boolean api = path.startsWith("api/") || path.startsWith("oauth/");
        if (!api) return page(path);
        boolean post = method.equals("POST");
        if (!post && !method.equals("GET")) return error(405, "Method not allowed.");
        String[] seg = path.split("/");
        switch (path) {
            case "oauth/token":
                return post ? token(form) : error(405, "Method not allowed.");
            case "api/register":
                return post ? register(form) : error(405, "Method not allowed.");
            case "api/forgot-password":
                return post ? forgot(form) : error(405, "Method not allowed.");
            case "api/customers":
                return post ? socialLogin(form) : error(405, "Method not allowed.");
            case "api/me", "api/transactions", "api/charge": {
                Customer c = bearer(authorization);
                if (c == null) return error(401, "Unauthenticated.");
                if (post != path.equals("api/charge")) return error(405, "Method not allowed.");
                if (path.equals("api/me")) return ok("Success", profile(c));
                return post ? charge(c, form) : ok("Success", transactionsOf(c));
            }
            default:
        }
        if (post) return error(404, "Not found.");
        switch (path) {
            case "api/banners":
                return ok("Success", resolve(seed.get("banners")));
            case "api/tournaments":
                return ok("Success", resolve(seed.get("tournaments")));
            case "api/countries":
                return ok("Success", resolve(seed.get("countries")));
            case "api/packages": {
                Map<String, Object> pricing = new LinkedHashMap<>();
                pricing.put("packages", objects("packages").filter(p -> p.get("status").getAsInt() == 1)
                        .collect(Collectors.toList()));
                pricing.put("payment", seed.get("payment"));
                return ok("Success", pricing);
            }
            case "api/matches":
                return matches(q);
            case "api/tvs":
                return ok("Success", objects("channels").filter(c -> q.containsKey("country_id")
                                ? c.get("country_id").getAsString().equals(q.get("country_id"))
                                : c.get("is_featured").getAsInt() == 1)
                        .limit(q.containsKey("country_id") ? Long.MAX_VALUE : featuredLimit)
                        .map(this::channel).collect(Collectors.toList()));
            default:
        }
        if (seg.length == 3 && (seg[1].equals("matches") || seg[1].equals("tvs"))) {
            boolean match = seg[1].equals("matches");
            JsonObject found = objects(match ? "matches" : "channels")
                    .filter(o -> o.get("id").getAsString().equals(seg[2])).findFirst().orElse(null);
            if (found == null) return error(404, (match ? "Match" : "Channel") + " not found.");
            return ok("Success", match ? match(found) : channel(found));
        }
        return error(404, "Not found.");
    }

    // ---- accounts and tokens ----

    private Customer byEmail(String email) {
        return customers.stream().filter(c -> c.email.equalsIgnoreCase(email)).findFirst().orElse(null);
    }

    private Customer bearer(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) return null;
        Token t = accessTokens.get(authorization.substring(7).trim());
        if (t == null || t.expiresAt() <= System.currentTimeMillis()) return null;
        return customers.stream().filter(c -> c.id == t.customerId()).findFirst().orElse(null);
    }

    private Map<String, Object> issueTokens(Customer c) {
        byte[] bytes = new byte[48];
        random.nextBytes(bytes);
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) hex.append(String.format("%02x", b));
        String access = hex.substring(0, 64), refresh = hex.substring(64);
        long lifetime = accessLifetimeSeconds;
        accessTokens.put(access, new Token(c.id, System.currentTimeMillis() + lifetime * 1000, refresh));
        refreshTokens.put(refresh, c.id);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("token_type", "Bearer");
        body.put("expires_in", lifetime);
        body.put("access_token", access);
        body.put("refresh_token", refresh);
        return body;
    }

    private Reply token(Map<String, String> f) {
        if (!seed.get("client_id").getAsString().equals(f.get("client_id"))
                || !seed.get("client_secret").getAsString().equals(f.get("client_secret"))) {
            return json(401, Map.of("error", "invalid_client", "message", "Client authentication failed"));
        }
        String grant = String.valueOf(f.get("grant_type"));
        if (grant.equals("password")) {
            Customer c = byEmail(String.valueOf(f.get("username")));
            if (c == null || c.password == null || !c.password.equals(f.get("password"))) {
                return json(400, Map.of("error", "invalid_grant", "message", "The user credentials were incorrect."));
            }
            return json(200, issueTokens(c));
        }
        if (grant.equals("refresh_token")) {
            Long id = refreshTokens.remove(String.valueOf(f.get("refresh_token")));
            if (id == null) {
                return json(401, Map.of("error", "invalid_request", "message", "The refresh token is invalid."));
            }
            accessTokens.values().removeIf(t -> t.refresh().equals(f.get("refresh_token")));
            return json(200, issueTokens(customers.stream().filter(c -> c.id == id).findFirst().orElseThrow()));
        }
        return json(400, Map.of("error", "unsupported_grant_type",
                "message", "The authorization grant type is not supported by the authorization server."));
    }

    private Customer newCustomer(String name, String email) {
        Customer c = new Customer();
        c.id = customers.stream().mapToLong(x -> x.id).max().orElse(0) + 1;
        c.name = name;
        c.email = email.toLowerCase();
        c.createdAt = System.currentTimeMillis();
        customers.add(c);
        return c;
    }

    private Reply register(Map<String, String> f) {
        String name = f.getOrDefault("name", ""), email = f.getOrDefault("email", "");
        String password = f.getOrDefault("password", "");
        if (name.isBlank()) return error(422, "The name field is required.");
        if (!EMAIL.matcher(email).matches()) return error(422, "The email must be a valid email address.");
        if (password.length() < 6) return error(422, "The password must be at least 6 characters.");
        if (!password.equals(f.get("password_confirmation"))) return error(422, "The password confirmation does not match.");
        if (byEmail(email) != null) return error(422, "The email has already been taken.");
        Customer c = newCustomer(name.trim(), email);
        c.password = password;
        return ok("Register successfully.", customerJson(c));
    }

    /**
     * Replies that a reset link was emailed, but sends no email and keeps no reset token.
     */
    private Reply forgot(Map<String, String> f) {
        String email = f.getOrDefault("email", "");
        if (!EMAIL.matcher(email).matches()) return error(422, "The email must be a valid email address.");
        if (byEmail(email) == null) return error(422, "We can't find a user with that email address.");
        return ok("We have emailed your password reset link!", null);
    }

    private Reply socialLogin(Map<String, String> f) {
        String email = f.getOrDefault("email", ""), provider = f.getOrDefault("provider_type", "");
        if (!EMAIL.matcher(email).matches()) return error(422, "The email must be a valid email address.");
        if (provider.isBlank()) return error(422, "The provider type field is required.");
        Customer c = byEmail(email);
        if (c == null) {
            String name = f.getOrDefault("name", "");
            c = newCustomer(name.isBlank() ? email.substring(0, email.indexOf('@')) : name, email);
            c.avatar = f.get("avatar");
        }
        c.provider = provider;
        return ok("Login successfully.", issueTokens(c));
    }

    private boolean isVip(Customer c) {
        return c.vipUntil > System.currentTimeMillis();
    }

    private Map<String, Object> profile(Customer c) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("id", c.id);
        p.put("name", c.name);
        p.put("email", c.email);
        p.put("avatar", c.avatar);
        p.put("is_vip", isVip(c));
        p.put("status", c.status);
        p.put("provider_type", c.provider);
        p.put("created_at", time(c.createdAt));
        return p;
    }

    private Map<String, Object> customerJson(Customer c) {
        Map<String, Object> p = profile(c);
        p.put("is_vip", isVip(c) ? 1 : 0);
        p.put("updated_at", time(c.createdAt));
        return p;
    }

    // ---- billing ----

    private List<JsonObject> transactionsOf(Customer c) {
        List<JsonObject> list = transactions.stream().filter(t -> t.get("customer_id").getAsLong() == c.id)
                .collect(Collectors.toList());
        list.sort(Comparator.comparingLong((JsonObject t) -> t.get("id").getAsLong()).reversed());
        return list.stream().map(t -> {
            JsonObject copy = t.deepCopy();
            copy.add("customer", GSON.toJsonTree(customerJson(c)));
            return copy;
        }).collect(Collectors.toList());
    }

    /**
     * No payment provider is asked: a subscription counts as paid only after markSubscriptionPaid,
     * and the record always says provider paypal and is_renew 0. VIP time is billing_period times
     * 365 days for billing_type year, else times 30, so period 3 with type month adds 90 days
     * after the later of now and the current end.
     */
    private Reply charge(Customer c, Map<String, String> f) {
        String subscription = f.getOrDefault("subscription_id", ""), plan = f.getOrDefault("plan_id", "");
        if (subscription.isBlank() || plan.isBlank()) {
            return error(422, "The subscription id and plan id fields are required.");
        }
        JsonObject pkg = objects("packages").filter(p -> plan.equals(str(p, "plan_id"))
                || plan.equals(str(p, "paypal_plan_id"))).findFirst().orElse(null);
        if (pkg == null) return error(404, "Plan not found.");
        if (!paidSubscriptions.contains(subscription)) {
            return error(402, "The payment for this subscription has not been completed.");
        }
        for (JsonObject t : transactions) {
            if (subscription.equals(str(t, "subscription_id"))) {
                return error(422, "This subscription has already been used.");
            }
        }
        long now = System.currentTimeMillis();
        long days = pkg.get("billing_period").getAsLong() * ("year".equals(str(pkg, "billing_type")) ? 365 : 30);
        c.vipUntil = Math.max(now, c.vipUntil) + days * DAY_MS;
        JsonObject t = new JsonObject();
        t.addProperty("id", transactions.size() + 1);
        t.addProperty("customer_id", c.id);
        t.addProperty("package_id", pkg.get("id").getAsInt());
        t.addProperty("payment_id", pkg.get("payment_id").getAsInt());
        t.addProperty("plan_id", plan);
        t.addProperty("plan_name", str(pkg, "name"));
        t.addProperty("plan_amount", pkg.get("amount").getAsInt());
        t.addProperty("provider", "paypal");
        t.addProperty("payer_email", c.email);
        t.addProperty("subscription_id", subscription);
        t.addProperty("hash_id", subscription);
        t.addProperty("status", "ACTIVE");
        t.addProperty("is_renew", 0);
        t.addProperty("start_at", time(now));
        t.addProperty("ends_at", time(c.vipUntil));
        t.addProperty("created_at", time(now));
        t.addProperty("updated_at", time(now));
        transactions.add(t);
        return ok("Charge successfully.", t);
    }

    // ---- content ----

    private Stream<JsonObject> objects(String key) {
        List<JsonObject> list = new ArrayList<>();
        seed.getAsJsonArray(key).forEach(e -> list.add(e.getAsJsonObject()));
        return list.stream();
    }

    /** A deep copy in which each seed path "files/..." becomes a URL of this server. */
    private JsonElement resolve(JsonElement e) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("files/")) {
            return new JsonPrimitive(baseUrl() + e.getAsString());
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            e.getAsJsonArray().forEach(x -> a.add(resolve(x)));
            return a;
        }
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            e.getAsJsonObject().entrySet().forEach(x -> o.add(x.getKey(), resolve(x.getValue())));
            return o;
        }
        return e;
    }

    private JsonObject byId(String key, int id) {
        return objects(key).filter(o -> o.get("id").getAsInt() == id).findFirst().orElseThrow();
    }

    private static JsonObject wrap(JsonElement data) {
        JsonObject o = new JsonObject();
        o.add("data", data);
        return o;
    }

    private long startOf(JsonObject m) {
        return t0 + m.get("start").getAsLong() * 60_000;
    }

    private boolean isLive(JsonObject m, long now) {
        return startOf(m) <= now && now < startOf(m) + seed.get("match_minutes").getAsLong() * 60_000;
    }

    private JsonObject match(JsonObject m) {
        long now = System.currentTimeMillis(), start = startOf(m);
        int id = m.get("id").getAsInt();
        boolean live = isLive(m, now);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.add("home_team", wrap(resolve(byId("teams", m.get("home").getAsInt()))));
        o.add("away_team", wrap(resolve(byId("teams", m.get("away").getAsInt()))));
        o.add("tournament", wrap(resolve(byId("tournaments", m.get("tournament").getAsInt()))));
        o.addProperty("start_time", time(start));
        o.addProperty("is_playing", live);
        o.addProperty("status", live ? 1 : start > now ? 0 : 2);
        o.addProperty("is_feature", m.get("hot").getAsInt());
        JsonArray links = new JsonArray();
        // Every match gets the same two links, HD and SD, to a playlist this server generates,
        // whatever the seed holds.
        for (String quality : new String[]{"HD", "SD"}) {
            JsonObject link = new JsonObject();
            link.addProperty("title", "Link " + quality);
            link.addProperty("url", baseUrl() + "files/stream/match-" + id + "-" + quality.toLowerCase() + ".m3u8");
            links.add(link);
        }
        o.add("link_vip", wrap(links));
        o.addProperty("created_at", time(t0 - 7 * DAY_MS));
        return o;
    }

    private JsonObject channel(JsonObject c) {
        JsonObject o = resolve(c).getAsJsonObject();
        o.add("link_vip", wrap(o.remove("links")));
        return o;
    }

    private static boolean flag(Map<String, String> q, String key) {
        String v = q.get(key);
        return v != null && (v.equals("1") || v.equalsIgnoreCase("true"));
    }

    private Reply matches(Map<String, String> q) {
        long now = System.currentTimeMillis(), length = seed.get("match_minutes").getAsLong() * 60_000;
        Stream<JsonObject> s = objects("matches");
        if (flag(q, "is_hot")) s = s.filter(m -> m.get("hot").getAsInt() == 1 && startOf(m) + length > now);
        if (flag(q, "is_live")) s = s.filter(m -> isLive(m, now));
        if (flag(q, "is_upcoming")) s = s.filter(m -> startOf(m) > now);
        if (q.containsKey("start_time")) {
            LocalDate day;
            try {
                String[] ymd = q.get("start_time").trim().split("[- ]");
                day = LocalDate.of(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]));
            } catch (RuntimeException e) {
                return error(422, "The start time is not a valid date.");
            }
            long from = day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
            long to = day.plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
            s = s.filter(m -> startOf(m) >= from && startOf(m) < to);
        }
        try {
            if (q.containsKey("team_id")) {
                int team = Integer.parseInt(q.get("team_id"));
                s = s.filter(m -> m.get("home").getAsInt() == team || m.get("away").getAsInt() == team);
            }
            // tournament_id 0 (sent by the match screen's live list) means no filter, as when absent.
            if (q.containsKey("tournament_id") && !"0".equals(q.get("tournament_id"))) {
                int tournament = Integer.parseInt(q.get("tournament_id"));
                s = s.filter(m -> m.get("tournament").getAsInt() == tournament);
            }
            Comparator<JsonObject> order = Comparator.comparingLong(this::startOf);
            order = order.thenComparingInt(m -> m.get("id").getAsInt());
            if ("DESC".equalsIgnoreCase(q.get("order_by"))) order = order.reversed();
            s = s.sorted(order);
            int limit = Integer.parseInt(q.getOrDefault("limit", "0"));
            int page = Math.max(1, Integer.parseInt(q.getOrDefault("page", "1")));
            if (limit > 0) s = s.skip((long) (page - 1) * limit).limit(limit);
        } catch (NumberFormatException e) {
            return error(422, "The given data was invalid.");
        }
        return ok("Success", s.map(this::match).collect(Collectors.toList()));
    }

    /**
     * domain and the update url always point back at this server, so the app fetches everything
     * from it.
     */
    private Map<String, Object> remoteConfig() {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("domain", baseUrl());
        c.put("client_id", seed.get("client_id").getAsString());
        c.put("client_secret", seed.get("client_secret").getAsString());
        c.put("app_version", appVersion);
        c.put("message", seed.get("app_message").getAsString());
        c.put("url", baseUrl() + "files/app-update.apk");
        return c;
    }

    // ---- files and pages ----

    private Reply file(String name) {
        // Every file is generated on request: one flat-coloured 64x64 square per image name, one
        // silent segment behind every playlist, and a zip of random bytes that is not an
        // installable app.
        try {
            if (name.equals("app-update.apk")) {
                if (apk == null) apk = makeApk();
                return new Reply(200, "application/vnd.android.package-archive", apk);
            }
            if (name.startsWith("img/") && name.endsWith(".png")) {
                BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
                Color color = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.6f, 0.8f);
                for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, color.getRGB());
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(img, "png", out);
                return new Reply(200, "image/png", out.toByteArray());
            }
            if (name.startsWith("stream/") && name.endsWith(".m3u8")) {
                // 10 minutes: with no decoder (Robolectric) the player's clock runs up to this, and at the end the
                // app releases the player, so a short one would end the stream during the tests' 3-minute waits
                String playlist = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:600\n#EXT-X-MEDIA-SEQUENCE:0\n"
                        + "#EXTINF:600.0,\nsegment.ts\n#EXT-X-ENDLIST\n";
                return new Reply(200, "application/vnd.apple.mpegurl", playlist.getBytes(StandardCharsets.US_ASCII));
            }
            if (name.equals("stream/segment.ts")) return new Reply(200, "video/mp2t", makeSegment());
        } catch (IOException e) {
            return error(500, e.toString());
        }
        return error(404, "File not found.");
    }

    /**
     * A short MPEG-TS segment the player can open: a PAT, a PMT with one MPEG-1 audio stream on PID 0x100,
     * then one PES (PTS 0) of 19 silent Layer III frames (32 kbit/s, 48 kHz, mono: 96 bytes, 24 ms each).
     */
    private static byte[] makeSegment() {
        byte[][] psi = {psi(0x00, 0, 1, 0xC1, 0, 0, 0, 1, 0xF0, 0), psi(0x02, 0, 1, 0xC1, 0, 0, 0xE1, 0, 0xF0, 0,
                0x03, 0xE1, 0, 0xF0, 0)};
        byte[] pes = new byte[184 * 10]; // header: audio stream 0xC0, unbounded length, PTS 0
        System.arraycopy(new byte[] {0, 0, 1, (byte) 0xC0, 0, 0, (byte) 0x80, (byte) 0x80, 5, 0x21, 0, 1, 0, 1}, 0,
                pes, 0, 14);
        for (int i = 14; i + 96 <= pes.length; i += 96) {
            pes[i] = (byte) 0xFF;
            pes[i + 1] = (byte) 0xFB;
            pes[i + 2] = 0x14;
            pes[i + 3] = (byte) 0xC0;
        }
        byte[] ts = new byte[188 * 12];
        Arrays.fill(ts, (byte) 0xFF);
        for (int p = 0, o = 0; p < 12; p++, o += 188) {
            int pid = p == 0 ? 0 : p == 1 ? 0x1000 : 0x100;
            ts[o] = 0x47;
            ts[o + 1] = (byte) ((p < 3 ? 0x40 : 0) | pid >> 8);
            ts[o + 2] = (byte) pid;
            ts[o + 3] = (byte) (0x10 | Math.max(p - 2, 0));
            if (p < 2) System.arraycopy(psi[p], 0, ts, o + 4, psi[p].length);
            else System.arraycopy(pes, 184 * (p - 2), ts, o + 4, 184);
        }
        return ts;
    }

    /** A PSI section after a zero pointer field: table id, syntax bit and length, the body, CRC-32/MPEG-2. */
    private static byte[] psi(int tableId, int... body) {
        byte[] s = new byte[body.length + 8];
        s[1] = (byte) tableId;
        s[2] = (byte) 0xB0;
        s[3] = (byte) (body.length + 4);
        for (int i = 0; i < body.length; i++) s[4 + i] = (byte) body[i];
        int crc = -1;
        for (int i = 1; i < s.length - 4; i++) {
            crc ^= (s[i] & 0xFF) << 24;
            for (int k = 0; k < 8; k++) crc = crc < 0 ? crc << 1 ^ 0x04C11DB7 : crc << 1;
        }
        for (int i = 0; i < 4; i++) s[s.length - 4 + i] = (byte) (crc >>> 24 - 8 * i);
        return s;
    }

    /** An archive standing for the update APK, large enough for the download to report progress. */
    private static byte[] makeApk() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.setLevel(0);
            zip.putNextEntry(new ZipEntry("classes.dex"));
            byte[] data = new byte[256 * 1024];
            new Random(42).nextBytes(data);
            zip.write(data);
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    /**
     * Every path outside api/, oauth/, files/ and aesporttv.json gets the same short HTML page
     * titled after its last segment, so privacy-policy shows as Privacy policy.
     */
    private static Reply page(String path) {
        String title = path.isEmpty() ? "Home" : path.substring(path.lastIndexOf('/') + 1).replace('-', ' ')
                .replace("&", "&amp;").replace("<", "&lt;");
        title = Character.toUpperCase(title.charAt(0)) + title.substring(1);
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><h1>" + title + "</h1><p>This page is served by the stand-in server.</p></body></html>";
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String time(long millis) {
        return API_TIME.format(Instant.ofEpochMilli(millis));
    }
}
