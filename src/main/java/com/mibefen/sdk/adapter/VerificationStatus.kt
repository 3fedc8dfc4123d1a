package com.mibefen.sdk.adapter

/** Whether a mediation adapter should wait for the SDK's diagnosis of an ad before showing it. */
enum class VerificationStatus {
    DO_NOT_WAIT,
    WAIT_FOR_DIAGNOSING
}
