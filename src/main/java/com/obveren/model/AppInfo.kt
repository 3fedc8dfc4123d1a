/*
 * Immutable value holder of nullable landing identifiers plus one landing URL.
 */
package com.obveren.model

data class AppInfo(
    val homeLandingId: String?,
    val watchLandingId: String?,
    val discoverLandingId: String?,
    val listenLandingId: String?,
    val warna942LandingId: String?,
    val ria897LandingId: String?,
    val minuteLandingURL: String?,
)
