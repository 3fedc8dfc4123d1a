/*
 * Callback receiving an ad analysis result together with its incident details.
 */
package com.mibefen.sdk.engine.mediators;

import com.mibefen.sdk.engine.listeners.AdIncidentInfo;

public interface AHAnalyzeListener {
    void onAdAnalyzed(AdAnalysisResult analysisResult, AdIncidentInfo adIncidentInfo);
}
