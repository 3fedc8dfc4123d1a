package com.mibefen.sdk.engine.features.uan

import androidx.annotation.Keep

/**
 * An enum representing different reasons for failures.
 */
@Keep
enum class UANFailureReason {
    /**
     * Indicates that the version of an ad network is not among the supported versions.
     */
    VERSION_MISMATCH,

    /**
     * Indicates that the error occurred because the adapter used is not supported.
     */
    UNSUPPORTED_ADAPTER,

    /**
     * Indicates that the config failed to load.
     */
    MISSING_CONFIG,

    /**
     * Indicates that the ad network is not added to the monitored ad networks.
     *
     * This type of failure occurs when the publisher has chosen to exclude specific ad
     * networks from monitoring.
     */
    PUBLISHER_ADNETWORK_IGNORE,

    /**
     * Indicates an internal error that occurred in our module.
     */
    INTERNAL_ERROR,

    /**
     * Indicates that the SDK is not initialized.
     */
    INTEGRATION_ERROR,

    /**
     * Indicates a failure due to the ad network not being implemented yet.
     */
    UNSUPPORTED_ADNETWORK,

    /**
     * Indicates a failure due to the ad format not being supported.
     */
    UNSUPPORTED_ADFORMAT;

    /**
     * Gets a human-readable description of the failure reason.
     *
     * @param arguments Optional arguments (such as ad network names, versions or adapter names) used to format the description.
     * @return A human-readable description of the failure.
     */
    fun getDescription(vararg arguments: String): String {
        val unknownAdNetwork = "[Unknown ad network]"
        // This when is used as an expression, so it must cover every constant, and a new reason
        // will not compile without a branch here.
        return when (this) {
            // Arguments are positional: network, its version, then the supported versions. Each
            // missing one falls back to a bracketed placeholder, and extras are ignored.
            VERSION_MISMATCH -> {
                val adNetwork = arguments.getOrNull(0) ?: unknownAdNetwork
                val adNetworkVersion = arguments.getOrNull(1) ?: "[Unknown version]"
                val supportingVersions = arguments.getOrNull(2) ?: "[Unknown support scope]"
                "Version mismatch, $adNetwork has version $adNetworkVersion, AdSentinel " +
                        "supports versions $supportingVersions"
            }
            // Only the first argument is read here and in the single-argument branches below.
            UNSUPPORTED_ADAPTER -> "Unsupported adapter: ${arguments.firstOrNull() ?: "[Unknown adapter]"}"
            MISSING_CONFIG -> "Failed to load the config"
            PUBLISHER_ADNETWORK_IGNORE -> "${arguments.firstOrNull() ?: unknownAdNetwork} is not added to " +
                    "monitored ad networks"
            INTEGRATION_ERROR -> "AdSentinel SDK is not initialized"
            UNSUPPORTED_ADNETWORK -> "${arguments.firstOrNull() ?: unknownAdNetwork} is not implemented yet"
            UNSUPPORTED_ADFORMAT -> "Ad format ${arguments.firstOrNull() ?: "[Unknown ad format]"} is not supported"
            INTERNAL_ERROR -> "Internal error"
        }
    }

    /**
     * Returns the lowercased name, so VERSION_MISMATCH becomes "version_mismatch". This is the
     * form fromString matches against.
     */
    override fun toString(): String {
        return super.toString().lowercase()
    }

    companion object {

        /**
         * Converts a string to its corresponding UANFailureReason enum value.
         *
         * @param value A string matching, ignoring case, the name of a UANFailureReason enum value.
         * @return The corresponding UANFailureReason, or null if no matching value is found.
         */
        fun fromString(value: String): UANFailureReason? {
            // Both sides are lowercased, so "Version_Mismatch" matches. An unknown string returns
            // null rather than throwing.
            return values().find { it.toString().lowercase() == value.lowercase() }
        }
    }
}
