package com.mibefen.sdk.engine

/**
 * The state of one ad as seen by the SDK.
 */
class AdResult(var adStateResult: AdStateResult) {

    /** Keeps the stronger of the two states. */
    fun merge(other: AdResult?): AdResult {
        if (other != null && other.adStateResult.ordinal > adStateResult.ordinal) {
            adStateResult = other.adStateResult
        }
        return this
    }

    override fun toString(): String = adStateResult.name
}
