package maps;

import java.util.Map;

/**
 * Reads typed values out of an untyped map; a missing key or a value of another type gives the
 * default.
 */
public abstract class MapExtractor {

    public static String getString(Map map, String key, String fallback) {
        Object value = map.get(key);
        return value instanceof String ? (String) value : fallback;
    }

    public static long getLong(Map map, String key, long fallback) {
        Object value = map.get(key);
        return value instanceof Number ? ((Number) value).longValue() : fallback;
    }

    public static double getDouble(Map map, String key, double fallback) {
        Object value = map.get(key);
        return value instanceof Number ? ((Number) value).doubleValue() : fallback;
    }
}
