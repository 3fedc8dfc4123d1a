/*
 * Room relation result pairing one menu row with the rows whose parent id matches its id.
 */
package com.obveren.content.db.entity

import androidx.room.Embedded
import androidx.room.Relation

data class MenuWithSubMenusEntity(
    @Embedded
    val menu: MenuEntity,
    @Relation(
        entity = MenuEntity::class,
        parentColumn = MenuEntity.COLUMN_ID,
        entityColumn = MenuEntity.COLUMN_PARENT_ID
    )
    val subMenus: List<MenuEntity> = emptyList()
) {
    /**
     * Re-sorted on every access, in ascending weight; sortedBy is stable, so equal weights keep
     * the relation's load order.
     */
    val sortedSubMenus: List<MenuEntity>
        get() = subMenus.sortedBy { it.weight }
}
