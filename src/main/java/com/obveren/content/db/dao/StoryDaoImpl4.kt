/*
 * Saves one link between a story and a category in `story_category`. The story id and the category
 * id are bound as two non-null text values.
 */
package com.obveren.content.db.dao

import androidx.room.EntityInsertAdapter

import com.obveren.content.db.entity.StoryCategoryJunction

import androidx.sqlite.SQLiteStatement

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName"])
public class StoryDaoImpl4 : EntityInsertAdapter<StoryCategoryJunction>() {
    /**
     * OR REPLACE lets a conflicting link be saved again instead of raising a conflict error.
     */
    public override fun createQuery(): String =
        "INSERT OR REPLACE INTO `story_category` (`story_id`,`category_id`) VALUES (?,?)"

    public override fun bind(statement: SQLiteStatement, entity: StoryCategoryJunction) {
        statement.bindText(1, entity.storyId)
        statement.bindText(2, entity.categoryId)
    }
}
