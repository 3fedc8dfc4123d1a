/*
 * Extracts URLs from XML ad responses, including responses wrapped in a tns:Response or tns:Ad
 * envelope with escaped CDATA. parseUrls first decodes such envelopes with decodeResponse and then
 * walks the text nodes with an XmlPullParser. Text that is a valid URL is kept whole. Other text
 * is HTML-decoded first if it contains "&" and is then scanned with the pattern from
 * AdNetworkManager. The remaining helpers strip envelope and CDATA markers and undo XML entity
 * escapes.
 */
package p.haeg.adnetwork;

import android.text.Html;
import android.text.TextUtils;
import android.webkit.URLUtil;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class XmlTextUtils {

    /**
     * Any NullPointerException, for example from a null value or a null pattern, is swallowed;
     * matches added before it remain in the set.
     */
    public static void collectMatches(String value, Set<String> collectedUrls) {
        try {
            Matcher matcher = AdNetworkManager.getDefaultInstance().getPattern().matcher(value);
            while (matcher.find()) {
                collectedUrls.add(matcher.group());
            }
        } catch (NullPointerException ignored) {
        }
    }

    /**
     * Null or empty input is returned unchanged. Example for non-tns input:
     * "<![CDATA[&lt;a&gt;]]&gt;" loses its CDATA markers and becomes "&lt;a&gt;"; since that does
     * not start with "<", unescapeXml turns it into "<a>".
     */
    public static String decodeResponse(String res) {
        if (TextUtils.isEmpty(res)) {
            return res;
        } else {
            // For tns responses, Html.fromHtml renders the extracted content's entities as
            // characters. XML unescaping then runs only if the result still does not start with
            // "<".
            boolean isTnsResponse = res.startsWith("<tns:Response");
            res = extractCdata(res, isTnsResponse);
            if (isTnsResponse) {
                res = Html.fromHtml(res).toString();
            }
            if (!res.startsWith("<")) {
                res = unescapeXml(res);
            }
            return res;
        }
    }

    /**
     * Replacements run in order, so "&amp;lt;" becomes "&lt;", not "<".
     */
    public static String unescapeXml(String res) {
        return res
                .replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&amp;", "&")
                .replace("&quot;", "\"")
                .replace("&apos;", "'");
    }

    /**
     * Applies the same five replacements as unescapeXml, but undoes "&amp;" before "&gt;". So
     * "&amp;gt;" becomes ">" here, while unescapeXml leaves it as "&gt;".
     */
    public static String unescapeHtml(String unescapedHtml) {
        String html = unescapedHtml.replace("&lt;", "<");
        html = html.replace("&amp;", "&");
        html = html.replace("&gt;", ">");
        html = html.replace("&quot;", "\"");
        html = html.replace("&apos;", "'");
        return html;
    }

    /**
     * Null or empty input returns an empty set. Exceptions from creating the parser or setting its
     * input propagate as declared, while failures during parsing only stop the walk.
     */
    public static Set<String> parseUrls(String response) throws XmlPullParserException, IOException {
        Set<String> set = new HashSet<>();


        if (!TextUtils.isEmpty(response)) {

            String xmlResponse = response;
            // Only responses that contain "<tns:Ad>" are decoded first; all others go to the
            // parser unchanged.
            if (response.indexOf("<tns:Ad>") > -1) {
                xmlResponse = decodeResponse(response);
            }

            XmlPullParserFactory parserFactory = XmlPullParserFactory.newInstance();
            parserFactory.setNamespaceAware(true);

            XmlPullParser xmlParser = parserFactory.newPullParser();
            xmlParser.setInput(new StringReader(xmlResponse));

            int eventType = xmlParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.TEXT) {
                    String text = xmlParser.getText();
                    // Skips text that is only whitespace, such as the gaps between elements; other
                    // text is trimmed before it is tested.
                    if (text != null && !text.trim().isEmpty()) {
                        text = text.trim();
                        if (URLUtil.isValidUrl(text)) {
                            set.add(text);
                        } else if (text.contains("&")) {
                            text = Html.fromHtml(text).toString();
                            collectMatches(text, set);
                        } else {
                            collectMatches(text, set);
                        }
                    }
                }
                // A failing next() is logged and treated as the end of the document, so the URLs
                // collected so far are still returned.
                try {
                    eventType = xmlParser.next();
                } catch (Exception e) {
                    MibeFenLogger.logException(e);
                    eventType = XmlPullParser.END_DOCUMENT;
                }
            }
        }
        return set;
    }

    /**
     * Unescapes twice: "&amp;lt;b&amp;gt;" becomes "&lt;b&gt;" inside decodeResponse and then
     * "<b>". Empty input comes back empty, while null reaches unescapeXml and throws
     * NullPointerException.
     */
    public static String normalizeText(String text) {
        return unescapeXml(decodeResponse(text));
    }

    /**
     * The close marker searched for is the escaped "]]&gt;". When only a raw "]]>" is present,
     * everything after the opening marker is kept and the trailing "]]>" is then cut off:
     * "<![CDATA[x]]>" gives "x".
     */
    public static String extractCdata(String response, boolean isTnsResponse) {
        String adContent = isTnsResponse ? substringBetween(response, "<tns:Ad>", "</tns:Ad>") : response;

        String cdata = substringBetween(adContent, "<![CDATA[", "]]&gt;");
        return cdata.endsWith("]]>") ? cdata.substring(0, cdata.length() - 3) : cdata;
    }

    /**
     * Trims the input first. It returns the trimmed input unchanged if it is empty or does not
     * start with open, and returns everything after open if close is missing. Example:
     * ("<a>hi</a>", "<a>", "</a>") returns "hi".
     */
    public static String substringBetween(String rawString, String open, String close) {
        String normalizedText = rawString.trim();
        if (normalizedText.length() == 0) {
            return normalizedText;
        } else if (!normalizedText.startsWith(open)) {
            return normalizedText;
        } else {
            normalizedText = normalizedText.substring(open.length());
            int closeIndex = normalizedText.indexOf(close);
            return closeIndex != -1 && closeIndex <= normalizedText.length() ? normalizedText.substring(0, closeIndex) : normalizedText;
        }
    }


}
