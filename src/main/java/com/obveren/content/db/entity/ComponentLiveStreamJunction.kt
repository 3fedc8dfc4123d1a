/*
 * Links a component to a live stream and its recurring event, and names the table and columns that
 * hold these rows.
 */
package com.obveren.content.db.entity

data class ComponentLiveStreamJunction(
    val componentUuid: String,

    val liveStreamId: String,

    val recurringEventId: String
) {
    companion object {
        const val TABLE_NAME = "component_live_stream"
        const val COL_COMPONENT_UUID = "component_uuid"
        const val COL_LIVE_STREAM_ID = "live_stream_id"
        const val COL_RECURRING_EVENT_ID = "recurring_event_mid"
    }
}
