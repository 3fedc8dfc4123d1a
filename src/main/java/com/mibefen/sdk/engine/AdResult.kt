package com.mibefen.sdk.engine

/**
 * The state of one ad as seen by the SDK.
 */
class AdResult(var adStateResult: AdStateResult) {

    /** The reasons the ad was blocked for, and those it was only reported for. */
    val blockReasons: MutableSet<AdBlockReason?> = mutableSetOf()
    val reportReasons: MutableSet<AdBlockReason?> = mutableSetOf()

    /** The app and the domain a user-defined brand-safety rule named, when one matched. */
    var userDefineApp: String? = null
    var userDefineDomain: String? = null

    /** Moves to the given state when it is stronger (UNKNOWN < VERIFIED < REPORTED < BLOCKED). */
    fun changeAdStateIfNeeded(state: AdStateResult?) {
        if (state != null && state.ordinal > adStateResult.ordinal) {
            adStateResult = state
        }
    }

    fun releaseResources() {
        blockReasons.clear()
        reportReasons.clear()
    }

    /** Keeps the stronger of the two states. */
    fun merge(other: AdResult?): AdResult {
        if (other != null && other.adStateResult.ordinal > adStateResult.ordinal) {
            adStateResult = other.adStateResult
        }
        return this
    }

    override fun toString(): String = adStateResult.name
}
