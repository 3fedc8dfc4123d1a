package p.haeg.adnetwork;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The SDK config's "spl" array: the patterns that mark click-tracking (split) URLs in ad markup,
 * joined into one pattern. With no entries the pattern matches nothing.
 */
public class SplitConfig {
    public Pattern pattern = Pattern.compile("(?!)");

    public void load(JSONArray spl) {
        List<String> parts = new ArrayList<>();
        if (spl != null) {
            for (int i = 0; i < spl.length(); i++) {
                String part = spl.optString(i, "");
                if (!part.isEmpty()) parts.add(part);
            }
        }
        try {
            pattern = Pattern.compile(parts.isEmpty() ? "(?!)" : String.join("|", parts));
        } catch (java.util.regex.PatternSyntaxException e) {
            // An entry that is no valid pattern is matched as plain text.
            List<String> quoted = new ArrayList<>();
            for (String part : parts) quoted.add(isPattern(part) ? part : Pattern.quote(part));
            pattern = Pattern.compile(String.join("|", quoted));
        }
    }

    public Pattern getPattern() {
        return pattern;
    }

    private static boolean isPattern(String part) {
        try {
            Pattern.compile(part);
            return true;
        } catch (java.util.regex.PatternSyntaxException e) {
            return false;
        }
    }
}
