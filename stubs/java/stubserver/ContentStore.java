/*
 * Data behind the stand-in server (see StubServer): the content CMS's items and terms, landings
 * and components, live events, users' bookmarks and follows, and the files served as they are.
 * Loaded from a data folder:
 *   items.json       array of content items (articles, videos, audio, authors ...) in the CMS's
 *                    detail form (nid, uuid, type, title, url, publishdate, categories, topics ...)
 *   terms.json       array of terms (topics, categories, programmes ...): tid, uuid, name, vid, type
 *   landings.json    landing id -> landing "result" (one with a "type" answers translate-path for its url)
 *   components.json  component uuid -> component "result"; "items" (nids) are served as cards
 *   live_events.json live-event source -> list of news posts
 *   users.json       bearer token -> {"email" and "password" (the SSO user check and sign-in, Auth0's log-in page), "berita": {bookmarks, subscriptions}, "reward": {...},
 *                    "refresh_token" and id token "claims" (Auth0's log-in and token renewal: see SignIn)};
 *                    "*" is the template for a token not listed
 *   algolia.json     index settings and suggestion records (see AlgoliaIndex)
 *   files/           any other path, served as files/PATH or files/PATH.json
 * In answers, ${host} becomes this server's 127.0.0.1:PORT and ${tlshost} its TLS one.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class ContentStore {

    static final int PAGE_SIZE = 10;
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxx");
    private static final DateTimeFormatter LOCAL_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    private final Path dir;
    final List<JsonObject> items = new ArrayList<>();
    final List<JsonObject> terms = new ArrayList<>();
    private final JsonObject landings;
    private final JsonObject components;
    private final JsonObject liveEvents;
    private final JsonObject users;
    final JsonObject algolia;

    ContentStore(Path dir) throws IOException {
        this.dir = dir;
        for (JsonElement e : readArray("items.json")) {
            items.add(e.getAsJsonObject());
        }
        for (JsonElement e : readArray("terms.json")) {
            terms.add(e.getAsJsonObject());
        }
        landings = readObject("landings.json");
        components = readObject("components.json");
        liveEvents = readObject("live_events.json");
        users = readObject("users.json");
        algolia = readObject("algolia.json");
    }

    private JsonElement read(String name) throws IOException {
        Path p = dir.resolve(name);
        if (!Files.isRegularFile(p)) {
            return null;
        }
        return JsonParser.parseString(Files.readString(p, StandardCharsets.UTF_8));
    }

    private JsonArray readArray(String name) throws IOException {
        JsonElement e = read(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private JsonObject readObject(String name) throws IOException {
        JsonElement e = read(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    // ------------------------------------------------------------------ helpers

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    private static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    /** Seconds since the epoch of a CMS date ("2025-01-15T10:00:00+0800"), 0 when absent. */
    static long epochSeconds(String date) {
        if (date == null || date.isEmpty()) {
            return 0;
        }
        try {
            return OffsetDateTime.parse(date, DATE).toEpochSecond();
        } catch (RuntimeException e) {
            return OffsetDateTime.parse(date).toEpochSecond();
        }
    }

    static long published(JsonObject item) {
        return epochSeconds(str(item, "publishdate"));
    }

    /** True when one of the objects in list o[key] has a field among fields equal to value. */
    private static boolean listHas(JsonObject o, String key, String value, String... fields) {
        for (JsonElement e : arr(o, key)) {
            if (e.isJsonPrimitive() && value.equals(e.getAsString())) {
                return true;
            }
            if (e.isJsonObject()) {
                for (String f : fields) {
                    if (value.equals(str(e.getAsJsonObject(), f))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    JsonObject item(String id) {
        for (JsonObject i : items) {
            if (id.equals(str(i, "nid")) || id.equals(str(i, "uuid"))) {
                return i;
            }
        }
        return null;
    }

    JsonObject term(String id) {
        for (JsonObject t : terms) {
            if (id.equals(str(t, "tid")) || id.equals(str(t, "uuid"))) {
                return t;
            }
        }
        return null;
    }

    /** The listing ("card") form of an item: the item plus the card fields listings carry. */
    JsonObject card(JsonObject item) {
        JsonObject c = item.deepCopy();
        c.remove("content");
        c.remove("categories");
        c.remove("category");
        c.addProperty("absolute_url", str(item, "url"));
        c.addProperty("description", str(item, "brief"));
        JsonObject image = obj(item, "image");
        c.addProperty("image_url", image == null ? null : str(image, "media_image"));
        JsonArray categories = arr(item, "categories");
        c.addProperty("category", categories.size() == 0 ? null : str(categories.get(0).getAsJsonObject(), "name"));
        c.addProperty("release_date", str(item, "publishdate"));
        c.addProperty("changed_date", str(item, "lastupdated"));
        return c;
    }

    private JsonArray cardsOf(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject i : list) {
            a.add(card(i));
        }
        return a;
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.min(all.size(), Math.max(0, page) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    /** {"results": [...], "pager": {count, pages, items_per_page, current_page}} of one page. */
    private static JsonObject pagedResults(List<JsonObject> all, int page, int size, boolean asCards, ContentStore s) {
        JsonObject o = new JsonObject();
        List<JsonObject> p = page(all, page, size);
        JsonArray results = new JsonArray();
        for (JsonObject i : p) {
            results.add(asCards ? s.card(i) : i);
        }
        o.add("results", results);
        JsonObject pager = new JsonObject();
        pager.addProperty("count", all.size());
        pager.addProperty("pages", (all.size() + size - 1) / size);
        pager.addProperty("items_per_page", size);
        pager.addProperty("current_page", page);
        o.add("pager", pager);
        return o;
    }

    private List<JsonObject> sorted(List<JsonObject> list, String direction) {
        List<JsonObject> out = new ArrayList<>(list);
        Comparator<JsonObject> byDate = Comparator.comparingLong(ContentStore::published);
        out.sort("ASC".equalsIgnoreCase(direction) ? byDate : byDate.reversed());
        return out;
    }

    private List<JsonObject> filter(Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject i : items) {
            if (p.test(i)) {
                out.add(i);
            }
        }
        return out;
    }

    private static boolean typeMatches(JsonObject item, String types) {
        if (types == null || types.isEmpty()) {
            return true;
        }
        for (String t : types.split("[,+ ]")) {
            if (t.equals(str(item, "type"))) {
                return true;
            }
        }
        return false;
    }

    // ------------------------------------------------------------------ content CMS

    JsonArray byId(String id) {
        JsonObject i = item(id);
        if (i == null) {
            return null;
        }
        JsonObject detail = i.deepCopy();
        // a detail's publish date in the site's local time, the form the detail screens parse
        String date = str(i, "publishdate");
        if (date != null && !date.isEmpty()) {
            detail.addProperty("publishdate", OffsetDateTime.parse(date, DATE).format(LOCAL_DATE));
        }
        JsonArray a = new JsonArray();
        a.add(detail);
        return a;
    }

    /** A term (topic, category, programme) as a one-element list; its name also as title and show_name. */
    JsonArray termById(String id) {
        JsonObject t = term(id);
        if (t == null) {
            return null;
        }
        JsonObject o = t.deepCopy();
        o.addProperty("title", str(t, "name"));
        o.addProperty("show_name", str(t, "name"));
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }

    JsonArray cards(List<String> nids) {
        List<JsonObject> found = new ArrayList<>();
        for (String n : nids) {
            JsonObject i = item(n);
            if (i != null) {
                found.add(i);
            }
        }
        return cardsOf(found);
    }

    /**
     * The articles to swipe to after nid: those it names in related_article, then the other
     * articles of its first category, newest first; offset skips the ones already had.
     */
    JsonObject related(String nid, int offset, int fallback) {
        JsonObject article = item(nid);
        if (article == null) {
            return null;
        }
        List<JsonObject> chain = new ArrayList<>();
        for (JsonElement e : arr(article, "related_article")) {
            JsonObject r = item(e.getAsString());
            if (r != null && !chain.contains(r)) {
                chain.add(r);
            }
        }
        JsonArray cats = arr(article, "categories");
        String cat = cats.size() == 0 ? null : str(cats.get(0).getAsJsonObject(), "id");
        for (JsonObject i : sorted(filter(i -> "article".equals(str(i, "type"))), "DESC")) {
            if (i != article && !chain.contains(i) && (cat == null || listHas(i, "categories", cat, "id"))) {
                chain.add(i);
            }
        }
        List<JsonObject> slice = chain.subList(Math.min(chain.size(), Math.max(0, offset)),
                Math.min(chain.size(), Math.max(0, offset) + 5));
        JsonObject result = new JsonObject();
        result.addProperty("offset", offset + slice.size());
        result.addProperty("fallback", fallback);
        JsonArray data = new JsonArray();
        slice.forEach(data::add);
        result.add("data", data);
        JsonObject o = new JsonObject();
        o.add("result", result);
        return o;
    }

    private static String pathOf(String url) {
        if (url == null) {
            return null;
        }
        String p = url;
        try {
            if (url.contains("://")) {
                p = URI.create(url).getPath();
            }
        } catch (IllegalArgumentException ignored) {
            // keep as given
        }
        if (!p.startsWith("/")) {
            p = "/" + p;
        }
        return p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }

    /** A web path to the item or term it shows. */
    JsonObject translatePath(String path) {
        String wanted = pathOf(path);
        if (wanted == null) {
            return null;
        }
        JsonObject o = new JsonObject();
        for (JsonObject i : items) {
            if (wanted.equals(pathOf(str(i, "url")))) {
                o.addProperty("id", str(i, "nid"));
                o.addProperty("type", str(i, "type"));
                o.addProperty("absolute_path", str(i, "url"));
                o.addProperty("watch_program", false);
                return o;
            }
        }
        for (JsonObject i : items) {
            // an item's short-form link (fast.fast_url) opens its card: the app's "fast" type
            if (wanted.equals(pathOf(str(obj(i, "fast"), "fast_url")))) {
                o.addProperty("id", str(i, "nid"));
                o.addProperty("type", "fast");
                o.addProperty("absolute_path", str(obj(i, "fast"), "fast_url"));
                return o;
            }
        }
        for (JsonObject t : terms) {
            if (wanted.equals(pathOf(str(t, "url")))) {
                o.addProperty("id", str(t, "tid"));
                o.addProperty("type", linkType(str(t, "type")));
                o.addProperty("absolute_path", str(t, "url"));
                o.addProperty("watch_program", t.has("watch_program") && t.get("watch_program").getAsBoolean());
                return o;
            }
        }
        // a landing that names its page type (a listing page: all_podcast_programs ...) by its url
        for (Map.Entry<String, JsonElement> l : landings.entrySet()) {
            JsonObject page = l.getValue().getAsJsonObject();
            if (page.has("type") && wanted.equals(pathOf(str(page, "url")))) {
                o.addProperty("id", l.getKey());
                o.addProperty("type", str(page, "type"));
                o.addProperty("absolute_path", str(page, "url"));
                o.addProperty("watch_program", false);
                return o;
            }
        }
        return null;
    }

    /**
     * How the app names a term's page in translate-path: categories and video programmes are
     * landing pages (a programme with watch_program), audio programmes are podcast programmes.
     */
    private static String linkType(String termType) {
        if ("category".equals(termType) || "video_programme".equals(termType)) {
            return "landing_page";
        }
        if ("audio_programme".equals(termType)) {
            return "omnystudio_programs";
        }
        return termType;
    }

    JsonObject landing(String id) {
        JsonObject l = obj(landings, id);
        if (l == null) {
            return null;
        }
        JsonObject o = new JsonObject();
        o.add("result", l);
        return o;
    }

    private List<JsonObject> componentItems(JsonObject c) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : arr(c, "items")) {
            JsonObject i = item(e.getAsString());
            if (i != null) {
                list.add(i);
            }
        }
        return list;
    }

    /** A component; its listed items are served as cards, one page of limit (default: all). */
    JsonObject component(String uuid, int page, int limit) {
        JsonObject c = obj(components, uuid);
        if (c == null) {
            return null;
        }
        JsonObject r = c.deepCopy();
        r.addProperty("uuid", uuid);
        if (c.has("items")) {
            List<JsonObject> all = componentItems(c);
            r.remove("items");
            r.add("data", cardsOf(limit > 0 ? page(all, page, limit) : all));
        }
        JsonObject o = new JsonObject();
        o.add("result", r);
        return o;
    }

    JsonObject infiniteListing(String uuid, int page, int limit) {
        JsonObject c = obj(components, uuid);
        if (c == null) {
            return null;
        }
        JsonObject o = new JsonObject();
        o.add("result", cardsOf(page(componentItems(c), page, limit > 0 ? limit : PAGE_SIZE)));
        return o;
    }

    /** Terms of one vocabulary (vid), e.g. category or braze_notification_categories. */
    JsonArray termsOfVocabulary(String vid) {
        JsonArray a = new JsonArray();
        for (JsonObject t : terms) {
            if (vid != null && vid.equals(str(t, "vid"))) {
                a.add(t);
            }
        }
        return a;
    }

    /** entity-list: items filtered by type, topic, category, byline and programme, one page. */
    JsonObject entityList(StubServer.Req r) {
        String type = r.q("type");
        String topic = r.q("topic");
        String category = r.q("category");
        String byline = r.q("byline");
        String programme = r.q("programme");
        List<JsonObject> found = filter(i -> typeMatches(i, type)
                && (topic == null || topic.isEmpty() || listHas(i, "topics", topic, "id", "uuid"))
                && (category == null || category.isEmpty() || listHas(i, "categories", category, "id", "uuid"))
                && (byline == null || byline.isEmpty() || listHas(i, "byline_detail", byline, "id")
                        || listHas(i, "byline", byline))
                && (programme == null || programme.isEmpty() || programmeMatches(i, programme)));
        return pagedResults(sorted(found, r.q("sort[publishdate][direction]")), r.qInt("page", 0), PAGE_SIZE, false, this);
    }

    private static boolean programmeMatches(JsonObject item, String programme) {
        JsonObject p = obj(item, "programme");
        return p != null && (programme.equals(str(p, "uuid")) || programme.equals(str(p, "tid")));
    }

    /** term-lists: programme terms of a type (and radio station), each with its name as title. */
    JsonObject termList(String type, String radioStation, int page) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject t : terms) {
            if ((type == null || type.equals(str(t, "type")))
                    && (radioStation == null || radioStation.isEmpty() || radioStation.equals(str(t, "radio_station")))) {
                JsonObject o = t.deepCopy();
                o.addProperty("title", str(t, "name"));
                found.add(o);
            }
        }
        return pagedResults(found, page, PAGE_SIZE, false, this);
    }

    /** video-on-demand/all-vod: the video programmes (tid, uuid, name, url, image, type, landing_page). */
    JsonObject vodProgrammes(int page) {
        JsonObject o = termList("video_programme", null, page);
        // typed as the app names a programme's page (watch_program), its landing the programme's own
        for (JsonElement e : arr(o, "results")) {
            e.getAsJsonObject().addProperty("type", "watch_program");
            e.getAsJsonObject().addProperty("landing_page", str(e.getAsJsonObject(), "tid"));
        }
        return o;
    }

    /**
     * Contextual channels of a page (the ad targeting lookup): the categories and topics of the
     * item whose url the page URL ends with; none for other pages.
     */
    JsonObject channels(String pageUrl) {
        JsonArray channels = new JsonArray();
        for (JsonObject i : items) {
            String url = str(i, "url");
            if (pageUrl != null && url != null && !url.isEmpty() && pageUrl.endsWith(url)) {
                for (JsonElement c : arr(i, "categories")) {
                    JsonObject ch = new JsonObject();
                    ch.addProperty("name", str(c.getAsJsonObject(), "name"));
                    channels.add(ch);
                }
                for (JsonElement t : arr(i, "topics")) {
                    JsonObject ch = new JsonObject();
                    ch.addProperty("name", str(t.getAsJsonObject(), "name"));
                    channels.add(ch);
                }
            }
        }
        JsonObject o = new JsonObject();
        o.add("channels", channels);
        return o;
    }

    JsonObject videos(int page, String direction) {
        return pagedResults(sorted(filter(i -> "video".equals(str(i, "type"))), direction), page, PAGE_SIZE, true, this);
    }

    /** Episodes of a programme (and season, when given), newest first; type narrows to video. */
    JsonObject episodes(String program, String season, int page, String type) {
        List<JsonObject> found = filter(i -> program != null && programmeMatches(i, program)
                && (type == null || type.equals(str(i, "type")))
                && (season == null || season.isEmpty() || season.equals(str(obj(i, "season"), "id"))
                        || season.equals(str(obj(i, "season"), "uuid"))));
        return pagedResults(sorted(found, "DESC"), page, PAGE_SIZE, false, this);
    }

    /** Live-event posts of a source, newest first; key points only when asked. */
    JsonObject liveEvents(String source, boolean keyPointsOnly, int limit) {
        List<JsonObject> posts = new ArrayList<>();
        for (JsonElement e : arr(liveEvents, source)) {
            JsonObject p = e.getAsJsonObject();
            if (!keyPointsOnly || "1".equals(str(p, "keypoint"))) {
                posts.add(p);
            }
        }
        posts.sort(Comparator.comparingLong((JsonObject p) -> {
            String c = str(p, "created");
            return c == null ? 0 : Long.parseLong(c);
        }).reversed());
        JsonArray news = new JsonArray();
        page(posts, 0, limit > 0 ? limit : posts.size()).forEach(news::add);
        JsonObject data = new JsonObject();
        data.add("news", news);
        data.addProperty("count", posts.size());
        JsonObject o = new JsonObject();
        o.add("data", data);
        return o;
    }

    // ------------------------------------------------------------------ recommendation

    /** Widget items: the other items sharing a category with the context's content_id. */
    JsonObject loadWidget(JsonObject request) {
        JsonObject context = obj(request, "context");
        String contentId = str(context, "content_id");
        JsonObject current = contentId == null ? null : item(contentId);
        JsonArray cats = arr(current, "categories");
        String cat = cats.size() == 0 ? null : str(cats.get(0).getAsJsonObject(), "id");
        JsonArray out = new JsonArray();
        for (JsonObject i : sorted(items, "DESC")) {
            if (i == current || out.size() >= 6 || "author".equals(str(i, "type"))
                    || (cat != null && !listHas(i, "categories", cat, "id"))) {
                continue;
            }
            JsonObject w = new JsonObject();
            w.addProperty("id", str(i, "uuid"));
            w.addProperty("title", str(i, "title"));
            w.addProperty("site", "berita");
            w.addProperty("site_label", "Berita");
            w.addProperty("content_id", str(i, "nid"));
            w.addProperty("url", str(i, "url"));
            w.addProperty("click_tracker", "http://${host}/api/v1/track?content_id=" + str(i, "nid"));
            JsonObject image = obj(i, "image");
            w.addProperty("image_url", image == null ? null : str(image, "media_image"));
            long t = published(i);
            w.addProperty("publish_date", t == 0 ? null
                    : OffsetDateTime.parse(str(i, "publishdate"), DATE).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
            w.addProperty("duration", str(i, "duration"));
            JsonArray names = new JsonArray();
            for (JsonElement c : arr(i, "categories")) {
                names.add(str(c.getAsJsonObject(), "name"));
            }
            w.add("categories", names);
            w.addProperty("type", str(i, "type"));
            out.add(w);
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", str(request, "id"));
        data.add("items", out);
        JsonObject o = new JsonObject();
        o.add("data", data);
        return o;
    }

    // ------------------------------------------------------------------ account

    private final Map<String, JsonObject> userState = new HashMap<>();

    private synchronized JsonObject user(String token) {
        return userState.computeIfAbsent(token, t -> {
            JsonObject u = obj(users, t);
            if (u == null) {
                u = obj(users, "*");
            }
            JsonObject copy = u == null ? new JsonObject() : u.deepCopy();
            if (obj(copy, "berita") == null) {
                copy.add("berita", new JsonObject());
            }
            return copy;
        });
    }

    synchronized boolean userExists(String email) {
        return users.entrySet().stream().anyMatch(e -> e.getValue().isJsonObject()
                && e.getValue().getAsJsonObject().has("email")
                && e.getValue().getAsJsonObject().get("email").getAsString().equalsIgnoreCase(email));
    }

    /** The SSO token of the user with this email and password: its key in users.json, with its profile. */
    synchronized JsonObject signIn(String email, String password) {
        for (Map.Entry<String, JsonElement> e : users.entrySet()) {
            JsonObject u = e.getValue().isJsonObject() ? e.getValue().getAsJsonObject() : null;
            String userEmail = str(u, "email");
            if (userEmail != null && userEmail.equalsIgnoreCase(email) && password.equals(str(u, "password"))) {
                JsonObject profile = new JsonObject();
                profile.addProperty("email", userEmail);
                JsonObject token = new JsonObject();
                token.addProperty("token", e.getKey());
                token.addProperty("expiry", String.valueOf(System.currentTimeMillis() / 1000 + 3600));
                token.add("profile", profile);
                return token;
            }
        }
        return null;
    }

    /** The users.json entry under this token (email, password, refresh token, claims), or null. */
    synchronized JsonObject account(String token) {
        return token == null || token.equals("*") ? null : obj(users, token);
    }

    /** A new account (the SSO's sign-up) under its token, with the template's ("*") data. */
    synchronized void addAccount(String token, JsonObject account) {
        JsonObject template = obj(users, "*");
        for (String key : template == null ? List.<String>of() : template.keySet()) {
            if (!account.has(key)) {
                account.add(key, template.get(key).deepCopy());
            }
        }
        users.add(token, account);
    }

    synchronized JsonObject userInfo(String token) {
        JsonObject o = new JsonObject();
        o.add("berita", user(token).get("berita").deepCopy());
        return o;
    }

    /**
     * Applies a posted user info: each bookmark and followed topic/author/programme is added or,
     * when marked isDeleted, removed; entries match by uuid, else by entity_id.
     */
    synchronized void updateUser(String token, JsonObject posted) {
        JsonObject mine = user(token).getAsJsonObject("berita");
        JsonObject in = obj(posted, "berita");
        if (in == null) {
            return;
        }
        if (in.has("bookmarks")) {
            mine.add("bookmarks", merge(arr(mine, "bookmarks"), arr(in, "bookmarks")));
        }
        JsonObject subsIn = obj(in, "subscriptions");
        if (subsIn != null) {
            JsonObject subs = obj(mine, "subscriptions");
            if (subs == null) {
                subs = new JsonObject();
                mine.add("subscriptions", subs);
            }
            for (String kind : subsIn.keySet()) {
                subs.add(kind, merge(arr(subs, kind), arr(subsIn, kind)));
            }
        }
    }

    private static String entryKey(JsonObject e) {
        String uuid = str(e, "uuid");
        return uuid != null && !uuid.isEmpty() ? uuid : str(e, "entity_id");
    }

    private static JsonArray merge(JsonArray current, JsonArray changes) {
        JsonArray out = current.deepCopy();
        for (JsonElement c : changes) {
            JsonObject change = c.getAsJsonObject();
            String key = entryKey(change);
            for (int i = out.size() - 1; i >= 0; i--) {
                if (key != null && key.equals(entryKey(out.get(i).getAsJsonObject()))) {
                    out.remove(i);
                }
            }
            boolean deleted = change.has("isDeleted") && !change.get("isDeleted").isJsonNull()
                    && change.get("isDeleted").getAsBoolean();
            if (!deleted) {
                JsonObject kept = change.deepCopy();
                kept.addProperty("isDeleted", false);
                out.add(kept);
            }
        }
        return out;
    }

    /**
     * Auth0's token renewal (grant_type refresh_token): the user whose "refresh_token" it names gets
     * its bearer token back as the access token, with the same refresh token and an unsigned id token
     * of its "claims"; null for another grant or an unknown refresh token.
     */
    synchronized JsonObject renewSession(JsonObject request) {
        String refresh = str(request, "refresh_token");
        for (Map.Entry<String, JsonElement> e : users.entrySet()) {
            JsonObject user = e.getValue().getAsJsonObject();
            if ("refresh_token".equals(str(request, "grant_type")) && refresh != null
                    && refresh.equals(str(user, "refresh_token"))) {
                JsonObject claims = obj(user, "claims");
                Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
                JsonObject o = new JsonObject();
                o.addProperty("access_token", e.getKey());
                o.addProperty("refresh_token", refresh);
                o.addProperty("id_token", b64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8))
                        + "." + b64.encodeToString(String.valueOf(claims == null ? new JsonObject() : claims)
                        .getBytes(StandardCharsets.UTF_8)) + ".");
                o.addProperty("token_type", "Bearer");
                o.addProperty("expires_in", 86400);
                o.addProperty("scope", str(request, "scope"));
                return o;
            }
        }
        return null;
    }

    synchronized JsonObject rewards(String token) {
        JsonObject o = new JsonObject();
        o.addProperty("responseCode", 200);
        o.addProperty("responseMessage", "success");
        JsonObject reward = obj(user(token), "reward");
        o.add("user", reward == null ? new JsonObject() : reward.deepCopy());
        return o;
    }

    /** Newsletter subscribe: the subscribed newsletter, named from terms of vid "newsletter". */
    JsonObject subscribe(JsonObject request) {
        String code = str(request, "newsletter_shortcode");
        String name = code;
        for (JsonObject t : terms) {
            if ("newsletter".equals(str(t, "vid")) && code != null && code.equals(str(t, "shortcode"))) {
                name = str(t, "name");
            }
        }
        JsonObject o = new JsonObject();
        if (code == null || str(request, "email") == null) {
            o.addProperty("status", 400);
            o.addProperty("message", "email and newsletter_shortcode are required");
            o.add("subscriptions", new JsonArray());
            return o;
        }
        JsonObject s = new JsonObject();
        s.addProperty("name", name);
        s.addProperty("shortcode", code);
        s.addProperty("date", OffsetDateTime.now().format(DATE));
        JsonArray subs = new JsonArray();
        subs.add(s);
        o.add("subscriptions", subs);
        o.addProperty("manage_subscription", "http://${host}/newsletter/manage");
        o.addProperty("sso_id", str(request, "email"));
        o.addProperty("status", 200);
        o.addProperty("message", "subscribed");
        return o;
    }

    // ------------------------------------------------------------------ files

    /** files/PATH as it is stored when its name tells an audio or image type; null otherwise. */
    byte[] media(String path) {
        Path base = dir.resolve("files").normalize();
        Path p = base.resolve(path).normalize();
        String type = java.net.URLConnection.guessContentTypeFromName(p.toString());
        if (!p.startsWith(base) || !Files.isRegularFile(p) || type == null
                || !(type.startsWith("audio/") || type.startsWith("image/"))) {
            return null;
        }
        try {
            return Files.readAllBytes(p);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** files/PATH or files/PATH.json; null when absent. */
    JsonElement file(String path) {
        Path base = dir.resolve("files").normalize();
        for (String candidate : new String[] {path, path + ".json"}) {
            Path p = base.resolve(candidate).normalize();
            if (p.startsWith(base) && Files.isRegularFile(p)) {
                try {
                    return JsonParser.parseString(Files.readString(p, StandardCharsets.UTF_8));
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return null;
    }
}
