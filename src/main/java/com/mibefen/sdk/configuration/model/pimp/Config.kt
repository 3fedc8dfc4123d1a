/*
 * Value holder for an isExp flag, a version string and a Long ts.
 */
package com.mibefen.sdk.configuration.model.pimp

data class Config(
    val isExp: Boolean,
    val version: String,
    val ts: Long
)
