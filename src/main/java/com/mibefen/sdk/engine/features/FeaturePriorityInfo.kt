package com.mibefen.sdk.engine.features

/**
 * The order in which a feature's rule sources are tried, lower first: the developer's code, the
 * publisher's dashboard settings, A/B testing. Read from the block list with Gson; without it the
 * developer's rules come first and A/B testing last.
 */
data class FeaturePriorityInfo(
    val byCode: Int = 1,
    val byPui: Int = 2,
    val byABTesting: Int = 3
)
