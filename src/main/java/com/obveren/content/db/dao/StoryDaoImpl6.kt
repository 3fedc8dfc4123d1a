/*
 * Saves one row of the `story_topic` table linking a story to a topic. It binds two non-null text
 * values in query order, and OR REPLACE replaces a conflicting row instead of failing.
 */
package com.obveren.content.db.dao

import androidx.room.EntityInsertAdapter

import com.obveren.content.db.entity.StoryTopicJunction

import androidx.sqlite.SQLiteStatement

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName"])
public class StoryDaoImpl6 : EntityInsertAdapter<StoryTopicJunction>() {
    public override fun createQuery(): String =
        "INSERT OR REPLACE INTO `story_topic` (`story_id`,`topic_id`) VALUES (?,?)"

    public override fun bind(statement: SQLiteStatement, entity: StoryTopicJunction) {
        statement.bindText(1, entity.storyId)
        statement.bindText(2, entity.categoryId)
    }
}
