/*
 * Null, empty and whitespace-only text all count as blank.
 */
package app.device;

public abstract class StringUtils {

    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }
}
