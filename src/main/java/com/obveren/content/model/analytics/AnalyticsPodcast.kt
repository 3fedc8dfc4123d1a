/*
 * Models a podcast field as either a list of media responses or a plain string.
 */
package com.obveren.content.model.analytics

sealed class AnalyticsPodcast {
    data class PodcastList(
        var value: List<AnalyticsMediaResponse>? = null
    ): AnalyticsPodcast()
    data class PodcastString(
        var value: String? = null
    ): AnalyticsPodcast()
}
