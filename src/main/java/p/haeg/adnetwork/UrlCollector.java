/*
 * Gathers URL strings reachable from an object by walking its fields with reflection down to a
 * caller-given depth, either directly or through the ad task executor with a callback. The walk
 * handles URIs, strings, string arrays, collections, maps, JSON objects, dynamic proxies, weak
 * references to strings, and image or video views, and recurses into any other object. One bounded
 * visited set shared across the walk stops revisits and cycles, and containers of more than 30
 * entries are skipped. Exceptions skip the field that raised them or, at the top, give an empty
 * set, so the result may be partial but is never null.
 */
package p.haeg.adnetwork;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.VideoView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.net.URI;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class UrlCollector {

    public static void collectUrlsAsync(Object obj, Integer depth, ResultCallback2<Set<String>> callback) {
        // The executor runs collectUrls and hands the resulting set to callback instead of
        // returning it.
        SafeCallable task = new SafeCallable(() -> collectUrls(obj, depth));
        AdTaskExecutor.getInstance().executeWithCallback(task, callback);
    }


    /**
     * maxDepth is unboxed for the recursive call, so a null depth throws inside the try and gives
     * an empty set, just like a null object.
     */
    public static Set<String> collectUrls(Object obj, Integer maxDepth) {
        if (obj == null) {
            return new HashSet<>();
        }
        // A capacity of 2000 caps the visited set, and finally clears it so its references are
        // dropped even after an exception.
        BoundedSet<Object> visited = new BoundedSet<>(2000);
        try {
            return collectUrlsRecursive(obj, visited, new HashSet<>(), 0, maxDepth);
        } catch (Exception e) {
            return new HashSet<>();
        } finally {
            visited.clear();
        }
    }

    // Walks the object's fields by reflection and collects URLs found in strings, collections, maps, JSON and views.
    public static Set<String> collectUrlsRecursive(Object obj, BoundedSet<Object> visited, HashSet<String> urls, int currentDepth, int maxDepth) {
        // The root is depth 0. With maxDepth 1, the root's fields and the fields of objects they
        // hold are read, and anything found one level further is not entered.
        if (currentDepth > maxDepth) {
            return urls;
        }
        Field[] fields = ReflectionUtils.getFields(obj, false, true);
        if (fields.length < 1) {
            return urls;
        }
        for (Field field : fields) {
            // Each field has its own try, so a failure on one field, such as an inaccessible
            // value, skips only that field.
            try {
                Object value = ReflectionUtils.getFieldValue(obj, field);
                if (value == null) {
                    continue;
                }
                if (value instanceof URI) {
                    urls.add(value.toString());
                    continue;
                }
                Class<?> fieldType = value.getClass();
                if (MediationUtils.isDistinctNonSimpleType(fieldType, String.class)) {
                    continue;
                }
                if (MediationUtils.isSimpleTypeOrEnum(value)) {
                    continue;
                }
                // Objects are marked visited just before they are recursed into, so a cycle back
                // to them stops here. Strings are never marked, so the same text may be scanned
                // twice, and the URL set drops the duplicates.
                if (visited.contains(value)) {
                    continue;
                }
                if (value instanceof String) {
                    String url = (String) value;
                    // A value that is one whole valid URL is kept as is; otherwise URLs are pulled
                    // out of the text, for example from a message that contains a link.
                    if (URLUtil.isValidUrl(url)) {
                        urls.add(url);
                        continue;
                    } else {
                        urls.addAll(MediationUtils.extractUrls(url));
                    }
                }
                if (value instanceof Proxy) {
                    // For a dynamic proxy the walk goes into its invocation handler rather than
                    // the proxy's own fields.
                    InvocationHandler handler = Proxy.getInvocationHandler(value);
                    collectUrlsRecursive(handler, visited, urls, currentDepth + 1, maxDepth);
                } else if (value instanceof Collection) {
                    Collection<?> collection = (Collection<?>) value;
                    // A container of more than 30 entries is marked visited and skipped entirely,
                    // which bounds the cost of large lists; maps and string arrays use the same
                    // limit.
                    if (collection.size() > 30) {
                        visited.add(value);
                        continue;
                    }
                    for (Object item : (Collection<?>) value) {
                        if (item == null) continue;
                        // Marking the collection before the first recursion stops a collection
                        // that contains itself from being re-entered.
                        visited.add(value);
                        collectUrlsRecursive(item, visited, urls, currentDepth + 1, maxDepth);
                    }
                } else if (value instanceof Map) {
                    try {
                        Map<?, ?> map = (Map<?, ?>) value;
                        if (map.size() > 30) {
                            visited.add(value);
                            continue;
                        }
                        for (Map.Entry<?, ?> entry : map.entrySet()) {
                            if (entry.getKey() != null && entry.getValue() != null) {
                                visited.add(value);
                                // Both key and value are walked one level deeper; entries with a
                                // null key or a null value are skipped.
                                collectUrlsRecursive(entry.getKey(), visited, urls, currentDepth + 1, maxDepth);
                                collectUrlsRecursive(entry.getValue(), visited, urls, currentDepth + 1, maxDepth);
                            }
                        }
                    } catch (ConcurrentModificationException e) {
                        // If the map changes while it is being iterated, the map object itself is
                        // marked visited and walked by reflection instead.
                        MibeFenLogger.logException(e);
                        visited.add(value);
                        collectUrlsRecursive(value, visited, urls, currentDepth + 1, maxDepth);
                    }
                } else if (value instanceof String[]) {
                    String[] array = (String[]) value;
                    if (array.length > 30) {
                        visited.add(value);
                        continue;
                    }
                    for (String item : array) {
                        if (URLUtil.isValidUrl(item)) {
                            urls.add(item);
                        } else if (!TextUtils.isEmpty(item)) {
                            urls.addAll(MediationUtils.extractUrls(item));
                        }
                    }
                } else if (value instanceof JSONObject) {
                    JSONObject jsonObject = (JSONObject) value;
                    // Each string that CampaignParser extracts from the JSON is tested the same
                    // way as a plain string field.
                    for (String innerItem : CampaignParser.extractStrings(jsonObject)) {
                        if (URLUtil.isValidUrl(innerItem)) {
                            urls.add(innerItem);
                        } else {
                            urls.addAll(MediationUtils.extractUrls(innerItem));
                        }
                    }
                } else if (value instanceof ImageView) {
                    // Views are not walked; only the URI stored in them is read.
                    Uri uri = getImageViewUri((ImageView) value);
                    if (uri != null) {
                        urls.add(uri.toString());
                    }
                } else if (value instanceof VideoView) {
                    Uri uri = getVideoViewUri((VideoView) value);
                    if (uri != null) {
                        urls.add(uri.toString());
                    }
                } else if (value instanceof WeakReference && ((WeakReference<?>) value).get() instanceof String) {
                    String url = (String) ((WeakReference<?>) value).get();
                    if (URLUtil.isValidUrl(url)) {
                        urls.add(url);
                    } else {
                        urls.addAll(MediationUtils.extractUrls(url));
                    }
                } else {
                    // Any other object is marked visited before recursing, so a cycle such as a
                    // parent and child that refer to each other stops after one pass.
                    visited.add(value);
                    collectUrlsRecursive(value, visited, urls, currentDepth + 1, maxDepth);
                }
            } catch (Exception e) {
            }
        }
        return urls;
    }


    public static Uri getVideoViewUri(VideoView videoView) {
        // Reads VideoView's private mUri field by reflection. IllegalAccessException gives null,
        // and any other exception reaches the caller, where the walk's per-field catch skips the
        // view.
        Field uriField = ReflectionUtils.findFieldInHierarchy(VideoView.class, "mUri");
        uriField.setAccessible(true);
        try {
            return (Uri) uriField.get(videoView);
        } catch (IllegalAccessException e) {
            return null;
        }
    }

    public static Uri getImageViewUri(ImageView imageView) {
        // Same reflective read as for VideoView, but from the mUri field found in ImageView's
        // hierarchy.
        Field uriField = ReflectionUtils.findFieldInHierarchy(ImageView.class, "mUri");
        uriField.setAccessible(true);
        try {
            return (Uri) uriField.get(imageView);
        } catch (IllegalAccessException e) {
            return null;
        }
    }
}
