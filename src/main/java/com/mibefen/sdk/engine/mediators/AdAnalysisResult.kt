package com.mibefen.sdk.engine.mediators

/** The result of analysing an ad, as handed to an AHAnalyzeListener. */
enum class AdAnalysisResult {
    AD_ANALYZED_ON_LOAD,
    ANALYZE_WILL_PERFORM_ON_DISPLAY,
    BLOCKED_BEFORE_AD_DISPLAY,
    BLOCKED_AFTER_AD_DISPLAY,
    CLICKS_THRESHOLD_WILL_EXECUTE,
    TIME_LIMIT_WILL_EXECUTE,
    INCIDENT_REPORT,
    INVALID_AD_OBJECT,
    MISSING_AD_NETWORK_UNIT_ID,
    UNSUPPORTED_AD_NETWORK,
    VERSION_MISMATCH
}
