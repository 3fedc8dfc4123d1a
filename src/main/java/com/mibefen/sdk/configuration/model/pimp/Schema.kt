/*
 * Versions the snapshot format, defaulting to a fixed literal.
 */
package com.mibefen.sdk.configuration.model.pimp

data class Schema(
    val version: String = "1.2.0"
)
