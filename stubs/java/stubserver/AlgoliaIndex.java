/*
 * Stands in for Algolia search (the REST calls of the Algolia Kotlin client 2.x): index search,
 * multiple queries, search for facet values and index settings, over records made from the stored
 * items and terms (see ContentStore), plus the suggestion records of algolia.json.
 * algolia.json: {"indices": {NAME: "recent" | "relevance" | "suggestions"},
 *                "settings": {...served as the index settings...},
 *                "termTypes": [term types that are searchable records],
 *                "suggestions": [{"objectID": ..., "query": ...}]}
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Ranks hits by a fixed word score or by release date, and no search reads the served index
 * settings, unlike Algolia, which applies them; an index name missing from the indices map
 * searches the item and term records newest first, where Algolia answers that the index does not
 * exist.
 */
final class AlgoliaIndex {

    private final ContentStore store;
    private final List<JsonObject> records = new ArrayList<>();
    private final List<JsonObject> suggestions = new ArrayList<>();

    AlgoliaIndex(ContentStore store) {
        this.store = store;
        JsonArray termTypes = store.algolia.has("termTypes") ? store.algolia.getAsJsonArray("termTypes") : new JsonArray();
        for (JsonObject item : store.items) {
            if (!"author".equals(ContentStore.str(item, "type"))) {
                records.add(itemRecord(item));
            }
        }
        for (JsonObject term : store.terms) {
            if (termTypes.contains(term.get("type"))) {
                records.add(termRecord(term));
            }
        }
        if (store.algolia.has("suggestions")) {
            for (JsonElement e : store.algolia.getAsJsonArray("suggestions")) {
                suggestions.add(e.getAsJsonObject());
            }
        }
    }

    // ------------------------------------------------------------------ records

    private static JsonArray names(JsonObject o, String key, String field) {
        JsonArray out = new JsonArray();
        if (o.has(key) && o.get(key).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(key)) {
                out.add(e.isJsonObject() ? ContentStore.str(e.getAsJsonObject(), field) : e.getAsString());
            }
        }
        return out;
    }

    private static JsonObject itemRecord(JsonObject item) {
        JsonObject r = new JsonObject();
        String type = ContentStore.str(item, "type");
        r.addProperty("objectID", "node-" + ContentStore.str(item, "nid"));
        r.addProperty("nid", ContentStore.str(item, "nid"));
        r.addProperty("uuid", ContentStore.str(item, "uuid"));
        r.addProperty("type", type);
        r.addProperty("title", ContentStore.str(item, "title"));
        r.addProperty("brief", ContentStore.str(item, "brief"));
        r.add("categories", names(item, "categories", "name"));
        JsonArray authors = names(item, "byline_detail", "title");
        r.add("author", authors.size() > 0 ? authors : names(item, "byline", "title"));
        r.addProperty("field_release_date", ContentStore.published(item));
        r.addProperty("changed", ContentStore.epochSeconds(ContentStore.str(item, "lastupdated")));
        r.addProperty("link_absolute", ContentStore.str(item, "url"));
        JsonArray feed = new JsonArray();
        for (String key : new String[] {"topics", "categories", "byline_detail"}) {
            JsonArray ids = names(item, key, "tid");
            ids.addAll(names(item, key, "id"));
            ids.addAll(names(item, key, "uuid"));
            for (JsonElement id : ids) {
                if (!id.isJsonNull() && !feed.contains(id)) {
                    feed.add(id);
                }
            }
        }
        if (item.has("programme") && item.get("programme").isJsonObject()) {
            JsonObject p = item.getAsJsonObject("programme");
            for (String k : new String[] {"tid", "uuid"}) {
                if (ContentStore.str(p, k) != null) {
                    feed.add(ContentStore.str(p, k));
                }
            }
        }
        r.add("my_feed", feed);
        r.add("topics", names(item, "topics", "name"));
        String duration = ContentStore.str(item, "duration");
        if ("video".equals(type)) {
            r.addProperty("video_duration", duration);
        } else if ("audio".equals(type)) {
            r.addProperty("audio_duration", duration);
        }
        if (item.has("image") && item.get("image").isJsonObject()) {
            r.addProperty("hero_image_url", ContentStore.str(item.getAsJsonObject("image"), "media_image"));
        }
        r.addProperty("landing_page", ContentStore.str(item, "landing_page"));
        r.addProperty("content_origin", ContentStore.str(item, "content_origin"));
        return r;
    }

    private static JsonObject termRecord(JsonObject term) {
        JsonObject r = new JsonObject();
        r.addProperty("objectID", "term-" + ContentStore.str(term, "tid"));
        r.addProperty("type", ContentStore.str(term, "type"));
        r.addProperty("term_tid", ContentStore.str(term, "tid"));
        r.addProperty("term_uuid", ContentStore.str(term, "uuid"));
        r.addProperty("term_name", ContentStore.str(term, "name"));
        r.addProperty("title", ContentStore.str(term, "name"));
        r.addProperty("term_vid", ContentStore.str(term, "vid"));
        r.addProperty("link_absolute", ContentStore.str(term, "url"));
        r.addProperty("term_hero_image_url", ContentStore.str(ContentStore.obj(term, "image"), "media_image"));
        r.addProperty("field_release_date", ContentStore.epochSeconds(ContentStore.str(term, "changed")));
        r.addProperty("landing_page", ContentStore.str(term, "landing_page"));
        JsonArray feed = new JsonArray();
        feed.add(ContentStore.str(term, "tid"));
        feed.add(ContentStore.str(term, "uuid"));
        r.add("my_feed", feed);
        return r;
    }

    // ------------------------------------------------------------------ queries

    /** The search parameters of a request: its JSON body, a "params" string in it, the URL query. */
    static JsonObject params(JsonObject body, Map<String, List<String>> urlQuery) {
        JsonObject p = new JsonObject();
        for (Map.Entry<String, List<String>> e : urlQuery.entrySet()) {
            p.add(e.getKey(), paramValue(e.getValue().get(0)));
        }
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (e.getKey().equals("params")) {
                for (Map.Entry<String, List<String>> q : StubServer.parseQuery(e.getValue().getAsString()).entrySet()) {
                    p.add(q.getKey(), paramValue(q.getValue().get(0)));
                }
            } else {
                p.add(e.getKey(), e.getValue());
            }
        }
        return p;
    }

    private static JsonElement paramValue(String v) {
        try {
            JsonElement e = JsonParser.parseString(v);
            if (e.isJsonArray() || e.isJsonObject() || (e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber())) {
                return e;
            }
        } catch (RuntimeException notJson) {
            // a plain string
        }
        return new com.google.gson.JsonPrimitive(v);
    }

    private static String text(JsonObject p, String key) {
        JsonElement e = p.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int number(JsonObject p, String key, int def) {
        JsonElement e = p.get(key);
        try {
            return e == null || e.isJsonNull() ? def : e.getAsInt();
        } catch (RuntimeException bad) {
            return def;
        }
    }

    private String role(String index) {
        JsonObject indices = store.algolia.has("indices") ? store.algolia.getAsJsonObject("indices") : new JsonObject();
        return indices.has(index) ? indices.get(index).getAsString() : null;
    }

    private static String haystack(JsonObject r) {
        StringBuilder b = new StringBuilder();
        for (String k : new String[] {"title", "brief", "query", "term_name", "categories", "author", "topics"}) {
            JsonElement e = r.get(k);
            if (e != null && !e.isJsonNull()) {
                b.append(' ').append(e.isJsonArray() ? e.toString() : e.getAsString());
            }
        }
        return b.toString().toLowerCase(Locale.ROOT);
    }

    private static String[] words(String query) {
        String q = query.trim().toLowerCase(Locale.ROOT);
        return q.isEmpty() ? new String[0] : q.split("\\s+");
    }

    /** Every query word is in the record's text (a last word may be a prefix, as Algolia allows). */
    private static boolean matchesText(JsonObject r, String[] words) {
        // A word matches anywhere inside the joined text, even mid-word, and no typo tolerance
        // applies, unlike Algolia, which matches whole words, lets only the last word be a prefix
        // by default and forgives typos.
        String h = haystack(r);
        for (String w : words) {
            if (!h.contains(w)) {
                return false;
            }
        }
        return true;
    }

    private static int relevance(JsonObject r, String[] words) {
        String title = ContentStore.str(r, "title");
        title = title == null ? ContentStore.str(r, "query") : title;
        int score = 0;
        for (String w : words) {
            if (title != null && title.toLowerCase(Locale.ROOT).contains(w)) {
                score += 2;
            }
            score++;
        }
        return score;
    }

    private static boolean valueMatches(JsonObject r, String filter) {
        int colon = filter.indexOf(':');
        if (colon < 0) {
            return true;
        }
        String attr = filter.substring(0, colon);
        String value = filter.substring(colon + 1);
        boolean negate = value.startsWith("-");
        if (negate) {
            value = value.substring(1);
        }
        if (value.length() > 1 && value.startsWith("\"") && value.endsWith("\"")) {
            value = value.substring(1, value.length() - 1);
        }
        boolean found = false;
        JsonElement e = r.get(attr);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                found |= !x.isJsonNull() && x.getAsString().equalsIgnoreCase(value);
            }
        } else if (e != null && !e.isJsonNull()) {
            found = e.getAsString().equalsIgnoreCase(value);
        }
        return negate != found;
    }

    /** facetFilters: outer list is AND, an inner list is OR. */
    private static boolean matchesFilters(JsonObject r, JsonElement facetFilters) {
        if (facetFilters == null || facetFilters.isJsonNull()) {
            return true;
        }
        if (facetFilters.isJsonPrimitive()) {
            return valueMatches(r, facetFilters.getAsString());
        }
        for (JsonElement and : facetFilters.getAsJsonArray()) {
            if (and.isJsonArray()) {
                boolean any = and.getAsJsonArray().size() == 0;
                for (JsonElement or : and.getAsJsonArray()) {
                    any |= valueMatches(r, or.getAsString());
                }
                if (!any) {
                    return false;
                }
            } else if (!valueMatches(r, and.getAsString())) {
                return false;
            }
        }
        return true;
    }

    private List<JsonObject> matching(String index, JsonObject p) {
        String role = role(index);
        List<JsonObject> source = "suggestions".equals(role) ? suggestions : records;
        String[] words = words(text(p, "query"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject r : source) {
            // Only facetFilters narrow the results here; the filters and numericFilters parameters
            // are ignored, while Algolia applies them.
            if (matchesText(r, words) && matchesFilters(r, p.get("facetFilters"))) {
                found.add(r);
            }
        }
        Comparator<JsonObject> recent = Comparator.comparingLong(
                (JsonObject r) -> r.has("field_release_date") ? r.get("field_release_date").getAsLong() : 0L).reversed();
        if ("relevance".equals(role) || "suggestions".equals(role)) {
            found.sort(Comparator.comparingInt((JsonObject r) -> relevance(r, words)).reversed().thenComparing(recent));
        } else {
            found.sort(recent);
        }
        return found;
    }

    /**
     * Only title, query and term_name get a highlight entry, and only the first occurrence of each
     * word is wrapped, whereas Algolia wraps every occurrence; hits also keep every record field
     * whatever attributesToRetrieve asks.
     */
    private static JsonObject highlighted(JsonObject r, String[] words) {
        JsonObject hit = r.deepCopy();
        JsonObject hl = new JsonObject();
        for (String k : new String[] {"title", "query", "term_name"}) {
            String v = ContentStore.str(r, k);
            if (v == null) {
                continue;
            }
            String marked = v;
            JsonArray matched = new JsonArray();
            for (String w : words) {
                int at = marked.toLowerCase(Locale.ROOT).indexOf(w);
                if (at >= 0 && !marked.substring(Math.max(0, at - 4), at).endsWith("<em>")) {
                    marked = marked.substring(0, at) + "<em>" + marked.substring(at, at + w.length()) + "</em>"
                            + marked.substring(at + w.length());
                    matched.add(w);
                }
            }
            JsonObject h = new JsonObject();
            h.addProperty("value", marked);
            h.addProperty("matchLevel", matched.size() == 0 ? "none" : matched.size() == words.length ? "full" : "partial");
            h.add("matchedWords", matched);
            hl.add(k, h);
        }
        hit.add("_highlightResult", hl);
        return hit;
    }

    /** POST /1/indexes/NAME/query */
    JsonObject search(String index, JsonObject p) {
        List<JsonObject> found = matching(index, p);
        int hitsPerPage = Math.max(1, number(p, "hitsPerPage", 20));
        int page = Math.max(0, number(p, "page", 0));
        int from = Math.min(found.size(), page * hitsPerPage);
        String[] words = words(text(p, "query"));
        JsonArray hits = new JsonArray();
        for (JsonObject r : found.subList(from, Math.min(found.size(), from + hitsPerPage))) {
            hits.add(highlighted(r, words));
        }
        JsonObject o = new JsonObject();
        o.add("hits", hits);
        o.addProperty("nbHits", found.size());
        o.addProperty("page", page);
        o.addProperty("nbPages", (found.size() + hitsPerPage - 1) / hitsPerPage);
        o.addProperty("hitsPerPage", hitsPerPage);
        // exhaustiveNbHits and processingTimeMS are fixed and params is empty, where Algolia
        // reports the real timing and echoes the encoded search parameters.
        o.addProperty("exhaustiveNbHits", true);
        o.addProperty("processingTimeMS", 1);
        o.addProperty("query", text(p, "query"));
        o.addProperty("params", "");
        o.addProperty("index", index);
        if (p.has("facets")) {
            o.add("facets", facetCounts(found, p.get("facets")));
        }
        return o;
    }

    /**
     * Counts come in first-seen order with no maxValuesPerFacet cap, unlike Algolia, which returns
     * at most that many values per facet.
     */
    private static JsonObject facetCounts(List<JsonObject> found, JsonElement facets) {
        JsonObject out = new JsonObject();
        List<String> names = new ArrayList<>();
        if (facets.isJsonArray()) {
            facets.getAsJsonArray().forEach(f -> names.add(f.getAsString()));
        } else {
            names.add(facets.getAsString());
        }
        for (String name : names) {
            JsonObject counts = new JsonObject();
            for (Map.Entry<String, Integer> e : counts(found, name).entrySet()) {
                counts.addProperty(e.getKey(), e.getValue());
            }
            out.add(name, counts);
        }
        return out;
    }

    private static Map<String, Integer> counts(List<JsonObject> found, String attribute) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject r : found) {
            JsonElement e = r.get(attribute);
            List<JsonElement> values = new ArrayList<>();
            if (e != null && e.isJsonArray()) {
                e.getAsJsonArray().forEach(values::add);
            } else if (e != null) {
                values.add(e);
            }
            for (JsonElement v : values) {
                if (!v.isJsonNull()) {
                    counts.merge(v.getAsString(), 1, Integer::sum);
                }
            }
        }
        return counts;
    }

    /** POST /1/indexes/NAME/facets/ATTRIBUTE/query: the attribute's values, most frequent first. */
    JsonObject searchForFacetValues(String index, String attribute, JsonObject p) {
        String facetQuery = text(p, "facetQuery").toLowerCase(Locale.ROOT);
        List<Map.Entry<String, Integer>> values = new ArrayList<>(counts(matching(index, p), attribute).entrySet());
        values.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
        JsonArray hits = new JsonArray();
        for (Map.Entry<String, Integer> v : values) {
            // A value qualifies only if it starts with facetQuery, and highlighted repeats it
            // unmarked; Algolia also matches later words of a value, wraps the match in em tags
            // and returns at most maxFacetHits values.
            if (v.getKey().toLowerCase(Locale.ROOT).startsWith(facetQuery)) {
                JsonObject f = new JsonObject();
                f.addProperty("value", v.getKey());
                f.addProperty("highlighted", v.getKey());
                f.addProperty("count", v.getValue());
                hits.add(f);
            }
        }
        JsonObject o = new JsonObject();
        o.add("facetHits", hits);
        o.addProperty("exhaustiveFacetsCount", true);
        o.addProperty("processingTimeMS", 1);
        return o;
    }

    /** POST /1/indexes/STAR/queries: {"requests": [{"indexName", "params" or fields}]} */
    JsonObject multiQuery(JsonObject body) {
        JsonArray results = new JsonArray();
        if (body.has("requests")) {
            for (JsonElement e : body.getAsJsonArray("requests")) {
                JsonObject req = e.getAsJsonObject();
                String index = ContentStore.str(req, "indexName");
                JsonObject rest = req.deepCopy();
                rest.remove("indexName");
                // Requests run one after another, with Algolia's strategy field ignored.
                results.add(search(index, params(rest, Map.of())));
            }
        }
        JsonObject o = new JsonObject();
        o.add("results", results);
        return o;
    }

    /** GET /1/indexes/NAME/settings */
    JsonObject settings(String index) {
        // Every index name gets the same settings object, unlike Algolia, which keeps settings per
        // index.
        return store.algolia.has("settings") ? store.algolia.getAsJsonObject("settings") : new JsonObject();
    }
}
