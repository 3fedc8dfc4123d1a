/*
 * Turns one component-to-program link into a row for Room's insert path, binding three
 * placeholders in column order; a row that conflicts on a unique key replaces the stored one.
 */
package com.obveren.content.db.dao

import androidx.room.EntityInsertAdapter
import com.obveren.content.db.entity.ComponentProgramJunction
import androidx.sqlite.SQLiteStatement

class ComponentProgramJunctionInsertionAdapter :
    EntityInsertAdapter<ComponentProgramJunction>() {

    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `component_program` (`component_id`,`program_id`,`_order`) VALUES (?,?,?)"

    override fun bind(statement: SQLiteStatement, entity: ComponentProgramJunction) {
        statement.bindText(1, entity.componentId)
        statement.bindText(2, entity.programId)
        // order is an Int widened to Long, because bindLong is the only integer binder.
        statement.bindLong(3, entity.order.toLong())
    }
}
