/*
 * Stands in for the remote servers the app and its bundled ad SDK call, none of which can be
 * reached here: the content CMS (content.example), the config and Prebid config hosts
 * (config.example, prebid.example), the account API (login.example: user info with bookmarks and
 * follows, rewards, newsletter subscribe), Auth0 (auth.example: the web log-in and log-out, token grants and renewal) and the
 * SSO (login.sso.example: see SignIn), recommendation (recommend.example), API360 uid
 * (uid.example), live events (update.24liveplus.com), the analytics datahub (datahub.example), the
 * edition geo lookup (geoip.maxmind.com), Algolia search, GAM's ad server (banner creatives) and the ad
 * SDK's config CDN and report gateways. It answers on 127.0.0.1 only, from the JSON data files of a
 * folder (see ContentStore).
 *
 * Usage: java stubserver.StubServer DATA_DIR [PORT] [--tls KEYSTORE.p12 PASSWORD [TLS_PORT]]
 * PORT 0 (the default) takes any free port; the base URLs are printed on stdout.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final ContentStore store;
    private final AlgoliaIndex algolia;
    private final SignIn signIn;
    private final HttpServer http;
    private final HttpsServer https;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    /** Every report, analytics call, feedback, subscription and log-out received, in arrival order. */
    private final List<JsonObject> records = new ArrayList<>();

    private StubServer(Path dataDir, int port, Path keyStore, String password, int tlsPort) throws Exception {
        store = new ContentStore(dataDir);
        algolia = new AlgoliaIndex(store);
        signIn = new SignIn(store);
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        if (keyStore != null) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(keyStore)) {
                ks.load(in, password.toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, password.toCharArray());
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            https = HttpsServer.create(new InetSocketAddress(loopback, tlsPort), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            https.createContext("/", this::handle);
            https.setExecutor(executor);
        } else {
            https = null;
        }
    }

    /** Starts a server on dataDir; port 0 takes a free port. */
    public static StubServer start(Path dataDir, int port) throws Exception {
        return start(dataDir, port, null, null, 0);
    }

    public static StubServer start(Path dataDir, int port, Path keyStore, String password, int tlsPort)
            throws Exception {
        StubServer server = new StubServer(dataDir, port, keyStore, password, tlsPort);
        server.http.start();
        if (server.https != null) {
            server.https.start();
        }
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT" — the value the app's base-URL setting takes. */
    public String baseUrl() {
        return "http://" + hostPort();
    }

    /** "https://127.0.0.1:PORT", or null when no key store was given. */
    public String tlsBaseUrl() {
        return https == null ? null : "https://" + tlsHostPort();
    }

    private String hostPort() {
        return "127.0.0.1:" + port();
    }

    private String tlsHostPort() {
        return https == null ? hostPort() : "127.0.0.1:" + https.getAddress().getPort();
    }

    public synchronized List<JsonObject> records() {
        return new ArrayList<>(records);
    }

    public void stop() {
        http.stop(0);
        if (https != null) {
            https.stop(0);
        }
        executor.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: StubServer DATA_DIR [PORT] [--tls KEYSTORE.p12 PASSWORD [TLS_PORT]]");
            System.exit(2);
        }
        Path dataDir = Paths.get(args[0]);
        int port = 0;
        Path keyStore = null;
        String password = null;
        int tlsPort = 0;
        for (int i = 1; i < args.length; i++) {
            if ("--tls".equals(args[i])) {
                keyStore = Paths.get(args[++i]);
                password = args[++i];
                if (i + 1 < args.length) {
                    tlsPort = Integer.parseInt(args[++i]);
                }
            } else {
                port = Integer.parseInt(args[i]);
            }
        }
        StubServer server = start(dataDir, port, keyStore, password, tlsPort);
        System.out.println("stub server on " + server.baseUrl() + "/ data " + dataDir.toAbsolutePath());
        if (server.tlsBaseUrl() != null) {
            System.out.println("stub server (TLS) on " + server.tlsBaseUrl() + "/");
        }
        System.out.flush();
    }

    // ---------------------------------------------------------------- request plumbing

    /** One request: method, path without the leading '/', decoded query (repeated keys kept), body. */
    static final class Req {
        final String method;
        final String path;
        final Map<String, List<String>> query;
        final String body;
        final HttpExchange exchange;

        Req(HttpExchange exchange, String body) {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            String p = exchange.getRequestURI().getRawPath();
            this.path = decode(p.startsWith("/") ? p.substring(1) : p);
            this.query = parseQuery(exchange.getRequestURI().getRawQuery());
            this.body = body;
        }

        String q(String key) {
            List<String> values = query.get(key);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        int qInt(String key, int def) {
            String v = q(key);
            try {
                return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        JsonObject json() {
            if (body == null || body.isBlank()) {
                return new JsonObject();
            }
            JsonElement e = JsonParser.parseString(body);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }
    }

    /** An answer: status and JSON (or raw text) body; a page (text/html) or a redirect (its Location) when given. */
    static final class Res {
        final int status;
        final String body;
        final String type;
        final String location;
        /** A media file's bytes (served as they are, of the type its name tells), else null. */
        byte[] media;

        Res(int status, String body) {
            this(status, body, "application/json; charset=utf-8", null);
        }

        Res(int status, String body, String type, String location) {
            this.status = status;
            this.body = body;
            this.type = type;
            this.location = location;
        }

        static Res json(JsonElement e) {
            return new Res(200, GSON.toJson(e));
        }

        static Res notFound(String what) {
            JsonObject o = new JsonObject();
            o.addProperty("message", "not found: " + what);
            o.addProperty("status", 404);
            return new Res(404, GSON.toJson(o));
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    static Map<String, List<String>> parseQuery(String raw) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return out;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            out.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return out;
    }

    /** Reads the body; gzip bodies (the ad SDK sends them) are unpacked. */
    private static String readBody(HttpExchange ex) throws IOException {
        byte[] raw;
        try (InputStream in = ex.getRequestBody()) {
            raw = in.readAllBytes();
        }
        if (raw.length >= 2 && (raw[0] & 0xff) == 0x1f && (raw[1] & 0xff) == 0x8b) {
            try (InputStream gz = new GZIPInputStream(new ByteArrayInputStream(raw))) {
                raw = gz.readAllBytes();
            }
        }
        return new String(raw, StandardCharsets.UTF_8);
    }

    private void handle(HttpExchange ex) throws IOException {
        Res res;
        try {
            Req req = new Req(ex, readBody(ex));
            res = route(req);
            System.out.println(req.method + " /" + req.path + " -> " + res.status);
        } catch (Exception e) {
            JsonObject o = new JsonObject();
            o.addProperty("message", String.valueOf(e));
            res = new Res(500, GSON.toJson(o));
            e.printStackTrace();
        }
        // data files name this server as ${host} (${tlshost} for its TLS side)
        byte[] bytes = res.media != null ? res.media : res.body.replace("${host}", hostPort())
                .replace("${tlshost}", tlsHostPort()).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", res.media == null ? res.type
                : java.net.URLConnection.guessContentTypeFromName(ex.getRequestURI().getPath()));
        if (res.location != null) {
            ex.getResponseHeaders().set("Location", res.location);
        }
        ex.sendResponseHeaders(res.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized void record(String kind, Req req) {
        JsonObject r = new JsonObject();
        r.addProperty("kind", kind);
        r.addProperty("method", req.method);
        r.addProperty("path", "/" + req.path);
        r.add("query", GSON.toJsonTree(req.query));
        if (req.body != null && !req.body.isEmpty()) {
            try {
                r.add("body", JsonParser.parseString(req.body));
            } catch (RuntimeException notJson) {
                r.addProperty("body", req.body);
            }
        }
        records.add(r);
    }

    // ---------------------------------------------------------------- routes

    private static final Pattern ALGOLIA_INDEX = Pattern.compile("1/indexes/([^/]+)/(query|settings|facets/([^/]+)/query)");

    private Res route(Req r) {
        String p = r.path;
        Matcher m;
        // stub's own view of what was posted
        if (p.equals("_stub/records")) {
            JsonArray a = new JsonArray();
            String kind = r.q("kind");
            for (JsonObject o : records()) {
                if (kind == null || kind.equals(o.get("kind").getAsString())) {
                    a.add(o);
                }
            }
            return Res.json(a);
        }
        // Algolia REST
        if (p.equals("1/indexes/*/queries") && r.method.equals("POST")) {
            return Res.json(algolia.multiQuery(r.json()));
        }
        if ((m = ALGOLIA_INDEX.matcher(p)).matches()) {
            String index = m.group(1);
            if (m.group(2).equals("settings")) {
                return Res.json(algolia.settings(index));
            }
            JsonObject params = AlgoliaIndex.params(r.json(), r.query);
            if (m.group(3) != null) {
                return Res.json(algolia.searchForFacetValues(index, m.group(3), params));
            }
            return Res.json(algolia.search(index, params));
        }
        // Auth0's web log-in and token grants, the SSO's other account calls (SignIn)
        Res signInAnswer = signIn.route(r);
        if (signInAnswer != null) {
            return signInAnswer;
        }
        // Auth0's web log-out: recorded, the browser sent back to returnTo (the app's callback)
        if (p.equals("v2/logout") && r.q("returnTo") != null) {
            record("logout", r);
            return new Res(302, "", "text/html; charset=utf-8", r.q("returnTo"));
        }
        // SSO (login.sso.example): is there an account for this user name (users.json "email")
        if (p.equals("api/api/v2/userexist")) {
            JsonObject o = new JsonObject();
            o.addProperty("response", store.userExists(r.json().get("username").getAsString()));
            return Res.json(o);
        }
        // Auth0 (auth.example, on the TLS side): a signed-in reader's token renewal
        if (p.equals("oauth/token") && r.method.equals("POST")) {
            JsonObject session = store.renewSession(r.json());
            return session != null ? Res.json(session) : new Res(403,
                    "{\"error\":\"invalid_grant\",\"error_description\":\"Unknown or invalid refresh token.\"}");
        }
        // SSO: a device's password sign-in; the user whose "email" and "password" match (users.json) gets its key
        if (p.equals("api/api/v2/device-signin") && r.method.equals("POST")) {
            record("signin", r);
            JsonObject token = store.signIn(r.json().get("username").getAsString(), r.json().get("password").getAsString());
            return token != null ? Res.json(token) : new Res(401, "{\"error\":\"Invalid email or password\",\"status\":401}");
        }
        // account API (login.example)
        if (p.equals("api/api/v3/userinfo/berita")) {
            String user = userKey(r);
            if (user == null) {
                return new Res(401, "{\"message\":\"Unauthorized\",\"status\":401}");
            }
            if (r.method.equals("POST")) {
                store.updateUser(user, r.json());
                JsonObject ok = new JsonObject();
                ok.addProperty("message", "success");
                ok.addProperty("status", 200);
                return Res.json(ok);
            }
            return Res.json(store.userInfo(user));
        }
        if (p.equals("api/api/v2/profile/reward")) {
            String user = userKey(r);
            return user == null ? new Res(401, "{\"responseCode\":401,\"responseMessage\":\"Unauthorized\"}")
                    : Res.json(store.rewards(user));
        }
        if (p.equals("api/api/v2/subscribe") && r.method.equals("POST")) {
            record("subscribe", r);
            return Res.json(store.subscribe(r.json()));
        }
        // recommendation
        if (p.equals("api/v1/loadWidget") && r.method.equals("POST")) {
            record("recommendation", r);
            return Res.json(store.loadWidget(r.json()));
        }
        if (p.equals("api/v1/feedback") && r.method.equals("POST")) {
            record("feedback", r);
            JsonObject ok = new JsonObject();
            ok.addProperty("status", "success");
            ok.addProperty("success", true);
            ok.addProperty("message", "feedback recorded");
            return Res.json(ok);
        }
        if (p.equals("api/v1/track")) {
            record("track", r);
            JsonObject ok = new JsonObject();
            ok.addProperty("status", "success");
            ok.addProperty("success", true);
            return Res.json(ok);
        }
        // contextual targeting (contextual.example): the channels of a page URL
        if (p.isEmpty() && r.q("url") != null) {
            return Res.json(store.channels(r.q("url")));
        }
        // API360 uid
        if (p.startsWith("api/Profiles/")) {
            record("uid", r);
            return orNotFound(store.file("api360/" + p.substring("api/Profiles/".length())), p);
        }
        // live events
        if ((m = Pattern.compile("v1/update_server/event/([^/]+)/news/?").matcher(p)).matches()) {
            return Res.json(store.liveEvents(m.group(1), "1".equals(r.q("keypoint_news")), r.qInt("limit", 20)));
        }
        // analytics datahub: every call is recorded, answered from analytics.json
        if (p.startsWith("app/analytics/")) {
            record("analytics", r);
            return orNotFound(store.file("analytics"), p);
        }
        // ad SDK: its config from the CDN by the app's key, files/adsdk/KEY/config.json (its reports: see the end)
        if ((m = Pattern.compile("([^/]+)/config\\.json").matcher(p)).matches()) {
            return orNotFound(store.file("adsdk/" + m.group(1) + "/config"), p);
        }
        // GAM's ad server: a banner unit's creative, files/gampad/UNIT.json ({"html": ...}); none: no fill
        if (p.equals("gampad/ads")) {
            return orNotFound(store.file("gampad" + r.q("iu")), p);
        }
        // content CMS
        if ((m = Pattern.compile("api/v1/(data|data-source)/([^/]+)").matcher(p)).matches()) {
            return orNotFound(store.byId(m.group(2)), p);
        }
        if ((m = Pattern.compile("api/v1/term/([^/]+)").matcher(p)).matches()) {
            return orNotFound(store.termById(m.group(1)), p);
        }
        if (p.equals("api/v1/ref-card-articles")) {
            return Res.json(store.cards(r.query.getOrDefault("nid[]", List.of())));
        }
        if ((m = Pattern.compile("api/v1/related-article/([^/]+)").matcher(p)).matches()) {
            return orNotFound(store.related(m.group(1), r.qInt("offset", 0), r.qInt("fallback", 0)), p);
        }
        if (p.equals("api/v1/translate-path")) {
            return orNotFound(store.translatePath(r.q("path")), "path " + r.q("path"));
        }
        if ((m = Pattern.compile("api/v2/landing/([^/]+)").matcher(p)).matches()) {
            return orNotFound(store.landing(m.group(1)), p);
        }
        if ((m = Pattern.compile("api/v2/component/([^/]+)").matcher(p)).matches()) {
            return orNotFound(store.component(m.group(1), r.qInt("page", 0), r.qInt("limit", 0)), p);
        }
        if ((m = Pattern.compile("api/v1/infinitelisting/([^/]+)").matcher(p)).matches()) {
            return orNotFound(store.infiniteListing(m.group(1), r.qInt("page", 0), r.qInt("limit", 0)), p);
        }
        if (p.equals("api/v1/entity-list/taxonomy")) {
            return Res.json(store.termsOfVocabulary(r.q("vid")));
        }
        if (p.equals("api/v1/entity-list")) {
            return Res.json(store.entityList(r));
        }
        if (p.equals("api/v1/term-lists")) {
            return Res.json(store.termList(r.q("type"), r.q("radio_station"), r.qInt("page", 0)));
        }
        if (p.equals("api/v1/video-on-demand/all-vod")) {
            return Res.json(store.vodProgrammes(r.qInt("page", 0)));
        }
        if (p.equals("api/v1/video-on-demand/all")) {
            return Res.json(store.videos(r.qInt("page", 0), r.q("sort[release_date][direction]")));
        }
        if (p.equals("api/v1/related-episode") || p.equals("api/v1/latest-episode-video")) {
            return Res.json(store.episodes(r.q("program"), r.q("season"), r.qInt("page", 0),
                    p.endsWith("latest-episode-video") ? "video" : null));
        }
        // any other post is a report (the ad SDK's init, report, event, debug, sdkabt, ltv ...)
        // (a file under files/ at the post's path is its answer: the SDK's own config, sdkconfig)
        if (r.method.equals("POST")) {
            record("report", r);
            JsonElement answer = store.file(p);
            return Res.json(answer != null ? answer : new JsonObject());
        }
        // a media file under files/ (an episode's audio) is served as it is stored
        byte[] media = store.media(p);
        if (media != null) {
            Res res = new Res(200, "");
            res.media = media;
            return res;
        }
        // everything else (menus, breaking news, app updates, sdk and Prebid config, geoip,
        // trending topics, content types, schedule files) is a file under files/
        return orNotFound(store.file(p), p);
    }

    private static Res orNotFound(JsonElement e, String what) {
        return e == null ? Res.notFound(what) : Res.json(e);
    }

    /** The user an account call is for: its Authorization header (the bearer token). */
    private static String userKey(Req r) {
        String auth = r.header("Authorization");
        if (auth == null || auth.isBlank()) {
            return null;
        }
        return auth.startsWith("Bearer ") ? auth.substring(7).trim() : auth.trim();
    }
}
