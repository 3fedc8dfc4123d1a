/*
 * Value holder with a cached flag and two string fields.
 */
package com.mibefen.sdk.configuration.model.pimp

data class Bl(
    val cached: Boolean,
    val at: String,
    val bVer: String
)
