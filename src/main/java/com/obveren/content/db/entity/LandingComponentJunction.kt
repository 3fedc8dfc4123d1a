/*
 * Room table linking a landing id to a component id, one row per link, with the link's position,
 * an optional field count and offset, a dedupe-exclusion flag and an optional background. The key
 * and index arrays in @Entity must be compile-time constants, so the column names are const vals
 * in the companion object and the @ColumnInfo annotations use the same strings.
 */
package com.obveren.content.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index

/**
 * The key is the (landing, component) pair, so a component appears at most once per landing.
 */
@Entity(
    tableName = LandingComponentJunction.TABLE_NAME,
    primaryKeys = [LandingComponentJunction.COLUMN_LANDING_ID, LandingComponentJunction.COLUMN_COMPONENT_ID],
    indices = [
        Index(
            value = [LandingComponentJunction.COLUMN_LANDING_ID, LandingComponentJunction.COLUMN_COMPONENT_ID],
            unique = true
        )
    ]
)
data class LandingComponentJunction(

    @ColumnInfo(name = COLUMN_LANDING_ID)
    val landingId: String,

    @ColumnInfo(name = COLUMN_COMPONENT_ID)
    val componentId: String,

    @ColumnInfo(name = COLUMN_FIELD_COUNT)
    val fieldCount: Int? = null,

    @ColumnInfo(name = COLUMN_FIELD_OFFSET)
    val fieldOffset: Int? = null,

    @ColumnInfo(name = COLUMN_ORDER)
    val order: Int,

    @ColumnInfo(name = COLUMN_EXCLUDE_DEDUPE)
    val excludeDedupe: Boolean,

    @ColumnInfo(name = COLUMN_BACKGROUND)
    val background: String?
) {
    companion object {
        const val TABLE_NAME = "landing_component"

        const val COLUMN_LANDING_ID = "landing_id"

        const val COLUMN_COMPONENT_ID = "component_id"

        const val COLUMN_FIELD_COUNT = "field_count"

        const val COLUMN_FIELD_OFFSET = "field_offset"

        /**
         * Named _order because ORDER is an SQL keyword that would otherwise need quoting in
         * queries.
         */
        const val COLUMN_ORDER = "_order"

        const val COLUMN_EXCLUDE_DEDUPE = "exclude_dedupe"

        const val COLUMN_BACKGROUND = "background"
    }
}
