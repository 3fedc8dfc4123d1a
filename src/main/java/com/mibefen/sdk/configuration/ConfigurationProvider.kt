package com.mibefen.sdk.configuration

/**
 * Keeps the configuration the app passed to MibeFen.initialize until the SDK takes it up once its
 * remote config has loaded.
 */
object ConfigurationProvider {
    @Volatile
    private var configuration: AHSdkConfiguration? = null

    fun save(configuration: AHSdkConfiguration) {
        this.configuration = configuration
    }

    fun load(): AHSdkConfiguration? = configuration
}
