/*
 * Pairs a feature name with configured and runtime boolean states.
 */
package com.mibefen.sdk.configuration.model.pimp

data class FeatureFlag(
    val name: String,
    val publisherFlag: Boolean,
    val featureFlag: Boolean
)
