package p.haeg.adnetwork;

import com.mibefen.sdk.engine.AdResult;

/**
 * The SDK's handle on one ad it watches: what it concluded, and the ad's lifecycle as the SDK
 * follows it.
 */
public interface AdCoreInterface {
    AdResult getAdResult();

    AdResult getUnknownResult();

    void onAdLoaded(Object ad);

    void show();

    String getAdUnitId();

    void refresh();

    void pause();

    void destroy();

    Object getListenerObject();
}
