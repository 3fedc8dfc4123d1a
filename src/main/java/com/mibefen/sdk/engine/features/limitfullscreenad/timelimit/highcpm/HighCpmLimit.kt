/*
 * Holds a CPM threshold with its currency and a mutable timeout, both defaulting to zero.
 */
package com.mibefen.sdk.engine.features.limitfullscreenad.timelimit.highcpm

data class HighCpmLimit(
    val value: Double = 0.0,
    var timeout: Int? = 0,
    val currency: String = "USD"
)
