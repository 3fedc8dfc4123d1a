/*
 * Callback that takes a loaded ad together with an AdCallback3, and can be destroyed.
 */
package p.haeg.adnetwork;

public interface AdCallback2 {
    void onAdLoaded(Object ad, AdCallback3 callback);
    void destroy();
}
