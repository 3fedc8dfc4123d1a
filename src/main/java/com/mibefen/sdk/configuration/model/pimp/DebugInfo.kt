/*
 * Value holder for three debug flags and a blockDomains string.
 */
package com.mibefen.sdk.configuration.model.pimp

data class DebugInfo(
    val blockAll: Boolean,
    val enable: Boolean,
    val blockDomains: String,
    val reportAll: Boolean
)
