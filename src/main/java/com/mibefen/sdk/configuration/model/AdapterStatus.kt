package com.mibefen.sdk.configuration.model

/** Integration state of a network's adapter, as the dashboard shows it. */
enum class AdapterStatus {
    COMPLETE,
    VERSION_MISMATCH
}
