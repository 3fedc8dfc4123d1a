/*
 * Holds one weekly schedule row keyed by mid. Each of the seven weekdays has an optional start
 * time and an optional end time, all kept as plain strings, so nothing here enforces a time format
 * or checks that a start comes before its end. The companion gives the table name and one column
 * name per property, in the same Monday-to-Sunday order as the constructor.
 */
package com.obveren.content.db.entity

/**
 * Each day's two times are separate nullable fields, so a day may carry only a start, only an end,
 * both, or neither. Equality and copy come from the data class and cover all fifteen fields.
 */
data class LiveStreamRecurringEventEntity(
    val mid: String,
    val mondayStartTime: String?,
    val mondayEndTime: String?,
    val tuesdayStartTime: String?,
    val tuesdayEndTime: String?,
    val wednesdayStartTime: String?,
    val wednesdayEndTime: String?,
    val thursdayStartTime: String?,
    val thursdayEndTime: String?,
    val fridayStartTime: String?,
    val fridayEndTime: String?,
    val saturdayStartTime: String?,
    val saturdayEndTime: String?,
    val sundayStartTime: String?,
    val sundayEndTime: String?,
) {

    /**
     * Column names are the snake_case forms of the property names, for example mondayStartTime
     * maps to monday_start_time.
     */
    companion object {
        const val TABLE_NAME = "recurring_event"
        const val COL_MID = "mid"
        const val COL_MONDAY_START_TIME = "monday_start_time"
        const val COL_MONDAY_END_TIME = "monday_end_time"
        const val COL_TUESDAY_START_TIME = "tuesday_start_time"
        const val COL_TUESDAY_END_TIME = "tuesday_end_time"
        const val COL_WEDNESDAY_START_TIME = "wednesday_start_time"
        const val COL_WEDNESDAY_END_TIME = "wednesday_end_time"
        const val COL_THURSDAY_START_TIME = "thursday_start_time"
        const val COL_THURSDAY_END_TIME = "thursday_end_time"
        const val COL_FRIDAY_START_TIME = "friday_start_time"
        const val COL_FRIDAY_END_TIME = "friday_end_time"
        const val COL_SATURDAY_START_TIME = "saturday_start_time"
        const val COL_SATURDAY_END_TIME = "saturday_end_time"
        const val COL_SUNDAY_START_TIME = "sunday_start_time"
        const val COL_SUNDAY_END_TIME = "sunday_end_time"
    }
}
