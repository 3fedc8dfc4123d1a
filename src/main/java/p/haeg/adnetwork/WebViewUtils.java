package p.haeg.adnetwork;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.VideoView;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class WebViewUtils {

    public static final Pattern UNICODE_ESCAPE_PATTERN = Pattern.compile("\\\\u([0-9a-fA-F]{4})");

    public static WebView findWebView(Activity activity) {
        // Every link from window to root view is null-checked, so an activity without a window or
        // decor view yields null instead of throwing.
        if(activity == null || activity.getWindow() == null ||
                activity.getWindow().getDecorView() == null || activity.getWindow().getDecorView().getRootView() == null) {
            return null;
        }
        final View view = activity.getWindow().getDecorView().getRootView();
        return findWebViewInView(view);
    }

    public static boolean isEmptyJson(String jsonString) {
        // For example, null, "", "[]" and "null" count as empty, while "{}" does not.
        return TextUtils.isEmpty(jsonString) || jsonString.equals("[]") || jsonString.equals("null");
    }

    public static String decodeUnicodeEscapes(String text) {
        // Fast path: with no backslash there is nothing to decode, and the same string is
        // returned.
        if (text.indexOf('\\') == -1) {
            return text;
        }

        char[] characters = text.toCharArray();
        // Each escape writes no more chars than it consumes, so an array the size of the input
        // always suffices, and j marks the used length.
        char[] newChars = new char[characters.length];
        int j = 0;

        for (int i = 0; i < characters.length; i++) {
            char c = characters[i];
            if (c == '\\' && i + 1 < characters.length) {
                char nextChar = characters[i + 1];
                if (nextChar == '/') {
                    newChars[j++] = '/';
                    i++; // skip the '/' character
                    continue;
                } else if (nextChar == 'u' && i + 5 < characters.length) {
                    int unicode = parseHex4(characters, i + 2);
                    if (unicode == -1) {
                        // On invalid hex only the backslash is written, and the following 'u' and
                        // digits are copied as ordinary chars in later iterations.
                        newChars[j++] = characters[i];
                    } else if (unicode <= 127) {
                        newChars[j++] = (char) unicode;
                        i += 5;
                    } else {
                        newChars[j++] = '\\';
                        newChars[j++] = 'u';
                        newChars[j++] = characters[i + 2];
                        newChars[j++] = characters[i + 3];
                        newChars[j++] = characters[i + 4];
                        newChars[j++] = characters[i + 5];
                        i += 5;
                    }
                    continue;
                }
            }
            newChars[j++] = c;
        }
        return new String(newChars, 0, j);
    }

    public static int parseHex4(char[] chars, int startIndex) {
        // Returns -1 when fewer than four chars remain from startIndex.
        if (startIndex + 3 >= chars.length) {
            return -1;
        }

        int value = 0;
        for (int i = 0; i < 4; i++) {
            // Each digit shifts the value left by one hex place. For "00e9", the steps give 0, 0,
            // 0xe and then 0xe9 = 233.
            value <<= 4;
            char ch = chars[startIndex + i];
            if (ch >= '0' && ch <= '9') {
                value |= ch - '0';
            } else if (ch >= 'a' && ch <= 'f') {
                value |= ch - 'a' + 10;
            } else if (ch >= 'A' && ch <= 'F') {
                value |= ch - 'A' + 10;
            } else {
                return -1;
            }
        }
        return value;
    }

    public static WebView findWebViewInView(View view) {
        if (view == null) {
            return null;
        }
        // WebView is itself a ViewGroup, so it must be tested before the ViewGroup branch, or the
        // search would go into its children instead of returning it.
        if(view instanceof WebView) {
            return (WebView) view;
        } else if (view instanceof ViewStub) {
            // ViewStub and VideoView end the search as leaf views.
            return null;
        } else if (view instanceof VideoView) {
            return null;
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Searches depth-first in child order, and the first WebView found wins.
            for (int i = 0, count = group.getChildCount(); i < count; i++) {
                WebView ww = findWebViewInView(group.getChildAt(i));
                if (ww != null) {
                    return ww;
                }
            }
            return null;
        }
        return null;
    }

    public static int parseChromeVersion(String userAgent) {
        if(TextUtils.isEmpty(userAgent)) {
            return 0;
        }
        // The pattern needs one char before "C" or "c" (the class also accepts '|'). For "x
        // Chrome/88.1.2", the match " Chrome/88.1.2" splits on "/" into " Chrome" and "88.1.2",
        // then on "." into 88, 1 and 2, so the result is 88.
        Matcher matcher = Pattern.compile("(\\n\\r)*.[C|c]hrome/(([0-9]|\\.)+)").matcher(userAgent);
        if (matcher.find()) {
            String[] parts = matcher.group(0).split("/");
            if(parts.length > 1) {
                parts = parts[1].split("\\.");
                // A version with no dot, such as "Chrome/88", splits into one part and falls
                // through to return 0.
                if(parts.length > 1) {
                    return Integer.parseInt(parts[0]);
                }
            }
        }
        return 0;
    }

    public static Set<String> extractMatches(String urlString, Pattern pattern) {
        Set<String> result = new HashSet<>();
        // Returns an empty set for null or empty text, or when no pattern is given.
        if(TextUtils.isEmpty(urlString)|| pattern == null) {
            return result;
        }
        // Decoding first turns escaped slashes and ASCII escapes into plain chars before matching.
        String decoded = WebViewUtils.decodeUnicodeEscapes(urlString);
        final Matcher matcher = pattern.matcher(decoded);
        while (matcher.find()) {
            try {
                // Html.fromHtml resolves entities such as &amp; before the match is split.
                String value = Html.fromHtml(matcher.group()).toString();
                // The part before the first quote is always added. Each later part is re-matched
                // only if it has at least 11 chars and starts with a letter, and then only its
                // first inner match is added.
                final String[] split = value.split("[\"']");
                result.add(split[0]);
                if (split.length == 1) continue;
                for (int i = 1; i < split.length; i++) {
                    String item = split[i];
                    if(item.length() < 11 || !Character.isLetter(item.charAt(0))) continue;
                    final Matcher innerMatcher = pattern.matcher(item);
                    if (innerMatcher.find()) {
                        result.add(innerMatcher.group());
                    }
                }
            } catch (Exception e) {
                // A failure on one match is logged and the loop moves on to the next match.
                MibeFenLogger.logException(e);
            }
        }
        return result;
    }

}
