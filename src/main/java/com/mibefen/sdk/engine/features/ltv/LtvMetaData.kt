package com.mibefen.sdk.engine.features.ltv

/**
 * The LTV session a report covers: its length, start and end, and the idle time that ended it.
 */
data class LtvMetaData(
    val duration: Int,
    val start_session: Long,
    val end_session: Long,
    val threshold_time: Long
)
