/*
 * Describes SDK build, config and debug state, with wrapperType defaulting to "android-sdk".
 */
package com.mibefen.sdk.configuration.model.pimp

data class Sdk(
    val config: Config,
    val debugInfo: DebugInfo,
    val unityVersion: String,
    val sdkVersion: String,
    val isFreshInstall: Boolean,
    val wrapperType: String = "android-sdk"
)
