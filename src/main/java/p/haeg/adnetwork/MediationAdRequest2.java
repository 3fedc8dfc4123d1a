package p.haeg.adnetwork;

import com.mibefen.sdk.engine.AdResult;

/**
 * One native ad's validation flow as its owner drives it: run it, read its result, pass it the
 * ad's events, and stop, resume or clean it up.
 */
public interface MediationAdRequest2 {
    String getAdUnitId();

    AdResult getResult();

    AdResult execute();

    void stopAd();

    void cleanup();

    void onShown();

    void resume();

    void onAdEvent(Object event);
}
