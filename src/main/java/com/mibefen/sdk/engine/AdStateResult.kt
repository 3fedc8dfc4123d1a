package com.mibefen.sdk.engine

/** What the SDK concluded about an ad; the order is from weakest to strongest. */
enum class AdStateResult {
    UNKNOWN,
    VERIFIED,
    REPORTED,
    BLOCKED
}
