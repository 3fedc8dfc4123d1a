/*
 * Pairs live events with key points and an optional last-updated text.
 */
package com.obveren.content.model

data class LiveEventsWithKeyPoints(
    val liveEvents: List<LiveEvent>,
    val keyPoints: List<KeyPoint>,
    val lastUpdated: String?)
