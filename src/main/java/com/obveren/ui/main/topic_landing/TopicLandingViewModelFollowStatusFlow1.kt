/*
 * Ignores the Unit argument and returns the following flag unchanged.
 */
package com.obveren.ui.main.topic_landing

internal object TopicLandingViewModelFollowStatusFlow1 {
    suspend fun create(unit: Unit, following: Boolean): Boolean =
        following
}
