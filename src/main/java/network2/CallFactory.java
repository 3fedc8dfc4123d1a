/*
 * Creates a Call for a URL, configured by the given RequestSettings.
 */
package network2;

public interface CallFactory {
    Call newCall(String url, RequestSettings requestBuilder);
}
