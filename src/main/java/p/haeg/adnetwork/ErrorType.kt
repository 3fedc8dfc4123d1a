package p.haeg.adnetwork

/**
 * Kinds of events the SDK logs to its event endpoint; the block list sets a sampling rate per kind.
 */
enum class ErrorType {
    AD_NETWORK_NOT_SUPPORTED,
    APP_ANR,
    CONFIG_FAILED,
    CT_ACTIVITY_NOT_FOUND,
    DEBUG,
    FILE_CORRUPTED,
    INTEGRATION_DASHBOARD_INFO,
    LEVELPLAY_MEDIATION_PROBLEM,
    LP_STAT,
    MISSING_AD_LISTENER,
    PIMP,
    REQUEST_FAILED,
    SDK_ANR,
    SDK_EXCEPTION,
    TL_ACTIVITY_NOT_FOUND,
    WEBVIEW_MISSING
}
