/*
 * Holds one live stream's details as immutable values, with schedule times kept as strings and a
 * nested pair for timestamps.
 */
package com.obveren.content.model

/**
 * Only the first eight properties default to null; the rest must be passed explicitly, though most
 * still accept null.
 */
data class LiveStreamData(
    val mid: String? = null,
    val name: String? = null,
    val description: String? = null,
    val brightcoveId: String? = null,
    val brightcoveAccount: String? = null,
    val background: String? = null,
    val startTime: String? = null,
    val endTime: String? = null,
    val recurringDate: String? = null,
    val nearestTimestamp: Pair<Boolean?, Pair<Long, Long>?>,
    val checkRecurring: Boolean?,
    val videoUrlHls: String?,
    val showBackground: Boolean?,
    val duration: String?,
    val startDateTime: String?,
    val endDateTime: String?,
    val countries: String?
)
