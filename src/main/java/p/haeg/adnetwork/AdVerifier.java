/*
 * Verifier callbacks: ad loaded, with or without its format, ad shown, and a request to analyze an
 * ad that returns an AdAnalysisResult and takes a listener.
 */
package p.haeg.adnetwork;

import com.mibefen.sdk.engine.adformat.AdFormat;
import com.mibefen.sdk.engine.mediators.AHAnalyzeListener;
import com.mibefen.sdk.engine.mediators.AdAnalysisParameters;
import com.mibefen.sdk.engine.mediators.AdAnalysisResult;

public interface AdVerifier {
    void notifyAdLoaded(Object adObject);

    AdAnalysisResult analyzeAd(AdAnalysisParameters adAnalysisParameters, AHAnalyzeListener ahAnalyzeListener);

    void notifyAdShown(Object adObject, AdFormat adFormat);

    void notifyAdLoadedWithFormat(Object adObject, AdFormat adFormat);
}
