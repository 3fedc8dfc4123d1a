package com.obveren.ui.main.tab.menu.radio_schedule

/**
 * The radio schedule's day pages, Monday to Sunday; a page's index is its ordinal.
 */
enum class ScheduleByDayPage {
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY,
    SUNDAY
}
