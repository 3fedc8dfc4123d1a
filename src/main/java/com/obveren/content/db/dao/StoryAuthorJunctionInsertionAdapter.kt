/*
 * Stores one story–author pairing as a story_author row, with both ids bound as strings.
 */
package com.obveren.content.db.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

import com.obveren.content.db.entity.StoryAuthorJunction

internal class StoryAuthorJunctionInsertionAdapter(database: RoomDatabase) : EntityInsertionAdapter<StoryAuthorJunction>(database) {
    /**
     * If a pair clashes on a unique key, the existing row is replaced instead of the insert
     * failing.
     */
    public override fun createQuery(): String = "INSERT OR REPLACE INTO `story_author` (`story_id`,`author_id`) VALUES (?,?)"

    public override fun bind(statement: SupportSQLiteStatement, entity: StoryAuthorJunction) {
        statement.bindString(1, entity.storyId)
        statement.bindString(2, entity.authorId)
    }
}
