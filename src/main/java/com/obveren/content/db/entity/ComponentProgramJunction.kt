/*
 * Links a component to a program with an order value, and names the table and columns that hold
 * these links.
 */
package com.obveren.content.db.entity

data class ComponentProgramJunction(
    val componentId: String,

    val programId: String,

    val order: Int
) {

    companion object {
        const val TABLE_NAME = "component_program"
        const val COL_COMPONENT_ID = "component_id"
        const val COL_PROGRAM_ID = "program_id"
        const val COL_ODER = "_order"
    }
}
