/*
 * Links a component to a season with an order value and a master id, and names the table and its
 * columns.
 */
package com.obveren.content.db.entity

data class ComponentSeasonJunction(
    val componentId: String,

    val seasonId: String,

    val order: Int,

    val masterId: String
) {

    companion object {
        const val TABLE_NAME = "component_season"
        const val COL_COMPONENT_ID = "component_id"
        const val COL_SEASON_ID = "season_id"
        const val COL_MASTER_ID = "master_id"
        const val COL_ORDER = "_order"
    }
}
