/*
 * Attaches widget rows to a story in a Room join table that also carries a position. The key is
 * story id plus widget id, so a widget can appear only once per story, and deleting either side
 * removes the link. StoryWithDetailsEntity uses this table to fill its ciaWidgets list.
 */
package com.obveren.content.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

@Entity(
    tableName = StoryCiaWidgetJunction.TABLE_NAME,
    primaryKeys = [StoryCiaWidgetJunction.COL_STORY_ID, StoryCiaWidgetJunction.COL_WIDGET_ID],
    foreignKeys = [ForeignKey(
        entity = StoryEntity::class,
        parentColumns = [StoryEntity.COL_ID],
        childColumns = [StoryCiaWidgetJunction.COL_STORY_ID],
        onDelete = ForeignKey.CASCADE
    ), ForeignKey(
        entity = CiaWidgetEntity::class,
        parentColumns = [CiaWidgetEntity.COL_ID],
        childColumns = [StoryCiaWidgetJunction.COL_WIDGET_ID],
        onDelete = ForeignKey.CASCADE
    )],
    indices = [Index(value = [StoryCiaWidgetJunction.COL_STORY_ID]), Index(
        value = [StoryCiaWidgetJunction.COL_WIDGET_ID]
    )]
)
/**
 * order sits outside the key and the ciaWidgets relation does not read it, so any ordering has to
 * come from sorting on this column.
 */
data class StoryCiaWidgetJunction(
    @ColumnInfo(name = COL_STORY_ID)
    val storyId: String,
    @ColumnInfo(name = COL_WIDGET_ID)
    val mobileWidgetId: String,
    @ColumnInfo(name = COL_ORDER)
    val order: Int
) {
    companion object {
        const val TABLE_NAME = "story_cia_widget"
        const val COL_STORY_ID = "story_id"
        const val COL_WIDGET_ID = "mobile_widget_id"
        const val COL_ORDER = "order"
    }
}
