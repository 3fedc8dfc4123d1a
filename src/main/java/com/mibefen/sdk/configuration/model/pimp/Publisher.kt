/*
 * Identifies the host app by package name and version name.
 */
package com.mibefen.sdk.configuration.model.pimp

data class Publisher(
    val bundleId: String,
    val pVer: String
)
