package com.mibefen.sdk.engine.adformat

/**
 * Ad formats; interstitial, rewarded, rewarded interstitial and splash screen cover the screen.
 */
enum class AdFormat(val id: Int) {
    BANNER(0),
    INTERSTITIAL(1),
    REWARDED(2),
    NATIVE(3),
    REWARDED_INTERSTITIAL(4),
    SPLASH_SCREEN(5);

    fun isFullScreenFormat(): Boolean =
        this == INTERSTITIAL || this == REWARDED || this == REWARDED_INTERSTITIAL || this == SPLASH_SCREEN

    companion object {
        /** Unknown ids give BANNER. */
        @JvmStatic
        fun valueFrom(id: Int): AdFormat = entries.firstOrNull { it.id == id } ?: BANNER

        @JvmStatic
        fun valueFrom(name: String?): AdFormat = entries.firstOrNull { it.name.equals(name, true) } ?: BANNER

        /** Formats the SDK inspects; null is not supported. */
        @JvmStatic
        fun isSupported(adFormat: AdFormat?): Boolean = adFormat != null
    }
}
