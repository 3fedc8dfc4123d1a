package com.mibefen.sdk.adapter

/** Why an ad loaded through direct mediation was not verified on load. */
enum class DirectMediationAdNotVerifyReason {
    AD_VALIDATED_ON_DISPLAY,
    AD_NETWORK_NOT_SUPPORTED,
    ADAPTER_VERSION_MISMATCH,
    TIMEOUT
}
